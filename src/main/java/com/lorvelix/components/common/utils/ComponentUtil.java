/*
 * Decides which entries of the app list may be shown and opens them. Each app is classed by its
 * type text as native, h5, webview or third_app; a native app is then identified by the position
 * of its appid in appArray, and that index selects both its icon and the screen to open. jump by
 * id looks the app up in the cached list, checks checkCanShow and hands off to jump by app info,
 * which shows the guest login dialog instead of most screens when the user is a guest. Two native
 * components also send analytics events through TCAgent.
 */
package com.lorvelix.components.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvelix.components.chance.ui.activity.SearchFriendsActivity;
import com.lorvelix.components.changeface.controller.activity.HundredChangeActivity;
import com.lorvelix.components.changeface.controller.activity.MainActivity;
import com.lorvelix.components.changeface.controller.activity.MovieSelectActivity;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.model.AppListCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.SchoolEntranceActivity;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.utils.AgeUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentUtil {


    /**
     * Positions in appArray as returned by getNativeAppIndex; indices 5 to 8 have no constant and
     * are matched by literal cases in jump.
     */
    public static final int CHANCE_ICON = 0;
    public static final int BBS_ICON = 1;
    public static final int DRIFT_ICON = 2;
    public static final int TV_ICON = 3;
    public static final int PHOTO_ICON = 4;

    /**
     * Native apps pass only when their appid is in nativeWhiteList and h5 apps only when it is in
     * h5WhiteList; webview and third_app always pass, and any other type fails. Because
     * h5WhiteList is empty, h5 apps never pass.
     */
    public static boolean checkCanShow(AppListResult.ComAppInfo app) {
        if (isNativeType(app)) {
            return checkNativeWhiteList(app);
        } else if (isH5Type(app)) {
            return checkH5WhiteList(app);
        } else {
            if (isWebViewType(app) || isThirdAppType(app)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: an appid's index picks its icon in getDrawableResId and its screen in jump,
     * so inserting an entry shifts every later mapping.
     */
    private static String[] appArray = {"20000000", "20000002", "20000001", "20000003", "20000004", "20000007", "20000008", "20000009", "20000010"};

    /**
     * Holds every appArray entry except those at indices 3 and 4, so native apps at those
     * positions fail checkCanShow.
     */
    private static String[] nativeWhiteList = {
            "20000000",
            "20000002",
            "20000001",
            "20000007",
            "20000008",
            "20000009",
            "20000010"};
    private static String[] h5WhiteList = {};

    public static boolean checkNativeWhiteList(AppListResult.ComAppInfo app) {
        for (int i = 0; i < nativeWhiteList.length; i++) {
            if (nativeWhiteList[i].equals(app.appid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkH5WhiteList(AppListResult.ComAppInfo app) {
        for (int i = 0; i < h5WhiteList.length; i++) {
            if (h5WhiteList[i].equals(app.appid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only isWebViewType ignores case; the other type checks need the exact lower-case text, and
     * all of them throw on a null type.
     */
    public static boolean isH5Type(AppListResult.ComAppInfo app) {
        return app.type.equals("h5");
    }

    public static boolean isWebViewType(AppListResult.ComAppInfo app) {
        return app.type.toLowerCase().equals("webview");
    }

    public static boolean isThirdAppType(AppListResult.ComAppInfo app) {
        return app.type.equals("third_app");
    }

    /**
     * Returns -1 when the appid is not in appArray, which falls to the default branches in
     * getDrawableResId and jump.
     */
    public static int getNativeAppIndex(AppListResult.ComAppInfo app) {
        for (int i = 0; i < appArray.length; i++) {
            if (appArray[i].equals(app.appid)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isNativeType(AppListResult.ComAppInfo app) {
        return app.type.equals("native");
    }

    /**
     * Returns 0 for indices without their own icon, that is -1 and 5 to 8, so callers need another
     * image for those.
     */
    public static int getDrawableResId(AppListResult.ComAppInfo info) {
        int result = 0;
        switch (getNativeAppIndex(info)) {
            case CHANCE_ICON:
                result = R.drawable.component_radar_icon;
                break;
            case BBS_ICON:
                result = R.drawable.component_bbs_icon;
                break;
            case DRIFT_ICON:
                result = R.drawable.component_drift_icon;
                break;
            case TV_ICON:
                result = R.drawable.component_outcast_icon;
                break;
            case PHOTO_ICON:
                result = R.drawable.component_photo_icon;
                break;
        }
        return result;
    }

    /**
     * Requires a non-null appId. With a cached list, entries with that appid are tried in order
     * and the first that passes checkCanShow is opened; without a list the id is treated as
     * native, so it opens only if it is in nativeWhiteList. Returns true whenever jump by app info
     * was called.
     */
    public static boolean jump(Context context,String appId) {
        List<AppListResult.ComAppInfo> list = AppListCache.getInstance().loadCachedList() != null ? AppListCache.getInstance().loadCachedList().list : null;
        if (list != null) {
            for (AppListResult.ComAppInfo app : list) {
                if (appId.equals(app.appid)) {
                    if (checkCanShow(app)) {
                        jump(context,app);
                        return true;
                    }
                }
            }
        } else {
            // no cached app list: treat the id as a native component
            AppListResult.ComAppInfo app = new AppListResult.ComAppInfo();
            app.appid = appId;
            app.type = "native";
            if (checkCanShow(app)) {
                jump(context,app);
                return true;
            }
        }
        return false;
    }

    /**
     * h5 apps fetch a redirect URL first, webview apps open their url directly, native apps switch
     * on their appArray index and third_app apps try their package. A guest gets the login dialog
     * instead of most screens, so returning does not mean a screen opened.
     */
    public static void jump(final Context context, final AppListResult.ComAppInfo info) {
        if (isH5Type(info)) {
            if (CurrentUserHolder.isGuest()) {
                showLoginDialog(context);
            } else {
                String url = info.url;
                CommonRequestData commonData = new CommonRequestData();
                // The web view opens only after getRedirectUrl calls back with the final URL, and
                // context is held until then.
                commonData.getRedirectUrl(url, new UICallBack<String>() {
                    @Override
                    public void onUICallBack(String pubdata) {
                        StoryWebViewActivity.startRedirected(context, pubdata);
                    }
                });
            }
        } else if (isWebViewType(info)) {
            StoryWebViewActivity.start(context, info.url);
        } else if (isNativeType(info)) {
            switch (getNativeAppIndex(info)) {
                case CHANCE_ICON:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);
                    } else {
                        Intent it = new Intent(context, SearchFriendsActivity.class);
                        context.startActivity(it);
                        // Sent after starting the screen; age is added only when user info is
                        // loaded, and gender comes from getComponeGender.
                        Map<String, String> extra = new HashMap<>();
                        extra.put("gender", getComponeGender());
                        if (CurrentUserHolder.getCurUserInfo() != null) {
                            extra.put("age", AgeUtil.getAge(CurrentUserHolder.getCurUserInfo().birthday) + "");
                        }
                        TCAgent.onEvent(context, "radar_run", "radar_button", extra);
                    }
                    break;
                case BBS_ICON:
                    SchoolEntranceActivity.start(context, info.name);
                    break;
                case DRIFT_ICON:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);
                    } else {
                        // Pending notifications open DriftActivity with 1 instead of 0.
                        if (info.notifyCount > 0) {
                            DriftActivity.start(context, 1);
                        } else {
                            DriftActivity.start(context, 0);
                        }
                        Map<String, String> extra = new HashMap<>();
                        extra.put("gender", getComponeGender());
                        if (CurrentUserHolder.getCurUserInfo() != null) {
                            extra.put("age", AgeUtil.getAge(CurrentUserHolder.getCurUserInfo().birthday) + "");
                        }
                        TCAgent.onEvent(context, "drift_run", "drift_button", extra);
                    }
                    break;
                // Nothing opens here for signed-in users; guests only see the login dialog.
                case TV_ICON:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);
                    }
                    break;
                case PHOTO_ICON:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);

                    } else {
                        MainActivity.start(context, 2);
                    }
                    break;
                // Index 5 opens the same MainActivity mode as PHOTO_ICON.
                case 5:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);

                    } else {
                        MainActivity.start(context, 2);
                    }
                    break;
                case 6:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);

                    } else {
                        HundredChangeActivity.start(context);
                    }
                    break;
                case 7:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);

                    } else {
                        MovieSelectActivity.start(context);
                    }
                    break;
                case 8:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);

                    } else {
                        Intent it = new Intent(context, FaceTestMainActivity.class);
                        context.startActivity(it);
                    }
                    break;
                // Unmatched apps, including index -1, open nothing and only prompt guests to log
                // in.
                default:
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog(context);
                    }
                    break;
            }
        } else if (isThirdAppType(info)) {
            handleThirdApp(context,info);
        }
    }

    /**
     * Maps gender m to male and any other value, including null, to female; with no user info
     * loaded it reports male.
     */
    private static String getComponeGender(){
        if(CurrentUserHolder.getCurUserInfo() != null ){
            return "m".equals(CurrentUserHolder.getCurUserInfo().gender) ? "male" :"female";
        }
        return "male";
    }

    /**
     * Does nothing when info or its extra is null. If starting the package's launch intent throws,
     * the catch opens url with ACTION_VIEW when one is set, and otherwise the failure is dropped
     * silently.
     */
    public static void handleThirdApp(Context context, AppListResult.ComAppInfo info){
        if (info != null && info.extra != null) {
            try {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(info.extra.packageName);
                context.startActivity(intent);
            } catch (Exception e) {
                // app not launchable: fall back to opening its url
                if (!TextUtils.isEmpty(info.url)) {
                    Uri uri = Uri.parse(info.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        }
    }


    /**
     * Creates and shows a new GuestLoginDialog on each call.
     */
    public static void showLoginDialog(Context context) {
        GuestLoginDialog loginDialog = new GuestLoginDialog(context);
        loginDialog.show();
    }

}

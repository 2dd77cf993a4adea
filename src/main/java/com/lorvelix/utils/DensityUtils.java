package com.lorvelix.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.model.NetworkState;
import com.lorvelix.qdapp.QDApplication;

import java.util.List;
import java.util.UUID;

/**
 * Screen density and size conversions, and the device facts the app asks for.
 */
public class DensityUtils {

    private static final String TAG = "DensityUtils";

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Whether times are shown on the 24-hour clock.
     */
    public static boolean getTimeFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dip) {
        return dip2px(context, dip);
    }

    public static int toPx(Context context, float dip) {
        return dip2px(context, dip);
    }

    /**
     * Converts sp to px.
     */
    public static int toPixels(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return toPixels(context, sp);
    }

    /**
     * Scales a size given for a 720 px wide screen to this screen's width.
     */
    public static int scaleSize(Context context, float size) {
        return (int) (size * getScreenWidth(context) / 720f + 0.5f);
    }

    /**
     * Width of an audio message's bubble for its length in seconds: from 70dp at one second
     * growing to 200dp at a minute; -1 (keep the layout's width) for no length.
     */
    public static int getAudioWidth(int seconds, Context context) {
        if (seconds <= 0) {
            return -1;
        }
        int clamped = Math.min(seconds, 60);
        return dip2px(context, 70 + (clamped - 1) * 130f / 59);
    }

    public static int calcAudioWidth(int seconds, Context context) {
        return getAudioWidth(seconds, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isNetworkAvailable() {
        return NetworkState.getInstance().isNetworkAvailable();
    }

    /**
     * True while one of this app's processes is in the foreground.
     */
    public static boolean isForeground() {
        Context context = QDApplication.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user lets the app show notifications.
     */
    public static boolean isPushEnabled() {
        NotificationManager manager = (NotificationManager) QDApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    public static boolean hasNavigationBar() {
        boolean hasMenuKey = ViewConfiguration.get(QDApplication.getAppContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * True where the navigation bar lies over the content instead of below it.
     */
    public static boolean isNavigationBarOverlay() {
        return !hasNavigationBar();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getUuid();
    }

    /**
     * A random id made once per install and kept in the preferences.
     */
    public static String getUuid() {
        String uuid = PreferenceManager.getInstance().getString("uuid");
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getInstance().putString("uuid", uuid);
        }
        return uuid;
    }

    public static String getMetaData(String key) {
        Context context = QDApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Notes in the log that a screen let go of what it held.
     */
    public static void release(String tag) {
        Logger.d(tag, "release");
    }

    public static void log(String msg) {
        Logger.d(TAG, msg);
    }

    /** Puts the text on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }

    /** The object as JSON text. */
    public static String json(Object object) {
        return new com.google.gson.Gson().toJson(object);
    }

    /** The web page a shared face-swap video links to. */
    public static String getShareUrl(Context context) {
        return "http://share.example/web/share/changeface";
    }
}

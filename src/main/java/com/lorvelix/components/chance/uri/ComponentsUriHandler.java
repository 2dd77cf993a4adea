/*
 * Routes URIs handed over through WebUrlHandler to native screens or actions, chosen by the URI
 * path. Paths under /h5 go through a run of separate equality checks. Each check reads its own
 * query parameters and either starts an activity or calls back into the web view activity that
 * sent it. The remaining paths are matched in one if/else chain. Several camera cases first fetch
 * data and pick the screen inside a UICallBack. They show a progress dialog before the request and
 * dismiss it in the callback when the context is a BaseWebViewActivity; those anonymous callbacks
 * capture the final context parameter.
 */
package com.lorvelix.components.chance.uri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvelix.components.chance.ui.activity.NotifyActivity;
import com.lorvelix.components.chance.ui.activity.SearchFriendsActivity;
import com.lorvelix.components.changeface.controller.activity.MagicActivity;
import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.MagicDetail;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryMusicDetail;
import com.lorvelix.components.story.model.net.data.StorySpliceDetail;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.FilterRequester;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.ui.activity.BaseWebViewActivity;
import com.lorvelix.ui.activity.InviteContactActivity;
import com.lorvelix.ui.activity.MVCameraActivity;
import com.lorvelix.ui.activity.MusicEditActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.AgeUtil;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.web.WebUrlHandler;
import com.google.gson.JsonSyntaxException;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentsUriHandler implements WebUrlHandler.UriHandler {
    private static final String TAG = "ComponentsUriHandler";



    /**
     * Any path starting with this prefix enters the H5 block. The constants below are compared
     * with equals, so a trailing slash or any extra segment matches none of them.
     */
    public static final String PATH_H5_PREFIX = "/h5";
    public static final String PATH_H5_INVITE_FRIEND = "/h5/invite_friend";         //邀请好友
    public static final String PATH_H5_FORWARD = "/h5/forward";                     //跳转web页面
    public static final String PATH_H5_OPEN_WEB = "/h5/web/open";                   //跳转web页面
    public static final String PATH_H5_USERPAGE = "/h5/userpage";                   //跳到个人页
    public static final String PATH_H5_QUIT = "/h5/quit";                           //结束web页
    public static final String PATH_H5_NATIVE_COMPONENT = "/h5/native";             //跳转到各个组件
    public static final String PATH_H5_STORY_FINAL = "/h5/story/preview";           //跳转story预览
    public static final String PATH_H5_SHARE = "/h5/share";                         //分享
    public static final String PATH_H5_OPEN_CAMERA = "/h5/camera/open";               //跳转相机



    /**
     * Both bbs constants are matched in the final chain, where their branch has an empty body.
     */
    private static final String PATH_BBS_CREATE = "/bbs/createbbs";
    private static final String PATH_BBS_DETAIL = "/bbs/detail";

    @Override
    public void doUri(Uri uri, final Context context) {
        // getPath excludes the query string, so every parameter is read separately with
        // getQueryParameter.
        String path = uri.getPath();
        Logger.debug(TAG, "uri.getPath():" + path);
        if (path.startsWith(PATH_H5_PREFIX)) {
            if (path.equals(PATH_H5_INVITE_FRIEND)) {
                Logger.debug(TAG, "doUri getQuery:" + uri.getQuery());
                // The fixed item id is passed through unchanged. desc, title and content arrive
                // Base64-encoded, and each is decoded to bytes and turned into a String with the
                // platform default charset.
                String itemId = "20000006";
                String desc = uri.getQueryParameter("desc");
                String title = uri.getQueryParameter("title");
                String content = uri.getQueryParameter("content");
                InviteContactActivity.start(context, itemId, new String(Base64Util.decode(desc)), new String(Base64Util.decode(title)), new String(Base64Util.decode(content)));
            }
            if (path.equals(PATH_H5_FORWARD)) {
                String url = uri.getQueryParameter("url");
                // This only acts when the sender is a BaseWebViewActivity, which reloads itself
                // with the new url instead of opening another screen. An empty url is ignored.
                if (!TextUtils.isEmpty(url) && context instanceof BaseWebViewActivity) {
                    ((BaseWebViewActivity) context).updateUrl(url);
                }
            }
            if (path.equals(PATH_H5_OPEN_WEB)) {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    StoryWebViewActivity.start(context, url);
                    // The cast requires the context to be an Activity, unlike most other branches,
                    // which accept any Context.
                    ActivityUtils.afterStartActivity((Activity) context);
                }
            }
            if (path.equals(PATH_H5_USERPAGE)) {
                String userid = uri.getQueryParameter("jid");
                if (!TextUtils.isEmpty(userid)) {
                    // The jid parameter is used as the user id, and the second argument is passed
                    // as null.
                    ProfileActivity.start(context, userid, null);
                }
            }
            // Finishing needs an Activity, so for any other context this path does nothing.
            if (path.equals(PATH_H5_QUIT) && context instanceof Activity) {
                ((Activity) context).finish();
            }
            if (path.equals(PATH_H5_NATIVE_COMPONENT)) {
                String componentId = uri.getQueryParameter("componentid");
                Logger.debug("WTEST", "componentId:" + componentId);
                if (!TextUtils.isEmpty(componentId)) {
                    // The component id string is handed on unparsed, and an empty id is ignored.
                    ComponentUtil.jump(context, componentId);
                }
            }
            if (path.equals(PATH_H5_STORY_FINAL)) {
                String storyListStr = uri.getQueryParameter("storylist");
                Logger.debug("WTEST", "storyList:" + storyListStr);
                List<StoryInfo> storyList = null;
                if (!TextUtils.isEmpty(storyListStr)) {
                    try {
                        // Malformed JSON leaves storyList null, and so does a missing or empty
                        // parameter; either way no preview is started.
                        storyList = JsonUtil.fromJsonArray(storyListStr, StoryInfo[].class);
                    } catch (JsonSyntaxException e) {
                    }
                }
                if (storyList != null) {
                    ArrayList<StoryInfo> infos = new ArrayList<>();
                    infos.addAll(storyList);

                    String indexStr = uri.getQueryParameter("index");
                    // index and idx each default to 0 when the parameter is absent or not an
                    // integer, so index=abc yields 0.
                    int index = 0;
                    if (!TextUtils.isEmpty(indexStr)) {
                        try {
                            index = Integer.parseInt(indexStr);
                        } catch (NumberFormatException e) {
                        }
                    }
                    String idxStr = uri.getQueryParameter("idx");
                    int idx = 0;
                    if (!TextUtils.isEmpty(idxStr)) {
                        try {
                            idx = Integer.parseInt(idxStr);
                        } catch (NumberFormatException e) {
                        }
                    }
                    boolean showBottom = false;
                    String showBottomStr = uri.getQueryParameter("paging");
                    int showBottomInt = 0;
                    if (!TextUtils.isEmpty(showBottomStr)) {
                        try {
                            showBottomInt = Integer.parseInt(showBottomStr);
                        } catch (NumberFormatException e) {
                        }
                        // Only paging=1 sets showBottom. paging=2 gives false, paging=abc gives
                        // false because the parse fails and the value stays 0, and a missing
                        // parameter gives false too.
                        showBottom = (showBottomInt == 1);
                    }


                    StoryFinalPagerActivity.start(context, infos, index, idx, showBottom);
                }
            }
            if (path.equals(PATH_H5_SHARE)) {
                String url = uri.getQueryParameter("url");
                String title = uri.getQueryParameter("title");
                String description = uri.getQueryParameter("description");
                String img = uri.getQueryParameter("img");
                if (context instanceof BaseWebViewActivity) {
                    ((BaseWebViewActivity) context).showTransitDialog(title, url, description, img);
                }
            }
            if (path.equals(PATH_H5_OPEN_CAMERA)){
                String channelid = uri.getQueryParameter("channelid");
                String channelType = uri.getQueryParameter("channeltype");
                // A missing channeltype becomes an empty string so the equals checks below cannot
                // throw, and it then falls through to the plain camera.
                if (channelType == null) {
                    channelType = "";
                }
                // -1 stands for a missing or unparsable channelid. The music, school-channel and
                // splice starts still receive the original string form.
                int channelId = -1;
                if (!TextUtils.isEmpty(channelid)){
                    try {
                        channelId = Integer.parseInt(channelid);
                    } catch (Exception e){

                    }
                }
                Logger.debug("WTEST","channelType:"+channelType);
                // Type 0 looks up music by channel. If either partner_info or info is present, the
                // editor opens with the channel id; otherwise the camera opens bound to the
                // channel.
                if (channelType.equals("0")) { //music
                    if (context instanceof BaseWebViewActivity){
                        ((BaseWebViewActivity)context).showProgressDialog("");
                    }
                    StoryRequestData requestData = new StoryRequestData();
                    requestData.getMusicDetailByChannelId(channelid, new UICallBack<StoryMusicDetail>() {
                        @Override
                        public void onUICallBack(StoryMusicDetail storyMusicDetail) {
                            // The dialog shown before the request is dismissed first, before any
                            // navigation.
                            if (context instanceof BaseWebViewActivity){
                                ((BaseWebViewActivity)context).dismissProgressDialog();
                            }
                            if (storyMusicDetail!=null){
                                if (storyMusicDetail.partner_info!=null){
                                    MusicEditActivity.start(context,storyMusicDetail,channelid);
                                } else if (storyMusicDetail.info!=null){
                                    MusicEditActivity.start(context,storyMusicDetail,channelid);
                                } else {
                                    MVCameraActivity.startWithChannel(context,channelid);
                                }
                            } else {
                                MVCameraActivity.startWithChannel(context,channelid);
                            }
                        }
                    });

                } else if (channelType.equals("1")) { //school
                    UserInfo info = CurrentUserHolder.getCurUserInfo();
                    // Compares the parsed id with the current user's school id. For example,
                    // channelid=12 with school_id 12 opens the channel camera. A missing channelid
                    // gives -1, which falls back to the plain camera unless school_id is also -1.
                    if (info!=null&& info.school_id==channelId){
                        MVCameraActivity.startWithChannel(context,channelid);
                    } else {
                        MVCameraActivity.start(context);
                    }
                } else if (channelType.equals("2")) { //滤镜
                    if (context instanceof BaseWebViewActivity){
                        ((BaseWebViewActivity)context).showProgressDialog("");
                    }
                    // This is a final copy because channelId is reassigned by the parse above, so
                    // the anonymous callback cannot capture it.
                    final int playFilterId = channelId;
                    FilterRequester filterRequester = new FilterRequester();
                    filterRequester.loadFilter(channelId, new UICallBack<Filter>() {
                        @Override
                        public void onUICallBack(Filter filter) {
                            if (context instanceof BaseWebViewActivity){
                                ((BaseWebViewActivity)context).dismissProgressDialog();
                            }
                            if (filter!=null){
                                // A filter whose ext_type is "3" is routed through
                                // StoryEngine.jump with its goto fields. Other filters open the
                                // camera with the requested id, and a failed load opens it with
                                // filter 0.
                                if (filter.yamlData!=null&& "3".equals(filter.yamlData.ext_type)){
                                    StoryEngine.jump(context,filter.yamlData.gotoType,filter.yamlData.gotoData,filter.yamlData.goto_channel_type,filter.yamlData.gotoBauth);
                                } else {
                                    MVCameraActivity.startWithFilter(context,playFilterId);
                                }

                            } else {
                                MVCameraActivity.startWithFilter(context,0);
                            }
                        }
                    });


                } else if (channelType.equals("3")) { //美颜
                    // Guests skip the face lookup and get the plain camera with no dialog.
                    if (CurrentUserHolder.isGuest()) {
                        MVCameraActivity.start(context);
                    } else {
                        if (context instanceof BaseWebViewActivity){
                            ((BaseWebViewActivity)context).showProgressDialog("");
                        }
                        FaceRequestData requestData = new FaceRequestData();
                        requestData.getFaceDetail(channelId, new UICallBack<MagicDetail>() {
                            @Override
                            public void onUICallBack(MagicDetail magicDetail) {
                                if (context instanceof BaseWebViewActivity){
                                    ((BaseWebViewActivity)context).dismissProgressDialog();
                                }
                                if (magicDetail!=null) {
                                    // Only magicDetail.info is passed on to the face screen.
                                    MagicActivity.startFromFaceCommon(context, magicDetail.info);
                                } else {
                                    MVCameraActivity.start(context);
                                }
                            }
                        });
                    }
                } else if (channelType.equals("4")) { //没partner_id的music
                    if (context instanceof BaseWebViewActivity){
                        ((BaseWebViewActivity)context).showProgressDialog("");
                    }
                    StoryRequestData requestData = new StoryRequestData();
                    // This follows the same outcome rules as type 0, but the lookup uses
                    // getMusicDetail. The editor receives null instead of a channel id, and both
                    // fallbacks open the plain camera.
                    requestData.getMusicDetail(channelid, new UICallBack<StoryMusicDetail>() {
                        @Override
                        public void onUICallBack(StoryMusicDetail storyMusicDetail) {
                            if (context instanceof BaseWebViewActivity){
                                ((BaseWebViewActivity)context).dismissProgressDialog();
                            }
                            if (storyMusicDetail!=null){
                                if (storyMusicDetail.partner_info!=null){
                                    MusicEditActivity.start(context,storyMusicDetail,null);
                                } else if (storyMusicDetail.info!=null){
                                    MusicEditActivity.start(context,storyMusicDetail,null);
                                } else {
                                    MVCameraActivity.start(context);
                                }
                            } else {
                                MVCameraActivity.start(context);
                            }
                        }
                    });
                } else if (channelType.equals("5")) { //接MV
                    if (context instanceof BaseWebViewActivity){
                        ((BaseWebViewActivity)context).showProgressDialog("");
                    }
                    StoryRequestData requestData = new StoryRequestData();
                    requestData.getSpliceStoryDetail(channelid,new UICallBack<StorySpliceDetail>() {
                        @Override
                        public void onUICallBack(StorySpliceDetail storySpliceDetail) {
                            // The progress dialog stays up across the nested download. It is
                            // dismissed either in the download callback or, when there is no
                            // splice info, in the else branch.
                            if (storySpliceDetail != null && storySpliceDetail.info != null) {
                                final StoryInfo info = storySpliceDetail.info;
                                StoryRequestData requestData1 = new StoryRequestData();
                                requestData1.downLoadFile302(info.res, new UICallBack<String>() {
                                    //接源成功之后进入接拍，传值
                                    @Override
                                    public void onUICallBack(String s) {
                                        if (context instanceof BaseWebViewActivity) {
                                            ((BaseWebViewActivity) context).dismissProgressDialog();
                                        }
                                        if (s != null) {
                                            info.localResPath = "file://" + s;
                                            StoryEngine.getInstance().startSpliceCamera(context, SimpleStoryInfo.valueOfStoryInfo(info));
                                        } else {
                                            //直接拍摄
                                            MVCameraActivity.startWithStory(context, null);
                                        }
                                    }
                                }, null);
                            } else { //直接进入拍摄界面
                                if (context instanceof BaseWebViewActivity) {
                                    ((BaseWebViewActivity) context).dismissProgressDialog();
                                }
                                MVCameraActivity.startWithStory(context, null);
                            }
                        }
                    });
                } else { //直接进入拍摄界面
                    // Any other channeltype, including the empty default, opens the camera
                    // directly.
                    MVCameraActivity.start(context);
                }
            }
        }

        // This exact-path chain runs after the /h5 block, and no /h5 path equals any of its
        // entries. The bbs, photo and story branches have empty bodies, so those URIs start
        // nothing.
        if (uri.getPath().equals("/chance")) {
            Intent intent = new Intent();
            // Two activities are started back to back: SearchFriendsActivity first, then
            // NotifyActivity.
            intent.setClass(context, SearchFriendsActivity.class);
            context.startActivity(intent);

            Intent intent1 = new Intent();
            intent1.setClass(context, NotifyActivity.class);
            context.startActivity(intent1);

            // The analytics event is sent only when a current user exists. Gender "m" maps to male
            // and any other value to female, and age is computed from the birthday.
            if (CurrentUserHolder.getCurUserInfo() != null) {
                HashMap<String, String> gender = new HashMap<>();
                gender.put("gender", CurrentUserHolder.getCurUserInfo().gender.equals("m") ? "male" : "female");
                gender.put("age", "" + AgeUtil.getAge(CurrentUserHolder.getCurUserInfo().birthday));
                //雷达点击
                TCAgent.onEvent(context, "radar_run", "radar_msg", gender);
            }
        }else if (uri.getPath().equals("/bbs_open_org")
                ||uri.getPath().equals("/bbs")
                ||uri.getPath().equals("/bbs_guide_org")
                ||uri.getPath().equals("/bbs_ad")){
        }else if(uri.getPath().equals("/drift")){
            // Opens DriftActivity through its start helper with 1, whereas /drift_main launches it
            // with a bare Intent.
            DriftActivity.start(context, 1);
            if (CurrentUserHolder.getCurUserInfo() != null) {
                HashMap<String, String> gender = new HashMap<>();
                gender.put("gender", CurrentUserHolder.getCurUserInfo().gender.equals("m") ? "male" : "female");
                gender.put("age", "" + AgeUtil.getAge(CurrentUserHolder.getCurUserInfo().birthday));
                //点击发现瓶子
                TCAgent.onEvent(context, "drift_run", "drift_msg", gender);
            }
        }else if (uri.getPath().equals(PATH_BBS_DETAIL)
                || uri.getPath().equals(PATH_BBS_CREATE)) {
        } else if (uri.getPath().equals("/drift_main")) {
            Intent intent = new Intent();
            intent.setClass(context, DriftActivity.class);
            context.startActivity(intent);

            // Sends the same drift event as /drift, under the same signed-in condition.
            if (CurrentUserHolder.getCurUserInfo() != null) {
                HashMap<String, String> gender = new HashMap<>();
                gender.put("gender", CurrentUserHolder.getCurUserInfo().gender.equals("m") ? "male" : "female");
                gender.put("age", "" + AgeUtil.getAge(CurrentUserHolder.getCurUserInfo().birthday));
                //点击发现瓶子
                TCAgent.onEvent(context, "drift_run", "drift_msg", gender);
            }
        } else if (uri.getPath().equals("/photo")) { //相册
        } else if (uri.getPath().equals("/story")) { //story

        }
    }

    /**
     * Builds no intent: every call returns null whatever the uri or context.
     */
    public Intent getIntent(Uri uri, Context context) {
        return null;
    }
}

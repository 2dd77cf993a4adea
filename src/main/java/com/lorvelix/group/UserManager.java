/*
 * Acts as the single entry point for user and buddy operations. Most methods build a protocol
 * request and hand it to the shared RequestSender, together with a callback that carries the
 * request's serial id. That callback later updates the database, the caches and CurrentUserHolder,
 * and informs the caller. A few operations, such as chat top and mute, write local storage before
 * the request goes out. Several HTTP lookups are passed straight to request objects with a
 * UICallBack. Static helpers pack three flags into the range 0 to 7 and read them back.
 */
package com.lorvelix.group;

import android.graphics.Bitmap;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.ChatSettingDataDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.network.RequestSender;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.http.data.FriendScoreRequest;
import com.lorvelix.network.http.data.SchoolRequest;
import com.lorvelix.network.http.data.StatusRequest;
import com.lorvelix.network.http.data.UserPropertyRequest;
import com.lorvelix.network.http.data.req.SchoolReq;
import com.lorvelix.network.http.data.req.UserProperty;
import com.lorvelix.network.http.data.result.AddSchoolResult;
import com.lorvelix.network.http.data.result.FriendScoreResult;
import com.lorvelix.network.http.data.result.SchoolResult;
import com.lorvelix.network.http.data.result.UserPropertyResult;
import com.lorvelix.protocol.model.AddBuddyReq;
import com.lorvelix.protocol.model.AddDislikeReq;
import com.lorvelix.protocol.model.ApproveBuddyReq;
import com.lorvelix.protocol.model.DeleteBuddyReq;
import com.lorvelix.protocol.model.DeleteDislikeReq;
import com.lorvelix.protocol.model.GetBuddyListReq;
import com.lorvelix.protocol.model.GetContactDelinksReq;
import com.lorvelix.protocol.model.GetDislikesReq;
import com.lorvelix.protocol.model.GetUserIdReq;
import com.lorvelix.protocol.model.GetUserRelatednessReq;
import com.lorvelix.protocol.model.GetUserReq;
import com.lorvelix.protocol.model.QdUserInfo;
import com.lorvelix.protocol.model.UpdateBuddyReq;
import com.lorvelix.protocol.model.UpdateUserPwdReq;
import com.lorvelix.protocol.model.UpdateUserReq;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    final static String TAG = UserManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; the private constructor stops other code from making more
     * instances.
     */
    private static UserManager instance = null;

    private UserManager(){
        // use instance only
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized UserManager getInstance() {
        if(instance == null) {
            instance = new UserManager();
        }

        return instance;
    }

    /**
     * get buddies
     */
    public void loadBuddyList() {
        GetBuddyListReq req = new GetBuddyListReq();
        // The callback is built with this request's serial id. Every RequestSender call in this
        // class pairs a request with its own id this way.
        RequestSender.getInstance().send(req, new BuddyListCallback(this, req.getSeriId()));
    }

    /**
     * 查询被搜索者与当前用户的关系
     *
     * @param jid
     * @param blocked_otherside
     * @param emails
     * @param callback
     */
    public void getUserRelatedness(String jid, int blocked_otherside, ArrayList<String> emails, ResultCallback callback) {
        GetUserRelatednessReq req = new GetUserRelatednessReq(jid, blocked_otherside, emails);
        RequestSender.getInstance().send(req, new UserRelatednessCallback(this, req.getSeriId(), callback));
    }

    /**
     * request my dislikes list
     *
     * @param callback
     */
    public void getDislikes(ResultCallback callback) {
        // Reads the current user's jid while building the request, so a current user must already
        // be set.
        GetDislikesReq req = new GetDislikesReq(CurrentUserHolder.getCurUser().jid);
        RequestSender.getInstance().send(req, new DislikesCallback(this, req.getSeriId(), callback));
    }

    /**
     * add dislikes list
     *
     * @param jids
     * @param callback
     */
    public void addDislikes(final List<String> jids, ResultCallback callback) {
        final AddDislikeReq req = new AddDislikeReq(jids);
        RequestSender.getInstance().send(req, new AddDislikeCallback(this, req.getSeriId(), jids, callback));
    }

    /**
     * delete dislike list
     *
     * @param jids
     * @param callback
     */
    public void deleteDislikes(final List<String> jids, final ResultCallback callback) {
        final DeleteDislikeReq req = new DeleteDislikeReq(jids);
        RequestSender.getInstance().send(req, new DeleteDislikeCallback(this, req.getSeriId(), jids, callback));
    }

    /**
     * get user
     *
     * @param jid
     * @param shortjid
     * @param callback
     */
    public void getUser(String jid, int shortjid, ResultCallback callback) {
        // answer with the cached info first, then refresh from the server
        UserInfo curInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
        // A cached record is answered at once, and the server request still goes out. So callback
        // may hear both from the cache and through UserCallback; with no cached record, only the
        // request path remains.
        if(curInfo != null && callback != null){
            callback.onResp(curInfo);
        }

        GetUserReq req = new GetUserReq(jid, shortjid);
        RequestSender.getInstance().send(req, new UserCallback(this, req.getSeriId(), callback));
    }

    /**
     * update password
     *
     * @param old_pwd
     * @param new_pwd
     * @param callback
     */
    public void updatePassword(String old_pwd, String new_pwd, ResultCallback callback) {
        UpdateUserPwdReq req = new UpdateUserPwdReq(old_pwd, new_pwd);
        // The new password is kept in the callback so it can be stored locally once the server
        // returns 0.
        RequestSender.getInstance().send(req, new UpdatePasswordCallback(this, req.getSeriId(), new_pwd, callback));
    }

    /**
     * get userinfo by key
     *
     * @param key
     * @param callback
     */
    public void fetchUserByKey(String key, ResultCallback callback){
        // The key is handed to GetUserCallback as its jid, so the current user's info is reloaded
        // only when the key equals the current jid.
        GetUserReq req = new GetUserReq(4, key);
        RequestSender.getInstance().send(req, new GetUserCallback(this, req.getSeriId(), key, callback));
    }

    /**
     * update user info
     *
     * @param sex
     * @param birthday
     * @param provice  省
     * @param city     市
     */
    public void updateUserInfo(int sex, int birthday, int provice, int city, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(sex, birthday, provice, city);
        // The same four values also go to UpdateUserInfoCallback, which writes them locally when
        // the reply arrives.
        RequestSender.getInstance().send(req, new UpdateUserInfoCallback(this, req.getSeriId(), callback, sex, birthday, provice, city));
    }

    /**
     * update bio
     *
     * @param bio
     * @param callback
     */
    public void updateUserBio(String bio, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(null, null, null, null, bio);
        // Nothing is stored locally for the bio; UpdateUserCallback only relays the result.
        RequestSender.getInstance().send(req, new UpdateUserCallback(this, req.getSeriId(), callback));
    }

    /**
     * update blackboard (the JSON of its text and images)
     */
    public void updateUserBlackboard(String blackboard, ResultCallback callback) {
        UpdateUserReq req = UpdateUserReq.blackboard(blackboard);
        RequestSender.getInstance().send(req, new UpdateUserCallback(this, req.getSeriId(), callback));
    }

    /**
     * update user info
     *
     * @param nickname
     * @param feeling_desc
     * @param college
     * @param department
     * @param grade
     * @param callback
     */
    public void updateUserDetails(String nickname, String feeling_desc,
                                  String college, String department, String grade, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(nickname, feeling_desc, college, department, grade);
        // grade is sent to the server but is not passed to UpdateUserStringsCallback.
        RequestSender.getInstance().send(req, new UpdateUserStringsCallback(this, req.getSeriId(),
                callback, nickname, feeling_desc, college, department));
    }

    /**
     * update labels
     *
     * @param labels
     * @param callback
     */
    public void updateUserLabels(List<String> labels, ResultCallback callback) {
        // Each label becomes an object with a single name key. For example, labels a and b give
        // [{"name":"a"},{"name":"b"}]; an empty list gives [].
        JSONArray jlabels = new JSONArray();
        for (int i = 0; i < labels.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("name", labels.get(i));
            } catch (JSONException e) {
                // A failed put is only logged, and the object is still added, then without a name.
                e.printStackTrace();
            }
            jlabels.put(obj);
        }
        String json = NBSJSONArrayInstrumentation.toString(jlabels);
        UpdateUserReq req = new UpdateUserReq(json, null);
        // The same JSON string goes to UpdateLabelsCallback, which stores it locally after the
        // server returns 0.
        RequestSender.getInstance().send(req, new UpdateLabelsCallback(this, req.getSeriId(), callback, json));
    }

    /**
     * update msg setting
     *
     * @param show_preview
     * @param mute
     * @param callback
     */
    public void updateMsgSetting(final int show_preview, final int mute, ResultCallback callback) {
        // UpdateMsgSettingCallback copies only values of 0 or more into the in-memory user info,
        // so pass a negative value to leave that field alone there.
        UpdateUserReq req = new UpdateUserReq(show_preview, mute);
        RequestSender.getInstance().send(req, new UpdateMsgSettingCallback(this, req.getSeriId(), callback, show_preview, mute));
    }

    /**
     * update nick name
     *
     * @param nickname
     * @param callback
     */
    public void updateUserNickname(final String nickname, ResultCallback callback) {
        // Only the first of the seven constructor arguments is set. UpdateNicknameCallback saves
        // the name locally once the server returns 0.
        UpdateUserReq req = new UpdateUserReq(nickname, null, null, null, null, null, null);
        RequestSender.getInstance().send(req, new UpdateNicknameCallback(this, req.getSeriId(), callback, nickname));
    }

    /**
     * update gender, "m" or "f"
     */
    public void updateGender(final String gender, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(null, gender, null, null);
        RequestSender.getInstance().send(req, new GenderUpdateCallback(this, req.getSeriId(), callback, gender));
    }

    /**
     * update birthday
     *
     * @param birthday
     * @param callback
     */
    public void updateUserBirthday(final String birthday, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(null, null, birthday, null, null, null, null);
        RequestSender.getInstance().send(req, new BirthdayUpdateCallback(this, req.getSeriId(), callback, birthday));
    }

    /**
     * update hometown
     *
     * @param livingat
     * @param callback
     */
    public void updateUserHometown(final String livingat, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(null, null, null, null, livingat, null, null);
        RequestSender.getInstance().send(req, new LivingAtUpdateCallback(this, req.getSeriId(), callback, livingat));
    }

    /**
     * update career
     *
     * @param relationship
     * @param callback
     */
    public void updateUserCareer(String relationship, ResultCallback callback){
        UpdateUserReq req = new UpdateUserReq(null, null, null, relationship, null, null, null);
        RequestSender.getInstance().send(req, new RelationshipUpdateCallback(this, req.getSeriId(), callback, relationship));
    }

    /**
     * update emotion
     *
     * @param emotion
     * @param callback
     */
    public void updateUserEmotion(String emotion, ResultCallback callback){
        UpdateUserReq req = new UpdateUserReq(null, null, null, null, null, null, emotion);
        RequestSender.getInstance().send(req, new GenderUpdateCallback(this, req.getSeriId(), callback, emotion));
    }

    /**
     * add buddy
     *
     * @param jid
     * @param shortJid
     * @param nickname
     * @param msg
     * @param callBack
     */
    public void addBuddy(String jid, String shortJid, String nickname, String msg, int feed_ids, ResultCallback callBack) {
        AddBuddyReq req = new AddBuddyReq(jid, shortJid, feed_ids, msg);
        RequestSender.getInstance().send(req, new AddBuddyCallback(this, req.getSeriId(), jid, callBack));
    }


    /**
     * approve buddy
     *
     * @param jid
     * @param nickname
     * @param callBack
     */
    public void approveBuddy(String jid, String nickname, ResultCallback callBack) {
        ApproveBuddyReq req = new ApproveBuddyReq(jid);
        RequestSender.getInstance().send(req, new ApproveBuddyCallback(this, req.getSeriId(), callBack, nickname, jid));

    }

    /**
     * Sends a new remark name for one buddy; BuddyAliasUpdateCallback receives both the jid and
     * the name.
     */
    public void updateBuddyRemark(String jid, String nickName, ResultCallback callBack) {
        UpdateBuddyReq req = new UpdateBuddyReq(jid, nickName);
        RequestSender.getInstance().send(req, new BuddyAliasUpdateCallback(this, req.getSeriId(), callBack, jid, nickName));

    }

    /**
     * 设置置顶
     *
     * @param jid
     * @param top
     */
    public void setChatTop(String jid, boolean top) {
        // The chat setting and mailbox rows are updated before anything else, whether or not a
        // request is sent afterwards.
        ChatSettingDataDAO.updateTop(0, jid, top);
        MailBoxDAO.updateTop(jid, 0, top);
        QdUserInfo userInfo = new QdUserInfo();
        userInfo.jid = jid;
        // top goes as 1 or 0. scenario and mute are set to -1, just as setChatMute does for top
        // and scenario.
        userInfo.top = top ? 1 : 0;
        userInfo.scenario = -1;
        userInfo.mute = -1;
        // The cached record, if present, is changed in place so that readers of the cache see the
        // new top value.
        UserInfo info = UserInfoCache.getInstance().getUserInfo(jid, true);
        if (info != null) {
            info.top = userInfo.top;
        }
        // The server request is sent only for a cached user marked as a buddy; otherwise the
        // change stays local.
        if (info != null && info.isBuddy()) {
            // 如果拥有此用户为好友
            UpdateBuddyReq req = new UpdateBuddyReq(userInfo);
            RequestSender.getInstance().send(req, new UpdateTopSuccessCallback(this, req.getSeriId()));
        }
    }

    /**
     * 设置免打扰
     *
     * @param jid
     * @param mute
     */
    public void setChatMute(final String jid, int mute) {
        ChatSettingDataDAO.updateMute(0, jid, mute);
        MailBoxDAO.updateMute(jid, 0, mute);
        QdUserInfo userInfo = new QdUserInfo();
        userInfo.jid = jid;
        userInfo.mute = mute;
        userInfo.top = -1;
        userInfo.scenario = -1;
        // The cached record, if present, is changed in place to carry the new mute value.
        UserInfo info = UserInfoCache.getInstance().getUserInfo(jid, true);
        if (info != null) {
            info.mute = userInfo.mute;
        }
        // Unlike setChatTop, this request goes out whether or not the user is cached or a buddy.
        UpdateBuddyReq req = new UpdateBuddyReq(userInfo);
        RequestSender.getInstance().send(req, new UpdateTopAckCallback(this, req.getSeriId()));
    }

    public void deleteBuddy(String jid, ResultCallback callBack) {
        // Wraps the single jid in a one-element list so that deleteBuddies serves both cases.
        List<String> jids = new ArrayList<>();
        jids.add(jid);
        deleteBuddies(jids, callBack);
    }

    public void deleteBuddies(List<String> jids, ResultCallback callBack) {
        final DeleteBuddyReq req = new DeleteBuddyReq(jids);
        RequestSender.getInstance().send(req, new DeleteBuddyCallback(this, req.getSeriId(), callBack, jids));
    }

    //更新头像
    public void updateAvatar(final String avatarUrl, String avatarSrc, ResultCallback callback) {
        // Stays 0 when no source path is given or when decoding runs out of memory.
        int avatarState = 0;
        if(avatarSrc != null) {
            try {
                Bitmap bitmap = AvatarLoader.decodeBitmap(avatarSrc);
                avatarState = AvatarLoader.getAvatarState(bitmap);
                // The bitmap is needed only to work out its state value, so it is recycled right
                // away to free memory.
                if(bitmap != null)
                    bitmap.recycle();
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is caught and logged, so the property update below still
                // goes out with state 0.
                e.printStackTrace();
            }
        }

        //update UserProperty
        UserProperty info = new UserProperty();
        UserProperty.AvatarReq avatar = new UserProperty.AvatarReq();
        avatar.avatar = avatarUrl;
        avatar.avatar_state = avatarState;
        avatar.img_h = 0;
        avatar.img_w = 0;
        avatar.type = 0;
        info.avatar = avatar;

        UserPropertyRequest userPropertyRequest = new UserPropertyRequest();
        // Goes through UserPropertyRequest rather than RequestSender. AvatarNetCallback receives
        // the source path, the URL and the caller's callback.
        userPropertyRequest.updateUserProperty(info, new AvatarNetCallback(this, avatarSrc, avatarUrl, callback));
    }

    public void updateAvatarUrl(final String avatarUrl, ResultCallback callback) {
        // The new URL is saved and the current user info reloaded before the upload is started.
        UserInfoDAO.updateAvatar(CurrentUserHolder.getCurUser().jid, avatarUrl, null);
        CurrentUserHolder.refreshCurUserInfo();

        // The file uploaded is the one at the current user's local avatar path, passed with the
        // string avatar.
        final String localAvatarPath = FileUtils.getAvatarPath(CurrentUserHolder.getCurUser().jid);
        ImageUrlBuilder.getInstance().uploadFile(localAvatarPath,
                avatarUrl,
                "avatar",
                new AvatarUpdateCallback(this, avatarUrl, callback),
                null);
    }
    public void getUserIds(List<String> email, ResultCallback callback) {
        // A null or empty list sends nothing and never calls callback.
        if (email != null && email.size() > 0) {
            List<String> mails = new ArrayList<>();
            // At most 50 addresses go per request. For example, 120 in gives 50 sent and 70 left.
            int num = Math.min(email.size(), 50);
            for (int i = 0; i < num; i++) {
                // remove(0) takes from the front of the caller's own list, so that list shrinks by
                // the number sent.
                mails.add(email.remove(0));
            }
            GetUserIdReq getUserIdReq = new GetUserIdReq(mails);
            // The shortened list, holding the addresses not yet sent, is handed to UserIdCallback.
            RequestSender.getInstance().send(getUserIdReq, new UserIdCallback(this, getUserIdReq.getSeriId(), callback, email));
        }
    }

    public void getContactDelinks(ResultCallback callback) {
        GetContactDelinksReq req = new GetContactDelinksReq();
        RequestSender.getInstance().send(req, new ContactDelinksCallback(this, req.getSeriId(), callback));
    }


    /**
     * 更新用户属性
     * @param info
     * @param callBack
     */
    public void updateUserProperty(UserProperty info, UICallBack<UserPropertyResult> callBack){
        // Delegates to an HTTP request object and answers through UICallBack instead of
        // RequestSender, as do the four methods that follow.
        UserPropertyRequest request = new UserPropertyRequest();
        request.updateUserProperty(info, callBack);
    }

    /**
     * 查询用户状态
     * @param seriId
     * @param callback
     */
    public void getUserStatus(int seriId, UICallBack<Boolean> callback){
        StatusRequest request = new StatusRequest();
        request.requestStatus(seriId, callback);
    }

    /**
     * 获取用户分数
     * @param callback
     */
    public void getFriendScore(UICallBack<FriendScoreResult> callback){
        FriendScoreRequest request = new FriendScoreRequest();
        request.getFriendScore(callback);
    }

    /**
     * 获取附近学校
     * @param latitude
     * @param longitude
     * @param callback
     */
    public void getSchools(Double latitude, Double longitude, UICallBack<SchoolResult> callback){
        SchoolRequest request = new SchoolRequest();
        request.getNearbySchools(latitude, longitude, callback);
    }

    /**
     * 增加学校信息
     * @param req
     * @param callback
     */
    public void addSchool(SchoolReq req, UICallBack<AddSchoolResult> callback){
        SchoolRequest request = new SchoolRequest();
        request.addSchool(req, callback);
    }

    /**
     * update setting fields
     *
     * @param field_selector
     * @param fields
     * @param callback
     */
    public void updateUserSetting(int field_selector, String fields, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(field_selector, fields);
        // Both field_selector and fields go into the request and also to UserInfoUpdateCallback.
        RequestSender.getInstance().send(req, new UserInfoUpdateCallback(this, req.getSeriId(), callback, field_selector, fields));
    }

    //will encode into 0~7
    public static int encodeFlags(boolean b1, boolean b2, boolean b3) {
        // Packs the flags as bits: b1 is 4, b2 is 2 and b3 is 1. For example, (true, false, true)
        // gives 4|0|1 = 5.
        return (b1 ? 4 : 0) | (b2 ? 2 : 0) | (b3 ? 1 : 0);
    }

    /**
     * For values 0 to 7, shifting right by 2 leaves 1 exactly when bit 2 is set. For example, 5 >>
     * 2 = 1 gives true, and 3 >> 2 = 0 gives false.
     */
    public static boolean isBit2Set(int arg) {
        return (arg >> 2) == 1;
    }

    public static boolean isBit1Set(int arg) {
        // Masks bit 1 and shifts it down. For example, 6 gives (6 & 2) >> 1 = 1, true, and 5 gives
        // 0, false.
        return ((arg & 2) >> 1) == 1;
    }

    public static boolean isBit0Set(int arg) {
        // Masks the lowest bit. For example, 5 & 1 = 1 gives true, and 4 & 1 = 0 gives false.
        return (arg & 1) == 1;
    }

}

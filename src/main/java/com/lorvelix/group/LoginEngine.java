/*
 * Drives login to the socket server as a singleton. A login first asks a dispatch server for a
 * list of router entries, then opens a socket to the entry at curAddrIndex. On connect it sends an
 * init-login request, and the reply to that request triggers the login packet; the helper
 * callbacks in this package carry each step back into the engine. Auto-login can skip the dispatch
 * by reusing the reply saved in preferences, and a failed socket advances curAddrIndex to try the
 * next entry. After a successful login, onLoginSuccess restarts syncing of buddies, messages,
 * groups and pending sends.
 */
package com.lorvelix.group;

import android.content.Context;
import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.common.model.MsgDispatcher;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.SnapCaptureMsg;
import com.lorvelix.db.bean.UpdateFlag;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.ReceiptMsgDAO;
import com.lorvelix.db.dao.SnapCaptureMsgDAO;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.db.dao.UpdateFlagDAO;
import com.lorvelix.file.transfer.TransferManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.data.SocketCallback;
import com.lorvelix.badge.BadgeManager;
import com.lorvelix.network.RequestSender;
import com.lorvelix.session.SessionManager;
import com.lorvelix.im.SocketConnector;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.MailBoxCache;
import com.lorvelix.model.NetworkState;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.http.data.StatRequest;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.model.InitLoginReq;
import com.lorvelix.protocol.model.LoginReq;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.RandomUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginEngine {

    private static LoginEngine instance;
    /**
     * Cleared at the start of each doLogin and doAutoLogin.
     */
    public boolean loginDone;
    // dispatch addr
    public int curAddrIndex;
    /**
     * Length of the last "msgrouter" array seen by pickDispatchAddress.
     */
    public int addrCount;
    // last login time for reconnect
    private long lastLoginTime;
    public boolean autoLoginEnabled;
    // auto login is running
    boolean autoLoginRunning;
    // retry count
    int dispatchRetryCount;
    // callback of the current socket connection
    SocketCallback retryTask;

    private LoginEngine() {
        loginDone = false;
        curAddrIndex = 0;
        addrCount = 0;
        lastLoginTime = 0;
        autoLoginEnabled = false;
        autoLoginRunning = false;
        dispatchRetryCount = 0;
        retryTask = null;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static LoginEngine getInstance() {
        if (instance == null) {
            instance = new LoginEngine();
        }
        return instance;
    }

    /**
     * A null password returns at once without calling the callback. Any open connection is closed
     * first, so the new login holds the session's only connection. With no network the callback
     * gets -100.
     */
    public void doLogin(Context context, String jid, String mobile, String pwd, boolean loginNow, ResultCallback callback) {
        if (pwd == null) {
            return;
        }
        loginDone = false;
        // close the connect
        if (SessionManager.getInstance().connection != null) {
            SessionManager.getInstance().connection.close();
            SessionManager.getInstance().connection = null;
        }
        retryTask = null;
        // test network
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            if (callback != null) {
                callback.onError(-100);
            }
            return;
        }
        SilentLog.logMessage("LoginEngine doLogin");
        loginWithDispatch(jid, mobile, pwd, loginNow, callback);
    }

    /**
     * Parses the dispatch reply saved in preferences and picks the current entry. A parse failure
     * is logged and gives null, which makes doAutoLogin dispatch again.
     */
    private JSONObject parseDispatchJson(String strJson) {
        JSONObject resp = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(strJson);
            resp = pickDispatchAddress(json);
        } catch (Exception e) {
            Logger.log(e);
        }
        return resp;
    }

    /**
     * Returns the "msgrouter" entry at curAddrIndex and updates addrCount as a side effect. For
     * example, 3 entries with index 1 give the second entry, and index 3 gives null. A missing
     * array leaves addrCount unchanged and returns null.
     */
    JSONObject pickDispatchAddress(JSONObject respJson) {
        try {
            JSONArray array = respJson.optJSONArray("msgrouter");
            if (array != null) {
                addrCount = array.length();
                Logger.log("LoginEngine", "mAddrCount:" + this.addrCount + ";mCurUsedAddr:" + this.curAddrIndex);
                if (addrCount > curAddrIndex) {
                    return array.optJSONObject(curAddrIndex);
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        return null;
    }

    /**
     * Sends the dispatch request with the fixed os string "3.5.2"; RequestCallback turns the
     * network outcome into calls on callback.
     */
    public void requestDispatch(int type, String phone, String jid, boolean bUserVersionEnable, ResultCallback callback) {
        String os = "3.5.2";
        new StatRequest().submitStat(type, phone, os, jid, bUserVersionEnable,
                new RequestCallback(this, callback));
    }

    /**
     * Requests dispatch for the stored current user and passes the reply's "cv" object to callback
     * through CvCallback. With no current user it returns without calling callback.
     */
    public void loginCurrentUser(ResultCallback callback) {
        User user = CurrentUserHolder.getCurUser();
        if (user == null) {
            Logger.log("LoginEngine", "Current user is null..");
            return;
        }
        // The user's jid goes in the phone position, with jid null.
        requestDispatch(NetworkState.getInstance().getNetworkType(), CurrentUserHolder.getCurUser().jid, null, true, new CvCallback(this, callback));
    }

    /**
     * Reconnects the stored user in the background with no result callback. true forces a new
     * dispatch; false tries the saved dispatch reply first.
     */
    public void doAutoLogin(boolean bNeedDispatch) {
        // Without network it only schedules a reconnect and notifies the version-check handler.
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            Logger.d("LoginEngine", "doAutoLoginReq----scheduleReconnect");
            SessionManager.getInstance().scheduleReconnect();
            Logger.log("LoginEngine", "Net is not connected. so needn't auto login.");
            SilentLog.logMessage("LoginEngine doAutoLoginReq net is not connected. so needn't auto login.");
            ProtocolHandlers.getInstance().versionCheckHandler.sendNotify();
            return;
        }
        Logger.d("LoginEngine", "doAutoLoginReq----getCurUser");
        User user = CurrentUserHolder.getCurUser();
        // A jid of "-1" is handled the same as no user.
        if (user == null || "-1".equals(user.jid)) {
            Logger.log("LoginEngine", "user is null");
            ProtocolHandlers.getInstance().versionCheckHandler.sendNotify();
            return;
        }
        long curTime = System.currentTimeMillis();
        // Example: an attempt that started at 0 ms and is still running blocks a call at 30000 ms
        // (30000 < 60000) and schedules a retry in 60 s. A call at 70000 ms proceeds even if the
        // flag was never cleared.
        if (autoLoginRunning && curTime - lastLoginTime < 60 * 1000) {
            SilentLog.logMessage("LoginEngine doAutoLoginReq is doing, so do nothing.");
            SessionManager.getInstance().scheduleReconnect(60 * 1000);
            return;
        }
        lastLoginTime = curTime;
        loginDone = false;
        if (SessionManager.getInstance().connection != null) {
            Logger.d("LoginEngine", "doAutoLoginReq----disConnect");
            SessionManager.getInstance().connection.close();
            SessionManager.getInstance().connection = null;
        }
        Logger.d("LoginEngine", "doAutoLoginReq----init");
        IMDBHelper.init(QDApplication.getAppContext(), user.jid);
        Logger.d("LoginEngine", "doAutoLoginReq----init---end");
        SilentLog.logMessage("LoginEngine doAutoLoginReq ");
        retryTask = null;
        autoLoginRunning = true;
        // At 5 or more retries a fresh dispatch is forced and the count restarts at 0.
        if (dispatchRetryCount >= 5) {
            bNeedDispatch = true;
            dispatchRetryCount = 0;
        }
        if (bNeedDispatch) {
            loginWithDispatch(user.jid, user.mobile, user.pwd, false, null);
            return;
        }
        // Empty or unparsable saved data, or a curAddrIndex past the last entry, leaves tNumber
        // null.
        String strJson = PreferenceManager.getInstance().getString("dispatch");
        JSONObject tNumber = null;
        if (!TextUtils.isEmpty(strJson)) {
            Logger.log("LoginEngine", "strJson >>> " + strJson);
            tNumber = parseDispatchJson(strJson);
        }
        if (tNumber == null) {
            Logger.log("LoginEngine", "Must to re dispatch.");
            loginWithDispatch(user.jid, user.mobile, user.pwd, false, null);
            curAddrIndex = 0;
            return;
        }
        // DeviceReadyCallback sends the login for user once this socket connects.
        retryTask = new SocketCallback(new DeviceReadyCallback(this, user));
        SessionManager.getInstance().connection = new SocketConnector(retryTask, tNumber.optString("m1"), tNumber.optInt("m2"));
    }

    /**
     * Clears the index and count so the first entry of the new reply is picked. jid and mobile
     * fill requestDispatch's phone and jid positions, and loginNow travels in DispatchCallback as
     * resend.
     */
    private void loginWithDispatch(String jid, String mobile, String pwd, boolean loginNow, ResultCallback callback) {
        curAddrIndex = 0;
        addrCount = 0;
        requestDispatch(NetworkState.getInstance().getNetworkType(), jid, mobile, true,
                new DispatchCallback(this, callback, jid, mobile, pwd, loginNow));
    }

    /**
     * Synchronized on the engine, so concurrent calls send their init-login requests one at a
     * time. A non-null jid logs in by jid; otherwise it logs in by mobile.
     */
    synchronized final void sendLoginRequest(String jid, String mobile, String pwd, String deviceId, boolean loginNow, boolean reLogin,
                                             ResultCallback callback) {
        Logger.log("LoginEngine", "execute do login req");
        String type;
        String localJid;
        if (jid != null) {
            type = "jid";
            localJid = jid;
        } else {
            type = "phone";
            localJid = mobile;
        }
        InitLoginReq request = new InitLoginReq(RandomUtils.randomString(6));
        // This sequence id lets InitLoginCallback match the reply to this request.
        long seqId = request.getSeriId().longValue();
        RequestSender.getInstance().sendRequest(true, false, request,
                new InitLoginCallback(this, seqId, pwd, type, localJid, deviceId, loginNow, reLogin, callback));
    }

    /**
     * Builds the User the login applies to, then sends LoginReq; LoginHandler receives the reply.
     * When phone equals "jid" the account goes into user.jid, otherwise into user.mobile.
     */
    final void sendLoginPacket(String serverRam, String tmpPwd, String mobile, String phone, String jid, String deviceId,
                               final boolean loginNow, final boolean reLogin, final ResultCallback callback) {
        // The password is stored on the shared RC4Key before the request is created.
        RC4Key.getInstance().tmpPwd = tmpPwd;
        User user = new User();
        if ("jid".equals(phone)) {
            user.jid = jid;
        } else {
            user.mobile = jid;
        }
        user.pwd = tmpPwd;
        LoginReq request = new LoginReq(serverRam, tmpPwd, mobile, "android", phone, jid, deviceId, loginNow);
        long seqId = request.getSeriId().longValue();
        RequestSender.getInstance().sendRequest(true, false, request,
                new LoginHandler(this, seqId, user, deviceId, reLogin, loginNow, callback));
    }

    /**
     * Runs the post-login sync in a fixed order. The loginDone parameter shadows the field, so the
     * avatar check reads the caller's value. A null flag is replaced by a saved default with
     * buddy_sync 0, which forces the buddy list load below.
     */
    void onLoginSuccess(String jid, boolean loginNow, UserInfo info,
                        UpdateFlag flag, boolean reLogin, boolean loginDone) {
        CurrentUserHolder.getCurUserInfo();
        if (flag == null) {
            flag = new UpdateFlag();
            flag.buddy_sync = 0;
            flag.info_sync = 0;
            flag.jid = jid;
            UpdateFlagDAO.saveOrUpdate(flag);
        }
        // update badge
        int unReadCounts = MailBoxDAO.getUnreadCount();
        BadgeManager.getInstance().setUnreadCount(unReadCounts);
        // notify room setting
        ProtocolHandlers.getInstance().roomSettingHandler.sendNotify();
        // update group info
        GroupEngine.getInstance().enabled = false;
        // sync user info
        if (!loginDone && info != null && !TextUtils.isEmpty(info.local_avatar)) {
            if (!TextUtils.isEmpty(info.local_avatar) && !TextUtils.isEmpty(info.avatar)) {
                UserManager.getInstance().updateAvatar(info.avatar, info.local_avatar, null);
            } else if (!TextUtils.isEmpty(info.local_avatar) && TextUtils.isEmpty(info.avatar)) {
                UserManager.getInstance().updateAvatarUrl(info.local_avatar, null);
            }
        }
        // sync buddy..
        if (flag.buddy_sync == 0 || !loginNow) {
            UserManager.getInstance().loadBuddyList();
        }
        // When loginNow is false, calls the failed-status updates on the one-to-one, mailbox and
        // group message stores.
        if (!loginNow) {
            QdOneMsgDAO.updateStatusToFailed();
            MailBoxDAO.updateStateToFailed();
            QdGroupMsgDAO.updateStatusToFailed();
        }
        // sync all chat message..
        MessageManager.getInstance().gettingMessages = false;
        long lastId = ConfigDataDAO.queryClientReadId();
        MessageManager.getInstance().getMessages(lastId, 20);
        //group info..
        GroupEngine.getInstance().clearPending();
        GroupEngine.getInstance().getGroupList(!loginNow, true, null);
        // user last location
        if (info != null && info.isValid()) {
            LocationCache.getInstance().refresh();
        }
        // sync dislikes
        UserManager.getInstance().getDislikes((ResultCallback) null);
        // sync contact delinks
        UserManager.getInstance().getContactDelinks(null);
        // resume transfer
        TransferManager.getInstance().resumeTransfers();
        // chance engine..
        ChanceEngine.getInstance().getMsgs(ConfigDataDAO.queryChanceClientReadId(),
                20);

        MsgDispatcher.getInstance().getAllMsg();
        List<ReceiptMsg> receiptMsgs = ReceiptMsgDAO.queryAll();
        // Type 10002003 receipts are resent through the drift engine, using the bottle_md5 of the
        // matching drift message, and only when that message exists. Type 2003 receipts go through
        // MessageManager, and other types are left alone.
        if (null != receiptMsgs) {
            for (int i = 0; i < receiptMsgs.size(); i++) {
                ReceiptMsg msg = receiptMsgs.get(i);
                if (msg._msgtype == 10002003) {//添加单独处理
                    DriftMessage driftMessage = DriftMsgDAO.queryByUUID(msg._uuid);
                    if (null != driftMessage) {
                        DriftMsgEngine.getInstance().sendReceiptMsg(msg, driftMessage.bottle_md5);
                    }
                } else if (msg._msgtype == 2003) {
                    MessageManager.getInstance().sendReceipt(receiptMsgs.get(i));
                }
            }
        }
        // set snapshot send
        SnapshotDAO.reSetSendState();
        MailBoxDAO.resetSendState();
        StoryShareTask.getInstance().refreshSnapRecords();
        StoryShareTask.getInstance().resumeDownloadTasks();
        // capture msg send
        List<SnapCaptureMsg> snapCaptureMsgList = SnapCaptureMsgDAO.queryAll();
        if (null != snapCaptureMsgList) {
            for (int i = 0; i < snapCaptureMsgList.size(); i++) {
                SnapCaptureMsg msg = snapCaptureMsgList.get(i);
                // These six types go through MessageManager and the 10000024, 10000025 and
                // 10000028 types go through DriftMsgEngine; any other type is not sent.
                if (msg._msgtype == 28 || msg._msgtype == 24 || msg._msgtype == 25
                        || msg._msgtype == 1030 || msg._msgtype == 1026 || msg._msgtype == 1027) {
                    MessageManager.getInstance().sendSnapCaptureMsg(msg);
                } else if (msg._msgtype == 10000028 || msg._msgtype == 10000025 ||
                        msg._msgtype == 10000024) {
                    DriftMsgEngine.getInstance().sendCaptureMsg(msg);
                }
            }
        }
    }

    /**
     * Advances to the next router address. E.g. with 3 addresses, the first failure gives index 1
     * and 3 > 1 reuses the cached dispatch. The second gives index 2 and 3 > 2 reuses it too. The
     * third gives index 3 and 3 > 3 is false, so a new dispatch runs and resets the index to 0.
     */
    public void onSocketConnectFailed() {
        Logger.log("LoginEngine", "doSocketConnectFailed...");
        SilentLog.logMessage("doSocketConnectFailed..");
        ++curAddrIndex;
        if (addrCount > curAddrIndex) {
            // If the previous auto-login is still marked running and began less than 60 s ago,
            // doAutoLogin only schedules a reconnect, with curAddrIndex already advanced.
            doAutoLogin(false);
        } else {
            doAutoLogin(true);
        }
    }

    /**
     * Backed by the "sync_contacts" preference, which setContactsSynced writes.
     */
    public boolean isContactsSynced() {
        return PreferenceManager.getInstance().getBoolean("sync_contacts");
    }

    public void setContactsSynced(boolean b) {
        PreferenceManager.getInstance().putBoolean("sync_contacts", b);
    }

    /**
     * Clears the current user, the caches and the badge count, then reports success with a null
     * result.
     */
    public void logout(ResultCallback callback) {
        // clear..
        CurrentUserHolder.logout();
        UserInfoCache.getInstance().clearCache();
        GroupInfoCache.getInstance().clear();
        MailBoxCache.getInstance().clearMailBoxes();
        BadgeManager.getInstance().setBadgeCount(0);

        if (callback != null) {
            callback.onResp(null);
        }
    }
}

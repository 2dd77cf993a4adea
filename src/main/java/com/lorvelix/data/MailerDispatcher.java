/*
 * Routes each decoded qd_mailer either to notify handling or to the callback waiting for its
 * reply. Types from 300000 up to 399999 are notifies: reconnect, kick-out, or a type-300000 notify
 * whose JSON service_id picks a group, system, chance or generic fetch. Every other type is
 * treated as a response. Its mailer_serial looks up a callback in RequestSender, which then gets
 * onError for a positive error id and onResp otherwise. dispatch is synchronized, so mailers are
 * handled one at a time.
 */
package com.lorvelix.data;

import android.text.TextUtils;

import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.common.model.MsgDispatcher;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.network.RequestSender;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.codec.ProtocolNumbers;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_error;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_notify;

public class MailerDispatcher {

    private static MailerDispatcher instance = null;

    private MailerDispatcher() {

    }

    public static MailerDispatcher getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (MailerDispatcher.class) {
                if (instance == null) {
                    instance = new MailerDispatcher();
                }
            }
            return instance;
        }
    }

    /**
     * A null mailer is ignored. Example: type 300002 falls in the notify range and starts
     * auto-login. Type 200019 lies outside that range, so it is matched as a response by serial.
     */
    public synchronized void dispatch(qd_mailer mailer) {

        if (mailer == null) return;

        if (mailer.mailer_type == 200019) {
        }

        int type = mailer.mailer_type;
        qd_notify notify_set = mailer.notify_set;

        if (type >= 300000 && type < 400000) {//notify
            Logger.log("Dispatcher", "This msg is a Notify. Msg type:" + type);
            switch (mailer.mailer_type) {
            case 300002://重连
                SilentLog.logMessage("receive reconnect..");
                LoginEngine.getInstance().doAutoLogin(true);
                break;
            case 300001://登出
                // The sender engine sends a notify before CurrentUserHolder.logout runs, so the
                // notify goes out while the user is still set.
                ProtocolHandlers.getInstance().sender.sendNotify(null);
                SilentLog.logMessage("received kickout...");
                CurrentUserHolder.logout();
                break;
            case 300000://特殊notify
                try {
                    // notify_content is decoded and parsed as JSON. Malformed JSON raises
                    // JSONException, which is caught below, and the notify is dropped.
                    JSONObject object = NBSJSONObjectInstrumentation.init(ProtocolCodec.decode(notify_set.message_notify.notify_content));
                    String notify = object.optString("service_id");
                    if ("10000001".equals(notify)) {//群通知
                        // Group notifies are acted on only while GroupEngine is enabled. Otherwise
                        // they are ignored.
                        if (GroupEngine.getInstance().enabled) {
                            long gid = object.optLong("refer_to");
                            Logger.log("WLTest", "get gmsg from notify gid:" + gid);
                            // Messages are fetched only when the cache returns the group, starting
                            // from that group's stored read id.
                            GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gid, true);
                            if (groupInfo != null) {
                                GroupEngine.getInstance().fetchServiceMessages(gid, ConfigDataDAO.queryGroupReadId(gid), 0, null);
                            }

                        }
                    } else if ("10000000".equals(notify) || "10000003".equals(notify)) {//系统通知
                        // For system notifies, an empty message_content triggers a message fetch
                        // from the stored client read id, passing 20. Non-empty content is parsed
                        // as JSON instead of fetching.
                        String content = ProtocolCodec.decode(notify_set.message_notify.message_content);
                        if (TextUtils.isEmpty(content)) {
                            MessageManager.getInstance().getMessages(ConfigDataDAO.queryClientReadId(), 20);
                        } else {
                            JSONObject object_con = NBSJSONObjectInstrumentation.init(content);
                            if (object_con != null && object_con.optInt("type") == 2001) {
                                String sender = object_con.optString("sender");
                                UserInfo user = UserInfoCache.getInstance().getUserInfo(sender);
                                if (user != null && user != null && user.is_buddy == 0) {
                                }
                            }

                        }
                    } else if ("20000000".equals(notify)) {
                        // Service id 20000000 fetches chance messages from the stored chance read
                        // id, passing 20.
                        ChanceEngine.getInstance().getMsgs(ConfigDataDAO.queryChanceClientReadId(), 20);
                    } else {
                        // An empty or non-numeric service_id makes parseInt throw
                        // NumberFormatException, which is caught below and the notify is dropped.
                        // Only ids above 20000000 are forwarded.
                        int s = Integer.parseInt(notify);
                        if (s > Integer.parseInt("20000000")) {
                            MsgDispatcher.getInstance().receiveNotify(s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }
        } else {//response，请求于应答匹配
            // The callback is removed right after it is read, even when none was found. A second
            // reply with the same serial then finds no callback and is dropped.
            TimedRequestCallback callback = RequestSender.getInstance().getCallback(ProtocolNumbers.toLong(mailer.mailer_serial));
            RequestSender.getInstance().removeCallback(ProtocolNumbers.toLong(mailer.mailer_serial));
            if (callback != null) {
                qd_error qd_error = mailer.response_set.qd_error;
                // A missing qd_error or an error id of 0 counts as success. Example: qd_error_id 0
                // leads to onResp(mailer). Id 5 leads to onError with errorId 5 and the URL,
                // description and expiry copied across.
                if (qd_error != null && qd_error.qd_error_id > 0) {
                    QdError error = new QdError();
                    error.downloadUrl = qd_error.download_url;
                    error.errorDesc = qd_error.qd_error_desc;
                    error.errorId = ProtocolNumbers.toInt(qd_error.qd_error_id);
                    error.urlDesc = qd_error.url_description;
                    error.expireIn = ProtocolNumbers.toInt(qd_error.expire_in);
                    callback.onError(error);
                } else {
                    callback.onResp(mailer);
                }
            }
        }
    }

}

/*
 * Pulls pending messages from the server in pages, one message type at a time, and passes each
 * message to the handler registered for its type. receiveNotify accepts only types listed in
 * mHandlerTypes. For each type it fills in a handler from MsgHandlerFactory if none was added and
 * keeps one MsgGetter. That getter reads its saved cursor id from ConfigDataDAO and sends a
 * GetMessagesReq with that id and a count of 20. It hands every returned message to the handler,
 * saves the last message's id and requests again until a page is empty. The isGettingMsg flag on
 * each getter stops a second pull for the same type from starting while a chain is running.
 */
package com.lorvelix.components.common.model;

import com.lorvelix.utils.Logger;

import android.text.TextUtils;
import android.util.SparseArray;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.session.SessionManager;
import com.lorvelix.network.RequestSender;
import com.lorvelix.protocol.model.GetMessagesReq;
import com.lorvelix.protocol.model.GetMessagesResp;

import java.util.ArrayList;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_message;

public class MsgDispatcher {
    String TAG = "MsgDispatcher";

    /**
     * Only these types are served by receiveNotify and getAllMsg. The list is filled once in the
     * constructor.
     */
    private ArrayList<Integer> mHandlerTypes = new ArrayList<>();
    SparseArray<IMsgHandler> mHandlers;
    /**
     * Created on the first accepted notify and holds one getter per type. Getters are reused so
     * each one's isGettingMsg flag carries over between notifies.
     */
    private SparseArray<MsgGetter> mGetters;


    private MsgDispatcher() {
        mHandlerTypes.add(Integer.parseInt("20000001"));
        mHandlerTypes.add(Integer.parseInt("20000005"));
        mHandlers = new SparseArray<>();
    }

    /**
     * The holder class delays building the singleton until getInstance first runs, and JVM class
     * initialisation builds it once.
     */
    private static class InstanceHolder {
        public static MsgDispatcher INSTANCE = new MsgDispatcher();
    }

    public static MsgDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Returns false and keeps the existing handler when the type already has one, so a second
     * registration never replaces the first. A type outside mHandlerTypes can be registered, but
     * receiveNotify never pulls for it.
     */
    public boolean addMsgHandler(int type, IMsgHandler msgHandler) {
        if (mHandlers == null)
            mHandlers = new SparseArray<>();
        if (mHandlers.get(type) != null) {
            return false;
        } else {
            mHandlers.append(type, msgHandler);
            return true;
        }
    }

    /**
     * After removal, the next receiveNotify for this type installs the factory handler again. A
     * response arriving in between finds no handler and ends the chain.
     */
    public void removeHandler(int type) {
        mHandlers.remove(type);
    }

    /**
     * Starts a pull for every supported type. A getter already mid-chain ignores the call.
     */
    public void getAllMsg() {
        for (int i = 0; i < mHandlerTypes.size(); i++) {
            receiveNotify(mHandlerTypes.get(i));
        }
    }


    public void receiveNotify(int msgType) {
        Logger.d(TAG, "receiveNotify:receiveNotify:" + msgType);
        if (mHandlerTypes.contains(msgType)) {
            if (mGetters == null)
                mGetters = new SparseArray<>();

            // Only supported types reach here, and the factory has a case for each of them.
            if (mHandlers.get(msgType) == null)
                mHandlers.append(msgType, MsgHandlerFactory.getInstance(msgType));

            if (mGetters.get(msgType) == null) {
                MsgGetter msgGetter = new MsgGetter(msgType);
                mGetters.append(msgType, msgGetter);
            }
            mGetters.get(msgType).getMsgs();
        }
    }

    public interface IMsgHandler {
        void handleMsg(qd_message msg);
    }


    class MsgGetter {
        int serverId;
        volatile boolean isGettingMsg = false;

        public MsgGetter(int serverId) {
            this.serverId = serverId;
        }

        public void getMsgs() {
            Logger.d(TAG, "getMsgs:" + isGettingMsg);
            if (!isGettingMsg) {
                isGettingMsg = true;
                String key = getKeyName();
                String v = ConfigDataDAO.queryValue(key);
                // Falls back to cursor 0 when nothing is saved or the value isn't a number. A
                // saved "1234" gives a request with id 1234.
                long id = 0;
                if (!TextUtils.isEmpty(v))
                    try {
                        id = Long.parseLong(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                Logger.d(TAG, "getMsgs:read:id:" + id);
                realGetMsgs(id, 20);
            }
        }

        final String getKeyName() {
            // For example, type 20000001 gives the key "cmsg_20000001_ed", so each type keeps its
            // own cursor.
            return "cmsg_" + serverId + "_ed";
        }

        final void realGetMsgs(long id, int count) {
            Logger.d(TAG, "realGetMsgs:" + id);
            GetMessagesReq req = new GetMessagesReq(id, count, serverId + "");
            Logger.d(TAG, "get_msgs_req[" + serverId + "] seriid: " + req.getSeriId());
            RequestSender.getInstance().send(req, new TimedRequestCallback(req.getSeriId()) {
                @Override
                public void onTimeout() {
                    isGettingMsg = false;
                }

                @Override
                public void onResp(Object resp) {
                    SessionManager.getInstance().resetHeartbeat();
                    GetMessagesResp getMsgsResp = new GetMessagesResp((qd_mailer) resp);
                    Logger.d(TAG, "get_msgs_resp[" + serverId + "] seriid: " + seriId);
                    // The handler is looked up when the response arrives, so one removed during
                    // the request stops the chain.
                    IMsgHandler handler = mHandlers.get(serverId);
                    if (handler != null) {
                        if (getMsgsResp.qdmsgs != null)
                            for (int i = 0; i < getMsgsResp.qdmsgs.size(); i++) {
                                handler.handleMsg(getMsgsResp.qdmsgs.get(i));
                            }
                        if (getMsgsResp.qdmsgs != null && getMsgsResp.qdmsgs.size() > 0) {
                            // The cursor is the id of the last message in the list, not the
                            // largest id. It is saved before the next request, so a later pull
                            // resumes from it.
                            long maxId = getMsgsResp.qdmsgs.get(getMsgsResp.qdmsgs.size() - 1).message_id;
                            ConfigData item = new ConfigData();
                            item.key = getKeyName();
                            item.value = String.valueOf(maxId);
                            Logger.d(TAG, "getMsgs:write:value:" + item.value);
                            ConfigDataDAO.saveOrUpdate(item);
                            // A non-positive id ends the chain instead of requesting again from
                            // it.
                            if (maxId > 0) {
                                realGetMsgs(maxId, 20);
                            } else {
                                isGettingMsg = false;
                            }
                        } else {
                            isGettingMsg = false;
                        }
                    } else {
                        isGettingMsg = false;
                    }
                }

                @Override
                public void onError(Object resp) {
                    isGettingMsg = false;
                }
            });
        }

    }

}

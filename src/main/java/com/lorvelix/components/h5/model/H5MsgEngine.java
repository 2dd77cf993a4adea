/*
 * Stores each incoming protocol message as a BaseNotifyMsg row through NotifyMsgDAO. When the
 * message is of type MSG_COMPONENTS_H5_NEW_MSG and the save returns a positive row id, the row is
 * turned into an H5NotifyMsg and passed to sendNotify, but only when the inherited isEmpty()
 * returns false. The engine is a lazily created single instance obtained through getInstance. Its
 * private constructor hands N_FLAG_SLAVE_NEW_MSG to BaseEngine and opens the DAO that every
 * handled message goes through.
 */
package com.lorvelix.components.h5.model;

import com.lorvelix.components.common.db.dao.NotifyMsgDAO;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.model.MsgDispatcher;
import com.lorvelix.protocol.base.MsgType;
import com.lorvelix.utils.BaseEngine;

import qd.protocol.messages.qd_message;

public class H5MsgEngine extends BaseEngine implements MsgDispatcher.IMsgHandler {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed engine.
     */
    private static volatile H5MsgEngine mInstance;
    private static Object mSynObject = new Object();
    private NotifyMsgDAO mDao;

    public static final int N_FLAG_SLAVE_NEW_MSG = 792;
    // A share request from a web page; its obj is the JSONObject with shareTitle, shareUrl,
    // shareImgUrl and shareText.
    public static final int TYPE_MSG_QING_SHARE = 793;

    private static final String H5_CALL_JS_URI = "qdinner://components//h5";

    private H5MsgEngine() {
        super(N_FLAG_SLAVE_NEW_MSG);
        mDao = new NotifyMsgDAO();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two engines.
     */
    public static H5MsgEngine getInstance() {
        if (mInstance == null) {
            synchronized (mSynObject) {
                if (mInstance == null) {
                    mInstance = new H5MsgEngine();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void handleMsg(qd_message msg) {
        if(msg != null) {
            //存
            BaseNotifyMsg mMsg = new BaseNotifyMsg();
            mMsg.msg_id = msg.message_id;
            mMsg.msg_type = msg.message_type;
            mMsg._time = msg.message_time.intValue();
            mMsg.sender_jid = msg.sender_jid;
            mMsg.sender_nickname = msg.sender_nickname;
            // Body and extra are optional; when absent, the row keeps the field's default instead
            // of calling utf8() on null.
            if (msg.message_body != null) {
                mMsg.msg_body = msg.message_body.utf8();
            }
            if (msg.message_extra != null) {
                mMsg.msg_extra = msg.message_extra.utf8();
            }
            // Only a positive id is taken as a successful save, so a failed save produces no
            // notification. The id is copied into rowid before conversion so the H5NotifyMsg
            // carries the stored row.
            long id = mDao.save(mMsg);
            if (id > 0) {
                mMsg.rowid = id;
                if (msg.message_type.intValue() == MsgType.MSG_COMPONENTS_H5_NEW_MSG) {
                    H5NotifyMsg h5Msg = H5NotifyMsg.fromNotifyMsg(mMsg);
                    if (!isEmpty()) {
                        sendNotify(h5Msg);
                    }
                }
            }

        }
    }
}

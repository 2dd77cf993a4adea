package com.lorvelix.message;

import com.lorvelix.db.bean.User;
import com.lorvelix.model.CurrentUserHolder;

import java.util.UUID;

/**
 * The signed-in account as message code sees it: its jid and the ids of the messages it sends.
 */
public class AccountInfo {

    private static AccountInfo instance;

    private long lastId;

    public static synchronized AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
        }
        return instance;
    }

    public String getJid() {
        User user = CurrentUserHolder.getCurUser();
        return user == null ? null : user.jid;
    }

    /**
     * A local message id, growing with time and never given twice.
     */
    public synchronized String newMsgId() {
        long id = System.currentTimeMillis();
        if (id <= lastId) {
            id = lastId + 1;
        }
        lastId = id;
        return String.valueOf(id);
    }

    public String nextMsgId() {
        return newMsgId();
    }

    public String newMsgUuid() {
        return UUID.randomUUID().toString();
    }
}

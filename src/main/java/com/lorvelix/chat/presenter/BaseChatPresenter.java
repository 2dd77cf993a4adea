package com.lorvelix.chat.presenter;

import android.content.Intent;

import com.lorvelix.db.bean.UserInfo;

/**
 * What every presenter of a one-to-one chat starts from: the peer's jid (the screen's "jid" extra)
 * and, once loaded, the peer's info.
 */
public abstract class BaseChatPresenter {

    protected String jid;

    protected UserInfo userInfo;

    public BaseChatPresenter(Intent intent) {
        this.jid = intent.getStringExtra("jid");
    }

    public String getJid() {
        return jid;
    }
}

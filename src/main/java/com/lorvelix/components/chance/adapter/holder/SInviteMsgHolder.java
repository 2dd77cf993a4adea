/*
 * Shows an invite the current user sent, as a right-side bubble holding only its text.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.qdapp.R;

/**
 * 16000064 is getType(1000004, DIRECT_MINE); the negative key, with buttons, is handled by
 * RInviteMsgHolder.
 */
@ViewHolder(type = 16000064)
public class SInviteMsgHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.msg_content)
    TextView tvContent;

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage item) {
        return inflater.inflate(R.layout.msg_chance_invite_right_item, null);
    }

    @Override
    protected void onHandleData() {
        tvContent.setText(mCurrentMessage.content);
    }
}

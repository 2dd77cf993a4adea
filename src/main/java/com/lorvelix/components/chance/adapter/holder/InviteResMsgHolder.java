/*
 * Draws the reply to an invite as a chat bubble. The sign of the data type picks the side:
 * negative keys get the left layout and positive keys get the right. The message type then picks
 * the agree or refuse icon. The text is always the message content.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.qdapp.R;

/**
 * These keys equal 1000006 and 1000005 shifted left by four, in both signs, which are the values
 * MsgTypeUtil.getType yields for those types.
 */
@ViewHolder(type = {
        16000096,
        -16000096,
        16000080,
        -16000080
})
public class InviteResMsgHolder extends BaseMsgViewHolder {
    @AndroidView(R.id.iv_icon)
    ImageView ivIcon;
    @AndroidView(R.id.msg_content)
    TextView tvContent;

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage item) {
        View result = null;
        // A data type outside these four cases leaves result null.
        switch (item.getDataType()) {
            case -16000096:
            case -16000080:
                result = inflater.inflate(R.layout.msg_chance_res_left_item, null);
                break;
            case 16000080:
            case 16000096:
                result = inflater.inflate(R.layout.msg_chance_res_right_item, null);
                break;
        }
        return result;
    }

    @Override
    protected void onHandleData() {
        tvContent.setText(mCurrentMessage.content);
        // A message type other than 1000005 or 1000006 sets no icon, so a recycled view keeps
        // whatever icon it showed before.
        switch (mCurrentMessage.msgtype) {
            case 1000005:
                ivIcon.setImageResource(com.lorvelix.components.chance.R.drawable.invite_agree);
                break;
            case 1000006:
                ivIcon.setImageResource(com.lorvelix.components.chance.R.drawable.invite_refuse);
                break;
        }
    }
}

/*
 * Shows an invite received from the other side, with agree and refuse buttons while its stat is 3.
 * A tap first sets the invite's stat to 0. It then saves a reply message carrying 1000005 or
 * 1000006, adds the reply to the list and sends the choice over the network. The callback sets the
 * stat of both messages, updates the friend state, saves the reply, hands it to ChanceEngine and
 * refreshes the list.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.chance.network.http.data.ChanceRequestData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.IdGenerator;
import com.lorvelix.qdapp.R;

/**
 * -16000064 is getType(1000004, DIRECT_OTHER); SInviteMsgHolder takes the positive key 16000064.
 */
@ViewHolder(type = -16000064)
public class RInviteMsgHolder extends BaseMsgViewHolder {

    /**
     * Container for both buttons; it is visible only while the invite's stat is 3.
     */
    @AndroidView(R.id.btn_layout)
    private View layoutBtns;

    @AndroidView(R.id.tv_agree)
    private View btnAgree;

    @AndroidView(R.id.tv_refuse)
    private View btnRefuse;

    @AndroidView(R.id.msg_content)
    private TextView tvContent;

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage item) {
        return inflater.inflate(R.layout.msg_chance_invite_left_item, null);
    }

    @Override
    protected void onHandleData() {
        tvContent.setText(mCurrentMessage.content);
        // The else branch matters on a recycled view, which could otherwise keep visible buttons
        // from an earlier row.
        if (mCurrentMessage.stat == 3) {
            // The holder itself listens to both buttons; their ids are the cases handled in
            // onClickChild.
            btnAgree.setOnClickListener(this);
            btnRefuse.setOnClickListener(this);
            layoutBtns.setVisibility(View.VISIBLE);
        } else
            layoutBtns.setVisibility(View.GONE);
    }

    @Override
    protected void onClickChild(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // With stat no longer 3, the rebind that notifyDataSetChanged triggers below hides
                // the buttons while the request is pending.
                mCurrentMessage.stat = 0;
                // The reply gets a new id from IdGenerator, the invite's jid, the current time in
                // seconds, 1000005 (the value InviteResMsgHolder shows as the agree icon) and the
                // current nickname followed by a fixed text.
                final ChanceMessage message = new ChanceMessage(String.valueOf(IdGenerator.next()), mCurrentMessage.jid, System.currentTimeMillis() / 1000, 0, 0, 1000005, CurrentUserHolder.getCurUserInfo().nickname + "\u540c\u610f\u7eed\u804a", "");
                message.nick_name = CurrentUserHolder.getCurUserInfo().nickname;
                message.gender = CurrentUserHolder.getCurUserInfo().gender;
                // The reply is saved before the request is sent, so it exists locally even when
                // the request fails; the returned row id is kept on the message.
                message.rowid = MessageDAO.save(message);
                // Both the reference and its target may be null; if either is, the reply is saved
                // but not shown.
                if (mAdapter != null && mAdapter.get() != null) {
                    mAdapter.get().addItem(message);
                    mAdapter.get().notifyDataSetChanged();
                }
                new ChanceRequestData().agreeInvite(mCurrentMessage.jid, new NetCallback<Boolean, String>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // True sets the invite to stat 4 and the reply to stat 1, and saves the
                        // invite. False puts the invite back to stat 3 so the buttons return on
                        // the next bind, marks the reply stat 2, and does not save the invite.
                        if (response) {
                            mCurrentMessage.stat = 4;
                            message.stat = 1;
                            MessageDAO.saveOrUpdate(mCurrentMessage);
                        } else {
                            mCurrentMessage.stat = 3;
                            message.stat = 2;
                        }
                        // The friend state becomes 0 whatever the response is, and the reply is
                        // saved with its new stat in both branches.
                        FriendDAO.getInstance().updateState(message.jid, 0);
                        MessageDAO.saveOrUpdate(message);
                        //插入聊天记录已保存的提示
                        if (mAdapter != null && mAdapter.get() != null) {
                            // The tip is added regardless of the response. No notifyDataSetChanged
                            // follows the add here; notifyRefresh is called after it.
                            ChanceMessage tipsMsg = new ChanceMessage(String.valueOf(IdGenerator.next()), mCurrentMessage.jid, System.currentTimeMillis() / 1000, 4, 0, 1100000, "\u804a\u5929\u8bb0\u5f55\u548c\u719f\u6089\u5ea6\u5df2\u4fdd\u5b58", "");
                            tipsMsg.nick_name = CurrentUserHolder.getCurUserInfo().nickname;
                            tipsMsg.gender = CurrentUserHolder.getCurUserInfo().gender;
                            tipsMsg.rowid = MessageDAO.save(tipsMsg);
                            mAdapter.get().addItem(tipsMsg);
                        }
                        // ChanceEngine receives the reply only after it has been saved.
                        ChanceEngine.getInstance().sendNotify(message);
                        notifyRefresh();
                    }

                    @Override
                    public void onFailed(String error) {
                        // After a network failure the invite's stat 4 is set in memory only, which
                        // keeps its buttons hidden; only the reply is saved, with stat 2.
                        mCurrentMessage.stat = 4;
                        message.stat = 2;
                        MessageDAO.saveOrUpdate(message);
                        notifyRefresh();
                    }
                });
                break;
            case R.id.tv_refuse:
                // Refusing runs the same steps as agreeing, with 1000006 and without the saved
                // tip.
                mCurrentMessage.stat = 0;
                final ChanceMessage msg = new ChanceMessage(String.valueOf(IdGenerator.next()), mCurrentMessage.jid, System.currentTimeMillis() / 1000, 0, 0, 1000006, CurrentUserHolder.getCurUserInfo().nickname + "\u4e0d\u540c\u610f\u7eed\u804a", "");
                msg.nick_name = CurrentUserHolder.getCurUserInfo().nickname;
                msg.gender = CurrentUserHolder.getCurUserInfo().gender;
                msg.rowid = MessageDAO.save(msg);
                if (mAdapter != null && mAdapter.get() != null) {
                    mAdapter.get().addItem(msg);
                    mAdapter.get().notifyDataSetChanged();
                }
                new ChanceRequestData().refuseInvite(mCurrentMessage.jid, new NetCallback<Boolean, String>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        if (response) {
                            mCurrentMessage.stat = 4;
                            msg.stat = 1;
                            MessageDAO.saveOrUpdate(mCurrentMessage);
                        } else {
                            mCurrentMessage.stat = 3;
                            msg.stat = 2;
                        }
                        // Refusal sets the friend state to 4 where agreeing sets 0.
                        FriendDAO.getInstance().updateState(msg.jid, 4);
                        MessageDAO.saveOrUpdate(msg);
                        ChanceEngine.getInstance().sendNotify(msg);
                        notifyRefresh();
                    }

                    @Override
                    public void onFailed(String error) {
                        mCurrentMessage.stat = 4;
                        msg.stat = 2;
                        MessageDAO.saveOrUpdate(msg);
                        notifyRefresh();
                    }
                });
                break;
        }
    }
}

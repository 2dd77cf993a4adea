/*
 * Handles the text box of a one-to-one chat. Loading and saving the draft for this peer run as
 * background jobs. sendText builds a type 1 message carrying auto-destroy reserve data, stores it
 * in the mailbox, delivers it and then tells the input view.
 */
package com.lorvelix.chat.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import com.lorvelix.chat.presenter.view.InputView;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.AutoDestroyExtra;

public class ChatInputPresenter extends BaseChatPresenter {


    private static final String TAG = ChatInputPresenter.class.getSimpleName();
    InputView inputView;

    public ChatInputPresenter(InputView inputView, Intent intent) {
        super(intent);
        this.inputView = inputView;
    }

    public void loadDraft() {
        new LoadDraftJob(this).start();
    }

    public void saveDraft(Editable text) {
        new SaveDraftJob(this, text).start();
    }

    /**
     * Empty text does nothing. The peer's reserve string is wrapped in AutoDestroyExtra and
     * written back to JSON before the message is built. The mailbox is saved before delivery, so
     * the summary exists by the time the view hears of the send.
     */
    public void sendText(Editable text) {
        String msg = text.toString();
        if (!TextUtils.isEmpty(msg)) {
            String reserve = ExtraUtil.getReserve(jid);
            reserve = new AutoDestroyExtra(reserve).toJson();
            QdOneMsg chat_msg = MessageManager.getInstance().buildMsg(1, msg, reserve, jid);
            MessageManager.getInstance().saveMsgToMailBox(chat_msg, chat_msg.content);
            MessageManager.getInstance().deliverMsgQuiet(chat_msg);
            inputView.onMsgSent(chat_msg);
        }
    }
}

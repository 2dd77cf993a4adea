/*
 * Saves the input text as the draft for this peer, or deletes the draft when the text is empty. It
 * runs in the background, and any exception is printed and swallowed so a failed save does not
 * reach the caller.
 */
package com.lorvelix.chat.presenter;

import android.text.Editable;
import android.text.TextUtils;

import com.lorvelix.db.bean.Draft;
import com.lorvelix.db.dao.DraftDAO;
import com.lorvelix.task.BackgroundTask;

class SaveDraftJob extends BackgroundTask {
    final ChatInputPresenter presenter;
    final Editable text;

    SaveDraftJob(ChatInputPresenter presenter, Editable text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    protected void run() {
        try {
            // The text is read when the job runs, not when it was created.
            String msg = text.toString();
            if (TextUtils.isEmpty(msg)) {
                if (DraftDAO.deleteByIdType(presenter.jid, 0)) {
                }
            } else {
                // Seconds, the same unit as message times.
                long now = System.currentTimeMillis() / 1000;//second
                Draft draft = new Draft();
                draft.mail_id = presenter.jid;
                draft.mail_type = 0;
                draft.content = msg;
                draft._time = now;
                DraftDAO.saveOrUpdate(draft);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

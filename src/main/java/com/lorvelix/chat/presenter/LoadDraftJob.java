/*
 * Loads this peer's saved draft off the main flow and then puts its content into the input view. A
 * missing draft or empty content leaves the input unchanged.
 */
package com.lorvelix.chat.presenter;

import android.text.TextUtils;

import com.lorvelix.db.bean.Draft;
import com.lorvelix.db.dao.DraftDAO;
import com.lorvelix.task.BackgroundTask;

class LoadDraftJob extends BackgroundTask {
    final ChatInputPresenter presenter;
    Draft draft = null;

    LoadDraftJob(ChatInputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void run() {
        draft = DraftDAO.queryByIdType(presenter.jid, 0);
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        if (draft != null && !TextUtils.isEmpty(draft.content)) {
            presenter.inputView.setText(draft.content);
        }
    }
}

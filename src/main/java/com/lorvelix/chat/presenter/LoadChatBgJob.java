/*
 * Reads this peer's stored chat background of type 0 in the background, then passes it to the
 * view's showChatBg when done, even if it is null.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.dao.ChatBgDAO;
import com.lorvelix.task.BackgroundTask;

class LoadChatBgJob extends BackgroundTask {
    final SingleChatPresenter presenter;
    ChatBg cb = null;

    LoadChatBgJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void run() {
        cb = ChatBgDAO.queryByMailIdType(presenter.jid, 0);
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        presenter.view.showChatBg(cb);
    }
}

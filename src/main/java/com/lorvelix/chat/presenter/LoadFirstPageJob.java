/*
 * Loads the first page of up to 20 messages for the peer and turns it into adapter rows. The run
 * step clears the old rows, marks messages read, replaces sourceData, resets allMsgs to this page
 * and sends a receipt. onPostRun then hands the rows to the view with the append flag false.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

import java.util.List;

class LoadFirstPageJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    LoadFirstPageJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Set in run and read in onPostRun. It stays false if the query returns null.
     */
    boolean isLastPage;

    @Override
    protected void run() {
        Logger.log("Single", "mMessageAdapterData >>> " + (presenter.adapterData != null ? presenter.adapterData.size() : 0));
        if (presenter.adapterData != null && !presenter.adapterData.isEmpty()) {
            presenter.adapterData.clear();
        }

        Logger.log("SingleMessagePresenter", "get msg start index:, offset:" + 20);

        QdOneMsgDAO.updateReaded();
        // Offset 0 with 20 rows. The result replaces sourceData, which later receipts and expiry
        // cleanup read.
        presenter.sourceData = QdOneMsgDAO.queryMsgList(presenter.jid, 0, 20);
        // allMsgs starts again here, so refreshAdapter rebuilds from this page onward only.
        presenter.allMsgs.clear();
        if (presenter.sourceData != null) {
            presenter.allMsgs.addAll(presenter.sourceData);
        }
        // Must come after sourceData is assigned, because sendReceipts reads it.
        presenter.sendReceipts();
        if (presenter.sourceData != null) {
            Logger.log("SingleMessagePresenter", "job run sourceData >>> " + presenter.sourceData.size());

            // Fewer than 20 rows means nothing further to load; for example, 12 rows sets
            // isLastPage true.
            if (presenter.sourceData.size() < 20) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            List<ChatItemGroup> onceAdapterData = MessageAdapterHelper.buildItems(presenter.sourceData, isLastPage);

            Logger.log("SingleMessagePresenter", "onceAdapterData size >>> " + (onceAdapterData != null ? onceAdapterData.size() : 0));

            presenter.adapterData = MessageAdapterHelper.toAdapterData(onceAdapterData);
            // Only the intermediate list is cleared; the converted rows live on in
            // presenter.adapterData.
            onceAdapterData.clear();
        }
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        if (presenter.adapterData != null) {
            Logger.log("SingleMessagePresenter", "onPostRun sourcedata size >>> " + presenter.sourceData.size());
            Logger.log("SingleMessagePresenter", "onPostRun finaldata size >>> " + presenter.adapterData.size());
            // The count passed is the number of source messages loaded, which plays the same role
            // as startIndex plus page size in LoadMorePageJob.
            presenter.view.showPage(presenter.adapterData, false, isLastPage, presenter.sourceData.size(), presenter.pageIndex);
        } else {
            // If no rows were built, null rows and a count of 0 are passed.
            presenter.view.showPage(presenter.adapterData, false, isLastPage, 0, presenter.pageIndex);
        }
    }
}

/*
 * Loads a further page of up to 20 messages starting at startIndex. It adds them to allMsgs
 * instead of resetting it, and sends a receipt. The view gets only this page's rows with the
 * append flag true, plus the next start index.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

import java.util.List;

class LoadMorePageJob extends BackgroundTask {
    final SingleChatPresenter presenter;
    final int startIndex;

    LoadMorePageJob(SingleChatPresenter presenter, int startIndex) {
        this.presenter = presenter;
        this.startIndex = startIndex;
    }

    boolean isLastPage;

    @Override
    protected void run() {
        Logger.log(TAG, "get msg start index:" + startIndex + ", offset:" + 20);
        QdOneMsgDAO.updateReaded();
        // sourceData now holds this page alone, so receipts and expiry cleanup see only these
        // messages.
        presenter.sourceData = QdOneMsgDAO.queryMsgList(presenter.jid, startIndex, 20);
        if (presenter.sourceData != null) {
            presenter.allMsgs.addAll(presenter.sourceData);
        }
        presenter.sendReceipts();
        if (presenter.sourceData != null) {
            // For example, 20 rows keeps paging open, while 7 rows marks the last page.
            if (presenter.sourceData.size() < 20) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            List<ChatItemGroup> onceAdapterData = MessageAdapterHelper.buildItems(presenter.sourceData, isLastPage);
            presenter.adapterData = MessageAdapterHelper.toAdapterData(onceAdapterData);
            onceAdapterData.clear();
        }
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        Logger.log(TAG, "mMessageAdapterData:" + presenter.adapterData);
        Logger.log(TAG, "mMessageAdapterData :" + (presenter.adapterData != null ? presenter.adapterData.size() : 0));
        if (presenter.adapterData != null && !presenter.adapterData.isEmpty()) {
            // The next index is startIndex plus rows read; startIndex 20 with 20 rows gives 40.
            presenter.view.showPage(presenter.adapterData, true, isLastPage, startIndex + presenter.sourceData.size(), presenter.pageIndex);
        } else {
            // Empty or missing rows always report the last page and keep the index where it was.
            presenter.view.showPage(presenter.adapterData, true, true, startIndex, presenter.pageIndex);
        }
    }
}

/*
 * Callbacks through which the one-to-one chat presenter drives the screen: pages of rows, single
 * new messages, send states, receipts, snap and background notices, typing, user info and the
 * unread count.
 */
package com.lorvelix.chat.presenter.view;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SnapNotify;

import java.util.List;

/**
 * The one-to-one chat screen as SingleChatPresenter drives it.
 */
public interface ChatView {

    /**
     * isMore marks an older page to put above the current rows; isLastPage and loadedCount are the
     * paging state the screen keeps for its next request.
     */
    void showPage(List<ChatItemGroup> data, boolean isMore, boolean isLastPage, int loadedCount, int pageIndex);

    void updateMessages(List<ChatItemGroup> data);

    void addMessage(QdOneMsg msg);

    void updateMailStatus(long msgId, int status);

    void showReceipt(ReceiptNotify notify);

    void showSnapNotify(SnapNotify notify);

    void showChatBg(ChatBg chatBg);

    void setTyping(boolean typing);

    void showPeerInfo(UserInfo userInfo);

    void showUserInfo(UserInfo userInfo);

    void setUnreadCount(int count);
}

package com.lorvelix.chat.presenter.view;

import com.lorvelix.db.bean.QdOneMsg;

/**
 * The chat's input bar as its presenter drives it.
 */
public interface InputView {

    void setText(String text);

    void onMsgSent(QdOneMsg msg);
}

package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;

/**
 * How a chat adapter fills a row's holder: bind is called for each row; a holder fills its views
 * either there or in bindData, which bind hands on to.
 */
public interface MessageHolderContract {

    default void bind(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        bindData(group, position, adapter);
    }

    default void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
    }
}

package com.lorvelix.entity;

import com.lorvelix.components.common.controller.adapter.IItemData;

/**
 * The row that shows the peer is typing in the chat.
 */
public class OnlineStateMsg implements IItemData {

    @Override
    public int getDataType() {
        return 18;
    }
}

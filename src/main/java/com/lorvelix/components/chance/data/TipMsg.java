package com.lorvelix.components.chance.data;

import com.lorvelix.components.common.controller.adapter.IItemData;

/**
 * A tip line (a time or a notice) between chat messages; shown by TipMsgHolder (type 2).
 */
public class TipMsg implements IItemData {
    public String content;

    @Override
    public int getDataType() {
        return 2;
    }
}

package com.lorvelix.components.bbs.model.net.data;

import com.lorvelix.components.common.controller.adapter.IItemData;

/**
 * A question of the BBS: a list item after which queued items are put (BaseMutiAdapter
 * jumpQueueItem).
 */
public class Subject implements IItemData {
    public static final int DATA_TYPE = 1;

    public String id;
    public String title;

    @Override
    public int getDataType() {
        return DATA_TYPE;
    }
}

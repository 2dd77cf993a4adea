package com.lorvelix.entity;

import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.db.bean.QdBaseMsg;

/**
 * The sender's name row shown above a run of messages from one sender; afterMsg is the first
 * message of the run.
 */
public class SenderNicknameMsg implements IItemData {

    public int direct;
    public QdBaseMsg afterMsg;

    @Override
    public int getDataType() {
        return 3;
    }
}

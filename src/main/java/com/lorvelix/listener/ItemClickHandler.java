package com.lorvelix.listener;

import com.lorvelix.entity.interact.FateTestListModel;

/**
 * A fate test type picked in the view; null when the pick can't be used (in a group chat
 * without exactly two members selected).
 */
public interface ItemClickHandler {
    void onHandleItemClick(FateTestListModel.FateTestTypeModel type);
}

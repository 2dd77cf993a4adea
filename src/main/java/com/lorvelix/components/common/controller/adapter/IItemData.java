package com.lorvelix.components.common.controller.adapter;

/**
 * An item of a list whose rows come in several kinds: its data type picks the view holder that
 * shows it (see annotation.ViewHolder).
 */
public interface IItemData {

    int getDataType();
}

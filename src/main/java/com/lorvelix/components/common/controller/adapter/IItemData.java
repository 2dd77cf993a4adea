package com.lorvelix.components.common.controller.adapter;

/**
 * An item of a multi-type list: its view type picks the holder registered for it with
 * {@link com.lorvelix.components.common.controller.adapter.annotation.ViewHolder}.
 */
public interface IItemData {
    int getDataType();
}

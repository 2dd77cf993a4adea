package com.lorvelix.chat.model;

import com.lorvelix.components.common.controller.adapter.IItemData;

import java.util.List;

/**
 * The messages a ComplexMessageView shows together.
 */
public class ComplexSourceData {

    public List<IItemData> items;
}

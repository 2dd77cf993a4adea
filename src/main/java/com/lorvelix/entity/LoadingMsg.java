package com.lorvelix.entity;

import com.lorvelix.components.common.controller.adapter.IItemData;

/**
 * Chat list item standing for the "loading older messages" row at the top. getDataType always
 * reports 1.
 */
public class LoadingMsg implements IItemData {

	@Override
	public int getDataType() {
		return 1;
	}
}

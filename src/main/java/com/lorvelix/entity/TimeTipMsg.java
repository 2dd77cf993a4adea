/*
 * A list item that holds a time and formats it as display text for a given context, using that
 * context's time format; its data type is 0.
 */
package com.lorvelix.entity;

import android.content.Context;

import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.TimeFormatter;

public class TimeTipMsg implements IItemData {
	
	public long time;
	
	public String getTimestamp(Context context) {
		return TimeFormatter.format(context, time, DensityUtils.getTimeFormat(context));
	}

	@Override
	public int getDataType() {
		return 0;
	}
}

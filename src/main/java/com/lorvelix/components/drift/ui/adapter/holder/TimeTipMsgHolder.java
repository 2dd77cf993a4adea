/*
 * Binds item type 0, a timestamp divider, by inflating the shared title layout tinted
 * semi-transparent black and writing the text TimeTipMsg formats from the context.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.adapter.holder.AbsBaseViewHolder;
import com.lorvelix.entity.TimeTipMsg;
import com.lorvelix.qdapp.R;

@ViewHolder(type = 0)
public class TimeTipMsgHolder extends AbsBaseViewHolder<TimeTipMsg> {
	@AndroidView(R.id.time_title)
	private TextView time_title;

	@Override
	public void handleData(TimeTipMsg data, int position) {
		time_title.setText(data.getTimestamp(mContext));
	}

	@Override
	protected View onCreatView(ViewGroup parent, LayoutInflater inflater, TimeTipMsg data) {
		View view = inflater.inflate(R.layout.message_title_time, null);
		TextView tv = (TextView) view.findViewById(R.id.time_title);
		// The colour comes from the drift module's own R class, not the app's R imported above.
		tv.setTextColor(mContext.getResources().getColor(com.lorvelix.components.drift.R.color.black_30_transparent));
		return view;
	}
}

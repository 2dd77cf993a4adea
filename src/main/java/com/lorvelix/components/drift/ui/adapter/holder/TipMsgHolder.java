/*
 * Renders short centred notices for item types 2, 17600000 and -17600000 in the shared title
 * layout. It accepts any IItemData and chooses text and size by runtime type.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.data.TipMsg;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.adapter.holder.AbsBaseViewHolder;
import com.lorvelix.qdapp.R;

@ViewHolder(type = {2, 17600000, -17600000})
public class TipMsgHolder extends AbsBaseViewHolder<IItemData> {
	@AndroidView(R.id.time_title)
	private TextView content;

	@Override
	public void handleData(IItemData data, int position) {
		// TipMsg text is drawn at 9sp and ChanceMessage text at 12sp. Any other IItemData leaves
		// the view exactly as a previous binding left it.
		if (data instanceof TipMsg) {
			content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			content.setText(((TipMsg) data).content);
		} else if (data instanceof ChanceMessage) {
			content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			content.setText(((ChanceMessage) data).content);
		}
	}

	@Override
	protected View onCreatView(ViewGroup parent, LayoutInflater inflater, IItemData data) {
		View view = inflater.inflate(R.layout.message_title_time, null);
		TextView tv = (TextView) view.findViewById(R.id.time_title);
		// Same tinting as the timestamp holder, using the drift module's colour resource.
		tv.setTextColor(mContext.getResources().getColor(com.lorvelix.components.drift.R.color.black_30_transparent));
		return view;
	}
}

/*
 * Binds one list row that shows a single line of text, taking the text from either a TipMsg or a
 * ChanceMessage item and sizing it by which of the two it is.
 */
package com.lorvelix.components.chance.adapter.holder;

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
    public void handleData(IItemData data, int pos) {
        // A TipMsg is drawn at 9sp and a ChanceMessage at 12sp; any other IItemData leaves the
        // TextView's text and size as they were.
        if (data instanceof TipMsg) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            content.setText(((TipMsg) data).content);
        } else if (data instanceof ChanceMessage) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            content.setText(((ChanceMessage) data).content);
        }
    }

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, IItemData data) {
        // Passing null as the root means the layout root's own layout_ parameters are not applied
        // against the parent here.
        return inflater.inflate(R.layout.message_title_time, null);
    }
}

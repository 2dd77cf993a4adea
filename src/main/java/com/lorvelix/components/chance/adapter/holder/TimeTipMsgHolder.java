/*
 * Shows a time separator row in the chat list by inflating a single text layout and setting it to
 * the timestamp that TimeTipMsg formats for the current context.
 */
package com.lorvelix.components.chance.adapter.holder;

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

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, TimeTipMsg data) {
        return inflater.inflate(R.layout.message_title_time, null);
    }

    @AndroidView(R.id.time_title)
    private TextView time_title;

    @Override
    public void handleData(TimeTipMsg d, int position) {
        // The text is formatted by the message using mContext, and it is set again on each bind
        // because rows are reused.
        time_title.setText(d.getTimestamp(mContext));
    }

}

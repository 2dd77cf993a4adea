/*
 * Binds time-separator rows: each item in the group is cast to TimeTipMsg, and its timestamp,
 * formatted with the context, is written into the TimeTipMessageView's title.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.TimeTipMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.entity.TimeTipMsg;

import java.util.List;

@ViewHolder(type = 0)
public class TimeTipHolder extends BaseMessageHolder {

    private static final String TAG = TimeTipHolder.class.getSimpleName();

    private TimeTipMessageView timeView;
    private Context context;

    public TimeTipHolder(Context context, View view) {
        super(view);
        this.context = context;
        timeView = (TimeTipMessageView) view;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        List<IItemData> columns = group.getItems();
        // With several items each one overwrites the title, so the last item's timestamp remains.
        for(IItemData data : columns) {
            showTime((TimeTipMsg) data);
        }
    }

    private void showTime(TimeTipMsg data) {
        // When the view has no title view, the bind writes nothing.
        if (timeView.getTimeTitleView() != null) {
            timeView.getTimeTitleView().setText(data.getTimestamp(context));
        }
    }
}

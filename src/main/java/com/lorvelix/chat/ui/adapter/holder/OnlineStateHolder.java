/*
 * Holder for view type 18 that casts its item view to OnlineMessageView. On bind it paints the
 * content view with color_28b9c6 and starts the inputting_anim frame animation on the anim view.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.OnlineMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.entity.OnlineStateMsg;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.QDAnimUtils;

@ViewHolder(type = 18)
public class OnlineStateHolder extends BaseMessageHolder {

    private MessageAdapterBase adapter;
    private Context context;
    private OnlineMessageView view;

    public OnlineStateHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // The cast throws ClassCastException if the view created for type 18 is not an
        // OnlineMessageView.
        this.view = (OnlineMessageView) itemView;
    }

    @Override
    public void bind(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        this.adapter = adapter;
        // Each item in the group reapplies the same styling. An empty group leaves the view as it
        // was last bound.
        for (IItemData itemData : group.getItems()) {
            showOnline((OnlineStateMsg) itemData);
        }
    }

    private void showOnline(OnlineStateMsg message) {
        view.contentView.setBackgroundResource(R.color.color_28b9c6);
        QDAnimUtils.doFrameAnim(view.animView, R.drawable.inputting_anim);
    }

}

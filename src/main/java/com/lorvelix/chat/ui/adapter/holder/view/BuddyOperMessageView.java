package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A buddy request row: its text and the action on it (add, accepted).
 */
public class BuddyOperMessageView extends BaseLinearMessageView {

    private TextView messageContentView;
    private TextView buddyOperView;

    public BuddyOperMessageView(Context context) {
        super(context);
        messageContentView = addText(14);
        buddyOperView = addText(14);
    }

    public TextView getMessageContentView() {
        return messageContentView;
    }

    public TextView getBuddyOperView() {
        return buddyOperView;
    }
}

/*
 * Shows a chat notice in one small text view whose text is centred; getContentView returns that
 * view so the notice text can be set.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A notice in the chat (group changes, status, chat background).
 */
public class SystemMessageView extends BaseLinearMessageView {

    private TextView contentView;

    public SystemMessageView(Context context) {
        super(context);
        contentView = addText(12);
        contentView.setGravity(android.view.Gravity.CENTER);
    }

    public TextView getContentView() {
        return contentView;
    }
}

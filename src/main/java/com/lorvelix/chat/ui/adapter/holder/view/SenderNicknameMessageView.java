/*
 * Holds the sender's name in one text view and offers two top paddings, a larger and a smaller
 * gap, which callers switch between.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The sender's name above a run of messages from one side.
 */
public class SenderNicknameMessageView extends BaseLinearMessageView {

    private TextView senderNicknameView;

    public SenderNicknameMessageView(Context context) {
        super(context);
        senderNicknameView = addText(13);
    }

    public TextView getSenderNicknameView() {
        return senderNicknameView;
    }

    /**
     * Changes only the top padding and keeps the other sides as they are, so whichever of the two
     * setters was called last wins.
     */
    public void setDefaultPaddingTop() {
        setPadding(getPaddingLeft(), dp(12), getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingTimeTipsTop() {
        setPadding(getPaddingLeft(), dp(2), getPaddingRight(), getPaddingBottom());
    }
}

/*
 * Shows a time between messages in one small text view: the row centres its children horizontally,
 * and the text is also centred inside its own view.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The time shown between messages far apart in time.
 */
public class TimeTipMessageView extends BaseLinearMessageView {

    private TextView timeTitleView;

    public TimeTipMessageView(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        timeTitleView = addText(12);
        timeTitleView.setGravity(android.view.Gravity.CENTER);
    }

    public TextView getTimeTitleView() {
        return timeTitleView;
    }
}

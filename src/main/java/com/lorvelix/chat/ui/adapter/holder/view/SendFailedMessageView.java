package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The row under an own message that failed to send: a tap sends it again.
 */
public class SendFailedMessageView extends BaseLinearMessageView {

    private TextView contentView;

    public SendFailedMessageView(Context context) {
        super(context);
        contentView = addText(12);
        contentView.setText("发送失败，点击重发");
    }

    public TextView getContentView() {
        return contentView;
    }
}

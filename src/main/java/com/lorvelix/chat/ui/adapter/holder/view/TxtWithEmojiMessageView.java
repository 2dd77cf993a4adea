package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A text message row: its line and its text (emoji drawn in it).
 */
public class TxtWithEmojiMessageView extends BaseLinearMessageView {

    private View leftLineVerticalView;
    private TextView contentView;

    public TxtWithEmojiMessageView(Context context) {
        super(context);
        leftLineVerticalView = addLeftLine();
        contentView = addText(16);
    }

    public View getLeftLineVerticalView() {
        return leftLineVerticalView;
    }

    public TextView getContentView() {
        return contentView;
    }
}

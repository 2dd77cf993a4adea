package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The row that shows the peer is typing: a coloured block and its animation.
 */
public class OnlineMessageView extends BaseLinearMessageView {

    public View contentView;
    public ImageView animView;

    public OnlineMessageView(Context context) {
        super(context);
        contentView = addLeftLine();
        animView = new ImageView(context);
        addView(animView, new LayoutParams(dp(40), dp(20)));
    }
}

/*
 * Lays out a link row as a left line, a square picture, a title text and a body text, made in that
 * order in the constructor; each has a getter so the caller can fill it.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A link: its picture, title and text.
 */
public class UrlMessageView extends BaseLinearMessageView {

    private View leftLineVerticalView;
    private ImageView avatarView;
    private TextView titleView;
    private TextView contentView;

    public UrlMessageView(Context context) {
        super(context);
        leftLineVerticalView = addLeftLine();
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(dp(48), dp(48)));
        titleView = addText(14);
        contentView = addText(12);
    }

    public View getLeftLineVerticalView() {
        return leftLineVerticalView;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }
}

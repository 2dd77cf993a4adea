/*
 * Builds a shared-story row from a left line, the story picture, the owner's avatar, a name text
 * and a small prompt icon, all made in the constructor; getters return them for the caller to
 * fill.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A shared story: its picture, its owner's avatar and name, and a prompt icon.
 */
public class StoryMessageView extends BaseLinearMessageView {

    private View leftLineVerticalView;
    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView messageImageView;
    /**
     * Public and without a getter, unlike the other children, so callers reach it through the
     * field.
     */
    public ImageView promptIconView;

    public StoryMessageView(Context context) {
        super(context);
        leftLineVerticalView = addLeftLine();
        // The picture is added before the avatar and the name, so it comes right after the line in
        // the row's child order.
        messageImageView = new ImageView(context);
        addView(messageImageView, new LayoutParams(dp(80), dp(80)));
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(dp(32), dp(32)));
        nicknameView = addText(14);
        promptIconView = new ImageView(context);
        addView(promptIconView, new LayoutParams(dp(20), dp(20)));
    }

    public View getLeftLineVerticalView() {
        return leftLineVerticalView;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getNicknameView() {
        return nicknameView;
    }

    public ImageView getMessageImageView() {
        return messageImageView;
    }
}

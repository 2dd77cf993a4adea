/*
 * Builds a card row in code: a 2dp left line, then a 40dp square avatar, then a 14sp nickname and
 * a 12sp jid. The two texts share the remaining width equally because addText gives each weight 1.
 * The getters expose these views for binding.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A user card: avatar, nickname and jid.
 */
public class CardMessageView extends BaseLinearMessageView {

    private View leftLineVerticalView;
    private ImageView avatarIv;
    private TextView nicknameView;
    private TextView jidView;

    public CardMessageView(Context context) {
        super(context);
        leftLineVerticalView = addLeftLine();
        avatarIv = new ImageView(context);
        addView(avatarIv, new LayoutParams(dp(40), dp(40)));
        nicknameView = addText(14);
        jidView = addText(12);
    }

    public View getLeftLineVerticalView() {
        return leftLineVerticalView;
    }

    public ImageView getAvatarIv() {
        return avatarIv;
    }

    public TextView getNicknameView() {
        return nicknameView;
    }

    public TextView getJidView() {
        return jidView;
    }
}

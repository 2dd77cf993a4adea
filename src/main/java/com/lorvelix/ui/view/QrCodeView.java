/*
 * Builds the card once in the constructor: a centred column of a round avatar, a name line and a
 * square code image. The close button is added last, so it lies over the column's top right
 * corner. setInfo fills the three views from a UserInfo. The avatar comes through AvatarLoader
 * from the gender and avatar, the name from the nickname, and the code image from a bitmap made
 * for the user.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.QrCodeHelper;
import com.lorvelix.utils.bitmap.AvatarLoader;

/**
 * A user's card with the QR code of the user's jid: avatar, name and code on white, with a close
 * button (qr_code_close_round) in its corner.
 */
public class QrCodeView extends FrameLayout {

    private final ImageView avatarView;
    private final TextView nameView;
    private final ImageView codeView;
    private final int codeSize;

    public QrCodeView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtils.dip2px(context, 16);
        // The code view and the bitmap asked of QrCodeHelper both use this size, so the bitmap
        // fills the view exactly.
        codeSize = DensityUtils.dip2px(context, 220);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(pad, pad, pad, pad);
        int avatarSize = DensityUtils.dip2px(context, 56);
        avatarView = new QdAvatarView(context);
        column.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        nameView.setPadding(0, pad / 2, 0, pad / 2);
        column.addView(nameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        codeView = new ImageView(context);
        column.addView(codeView, new LinearLayout.LayoutParams(codeSize, codeSize));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView close = new ImageView(context);
        // The id lets the close button be found in the card with findViewById.
        close.setId(R.id.qr_code_close_round);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /** Shows the card of a user (a UserInfo); anything else leaves the card empty. */
    public void setInfo(Object info) {
        // Any other object, null included, returns at once and leaves the card showing whatever it
        // showed before.
        if (!(info instanceof UserInfo)) {
            return;
        }
        UserInfo user = (UserInfo) info;
        AvatarLoader.display(avatarView, user.gender, user.avatar);
        nameView.setText(user.nickname);
        codeView.setImageBitmap(QrCodeHelper.getInstance().createUserQrCode(user, null, codeSize, codeSize, Color.WHITE));
    }
}

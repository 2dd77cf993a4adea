/*
 * Shows the signed-in user's card. Nickname, id and avatar come from CurrentUserHolder, but only
 * when its user info is not null, and the avatar is drawn through ImageLoader. onCreate also
 * starts the current user's login with a MeVersionCheckListener. A tap on the version text offers
 * an update only after isLatestVersion has been cleared and versionInfo filled. Long presses on
 * the nickname or id go through MeTextLongClickListener, and showCopyMenu picks the dialog title
 * by comparing the pressed text with the id view.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.ScrollListenerLayout;
import com.lorvelix.utils.ActivityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The user's own card, opened from the story tab's title: avatar, nickname, id (long-press copies
 * them) and whether a newer version of the app is out. Swiping down closes it.
 */
public class MeActivity extends QDActivity implements View.OnClickListener {

    ImageView avatarView;
    TextView versionView;
    Dialog copyMenu;
    Dialog optionDialog;
    Dialog confirmDialog;
    Dialog infoDialog;
    /**
     * Starts true, so a tap on the version text does nothing until this is cleared and versionInfo
     * is set.
     */
    boolean isLatestVersion = true;
    JSONObject versionInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
        // The enter transition is applied only for an activity context; from any other context the
        // screen opens with no transition call.
        if (context instanceof android.app.Activity) {
            ActivityUtil.applyEnterTransition((android.app.Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        ((ScrollListenerLayout) findViewById(R.id.root_layout)).setOnScrollListener(new MeScrollListener(this));
        avatarView = (ImageView) findViewById(R.id.avatar);
        TextView nickView = (TextView) findViewById(R.id.nick);
        TextView jidView = (TextView) findViewById(R.id.tv_pro_jid);
        versionView = (TextView) findViewById(R.id.tv_des);
        versionView.setOnClickListener(this);
        nickView.setOnLongClickListener(new MeTextLongClickListener(this));
        jidView.setOnLongClickListener(new MeTextLongClickListener(this));

        UserInfo info = CurrentUserHolder.getCurUserInfo();
        if (info != null) {
            nickView.setText(info.nickname);
            jidView.setText(info.jid);
            if (!TextUtils.isEmpty(info.avatar)) {
                // An avatar value starting with http is used as it is; any other value is turned
                // into a URL by ImageUrlBuilder with the avatar kind.
                ImageLoader.getInstance().displayImage(info.avatar.startsWith("http") ? info.avatar
                        : ImageUrlBuilder.buildUrl(info.avatar, "avatar"), avatarView, new MeAvatarImageListener(this));
            }
        }
        LoginEngine.getInstance().loginCurrentUser(new MeVersionCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        // All three must hold (the version text was tapped, the app is not the latest, info is
        // present); otherwise the click is ignored.
        if (v == versionView && !isLatestVersion && versionInfo != null) {
            // optString gives an empty string when "dl" is missing, so the confirm button then
            // only closes the dialog.
            final String url = versionInfo.optString("dl");
            optionDialog = DialogUtils.generateDialog(this, versionInfo.optString("desc"), "更新", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is closed before the browser intent, so it is not left
                            // open behind the opened link.
                            optionDialog.dismiss();
                            if (!TextUtils.isEmpty(url)) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                    }, new MeDialogDismissListener(this));
            optionDialog.show();
        }
    }

    /**
     * Offers to copy a long-pressed text (the nickname or the id).
     */
    void showCopyMenu(String text) {
        // The title depends on whether the text equals the id view's current text, so a nickname
        // identical to the id gets the id's title.
        String title = text.equals(((TextView) findViewById(R.id.tv_pro_jid)).getText().toString()) ? "号码" : "昵称";
        // A single-item list dialog; the item listener gets both the text and the chosen title.
        copyMenu = DialogUtils.generateListDialog(this, Arrays.asList("复制"), new MeCopyItemClickListener(this, text, title));
        copyMenu.show();
    }
}

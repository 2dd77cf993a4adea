/*
 * Binds text chat messages. onBindExtra fills the avatar and send state, renders emoji into the
 * text, fades rows by index when the adapter is a SnapshotListAdapter, and styles outgoing
 * bubbles. It also wires one ClickableLinkMovement to both link taps (UrlClickListener) and long
 * presses (TextLongClickListener). A long press opens showMsgMenu, whose dialog is kept in
 * menuDialog3 so TextMenuItemListener can dismiss it and UrlClickListener can ignore links while
 * it shows. While an outgoing message has stat 0 the text pulses, and onMsgBound passes the
 * message to the engine for its type.
 */
package com.lorvelix.chat.msgitem;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.ClickableLinkMovement;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.ui.view.DialogUtils;

import java.util.Arrays;
import java.util.List;

@ViewHolder(type = {10001, 10002})
public class TextMsgHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.msg_content)
    public TextView textContent;

    // Null until the first menu is built; UrlClickListener and TextMenuItemListener both read it.
    Dialog menuDialog3;

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg msg) {
        int layoutId = msg.direct == 0 ? R.layout.msg_text_item_right : R.layout.msg_text_item_left;
        return inflater.inflate(layoutId, null);
    }

    @Override
    protected void onBindExtra() {
        final QdBaseMsg msg = this.msg;
        if (msg != null) {
            bindAvatar(msg);
            refreshSendState(msg);
            String content = msg.content;
            EmojiParser emojiParser = EmojiParser.create(context);
            // Emoji are sized to the text size plus 4dp; for example, 16px text on a 2x screen
            // gives 24px images.
            CharSequence span = emojiParser.parse(content, textContent.getTextSize() + DensityUtils.dp2px(context, 4));
            SpannableString s_span = new SpannableString(span);
            textContent.setText(s_span);
            // pos stays 0, and the row stays fully opaque, unless the adapter is a
            // SnapshotListAdapter.
            int pos = 0;
            if (null != fragmentRef && null != fragmentRef.get() && (fragmentRef.get() instanceof SnapshotListAdapter)) {
                pos = ((SnapshotListAdapter) fragmentRef.get()).indexOfId(msg.msgid);
            }
            // Alpha by index: index 0 gives 1.0, 1 gives 0.9 and 2 gives 0.8. Any other index
            // gives 0.7 for rows with direct 0 and 1.0 for all other rows.
            if (0 == pos) {
                textContent.setAlpha(1.0f);
            } else if (1 == pos) {
                textContent.setAlpha(0.9f);
            } else if (2 == pos) {
                textContent.setAlpha(0.8f);
            } else {
                if (0 == msg.direct) {
                    textContent.setAlpha(0.7f);
                } else {
                    textContent.setAlpha(1.0f);
                }
            }
            // A new movement is created on each bind. The same instance goes to
            // TextLongClickListener, so the suppressClick flag it sets lands on the movement this
            // TextView actually uses.
            ClickableLinkMovement linkMovement = new ClickableLinkMovement(context, new UrlClickListener(this));
            textContent.setMovementMethod(linkMovement);
            // Only rows with direct 0 are restyled here: the msg_item_bg_me background, padding of
            // 12dp left, 20dp right and 8dp top and bottom, and white text and link colours.
            if (msg.direct == 0) {
                textContent.setBackgroundResource(R.drawable.msg_item_bg_me);
                int left = DensityUtils.dp2px(context, 12);
                int right = DensityUtils.dp2px(context, 20);
                int top = DensityUtils.dp2px(context, 8);
                int bottom = DensityUtils.dp2px(context, 8);
                textContent.setPadding(left, top, right, bottom);
                textContent.setTextColor(context.getResources().getColor(com.lorvelix.R.color.white));
                textContent.setLinkTextColor(context.getResources().getColor(com.lorvelix.R.color.white));
            }
            textContent.setOnLongClickListener(new TextLongClickListener(this, linkMovement, msg));
        }
    }


    // Drift messages go to showMenu with true. Otherwise showForward chooses msg_menus_text2 over
    // msg_menus_text, and TextMenuItemListener maps the dialog's item indexes to actions.
    void showMsgMenu(final QdBaseMsg msg, final int pos, boolean showForward) {
        if (msg instanceof DriftMessage) {
            showMenu((DriftMessage) msg, true, pos);
            return;
        }
        String sender = getSenderName(msg);
        int menuId = showForward ? R.array.msg_menus_text2 : R.array.msg_menus_text;
        String[] menus = context.getResources().getStringArray(menuId);
        List<String> data = Arrays.asList(menus);
        menuDialog3 = DialogUtils.generateListDialog(context, data, sender, new TextMenuItemListener(this, msg, pos));
        menuDialog3.show();
    }

    /**
     * 按消息类型发送消息
     *
     * @param msg
     */
    @Override
    protected void onMsgBound(QdBaseMsg msg) {
        // Dispatches by runtime type, with TextDriftReplyCallback for drift replies; a message
        // that is none of the three types is not sent.
        if (msg instanceof QdOneMsg) {
            MessageManager.getInstance().deliverMsgQuiet((QdOneMsg) msg);
        } else if (msg instanceof QdGroupMsg) {
            GroupEngine.getInstance().sendMsg((QdGroupMsg) msg);
        } else if (msg instanceof DriftMessage) {
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage) msg, new TextDriftReplyCallback(this));
        }
    }

    // updateStatus runs for every row, but the pulse is started or stopped only for rows with
    // direct 0, and only stat 0 starts it.
    private void refreshSendState(QdBaseMsg msg) {
        updateStatus(msg);
        if (msg.direct == 0) {
            if (msg.stat == 0) {
                showResendDialog();
            } else {
                stopSendingAnimation();
            }
        }
    }

    /**
     * 开始发送
     */
    private void showResendDialog() {
        // Fades between alpha 1.0 and 0.5 over 2500ms, reversing without end until
        // stopSendingAnimation clears it.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.5f);
        anim.setDuration(1000 * 2 + 500);
        anim.setFillAfter(false);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        textContent.setAnimation(anim);
    }

    /**
     * 停止发送
     */
    private void stopSendingAnimation() {
        // Cancelling and then clearing means a rebound row stops pulsing once its stat is no
        // longer 0.
        if (null != textContent.getAnimation()) {
            textContent.getAnimation().cancel();
            textContent.clearAnimation();
        }
    }

}

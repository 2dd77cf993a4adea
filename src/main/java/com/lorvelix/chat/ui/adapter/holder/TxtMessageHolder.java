/*
 * Binds plain-text rows to a TxtWithEmojiMessageView. For item type 10000 it shows a fixed "update
 * the app" notice instead of content. Otherwise each non-null message gets a colour and optional
 * pulse chosen by its stat, emoji replaced by images through EmojiParser, tappable links, and a
 * long-press that opens the message menu. showMenu stores the dialog it builds in a
 * package-visible field so that TxtMenuClickListener can dismiss it.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.TxtWithEmojiMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.ClickableLinkMovement;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QDAnimUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Declared for types 4 and 10000; bindData tells them apart through group.getItemType().
 */
@ViewHolder(type = {4, 10000})
public class TxtMessageHolder extends BaseMessageHolder {

    private static final String TAG = TxtMessageHolder.class.getSimpleName();

    Context context;
    private TxtWithEmojiMessageView txtView;
    // Last menu dialog built by showMenu; it stays null until the first menu is opened.
    Dialog dialog;

    public TxtMessageHolder(Context context, View view) {
        super(view);
        this.context = context;
        txtView = (TxtWithEmojiMessageView) view;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        if (group != null) {
            Logger.log(TAG, "itemType >>> " + group.getItemType());
            if (group.getItemType() == 10000) {
                //show unknown msg tip
                txtView.getContentView().setText("未知消息类型，请更新伙星app后查看");
            } else {
                Logger.log(TAG, "onBindChildHolderView >>> " + group.getItems().size());
                //render txt msgs
                List<IItemData> columns = group.getItems();
                for (IItemData msg : columns) {
                    if (msg == null) {
                        Logger.log("Group", "msg is null");
                    } else
                        renderMessage((QdBaseMsg) msg, adapter);
                }
            }
        }
    }

    private void renderMessage(QdBaseMsg msg, MessageAdapterBase adapter) {
        super.setBubbleColor(msg, txtView.getLeftLineVerticalView());

        // Any animation from an earlier bind is cleared first, so a recycled view does not keep
        // pulsing after its message changes state.
        txtView.getContentView().clearAnimation();
        // Stat 2, which SendStatusCallback sets on error, gives grey text; stat 0 gives grey text
        // that pulses between 1.0 and 0.6; any other stat gives dark text.
        if (msg.stat == 2) {
            txtView.getContentView().setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
        } else if (msg.stat == 0) {
            txtView.getContentView().setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
            QDAnimUtils.showBreathAnim(txtView.getContentView(), 1.0f, 0.6f);
        } else {
            txtView.getContentView().setTextColor(context.getResources().getColor(R.color.color_303030));
        }
        //emojiParser
        EmojiParser emojiParser = EmojiParser.getInstance(context);
        //process text msg
        boolean force = emojiParser.isPureEmoji(msg.content);
        // Emoji are normally drawn 4 dp larger than the text, so 16 px text at density 2 gives 16
        // + 8 = 24 px. Content made only of emoji uses a fixed 52 dp instead.
        float size = txtView.getContentView().getTextSize() + DensityUtils.dip2px(context, 4.0f);
        if (force) {
            size = DensityUtils.dip2px(context, 52.0f);
        }
        CharSequence smileyText = emojiParser.parse(msg.content, size);
        SpannableString spannableString = new SpannableString(smileyText);
        txtView.getContentView().setText(spannableString);
        //process url
        ClickableLinkMovement link = new ClickableLinkMovement(context, new TxtLinkClickListener(this));
        // The long-press goes on the content view itself, not on the whole row.
        txtView.getContentView().setOnLongClickListener(new TxtLongClickListener(this, msg, adapter));
        txtView.getContentView().setMovementMethod(link);
    }

    // Titles the dialog with the sender name from the base class and lists the msg_menus_text
    // entries; each call builds a new dialog and replaces the stored one.
    final void showMenu(QdBaseMsg qdBaseMsg, MessageAdapterBase adapter) {
        String title = getSenderName(qdBaseMsg);
        List<String> menus = Arrays.asList(context.getResources().getStringArray(R.array.msg_menus_text));
        dialog = DialogUtils.generateListDialog(context, menus, title, new TxtMenuClickListener(this, qdBaseMsg, adapter));
        dialog.show();
    }

}

/*
 * Each non-null item is rendered in turn, so the card ends up showing the last one. A successful
 * parse sets the icon, title, description and a tap that opens the share's url. The long-press is
 * installed either way through MsgLongClickListener. showMenu builds the URL menu dialog, and
 * MsgForwardClickListener handles its choices.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.UrlMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.logic.msg.share.UrlShareData;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * Renders type 9 rows as a share card built from UrlShareData parsed out of the content.
 */
@ViewHolder(type = 9)
public class UrlMessageHolder extends BaseMessageHolder {

    Context context;

    private UrlMessageView urlView;

    /**
     * Last dialog built by showMenu; it stays null until showMenu first runs.
     */
    Dialog dialog;

    public UrlMessageHolder(Context context, View view) {
        super(view);
        this.context = context;
        urlView = (UrlMessageView) view;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        List<IItemData> columns = group.getItems();
        for (IItemData msg : columns) {
            if (msg == null) {
                Logger.log("Group", "msg is null");
            } else
                renderMessage((QdBaseMsg) msg, adapter);
        }
    }

    public void renderMessage(QdBaseMsg msg, MessageAdapterBase adapter) {

        super.setBubbleColor(msg, urlView.getLeftLineVerticalView());
        UrlShareData shareData = UrlShareData.parse(msg.content);
        // When parsing returns null, the title, text, icon and click listener are cleared on this
        // bind.
        if (shareData != null) {
            String icon = shareData.icon;
            if (TextUtils.isEmpty(icon)) {
                urlView.getAvatarView().setVisibility(View.GONE);
            } else {
                String path = "file://" + icon;
                ImageLoader.getInstance().displayImage(path, urlView.getAvatarView());
                urlView.getAvatarView().setVisibility(View.VISIBLE);
            }
            urlView.getTitleView().setText(shareData.title);
            urlView.getContentView().setText(shareData.desc);
            // The listener holds this parsed shareData, so a tap opens the url of the message
            // bound last.
            urlView.setOnClickListener(new UrlClickListener(this, shareData));
        } else {
            urlView.getAvatarView().setVisibility(View.GONE);
            urlView.getTitleView().setText("");
            urlView.getContentView().setText("");
            urlView.setOnClickListener(null);
        }
        // Installed whether or not parsing succeeded, so a card whose content failed to parse
        // still responds to long-press.
        urlView.setOnLongClickListener(new MsgLongClickListener(this, msg, adapter));
    }

    /**
     * Same pattern as the text menu but with the msg_menus_url entries; each call replaces the
     * stored dialog.
     */
    final void showMenu(QdBaseMsg qdBaseMsg, MessageAdapterBase adapter) {
        String title = getSenderName(qdBaseMsg);
        List<String> menus = Arrays.asList(context.getResources().getStringArray(R.array.msg_menus_url));
        dialog = DialogUtils.generateListDialog(context, menus, title, new MsgForwardClickListener(this, qdBaseMsg, adapter));
        dialog.show();
    }

}

/*
 * Binds each gif message of a row group to the one image of a MultiGifMessageView and sets its tap
 * and long press. bind shows the local file when it exists; otherwise it loads the URL through
 * GifImageLoader and records the disk-cache file once loading ends. The image's tag carries that
 * local path, or "" while there is none, which is the form onMessageLongClick takes its path in.
 * The long-press menu asks SettingsStore whether the gif is collected, and the two sendGif
 * overloads hand the gif to GifManager. gifUrl is shared by the row and the full-screen page, so
 * both use the same address.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.MultiGifMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.group.GifManager;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ImagePagerActivity;
import com.lorvelix.ui.view.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Holder of the gif (sticker) rows of a chat list. A tap opens the gif, a long press its menu:
 * collect or un-collect, forward, delete.
 */
@ViewHolder(type = 13)
public class ChatAdapter extends BaseMessageHolder {

    Context context;
    MessageAdapterBase adapter;
    /**
     * The menu is created again on each long press and kept here so this holder refers to the
     * dialog on screen.
     */
    Dialog menuDialog;
    private MultiGifMessageView gifView;

    public ChatAdapter(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gifView = (MultiGifMessageView) itemView;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        this.adapter = adapter;
        // Every item binds the same ImageView, so when a group holds several, the last one's
        // image, tag and listeners remain; null items are skipped.
        for (IItemData data : group.getItems()) {
            if (data != null) {
                new ChatMessageHolder(this, (QdBaseMsg) data).bind(gifView.getImageView());
            }
        }
    }

    /**
     * Opens the gif full screen.
     */
    void onMessageClick(QdBaseMsg msg) {
        GifCollectRequest body = GifCollectRequest.parse(msg.content);
        FinalPage page = new FinalPage();
        page.jid = msg.jid;
        page.msgRid = msg.rowid;
        // mailType is 1 for a group message and 0 for any other.
        page.mailType = msg instanceof QdGroupMsg ? 1 : 0;
        page.gid = msg.group_id;
        page.url = gifUrl(body);
        ArrayList<FinalPage> pages = new ArrayList<FinalPage>();
        pages.add(page);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The pager gets a one-page list, so only this gif is shown.
        intent.putParcelableArrayListExtra("images", pages);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity; from another context the page opens
        // without the zoom animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }

    /**
     * The gif menu; path is the gif's local file ("" while it is not loaded).
     */
    static void onMessageLongClick(ChatAdapter holder, QdBaseMsg msg, String path) {
        GifCollectRequest body = GifCollectRequest.parse(msg.content);
        QdGif gif = new QdGif();
        gif.id = body.id;
        gif.type = body.type;
        gif.url = body.url;
        gif.themes = body.themes;
        // The same flag picks the menu array and goes to the item listener with the gif and path.
        boolean isFav = SettingsStore.getInstance().isFavGif(gif);
        List<String> menu = Arrays.asList(holder.context.getResources().getStringArray(
                isFav ? R.array.msg_menus_gif_cancle : R.array.msg_menus_gif));
        holder.menuDialog = DialogUtils.generateListDialog(holder.context, menu, holder.getSenderName(msg),
                new TransitMenuItemClickListener(holder, isFav, gif, path, msg));
        holder.menuDialog.show();
    }

    /**
     * Takes the gif out of the collected ones.
     */
    void sendGif(QdGif gif) {
        // Removes the gif from the collected ones; the callback gets this holder.
        GifManager.getInstance().removeGif(gif, new FavoriteAddCallback(this));
    }

    /**
     * Collects the gif, with its local file.
     */
    void sendGif(QdGif gif, String path) {
        // Saves the gif with its local file path; the callback gets this holder.
        GifManager.getInstance().saveGif(gif, path, new FavoriteRemoveCallback(this));
    }

    static String gifUrl(GifCollectRequest body) {
        // With type 3 the stored url is used as is; any other type, such as 1, goes through
        // ImageUrlBuilder.build with "gif".
        return body.type == 3 ? body.url : ImageUrlBuilder.build(body.url, "gif");
    }

    /**
     * One gif of the row; the image's tag is its local file once there is one.
     */
    static class ChatMessageHolder {
        final ChatAdapter adapter;
        final QdBaseMsg msg;

        ChatMessageHolder(ChatAdapter adapter, QdBaseMsg msg) {
            this.adapter = adapter;
            this.msg = msg;
        }

        void bind(ImageView image) {
            GifCollectRequest body = GifCollectRequest.parse(msg.content);
            String path = body.cachedPath;
            // Row views are reused, so the tag is cleared first; otherwise a path from the
            // previously bound message could stay on the image.
            image.setTag("");
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                try {
                    image.setImageDrawable(new GifDrawable(path));
                    // The tag is set only after the drawable is built; on IOException the error is
                    // printed, the tag stays "" and the image is left unchanged.
                    image.setTag(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (body.url != null) {
                // a received gif is kept in the gif cache once loaded: that file is its local one
                GifImageLoader.getInstance().display(gifUrl(body), image, null, new SimpleGifLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, GifDrawable loadedImage) {
                        // The file is looked up in the loader's disk cache by the loaded URI and
                        // stored on the view the loader reports.
                        File cached = GifImageLoader.getInstance().getDiskCache().get(imageUri);
                        if (cached != null && cached.exists()) {
                            view.setTag(cached.getAbsolutePath());
                        }
                    }
                });
            }
            // Listeners are set in every case, even when no image could be shown.
            image.setOnClickListener(new MessageClickListener(this));
            image.setOnLongClickListener(new MessageLongClickListener(this));
        }
    }
}

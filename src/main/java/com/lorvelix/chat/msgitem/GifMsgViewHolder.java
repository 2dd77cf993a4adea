/*
 * Binds chat messages whose content parses as a GifCollectRequest into a bubble with an image, a
 * progress bar and a caption. onBindExtra picks one of three sources: a cached path, an existing
 * local file, or a network download whose GifLoadListener finishes the bind later. Each source
 * goes through loadGif, which sizes the image with fitImageSize and sets the caption. The bind
 * then stores the file path as the layout's tag and installs click and long-click handlers. Taps
 * open ImagePagerActivity through the adapter behind fragmentRef, long presses open a favourite
 * menu, and onMsgBound hands the message to the engine matching its class.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.group.GifManager;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.MessageManager;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;
import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ImagePagerActivity;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.StrokeTextView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.AvatarLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The ViewHolder annotation registers this holder for both listed message type codes, so one class
 * renders either.
 */
@ViewHolder(type = {10013, 10014})
public class GifMsgViewHolder extends BaseMsgViewHolder {
    // Holds the most recent menu built by showGifMenu. Each long press replaces it.
    Dialog dialog;
    // Its tag carries the gif's file path for the long-click handlers. onBindExtra first resets it
    // to an empty string, so a recycled view never offers a previous message's file.
    @AndroidView(R.id.message_layout)
    private View messageLayout;
    @AndroidView(R.id.message_image)
    private ImageView image;
    @AndroidView(R.id.msg_image_progress)
    private ProgressBar progress;
    @AndroidView(R.id.gif_desc)
    private StrokeTextView desc;

    // Completes a bind that started a network download. It keeps the URL, the bind-time position
    // and the parsed request, so the finished drawable can be sized and captioned later.
    class GifLoadListener extends SimpleGifLoadingListener {
        final GifMsgViewHolder host = GifMsgViewHolder.this;
        String path;
        int position;
        GifCollectRequest body;
        QdBaseMsg msg;

        private GifLoadListener(String path, int position, QdBaseMsg msg) {
            this.path = path;
            this.position = position;
            this.body = GifCollectRequest.parse(msg.content);
            this.msg = msg;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, GifDrawable drawable) {
            GifMsgViewHolder.loadGif(drawable, this.position, GifMsgViewHolder.this.image, GifMsgViewHolder.this.desc, this.body.text);
            // The loader's file map is looked up with the URL passed in as path, so this relies on
            // the downloaded file being registered under that URL when completion fires. Its
            // absolute path becomes the tag the menu reads.
            String realPath = GifImageLoader.getInstance().getFileMap().get(this.path).getAbsolutePath();
            GifMsgViewHolder.this.messageLayout.setTag(realPath);
            GifMsgViewHolder.this.progress.setVisibility(View.GONE);
            // Handlers are installed only after loading, so until then the bubble keeps the
            // placeholder handlers set in onBindExtra.
            GifMsgViewHolder.this.messageLayout.setOnLongClickListener(new ListLongClickListener(this));
            GifMsgViewHolder.this.messageLayout.setOnClickListener(new ListClickListener(this));
        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {
        }
    }

    @Override
    protected View createView(ViewGroup viewGroup, LayoutInflater inflater, QdBaseMsg msg) {
        if (msg.direct == 0) {
            return inflater.inflate(R.layout.msg_gif_item_right, null);
        }
        return inflater.inflate(R.layout.msg_gif_item_left, null);
    }

    @Override
    protected void onBindExtra() {
        QdBaseMsg msg = this.msg;
        if (msg != null) {
            bindAvatar(msg);
            updateStatus(msg);
            GifCollectRequest body = GifCollectRequest.parse(msg.content);
            this.messageLayout.setTag("");
            // A cached request decodes straight from cachedPath. If decoding throws, the drawable
            // is null and loadGif leaves the image untouched, but the tag and handlers are still
            // set.
            if (body.isCached()) {
                GifDrawable gifDrawable;
                String path = body.cachedPath;
                try {
                    gifDrawable = new GifDrawable(path);
                } catch (IOException e) {
                    e.printStackTrace();
                    gifDrawable = null;
                }
                loadGif(gifDrawable, this.position, this.image, this.desc, body.text);
                this.messageLayout.setTag(path);
                this.messageLayout.setOnLongClickListener(new GifLongClickListener(this, msg));
                this.messageLayout.setOnClickListener(new GifClickListener(this, msg));
                return;
            }
            GifDrawable gifDrawable2;
            String path = body.cachedPath;
            File file = TextUtils.isEmpty(path) ? null : new File(path);
            // This branch runs when the path is empty or names a missing file. isEmpty is tested
            // first, so file is never dereferenced while null.
            if (TextUtils.isEmpty(path) || !file.exists()) {
                // No local file yet: show the thumbnail and download the gif
                this.messageLayout.setOnLongClickListener(new NoOpLongClickListener(this));
                this.messageLayout.setOnClickListener(new TraceClickListener(this));
                String url;
                // Type 3 requests carry a URL that is used as is. Other types go through
                // ImageUrlBuilder with the gif format.
                if (body.type == 3) {
                    url = body.url;
                } else {
                    url = ImageUrlBuilder.build(body.url, "gif");
                }
                // A cached thumbnail, when present, sizes the bubble and is handed to the loader.
                // Without one, the image gets a 214dp square placeholder.
                Bitmap bitmap = AvatarLoader.getCached(body.thumbPath);
                LayoutParams params = this.image.getLayoutParams();
                int downloadImageWidth = DensityUtils.toPx(QDApplication.getAppContext(), 214.0f);
                if (bitmap != null) {
                    fitImageSize(DensityUtils.toPx(QDApplication.getAppContext(), bitmap.getWidth()), DensityUtils.toPx(QDApplication.getAppContext(), bitmap.getHeight()), this.image);
                } else {
                    params.width = downloadImageWidth;
                    params.height = downloadImageWidth;
                    this.image.setLayoutParams(params);
                }
                this.progress.setVisibility(View.VISIBLE);
                // With no URL there is nothing to download, so the progress bar is hidden again
                // and the bubble stays on its placeholder.
                if (url != null) {
                    GifImageLoader.getInstance().display(url, this.image, bitmap, new GifLoadListener(url, this.position, msg));
                    return;
                } else {
                    this.progress.setVisibility(View.GONE);
                    return;
                }
            }
            // The file exists on disk, so it is decoded directly and the default handlers are
            // attached. A failed decode is handled as in the cached branch.
            try {
                gifDrawable2 = new GifDrawable(path);
            } catch (IOException e2) {
                e2.printStackTrace();
                gifDrawable2 = null;
            }
            loadGif(gifDrawable2, this.position, this.image, this.desc, body.text);
            this.messageLayout.setTag(path);
            this.messageLayout.setOnLongClickListener(new GifDefaultLongClickListener(this, msg));
            this.messageLayout.setOnClickListener(new GifDefaultClickListener(this, msg));
        }
    }

    // Sizes the image to the gif, shows it, then sets the caption. A null drawable skips
    // everything. The caption width is copied from the image params after fitImageSize has set
    // them, so the caption spans the bubble. An empty title hides the caption, and a null caption
    // view is skipped.
    protected static void loadGif(GifDrawable drawable, int position, ImageView image, TextView desc, String title) {
        if (drawable == null) {
            return;
        }
        int gifWidth = DensityUtils.toPx(QDApplication.getAppContext(), drawable.getIntrinsicWidth());
        int gifHeight = DensityUtils.toPx(QDApplication.getAppContext(), drawable.getIntrinsicHeight());
        Logger.debug("loadGif", "width:" + gifWidth + ", height:" + gifHeight);
        fitImageSize(gifWidth, gifHeight, image);
        image.setImageDrawable(drawable);
        if (desc == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            desc.setVisibility(View.GONE);
            return;
        }
        LayoutParams params = desc.getLayoutParams();
        int width = image.getLayoutParams().width;
        params.width = width;
        desc.setLayoutParams(params);
        desc.setText(title);
        desc.setVisibility(View.VISIBLE);
    }

    // Scales the size down so that its longer side fits into 214dp.
    protected static void fitImageSize(int imageWidth, int imageHeight, ImageView image) {
        int width;
        int height;
        int displayWidth = DensityUtils.toPx(QDApplication.getAppContext(), 214.0f);
        if (imageWidth >= imageHeight) {
            width = imageWidth;
            height = imageHeight;
            if (imageWidth > displayWidth) {
                float scale = ((float) displayWidth) * 1.0f;
                float sourceWidth = (float) imageWidth;
                width = displayWidth;
                height = (int) (scale / sourceWidth * ((float) imageHeight));
            }
        } else {
            width = imageWidth;
            height = imageHeight;
            if (imageHeight > displayWidth) {
                width = (int) ((((float) displayWidth) * 1.0f) / ((float) imageHeight) * ((float) imageWidth));
                height = displayWidth;
            }
        }
        LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);
    }

    // Builds the pager from whichever adapter fragmentRef holds. A SnapshotListAdapter supplies
    // buildPages with its msgIndex and from 1, and a DiftMsgAdapter supplies getImageList with
    // mPositon and from 2. Any other target, or a cleared reference, opens nothing. context must
    // be an Activity for the transition cast.
    final void openImagePager(QdBaseMsg msg) {
        Intent intent;
        if (!(this.fragmentRef == null || this.fragmentRef.get() == null || !(this.fragmentRef.get() instanceof SnapshotListAdapter))) {
            SnapshotListAdapter adapter = (SnapshotListAdapter) this.fragmentRef.get();
            List<FinalPage> urlList = adapter.buildPages(msg);
            intent = new Intent(this.context, ImagePagerActivity.class);
            intent.putParcelableArrayListExtra("images", (ArrayList) urlList);
            intent.putExtra("position", adapter.msgIndex);
            intent.putExtra("from", 1);
            this.context.startActivity(intent);
            ((Activity) this.context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
        if (this.fragmentRef != null && this.fragmentRef.get() != null && (this.fragmentRef.get() instanceof DiftMsgAdapter)) {
            DiftMsgAdapter adapter2 = (DiftMsgAdapter) this.fragmentRef.get();
            List<FinalPage> imageList2 = adapter2.getImageList(msg);
            Intent intent2 = new Intent(this.context, ImagePagerActivity.class);
            intent2.putParcelableArrayListExtra("images", (ArrayList) imageList2);
            intent2.putExtra("position", adapter2.mPositon);
            intent2.putExtra("from", 2);
            this.context.startActivity(intent2);
            ((Activity) this.context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }

    // Drift messages get the generic menu without a copy entry. For other messages, a QdGif is
    // rebuilt from the parsed content so SettingsStore can say whether it is already a favourite.
    // That answer picks the menu array and is passed, with the gif, path and position, to
    // GifItemClickListener under the sender's name.
    void showGifMenu(QdBaseMsg msg, String path, int position) {
        if (msg instanceof DriftMessage) {
            showMenu((DriftMessage) msg, false, position);
            return;
        }
        List<String> menu;
        String nickname = getSenderName(msg);
        boolean isFav = false;
        GifCollectRequest request = GifCollectRequest.parse(msg.content);
        QdGif qdGif = new QdGif();
        qdGif.id = request.id;
        qdGif.type = request.type;
        qdGif.url = request.url;
        qdGif.themes = request.themes;
        if (SettingsStore.getInstance().isFavGif(qdGif)) {
            menu = Arrays.asList(this.context.getResources().getStringArray(R.array.msg_menus_gif_cancle));
            isFav = true;
        } else {
            menu = Arrays.asList(this.context.getResources().getStringArray(R.array.msg_menus_gif));
        }
        this.dialog = DialogUtils.generateListDialog(this.context, menu, nickname, new GifItemClickListener(this, isFav, qdGif, path, msg, position));
        this.dialog.show();
    }

    // Both favourite operations delegate to GifManager and report back to this holder through the
    // callback object built here.
    protected void removeGif(QdGif gif) {
        GifManager.getInstance().removeGif(gif, new CancelFavoriteCallback(this));
    }

    protected void addGif(QdGif gif, String path) {
        GifManager.getInstance().saveGif(gif, path, new FavoriteCallback(this));
    }

    @Override
    protected void onMsgBound(QdBaseMsg msg) {
        if (msg instanceof QdOneMsg) {
            MessageManager.getInstance().deliverMsgQuiet((QdOneMsg) msg);
        } else if (msg instanceof QdGroupMsg) {
            GroupEngine.getInstance().sendMsg((QdGroupMsg) msg);
        } else if (msg instanceof DriftMessage) {
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage) msg, new SendReplyCallback(this));
        }
    }
}

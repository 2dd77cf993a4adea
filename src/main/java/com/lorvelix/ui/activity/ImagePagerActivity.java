/*
 * Shows the pages from the "images" extra in a ViewPager, one container per page holding a
 * zoomable photo view, a placeholder image and a loading frame. Each page first resolves its URL.
 * Gifs then go through the gif loader, and other pictures through the image loader, whose listener
 * leads back to showImage or the failure path. showImage records the picture's disk-cache file by
 * page position, and save, comment and forward all read that path for the current page, so they
 * work only after its picture has loaded. The handler is registered with three protocol observers
 * in onCreate and removed in onDestroy.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.phoneview.PhotoView;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Full-screen pager of images ("images": FinalPage list, "position", "from"): avatars, album and
 * chat pictures and gifs. Chat pictures that arrive while it is open are appended; long press
 * opens the menu (save, send to a chat, delete one's own, open a group QR code).
 */
public class ImagePagerActivity extends QDActivity {

    static final String TAG = "ImagePagerActivity";

    /**
     * Backing list of the adapter, filled once from the intent and read by position everywhere, so
     * its order is the page order.
     */
    ArrayList<FinalPage> pages = new ArrayList<FinalPage>();
    /** the pages under the name the delete task uses */
    List<FinalPage> dataList = pages;
    PagerAdapter adapter;
    ViewPager viewPager;
    Dialog menuPopup;
    ImageView collectIcon;
    String chatJid = "";
    String groupId = "";
    /**
     * Absolute disk-cache path of each page's loaded picture, keyed by page position; a position
     * has no entry until showImage finds the file in the disk cache.
     */
    final SparseArray<String> imagePaths = new SparseArray<String>();
    boolean zoomed;
    int mode;
    /**
     * Starts at 1, is reset to 1 on each page change, and is handed as it stands to each new load
     * listener.
     */
    int retryCount = 1;
    /**
     * The "from" extra, default 0, passed unchanged to the comment screen.
     */
    int from;
    /**
     * Observer for the contact, friend and search handlers; onDestroy must unregister it from the
     * same three.
     */
    private final Handler handler = new ImagePagerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<FinalPage> images = getIntent().getParcelableArrayListExtra("images");
        // A missing extra leaves the pager empty instead of failing here.
        if (images != null) {
            pages.addAll(images);
        }
        from = getIntent().getIntExtra("from", 0);
        // Mode and the chat or group id come only from the first page: a group page (mailType 1)
        // with a gid sets groupId, otherwise a non-null jid sets chatJid, so at most one is
        // filled.
        if (!pages.isEmpty()) {
            FinalPage first = pages.get(0);
            mode = first.mode;
            if (first.mailType == 1 && first.gid != null) {
                groupId = first.gid;
            } else if (first.jid != null) {
                chatJid = first.jid;
            }
        }
        viewPager = (ViewPager) findViewById(R.id.image_pager);
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Runs after setAdapter so the pager knows the page count; a position past the end is
        // clamped to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        collectIcon = (ImageView) findViewById(R.id.collect);
        findViewById(R.id.iv_close).setOnClickListener(new ImagePagerCloseClickListener(this));
        findViewById(R.id.iv_comment).setOnClickListener(new CommentClickListener(this));
        findViewById(R.id.btn_forward).setOnClickListener(new RepostClickListener(this));
        // Registered after the views exist; onDestroy removes these same three registrations
        // before the activity goes away.
        ProtocolHandlers.getInstance().contactHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().friendHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().searchHandler.registerObserver(handler);
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().contactHandler.unRegisterObserver(handler);
        ProtocolHandlers.getInstance().friendHandler.unRegisterObserver(handler);
        ProtocolHandlers.getInstance().searchHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    /**
     * A chat picture as a page, as the chat list builds them.
     */
    static FinalPage toFinalPage(ImagePagerActivity activity, QdBaseMsg msg) {
        // Example: an outgoing (direct 1) group message becomes a page with isMySelf 1 and
        // mailType 1; the mode comes from the pager, not from the message.
        FinalPage page = new FinalPage();
        page.jid = msg.jid;
        page.isMySelf = msg.direct != 0 ? 1 : 0;
        page.msgRid = msg.rowid;
        page.mailType = msg instanceof QdGroupMsg ? 1 : 0;
        page.gid = msg.group_id;
        page.readDestory = ExtraUtil.isReadDestroy(msg) ? 1 : 0;
        ImageContent content = ImageContent.parse(msg.content);
        page.url = content.url;
        page.thumbUrl = content.thumbUrl;
        page.mode = activity.mode;
        return page;
    }

    static void showGifDrawable(ImagePagerActivity activity, GifDrawable drawable, int position, ImageView imageView, FrameLayout container) {
        // The loading frame is hidden before the animated drawable is shown and started.
        container.setVisibility(View.GONE);
        imageView.setImageDrawable(drawable);
        drawable.start();
    }

    FinalPage getCurrentMsg() {
        // Needs a non-empty pages list, since the pager's current item is used directly as the
        // index.
        return pages.get(viewPager.getCurrentItem());
    }

    void onPageChanged(int position) {
        // A newly shown page starts unzoomed, with the retry count back at 1.
        zoomed = false;
        retryCount = 1;
    }

    void loadImage(PhotoView photoView, ImageView imageView, Context context, int position, String url, FrameLayout container, String imageUri, int retry) {
        // Stays visible until the listener reaches showImage; disk caching is on so that showImage
        // can find the downloaded file afterwards.
        container.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(imageUri, new DisplayImageOptions.Builder().cacheOnDisk(true).build(), new ImagePagerLoadingListener(this, photoView, imageView, context, position, url, container, imageUri, retry));
    }

    void showImage(PhotoView photoView, ImageView imageView, Context context, Bitmap bitmap, int position, String url, FrameLayout container, String imageUri, int retry) {
        // The loading frame and the placeholder are both hidden, leaving only the zoomable photo
        // view.
        container.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        photoView.setImageBitmap(bitmap);
        // Only a picture that the disk cache holds gets a path; otherwise this position keeps
        // none, and save, comment and forward then get null.
        File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
        if (file != null) {
            imagePaths.put(position, file.getAbsolutePath());
        }
    }

    void showLoadFailed(ImageView imageView, Context context) {
        // The placeholder is made visible over the photo view, and a generic error toast is shown.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.gif_btn_pop_collect);
        showToast(R.string.error_default);
    }

    void updateCollect(int collected) {
        // Sets the flag on the page shown now, not necessarily on the page the request was made
        // for.
        getCurrentMsg().isComment = collected;
    }

    void openComment() {
        FinalPage page = getCurrentMsg();
        Intent intent = new Intent(this, ImageCommentActivity.class);
        intent.putExtra("rid", page.msgRid);
        intent.putExtra("mail_type", page.mailType);
        intent.putExtra("from", from);
        intent.putExtra("jid", page.jid);
        // May be null when the current page's picture has not finished loading.
        intent.putExtra("path", imagePaths.get(viewPager.getCurrentItem()));
        // Album pages (mode 1) also carry the moment JSON and fixed type and ugc_mode values.
        if (page.mode == 1) {
            // an album page: the comment goes with the picture to the moment's owner
            intent.putExtra("type", 0).putExtra("moments", page.jsonStr).putExtra("ugc_mode", 0);
        }
        startActivity(intent);
    }

    void repost() {
        handleAction(0);
    }

    /**
     * Sends the current picture to a chat (0) or shares it as a picture (2).
     */
    void handleAction(int action) {
        FinalPage page = getCurrentMsg();
        TransitMsgContent content = new TransitMsgContent();
        // Action 2 gives message type 12; any other action, such as 0 from repost, gives type 2.
        content.msgtype = action == 2 ? 12 : 2;
        content.content = page.url;
        // The local file goes along with the remote URL; it is null if the picture has not loaded.
        content.resPath = imagePaths.get(viewPager.getCurrentItem());
        TransitMsgActivity.start(this, content);
    }

    void saveImage() {
        // Nothing can be saved until the picture is in the disk cache.
        String path = imagePaths.get(viewPager.getCurrentItem());
        if (path == null) {
            showToast(R.string.error_default);
            return;
        }
        // Named by the current time in milliseconds, so saves made in different milliseconds get
        // different files.
        File out = new File(FileUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(path);
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            in.close();
            os.close();
            // On success the toast shows where the copy was written.
            showToast(out.getAbsolutePath());
        } catch (Exception e) {
            // Any read or write failure is logged and reported with the generic error toast.
            Logger.e(TAG, "save failed " + e);
            showToast(R.string.error_default);
        } finally {
            // Closes whichever stream was opened when an exception skipped the closes above.
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            try {
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Deletes one's own picture from the pager.
     */
    void deleteImage() {
        showProgressDialog(R.string.submit_loading);
        new DeleteUgcCallBack(this).handleDeleteResult(true);
    }

    /**
     * A group QR code: joins the group it names ("icode|inviter|gid").
     */
    void handleQrcode(boolean join, String text) {
        // The pipe is escaped because split takes a regular expression; "a|b|42" gives three
        // parts: invite code a, inviter b and group 42.
        String[] parts = text.split("\\|");
        // With join false, or any part count other than three, nothing happens.
        if (join && parts.length == 3) {
            long gid;
            try {
                // A group id that does not parse as a long shows the error toast and stops before
                // the progress dialog opens.
                gid = Long.parseLong(parts[2]);
            } catch (NumberFormatException e) {
                Logger.e(TAG, "bad qrcode " + e);
                showToast(R.string.error_default);
                return;
            }
            // The progress dialog opens before the request, and GroupJoinRespListener receives the
            // outcome.
            showProgressDialog(R.string.submit_loading);
            GroupEngine.getInstance().joinGroup(parts[0], parts[1], gid, new GroupJoinRespListener(this));
        }
    }

    void showImageMenu() {
        FinalPage page = getCurrentMsg();
        // Pictures sent by oneself (isMySelf nonzero) get a third entry for deleting.
        List<String> items = page.isMySelf != 0 ? Arrays.asList("保存", "转发", "删除") : Arrays.asList("保存", "转发");
        showMenu(items, new ImagePagerMenuItemListener(this, page, (Result) null));
    }

    void showSaveMenu() {
        FinalPage page = getCurrentMsg();
        showMenu(page.isMySelf != 0 ? Arrays.asList("转发", "删除") : Arrays.asList("转发"), new ImagePagerMoreItemListener(this, page, (Result) null));
    }

    void showShareMenu() {
        FinalPage page = getCurrentMsg();
        showMenu(page.isMySelf != 0 ? Arrays.asList("分享", "删除") : Arrays.asList("分享"), new ImagePagerSimpleItemListener(this, page));
    }

    private void showMenu(List<String> items, AdapterView.OnItemClickListener listener) {
        // Stored in menuPopup, replacing any dialog stored there before.
        menuPopup = DialogUtils.generateListDialog(this, items, listener);
        menuPopup.show();
    }

    /**
     * One page: the photo view, the placeholder image and the loading container.
     */
    static class ImagePagerItemHolder {
        final ImagePagerActivity activity;
        final PhotoView photoView;
        final ImageView imageView;
        final FrameLayout container;

        ImagePagerItemHolder(ImagePagerActivity activity, Context context) {
            this.activity = activity;
            // The container is the page view itself; the photo view and the placeholder are
            // stacked in it, with the placeholder on top.
            container = new FrameLayout(context);
            photoView = new PhotoView(context);
            imageView = new ImageView(context);
            container.addView(photoView);
            container.addView(imageView);
            // The two views take different long-press listeners: one for the loaded photo and one
            // for the placeholder or gif view.
            photoView.setOnLongClickListener(new PagerLongClickListener(this));
            imageView.setOnLongClickListener(new PagerShareLongClickListener(this));
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so pages that are
            // appended or removed show up.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // Each page gets a fresh holder; nothing is recycled, and destroyItem only removes the
            // container.
            ImagePagerItemHolder holder = new ImagePagerItemHolder(ImagePagerActivity.this, parent.getContext());
            FinalPage page = pages.get(position);
            // An album page with no URL gets one built from the "image" field of its JSON; it is
            // written back to the page so later calls reuse it.
            if (page.url == null && page.mode == 1) {
                page.url = ImageUrlBuilder.buildUrl(JsonUtil.parse(page.jsonStr).optString("image"));
            }
            // http and file URLs are used as they are; anything else is treated as a name and
            // built into an image URL, for example buildUrl("abc.jpg", "image").
            String url = page.url == null || page.url.startsWith("http") || page.url.startsWith("file") ? page.url
                    : ImageUrlBuilder.buildUrl(page.url, "image");
            // Each page gets its own loading frame inside its container, and that frame is what
            // the load paths show and hide.
            FrameLayout loading = new FrameLayout(parent.getContext());
            holder.container.addView(loading);
            // Gifs are picked by the .gif suffix of the resolved URL and are drawn into the
            // placeholder image view.
            if (url != null && url.endsWith(".gif")) {
                GifImageLoader.getInstance().displayImage(url, holder.imageView,
                        new GifImageLoadListener(ImagePagerActivity.this, url, position, holder.imageView, loading));
            } else {
                // Passes the page's stored url and the resolved url separately; the resolved one
                // is the one loaded and looked up in the disk cache.
                loadImage(holder.photoView, holder.imageView, parent.getContext(), position, page.url, loading, url, retryCount);
            }
            parent.addView(holder.container);
            // The container is both the page view and the key object, which isViewFromObject
            // compares by identity.
            return holder.container;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    }
}

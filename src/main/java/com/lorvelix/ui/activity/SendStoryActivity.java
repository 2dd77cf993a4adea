/*
 * Collects the last inputs for publishing a recorded video as a story and sends it. onCreate loads
 * the "path" video, shows its thumbnail and wires the buttons to SendStoryClickListener and the
 * share grid to SendStoryItemClickListener. Channels picked in ChannelSelectDialog reach
 * selectChannel, which records them and adds text chips. sendStory splits them into ids and new
 * titles, merges the "default_channel" ids, writes a thumbnail and calls StoryShareTask.sendUGC,
 * while animateProgress moves the shown percent. addSnapshot and shareToChannel then close the
 * screen or hand the story to the chosen share target.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.group.ShareManager;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.dialog.ChannelSelectDialog;
import com.lorvelix.ui.view.StoryShareLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The last step of publishing a video story: its description, up to five channels and a share
 * target, then the send through StoryShareTask (upload, publish, notify). The video can also be
 * saved to the gallery. Extras: "path", "default_channel" (channel ids), "filter_id",
 * "video_group".
 */
public class SendStoryActivity extends QDActivity {

    /**
     * Where a sent story is shared besides the story feed; LOCAL saves it to the gallery.
     */
    public enum ChannelType {
        /**
         * ChannelAdapter maps grid positions to values() by index, so this order is both the grid
         * order and the meaning of a clicked position. LOCAL carries no operation, which
         * shareToChannel treats as nothing to share.
         */
        LOCAL("保存", null), WECHAT("微信", StoryShareLayout.Operation.ShareToWX),
        MOMENTS("朋友圈", StoryShareLayout.Operation.ShareToPYQ), WEIBO("微博", StoryShareLayout.Operation.ShareToWB),
        QQ("QQ", StoryShareLayout.Operation.ShareToQQ), QZONE("QQ空间", StoryShareLayout.Operation.ShareToQQKJ);

        final String label;
        final StoryShareLayout.Operation operation;

        ChannelType(String label, StoryShareLayout.Operation operation) {
            this.label = label;
            this.operation = operation;
        }
    }

    /**
     * The share targets; selectedPosition is the one chosen, -1 for none.
     */
    class ChannelAdapter extends BaseAdapter {
        int selectedPosition = -1;

        @Override
        public int getCount() {
            return ChannelType.values().length;
        }

        @Override
        public Object getItem(int position) {
            return ChannelType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is already a TextView; every row is built in
            // code, with no layout file.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            ChannelType type = ChannelType.values()[position];
            view.setText(type.label);
            // Only the row at selectedPosition is marked selected; at -1 no row is.
            view.setSelected(position == selectedPosition);
            return view;
        }
    }

    String videoPath;
    String savedVideoPath;
    /**
     * Read from the edit box when sending starts, and reused as the share text in shareToChannel.
     */
    String description;
    /**
     * A null value means no share target. addSnapshot keeps the screen open only when this is set
     * to a target other than LOCAL.
     */
    ChannelType selectedChannel;
    final List<StoryChannel> selectedChannels = new ArrayList<>();
    View channelLayout;
    ViewGroup channelContainer;
    /**
     * The start value of the next progress animation; it is reset to 0 when a send begins.
     */
    int progressValue;
    ValueAnimator progressAnimator;
    /**
     * Set in onDestroy before the animator is cancelled, and never cleared.
     */
    boolean isDestory;
    /**
     * Created while the activity is constructed on the main thread, so work posted through it runs
     * on the UI thread.
     */
    Handler handler = new Handler();
    private EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_story);
        videoPath = getIntent().getStringExtra("path");
        SendStoryClickListener clickListener = new SendStoryClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        channelLayout = findViewById(R.id.btn_add_channel);
        channelLayout.setOnClickListener(clickListener);
        channelContainer = (ViewGroup) findViewById(R.id.layout_story_channels);
        descriptionEdit = (EditText) findViewById(R.id.et_story_description);
        ImageView thumb = (ImageView) findViewById(R.id.iv);
        thumb.setOnClickListener(clickListener);
        // Without a path no thumbnail is made. createVideoThumbnail can return null, which just
        // leaves the image view empty.
        if (!TextUtils.isEmpty(videoPath)) {
            thumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        }
        GridView shareGrid = (GridView) findViewById(R.id.grid_story_share);
        shareGrid.setAdapter(new ChannelAdapter());
        shareGrid.setOnItemClickListener(new SendStoryItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        // Stops a running progress animation so its update listener does not keep firing on a
        // destroyed screen.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    Context getContext() {
        return this;
    }

    void updateProgressDialog(String text) {
        // When a dialog is already showing, its text is updated in place instead of calling
        // showProgressDialog again for every progress step.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.updateContent(text);
        } else {
            showProgressDialog(text);
        }
    }

    void showChannelSelectDialog() {
        new ChannelSelectDialog(this, new SendStoryChannelSelectListener(this)).show();
    }

    static void selectChannel(SendStoryActivity activity, StoryChannel channel) {
        // A channel counts as already chosen only when both its id and its title match.
        // TextUtils.equals treats two nulls as equal, so channels without an id compare by title
        // alone.
        for (StoryChannel c : activity.selectedChannels) {
            if (TextUtils.equals(c.channelId, channel.channelId) && TextUtils.equals(c.title, channel.title)) {
                return;
            }
        }
        activity.selectedChannels.add(channel);
        TextView chip = new TextView(activity);
        chip.setText("#" + channel.title);
        chip.setPadding(10, 6, 10, 6);
        chip.setOnClickListener(new SendStoryRemoveImageListener(activity));
        activity.channelContainer.addView(chip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the shown upload progress to percent over duration ms.
     */
    static void animateProgress(SendStoryActivity activity, int percent, int duration) {
        // Cancelling the old animator first keeps two animators from writing the progress at once.
        // The new one starts from the last shown value, so at 90 a call with 100 and 500 moves 90
        // to 100 over 500 ms.
        if (activity.progressAnimator != null) {
            activity.progressAnimator.cancel();
        }
        activity.progressAnimator = ValueAnimator.ofInt(activity.progressValue, percent);
        activity.progressAnimator.setDuration(duration);
        activity.progressAnimator.addUpdateListener(new SendStoryProgressListener(activity));
        activity.progressAnimator.start();
    }

    /**
     * Sends the video as a public story to the chosen channels and the default ones the editor
     * passed; progress runs to 90% until the send reports back.
     */
    static void sendStory(SendStoryActivity activity, String videoPath, String description) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // The description is taken from the edit box at this moment and kept for a later share.
        activity.description = activity.descriptionEdit.getText().toString();
        activity.progressValue = 0;
        activity.showProgressDialog("上传中...0%");
        // Reaching 90 takes 10000 ms, about 9 percent per second.
        animateProgress(activity, 90, 10000);
        ArrayList<String> channelIds = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (StoryChannel channel : activity.selectedChannels) {
            // Channels with an id go by id, and one without an id goes by its title. For example,
            // chips #a (id 7) and #b (no id) give ids [7] and titles [b].
            if (!TextUtils.isEmpty(channel.channelId)) {
                channelIds.add(channel.channelId);
            } else {
                titles.add(channel.title);
            }
        }
        String[] defaultChannel = activity.getIntent().getStringArrayExtra("default_channel");
        if (defaultChannel != null) {
            for (String id : defaultChannel) {
                // Default ids are appended only when not already picked, so picked [7] with
                // defaults [7, 9] gives [7, 9], with no id sent twice.
                if (!channelIds.contains(id)) {
                    channelIds.add(id);
                }
            }
        }
        // This is null when no frame can be read, and is passed on as is.
        String thumbPath = saveThumbnail(activity, videoPath);
        StoryShareTask.getInstance().sendUGC(null, true, titles, channelIds, false, 0, videoPath, thumbPath, (byte) 1,
                false, (VideoGroup) activity.getIntent().getSerializableExtra("video_group"),
                new SendStoryCallback(activity));
    }

    /**
     * The story is out: the feed hears of it from the send task; without a share to follow, the
     * screen closes.
     */
    static void addSnapshot(SendStoryActivity activity, Snapshot snapshot) {
        activity.setResult(RESULT_OK);
        // The screen stays open only when a real share target follows. With none, or with LOCAL,
        // it closes right after setting the result.
        if (activity.selectedChannel == null || activity.selectedChannel == ChannelType.LOCAL) {
            activity.finish();
        }
    }

    static void shareToChannel(SendStoryActivity activity, ChannelType channelType, Snapshot snapshot) {
        // LOCAL has no operation, and a missing snapshot leaves nothing to share, so both cases
        // return without sharing.
        if (channelType.operation == null || snapshot == null) {
            return;
        }
        // The progress dialog, the current user's jid, the remote and local file paths and the
        // description typed at send time go to ShareManager. SendStoryUploadListener receives the
        // outcome.
        ShareManager.getInstance().shareWithCallback(activity.mProgressDialog, activity, channelType.operation, snapshot.type,
                CurrentUserHolder.getCurUser().jid, snapshot.res_url, snapshot.thumbnail_url, snapshot.local_thumbnail_path,
                snapshot.local_res_path, null, activity.description, new SendStoryUploadListener(activity));
    }

    /**
     * The video's first frame as a jpeg in the cache folder, or null when it cannot be read.
     */
    private static String saveThumbnail(Context context, String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The timestamp in the name keeps each send's thumbnail apart in the cache directory.
        File file = new File(context.getCacheDir(), "story_thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path. A failed close is ignored, so the path or null
            // already chosen is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    void saveToLocal() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Makes sure the DCIM folder exists before the save task writes into it.
        dir.mkdirs();
        showProgressDialog("保存中...0%");
        // The timestamp gives repeated saves different file names.
        new VideoSaveTask(this, new File(dir, "story_" + System.currentTimeMillis() + ".mp4").getAbsolutePath()).start();
    }

    static void scanMediaFile(Context context, String path) {
        // run is called directly, so the scan request is made on the calling thread.
        new MediaScanRunnable(context, path).run();
    }
}

/*
 * Edits a video with a filter, pasters and a text overlay, then renders the result with
 * CGEVideoUtils in a BackgroundTask. onCreate wires the toolbar to EditStoryClickListener, plays
 * the video and registers notifyHandler with roomQrHandler until onDestroy. Leaving goes through
 * exitEdit, which offers three choices for an edited group video. overwriteVideo and
 * saveAsNewVideo both call generateVideo and differ only in the callback that receives the new
 * file's path. The panels, the paster views and currentFilter are shared with the listener classes
 * through package fields.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.controller.MediaPanel;
import com.lorvelix.ui.controller.PasterPanel;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.PasterLayout;
import com.lorvelix.ui.view.TextPaster;

import java.io.File;
import java.util.ArrayList;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGEVideoUtils;

/**
 * Edits a recorded video before it goes out as a story: a filter, pasters and a text laid over it.
 * Sharing goes on to SendStoryActivity; a video of the user's video groups may instead be saved
 * over itself or as a new video of its group.
 */
public class EditStoryActivity extends QDActivity {

    VideoInfo videoInfo;
    String videoPath;
    /**
     * Filter name passed to setFilter when rendering; null or empty renders without a filter.
     */
    String currentFilter;
    MediaPanel filterPanel;
    PasterPanel pasterPanel;
    PasterLayout pasterView;
    TextPaster textPaster;
    Dialog menuDialog;
    private VideoView videoView;
    private StoryNotifyHandler notifyHandler;

    /**
     * path is the video to edit; with a VideoInfo of a video group, its path is edited instead.
     */
    public static Intent newIntent(Context context, String path, VideoInfo info) {
        Intent intent = new Intent(context, EditStoryActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("video_info", info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_story);
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
        // A VideoInfo wins over the plain path extra, so when both are given, the info's path is
        // edited.
        videoPath = videoInfo != null ? videoInfo.path : getIntent().getStringExtra("path");

        final ViewGroup root = (ViewGroup) findViewById(R.id.layout_edit_story);
        videoView = (VideoView) findViewById(R.id.video_edit_story);
        pasterView = (PasterLayout) findViewById(R.id.paster_view);
        textPaster = (TextPaster) findViewById(R.id.text_paster);
        pasterPanel = new PasterPanel(findViewById(R.id.layout_paster_panel),
                (ViewGroup) findViewById(R.id.layout_paster_choices), pasterView);
        filterPanel = new MediaPanel();
        filterPanel.bind(new MediaPanel.Callback() {
            @Override
            public ViewGroup getContainer() {
                return root;
            }
        }, true);

        View.OnClickListener listener = new EditStoryClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(listener);
        findViewById(R.id.btn_filter).setOnClickListener(listener);
        findViewById(R.id.btn_paster).setOnClickListener(listener);
        findViewById(R.id.btn_text_paster).setOnClickListener(listener);
        findViewById(R.id.btn_share).setOnClickListener(listener);

        notifyHandler = new StoryNotifyHandler(this);
        ProtocolHandlers.getInstance().roomQrHandler.registerObserver(notifyHandler);

        // An empty or missing path leaves the video view idle instead of failing.
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProtocolHandlers.getInstance().roomQrHandler.unRegisterObserver(notifyHandler);
        videoView.stopPlayback();
    }

    /**
     * Lets the listener classes get this activity as a Context.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same choice as the back button, so an edit is not dropped without
        // asking.
        exitEdit();
    }

    private boolean isEdited() {
        // Only pasters and text count as an edit. A chosen filter alone does not, so leaving then
        // asks nothing.
        return pasterView.getPasterCount() > 0 || !TextUtils.isEmpty(textPaster.getText());
    }

    /**
     * An edited video of a video group asks whether to keep the edit; anything else just leaves.
     */
    final void exitEdit() {
        if (videoInfo == null || !isEdited()) {
            finish();
            return;
        }
        // Choices in order: save as a new video, overwrite the original, discard the edit.
        // StoryMenuItemClickListener handles the pick.
        ArrayList<String> items = new ArrayList<String>(3);
        items.add("另存为新视频");
        items.add("覆盖原视频");
        items.add("放弃编辑");
        menuDialog = DialogUtils.generateListDialog(this, items, new StoryMenuItemClickListener(this));
        menuDialog.show();
    }

    final void hidePanels() {
        pasterPanel.dismiss();
        filterPanel.dismiss();
    }

    final void showLoginDialog() {
        new GuestLoginDialog(this).show();
    }

    final void overwriteVideo() {
        // generateVideo returns at once, so the progress dialog stays up while the render runs in
        // the background.
        showProgressDialog("请稍后...");
        generateVideo(new StoryVideoUpdateCallback(this));
    }

    final void saveAsNewVideo() {
        showProgressDialog("请稍后...");
        generateVideo(new StoryVideoAddCallback(this));
    }

    /**
     * Renders the video with the filter and the pasters and text over it into a new file next to
     * it, and hands the file's path to the callback.
     */
    final void generateVideo(final FilterController.ResultCallback callback) {
        // Bitmap.createBitmap rejects a zero size, so a view not yet laid out still gets a 1x1
        // overlay instead of an exception.
        final Bitmap overlay = Bitmap.createBitmap(Math.max(1, pasterView.getWidth()),
                Math.max(1, pasterView.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        pasterView.draw(canvas);
        if (textPaster.getVisibility() == View.VISIBLE) {
            // Left and top are the text paster's place in its parent, so this draws the text where
            // it shows on screen. A hidden text paster is left out of the overlay.
            canvas.translate(textPaster.getLeft(), textPaster.getTop());
            textPaster.draw(canvas);
        }
        // Example: for /v/a.mp4 at 1700 ms the output is /v/story_edit_1700.dat. The time keeps
        // successive renders from sharing a name.
        final String out = new File(new File(videoPath).getParentFile(),
                "story_edit_" + System.currentTimeMillis() + ".dat").getAbsolutePath();
        new BackgroundTask() {
            @Override
            protected void run() {
                CGEVideoUtils utils = new CGEVideoUtils();
                // A failed init reports "no video" and nothing is rendered.
                if (!utils.init(out, videoPath, 9500000, 30, 1, true, 1, false)) {
                    callback.onError("no video");
                    return;
                }
                if (!TextUtils.isEmpty(currentFilter)) {
                    // The filter is applied at full strength, 1.0.
                    utils.setFilter(currentFilter, 1.0f);
                }
                utils.addBlender(overlay, CGENativeLibrary.TextureBlendMode.CGE_BLEND_ADDREV, 1.0f);
                // The callback is called from inside the task and is not posted to the UI thread
                // here. Success needs both a true result and the file on disk; anything else
                // reports "render failed".
                boolean ok = utils.generateVideo(false);
                utils.release();
                overlay.recycle();
                if (ok && new File(out).exists()) {
                    callback.onSuccess(out);
                } else {
                    callback.onError("render failed");
                }
            }
        }.start();
    }
}

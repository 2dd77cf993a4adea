/*
 * onCreate wires the player, the frame strip and the buttons, creates the frame folder on another
 * thread and reads the video's length with MediaMetadataRetriever. The strip asks for one frame
 * per thumbnailInterval milliseconds of that length, each loaded by a ThumbnailLoadTask into a
 * file under cacheDir named after fileName. confirm() uses the exporting flag to refuse a second
 * export, stops the progress messages and starts a CutVideoExportTask. updateProgressDialog and
 * onExportError let other code change the dialog text and clear the flag.
 */
package com.lorvelix.ui.activity;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;

import org.wysaid.view.GLVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Trims a video for a story: the strip of frames below the player chooses where the clip (at
 * most clipDuration milliseconds) starts, the rotate button turns it, and confirm cuts it with the
 * sound kept. The clip goes into the video group given (extra "data"), or on to the story editor.
 * Extras: "path" (the video), "data" (a VideoGroup).
 */
public class CutVideoActivity extends QDActivity {

    /** Where the frames of the strip are kept. */
    static String cacheDir = FileUtils.getCacheDir("cut");

    GLVideoView videoView;
    RecyclerView thumbnailList;
    ProgressBar progressBar;
    /**
     * Messages with what 0 are removed in onPause, confirm and onDestroy, so queued ones stop when
     * playback is left.
     */
    Handler progressHandler = new CutVideoProgressHandler(this);
    /**
     * Opened on sourcePath in onCreate and released in onDestroy.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    final List<String> thumbPaths = new ArrayList<>();
    String sourcePath;
    String fileName;
    VideoGroup videoGroup;
    int startTime;
    /**
     * Longest clip: 10 * 1000 = 10000 ms, that is 10 seconds.
     */
    int clipDuration = 10 * 1000;
    /**
     * Video length in ms from the metadata; 0 when it could not be read, which leaves the strip
     * empty.
     */
    int totalDuration;
    int currentTime;
    int rotation;
    /** Milliseconds between the frames of the strip. */
    int thumbnailInterval = 1000;
    boolean dirCreated;
    /**
     * While true, confirm() returns at once; onExportError sets it back to false.
     */
    boolean exporting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_video);
        sourcePath = getIntent().getStringExtra("path");
        videoGroup = (VideoGroup) getIntent().getSerializableExtra("data");
        // The timestamp keeps frame files of separate runs apart; frame n is saved as cacheDir +
        // fileName + "_" + n + ".jpg".
        fileName = "cut_" + System.currentTimeMillis();
        videoView = (GLVideoView) findViewById(R.id.video_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        thumbnailList = (RecyclerView) findViewById(R.id.rv_thumbnails);
        View.OnClickListener clickListener = new CutVideoClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        findViewById(R.id.btn_rotate).setOnClickListener(clickListener);
        new CutVideoDirCreateTask(this).start();
        try {
            retriever.setDataSource(sourcePath);
            // The duration comes as text in milliseconds, so "15300" gives 15300; a null value or
            // a bad path throws and lands in the catch.
            totalDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            totalDuration = 0;
        }
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(new ThumbnailAdapter());
        thumbnailList.addOnScrollListener(new CutVideoScrollListener(this));
        videoView.setPreparedListener(new CutVideoPlayerListener(this));
        videoView.setCompletionListener(new CutVideoSeekListener(this));
        videoView.setParams(Uri.fromFile(new File(sourcePath)), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.d();
        // Drops pending progress messages so none run while the screen is paused.
        progressHandler.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        // Removed first so no queued progress message runs once the screen is torn down.
        progressHandler.removeMessages(0);
        videoView.a();
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /** Cuts the clip chosen. */
    void confirm() {
        // A second tap while an export runs does nothing, so confirm never starts a second task
        // while the flag is set.
        if (exporting) {
            return;
        }
        exporting = true;
        videoView.d();
        progressHandler.removeMessages(0);
        // The dialog opens at 0%; updateProgressDialog later replaces its text.
        showProgressDialog("转码中0%");
        new CutVideoExportTask(this).start();
    }

    void updateProgressDialog(String text) {
        // Nothing happens if no progress dialog exists.
        if (mProgressDialog != null) {
            mProgressDialog.updateContent(text);
        }
    }

    void onExportError(String reason) {
        // Cleared before posting so confirm works again; CutVideoErrorTask then runs on the UI
        // thread with the reason.
        exporting = false;
        runOnUiThread(new CutVideoErrorTask(this, reason));
    }

    /** The strip of frames, one every thumbnailInterval milliseconds. */
    class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailHolder> {
        final CutVideoActivity activity = CutVideoActivity.this;

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_video_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            // Clears the bitmap first so a reused holder does not show an old frame while the new
            // one loads.
            holder.imageView.setImageBitmap(null);
            final ThumbnailHolder slot = holder;
            final int index = position;
            // Posting defers the start until the view's queue runs; each bound item then gets its
            // own load thread, and the final copies let the runnable reach holder and position.
            holder.imageView.post(new Runnable() {
                @Override
                public void run() {
                    new ThumbnailLoadTask(ThumbnailAdapter.this, index, slot, cacheDir + fileName + "_" + index + ".jpg").start();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One item per full interval: 15300 ms with 1000 ms steps gives 15 frames, the
            // remainder is dropped, and a zero or negative interval gives none.
            return thumbnailInterval <= 0 ? 0 : totalDuration / thumbnailInterval;
        }
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ThumbnailHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_thumb);
        }
    }
}

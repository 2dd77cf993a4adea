/*
 * Base screen for editing an image or a video with a filter. initEditor reads the edit settings
 * from the launching Intent, picks a GlFilterController or a PasterPlayer by data_type, puts its
 * view in the given container and loads the file; subclasses then finish setup in handleIntent.
 * The lifecycle methods hold audio focus when there is music and pass resume, pause and destroy on
 * to the editor. Saving runs on a worker thread started by startProcessing, and UiThreadCallback
 * brings its result back to the UI thread.
 */
package com.lorvelix.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.permission.PermissionHelper;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.controller.GlFilterController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;

public abstract class BaseEditActivity extends QDActivity {

    /**
     * Null until initEditor runs with an Intent, so the lifecycle methods check it before use.
     */
    protected FilterController editor;
    protected boolean hasMusic;
    protected String musicId;
    protected boolean isMute;

    protected String backMusic;
    protected int filterId;
    protected String editFilterKey;
    /**
     * 0 selects the image editor and 1 the video editor; it defaults to 0 when the extra is
     * absent.
     */
    protected byte dataType;
    protected String dataPath;
    protected long draftId;
    protected SimpleStoryInfo puzzleStory;


    private final static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected final void initEditor(ViewGroup wrapper) {
        if (getIntent() != null) {
            Intent intent = getIntent();
            editFilterKey = intent.getStringExtra("edit_filter_key");
            dataType = intent.getByteExtra("data_type", (byte) 0);
            dataPath = intent.getStringExtra("data_path");
            filterId = intent.getIntExtra("filter_id", -1);
            draftId = intent.getLongExtra("draft_id", 0);
            hasMusic = intent.getBooleanExtra("has_music", false);
            isMute = intent.getBooleanExtra("is_mute", false);
            musicId = intent.getStringExtra("music_id");
            puzzleStory = (SimpleStoryInfo) intent.getSerializableExtra("puzzle_story");

            // Only types 0 and 1 create an editor, and the calls after the switch assume one
            // exists.
            switch (dataType) {
                case 0:
                    editor = new GlFilterController();
                    break;
                case 1:
                    PasterPlayer videoEditor = new PasterPlayer();
                    editor = videoEditor;
                    backMusic = intent.getStringExtra("back_music");
                    // The back-music path and the mute flag reach the player only when the extras
                    // supply them.
                    if (!TextUtils.isEmpty(backMusic))
                        videoEditor.setBackMusicPath(backMusic);
                    if (isMute)
                        videoEditor.setMuted(isMute);
                    break;
            }
            editor.createView(BaseEditActivity.this).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            editor.loadFilters();
            // Index 0 puts the editor view beneath the wrapper's other children, which are drawn
            // after it.
            wrapper.addView(editor.createView(BaseEditActivity.this), 0); // 将图片编辑器添加到它的容器视图
            editor.loadImage(dataPath); // 加载图片

            editor.setFilter(editFilterKey);

            // handleIntent runs last, once the editor exists and has its image and filter.
            handleIntent(intent);
        }
    }

    protected abstract void handleIntent(Intent intent);

    @Override
    public void onBackPressed() {
        // Back within 30 seconds of onCreate leaves at once. Later, for example at 45 seconds, a
        // non-cancelable dialog appears, and only its second button finishes the activity.
        if (System.currentTimeMillis() - startTime > 30 * 1000) {
            dialog = DialogUtils.generateDialog(getContext(), "是否放弃你的大作？", "继续编辑", "放弃", new ContinueEditClickListener(BaseEditActivity.this), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BaseEditActivity.this.finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    Dialog dialog;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    /**
     * Builds a usage key from the from_key extra: "story" with code 3 becomes "story_3", and
     * "story_" gives the same. With no from_key, a filterId of 12 sends "12_filter_3", while the
     * default of -1 or 0 sends nothing.
     */
    protected void uploadEditKey(int code) {
        String fromKey = getIntent().getStringExtra("from_key");
        if (!TextUtils.isEmpty(fromKey)) {
            if (!fromKey.endsWith("_")) {
                fromKey += "_";
            }
            fromKey += code;
            CommonRequestData commonRequestData = new CommonRequestData();
            commonRequestData.uploadSendKey(fromKey);
        } else {
            if (filterId > 0) {
                String sendKey = filterId + "_filter_" + code;
                CommonRequestData commonRequestData = new CommonRequestData();
                commonRequestData.uploadSendKey(sendKey);
            }
        }
    }

    private AudioManager audioManager;

    /**
     * Ignores focus changes; the same instance is passed to both requestAudioFocus and
     * abandonAudioFocus, which AudioManager uses to match the two calls.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (hasMusic) {
            if (audioManager == null) {
                audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            }
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        if (editor != null) {
            editor.applyFilter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasMusic) {
            if (audioManager == null) {
                audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            }
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        if (editor != null) {
            editor.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editor != null) {
            editor.releaseImage();
        }
    }

    @Override
    public void showProgressDialog(String text) {
        super.showProgressDialog(text);
        // After the base dialog is shown, it is made immune to back presses and outside taps while
        // work runs.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    protected Context getContext() {
        return this;
    }

    /**
     * The callback may be called on the worker thread; UiThreadCallback reposts its results to the
     * UI thread.
     */
    protected void startProcessing(final FilterController.ResultCallback callback) {
        SaveTask task = new SaveTask(callback);
        task.start();
    }

    private class SaveTask extends Thread {
        private FilterController.ResultCallback callback;

        public SaveTask(FilterController.ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            processInBackground(callback);
        }
    }

    /**
     * The default ignores progress; a subclass can override this to pass its own ProgressCallback
     * to executeProcessing.
     */
    protected void processInBackground(FilterController.ResultCallback callback) {
        executeProcessing(callback, new FilterController.ProgressCallback() {
            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * Sleeps 200 ms before saving, and an interruption is only logged. Any exception from
     * saveResult, including a null editor, reaches the caller as onError("exception " + message).
     */
    protected void executeProcessing(FilterController.ResultCallback callback, FilterController.ProgressCallback progressCallback) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            editor.saveResult(createEditorView(), callback, progressCallback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("exception " + e.getMessage());
        }
    }

    protected abstract View createEditorView();

    /**
     * On success it reposts onComplete(url, null) to the UI thread. On error it only dismisses the
     * progress dialog, and onComplete is not called.
     */
    protected abstract class UiThreadCallback implements FilterController.ResultCallback {
        final BaseEditActivity activity = BaseEditActivity.this;

        @Override
        public void onSuccess(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onComplete(url, null);
                }
            });
        }

        @Override
        public void onError(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }

        public abstract void onComplete(String path, String msg);
    }


    /**
     * Without both storage permissions this call only requests them and exports nothing. With them
     * it shows a blocking progress dialog and starts a BaseEditCaptureTask thread.
     */
    protected void exportWithPermission(String msg, View editorView) {
        if (!PermissionHelper.hasAllPermissions(getContext(), STORAGE_PERMISSIONS)) {
            PermissionHelper.requestMissingPermissions(this, STORAGE_PERMISSIONS);
        } else {
            showProgressDialog("请稍候...");
            BaseEditCaptureTask task = new BaseEditCaptureTask(this, editorView, msg);
            task.start();
        }
    }

    /**
     * When run, it only posts a dismissal of the progress dialog to the UI thread.
     */
    private class ComponentsCaptureTask extends Thread {
        private String msg;
        private View editorView;

        public ComponentsCaptureTask(View editorView, String msg) {
            this.msg = msg;
            this.editorView = editorView;
        }

        @Override
        public void run() {
            UiThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }





    /**
     * Can be called from any thread: the long toast is posted through UiThreadHelper, and an
     * exception while showing it is logged rather than thrown.
     */
    public static void showMessage(final Context context, final String text) {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

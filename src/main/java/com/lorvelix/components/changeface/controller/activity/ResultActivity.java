/*
 * Shows a saved image or paster playback from the intent's "path" extra and lets the user send it
 * to in-app recipients or share it to WeChat, Moments or QQ. The data_type extra picks the
 * FilterController that draws and renders the result. Tapping btn_send opens the select fragment.
 * A recipient result goes to sendSnapShot, which renders on a BackgroundTask and hands the output
 * to StoryShareTask. A share choice runs an AsyncTask that renders once and caches the output in
 * mSavePath and mShareData, which are cleared on each dialog open and each send result.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvelix.group.StoryShareTask;
import com.lorvelix.group.ShareManager;
import com.lorvelix.entity.ShareData;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.controller.GlFilterController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.fragment.BaseSelectFragment;
import com.lorvelix.ui.dialog.UgcSelectFragment;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.StoryShareLayout;
import com.lorvelix.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends QDActivity {
    /**
     * Toast text shown when rendering for a send yields no path.
     */
    private static final String FAILED = "生成截图失败";
    /**
     * Title passed with every external share.
     */
    private static final String SHARE_TITLE = "伙星－随手拍";
    /**
     * Progress dialog text used by both the send path and the share path.
     */
    private static final String PROGRESS_STR = "处理中...";

    private ViewGroup mBottomContainer;
    private ImageView mBtnBottomRight, mBtnBottomCenter;
    /**
     * Source path from the "path" extra, handed to the controller's loadImage.
     */
    private String mDataPath;
    /**
     * Read from the "data_type" int extra, which defaults to -1 when missing. A value of 0 selects
     * GlFilterController and 1 selects PasterPlayer. The value is also forwarded to sends and
     * shares, picks the thumbnail rule and picks the share description suffix.
     */
    byte mDataType;
    /**
     * Read from the "mode" byte extra, which defaults to 0. A value of 0 hides btn_change and
     * gives the bottom bar a translucent black background.
     */
    private byte mMode;
    /**
     * Rendered output path for the current dialog session. Shares after the first reuse it instead
     * of rendering again.
     */
    String mSavePath;
    UgcSelectFragment mSelectFragment;
    /**
     * Share payload cached by the first share of a session. A null value makes the next share
     * operation render again.
     */
    ShareData mShareData;
    private FilterController mController;
    /**
     * btn_change is also given this listener, but only btn_send has a case here.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    showSelectFragment();
                    break;
                default:
                    break;
            }
        }
    };
    private BtnPressScaleClickListener mChangeFaceScaleClickListener = new BtnPressScaleClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_btn_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeface_result);
        mBtnBottomRight = (ImageView) findViewById(R.id.btn_change);
        mBtnBottomCenter = (ImageView) findViewById(R.id.btn_send);
        mBottomContainer = (ViewGroup) findViewById(R.id.bc);

        View mBackBtn = findViewById(R.id.action_btn_back);
        // The back button is wired through setOnTouchListener with the press-scale listener, whose
        // onClick finishes the activity.
        mBackBtn.setOnTouchListener(mChangeFaceScaleClickListener);

        Intent intent = getIntent();
        if (intent != null) {
            mDataPath = intent.getStringExtra("path");
            mDataType = (byte) intent.getIntExtra("data_type", -1);
            mMode = intent.getByteExtra("mode", (byte) 0);
        }
        if (mDataType == 0) {
            mController = new GlFilterController();
        } else if (mDataType == 1) {
            mController = new PasterPlayer();
        }
        // The controller's view is added at index 0 of the bottom bar's parent, so it is drawn
        // first and sits behind the bar and the back button.
        ViewGroup containerView = (ViewGroup) mBottomContainer.getParent();
        View playerView = mController.createView(getContext());
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(containerLp);
        mController.loadFilters();
        containerView.addView(mController.createView(getContext()), 0);
        mController.loadImage(mDataPath);

        mBtnBottomRight.setOnClickListener(mClickListener);
        mBtnBottomCenter.setOnClickListener(mClickListener);
        if (mMode == 0) {
            mBottomContainer.setBackgroundResource(R.color.black_70_transparent);
            mBtnBottomRight.setVisibility(View.GONE);
        } else {
            mBottomContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            mBtnBottomRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // applyFilter runs before super.onResume on every resume, including the first one after
        // onCreate.
        mController.applyFilter();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The controller is paused before the framework pause runs.
        mController.onPause();
        super.onPause();
    }

    /**
     * Returns the activity itself, so the anonymous listeners and tasks can get a Context without
     * naming ResultActivity.this.
     */
    final Context getContext() {
        return this;
    }

    /**
     * Creates and wires the fragment on the first call and reuses it later. A call while the
     * fragment is visible does nothing. Both opening paths clear the cached output, so each
     * session renders afresh.
     */
    final void showSelectFragment() {
        if (mSelectFragment == null) {
            mSelectFragment = new UgcSelectFragment(this);
            mSelectFragment.setUGCSenderListener(new BaseSelectFragment.UGCSenderListener() {
                @Override
                public void onResult(int result, List<UGCSender> l) {
                    // Clearing here means a share after a send result renders again instead of
                    // reusing older output.
                    mShareData = null;
                    mSavePath = null;
                    if (result == Activity.RESULT_OK) {
                        List<UGCSender> list = l;
                        // Sends only when there is at least one target: a picked user or friends
                        // (the all option).
                        if ((list != null && list.size() > 0) || mSelectFragment.isAllSelected()) {
                            // The list may be null or empty when only the all option is selected.
                            // sendSnapShot passes it through unchanged.
                            sendSnapShot(list);
                        }
                    }
                }
            });
            mSelectFragment.setOnSelectListener(new UgcSelectFragment.OnSelectListener() {
                @Override
                public void onSelect(byte type) {
                    // The fragment's rows send 1 for WeChat, 2 for Moments and 3 for QQ.
                    final StoryShareLayout.Operation operation = type == 1 ? StoryShareLayout.Operation.ShareToWX : type == 2 ? StoryShareLayout.Operation.ShareToPYQ : StoryShareLayout.Operation.ShareToQQ;
                    // doInBackground calls getOutPathSync directly on the AsyncTask's worker
                    // thread. The progress dialog shown before execute is dismissed by
                    // UIOutPathCallback on success or error.
                    AsyncTask<Void, Integer, Boolean> task = new AsyncTask<Void, Integer, Boolean>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // The first share operation after the dialog opens renders the output.
                            // Later operations share mShareData's fields again.
                            if (mShareData == null) {
                                // Because this is a
                                // UIOutPathCallback, onOutPath runs on the UI thread, so the Toast
                                // and the mShareData write happen there.
                                getOutPathSync(false, true, new UIOutPathCallback() {
                                    @Override
                                    public void onOutPath(String path, String thumbPath) {
                                        if (!TextUtils.isEmpty(path)) {
                                            mSavePath = path;
                                            mShareData = ShareManager.getInstance().shareWithoutThumbnail(mProgressDialog, ResultActivity.this, operation, mDataType, CurrentUserHolder.getCurUser().jid, mSavePath, thumbPath, SHARE_TITLE, getShareDes());
                                        } else {
                                            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } else {
                                // A repeat share reuses the cached fields and mSavePath without
                                // rendering. Only the newly chosen operation differs.
                                ShareManager.getInstance().shareWithoutThumbnail(mProgressDialog, ResultActivity.this, operation, mShareData.type, mShareData.jid, mSavePath, mShareData.localThumbnalPath, mShareData.title, mShareData.des);
                            }
                            // The task returns true whatever the outcome, and onPostExecute
                            // ignores the value.
                            return true;
                        }

                        @Override
                        protected void onPostExecute(Boolean b) {
                        }

                        // Builds the description from the current user's nickname plus a suffix.
                        // mDataType 2 gives GIF, 0 gives the photo word, and any other value gives
                        // the video word; for example, 1 gives the video word.
                        public String getShareDes() {
                            String postfix;
                            if (mDataType == 2) {
                                postfix = "GIF";
                            } else{
                                if(mDataType == 0){
                                    postfix = "照片";
                                }else {
                                    postfix = "视频";
                                }
                            }
                            return CurrentUserHolder.getCurUserInfo().nickname + "的伙星随手拍" + postfix;
                        }
                    };
                    // The dialog is shown on the UI thread before the background work starts.
                    showProgressDialog(PROGRESS_STR);
                    task.execute();
                }
            });
            // UgcSelectFragment picks several senders, lists the candidates and selects none at first.
            mSavePath = null;
            mShareData = null;
            mSelectFragment.show(getSupportFragmentManager(), mSelectFragment.getTag());
        } else if (mSelectFragment.isVisible() == false) {
            mSavePath = null;
            mShareData = null;
            mSelectFragment.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records whether the dialog was visible, then dismisses it. onRestoreInstanceState
        // reopens it through showSelectFragment, which builds a new fragment with fresh listeners
        // on the new instance.
        if (mSelectFragment != null) {
            outState.putBoolean("isSelectShow", mSelectFragment.isVisible());
            mSelectFragment.dismiss();
        } else {
            outState.putBoolean("isSelectShow", false);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getBoolean("isSelectShow")) {
            showSelectFragment();
        }
    }

    /**
     * Shows progress, renders on a BackgroundTask, then on the UI thread either hands the output
     * to StoryShareTask and finishes the activity or shows the FAILED toast. The progress dialog
     * is dismissed in both cases.
     */
    final void sendSnapShot(final List<UGCSender> senders) {
        showProgressDialog(PROGRESS_STR);
        // Runs on a worker thread.
        getOutPathInNewThread(true, false, new UIOutPathCallback() {
            @Override
            public void onOutPath(String path, String thumbPath) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(path)) {
                    ArrayList<String> channelIds = new ArrayList<>();
                    // channelIds stays empty when the fragment has no storyChannel.
                    if (mSelectFragment.storyChannel != null) {
                        channelIds.add(mSelectFragment.storyChannel.channelId);
                    }
                    // Besides the recipient list, the all-selected flag, the rendered path, its
                    // thumbnail and mDataType are passed, so the task knows the media kind.
                    StoryShareTask.getInstance().sendUGC(senders, mSelectFragment.isAllSelected(), null, channelIds, false, 0, path, thumbPath, mDataType, false, null, null);
                    // The activity closes once the send has been handed to StoryShareTask.
                    finish();
                } else {
                    Toast.makeText(getContext(), FAILED, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Adapts FilterController callbacks to the UI thread. An error arrives as onOutPath(null, null),
     * so implementations treat an empty path as failure.
     */
    abstract class UIOutPathCallback implements FilterController.ResultCallback {
        public abstract void onOutPath(String path, String thumbPath);

        @Override
        public void onSuccess(final String destPath) {
            // For mDataType 1, the thumbnail path is derived from the output through ImageUtils.
            // For other types the output itself serves as the thumbnail, so with type 0 thumbPath
            // equals destPath.
            final String thumbnailPath = mDataType == 1 ? ImageUtils.getVideoThumbnailPath(destPath) : destPath;
            // The dialog is dismissed on the callback's own thread, before the hop to the UI
            // thread.
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onOutPath(destPath, thumbnailPath);
                }
            });
        }

        @Override
        public void onError(String error) {
            // The error text is dropped. Implementations only see the null path.
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onOutPath(null, null);
                }
            });
        }
    }

    /**
     * Posts to the UI thread, asks MediaScannerConnection to index savePath, logs the scanned path
     * and URI when the scan completes, and shows a saved toast right away without waiting for the
     * scan.
     */
    private void scanMediaFile(final String savePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MediaScannerConnection.scanFile(getContext(), new String[]{savePath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Logger.info("ExternalStorage", "Scanned " + path + ":");
                                Logger.info("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps rendering off the caller's thread. The callback fires from the BackgroundTask thread.
     */
    private void getOutPathInNewThread(final boolean isPress, final boolean isPublic, final FilterController.ResultCallback callback) {
        // The render and its callback run on the BackgroundTask's thread, not the caller's.
        BackgroundTask baseTask = new BackgroundTask() {
            @Override
            protected void run() {
                getOutPathSync(isPress, isPublic, callback);
            }
        };
        baseTask.start();
    }

    // isPress and isPublic are not taken by FilterController.saveResult, which saves at its own quality
    final void getOutPathSync(boolean isPress, boolean isPublic, FilterController.ResultCallback callback) {
        // Exceptions thrown synchronously by saveResult are converted to onError, so callers get
        // the same null-path failure as for a reported error. The progress dialog is then
        // dismissed by UIOutPathCallback.
        try {
            // Only the callback is supplied; the other two arguments are null.
            mController.saveResult(null, callback, null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("exception " + e.getMessage());
        }
    }
}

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

import com.lorvelix.manager.MessageSender;
import com.lorvelix.manager.ShareManager;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BaseTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.controller.MediaProcessor;
import com.lorvelix.ui.controller.PhotoOutPathController;
import com.lorvelix.ui.controller.VideoOutPathController;
import com.lorvelix.ui.fragment.BaseUGCSelectFragment;
import com.lorvelix.ui.fragment.UGCSelectFragment;
import com.lorvelix.ui.view.BtnPressScaleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one generated photo or video, passed as the "path" extra, and lets the user send it to
 * contacts or share it through the select dialog.
 */
public class ResultActivity extends QDActivity {
    private static final String FAILED = "生成截图失败";
    private static final String SHARE_TITLE = "伙星－随手拍";
    private static final String PROGRESS_STR = "处理中...";

    private ViewGroup mBottomContainer;
    private ImageView mBtnBottomRight, mBtnBottomCenter;
    private String mDataPath;
    byte mDataType;
    private byte mMode;
    String mSavePath;
    UGCSelectFragment mSelectFragment;
    ShareManager.ShareData mShareData;
    private MediaProcessor mController;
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
        mBackBtn.setOnTouchListener(mChangeFaceScaleClickListener);

        Intent intent = getIntent();
        if (intent != null) {
            mDataPath = intent.getStringExtra("path");
            // The type arrives as an int and is narrowed to a byte. It is -1 when the extra is
            // absent.
            mDataType = (byte) intent.getIntExtra("data_type", -1);
            mMode = intent.getByteExtra("mode", (byte) 0);
        }
        // Only types 0 (photo) and 1 (video) pick a controller, and every later step in this class
        // uses mController.
        if (mDataType == 0) {
            mController = new PhotoOutPathController();
        } else if (mDataType == 1) {
            mController = new VideoOutPathController();
        }
        ViewGroup containerView = (ViewGroup) mBottomContainer.getParent();
        View playerView = mController.getView(getContext());
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(containerLp);
        mController.prepare();
        // Index 0 puts the player beneath the bottom bar and the other siblings, so the buttons
        // stay drawn on top of the media.
        containerView.addView(mController.getView(getContext()), 0);
        mController.setDataPath(mDataPath);

        mBtnBottomRight.setOnClickListener(mClickListener);
        mBtnBottomCenter.setOnClickListener(mClickListener);
        // Mode 0 gets a translucent bar and hides the right button; any other mode shows it.
        if (mMode == 0) {
            mBottomContainer.setBackgroundResource(R.color.black_70_transparent);
            mBtnBottomRight.setVisibility(View.GONE);
        } else {
            mBottomContainer.setBackgroundColor(android.R.color.transparent);
            mBtnBottomRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // The controller resumes before the activity's own resume and pauses before the activity's
        // own pause.
        mController.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mController.pause();
        super.onPause();
    }

    final Context getContext() {
        return this;
    }

    final void showSelectFragment() {
        if (mSelectFragment == null) {
            mSelectFragment = new UGCSelectFragment(new BaseUGCSelectFragment.ResultCallback() {
                @Override
                public void onResult(int result, List<UGCSender> l) {
                    // Each dialog result drops the cached share data, so a later share builds its
                    // output again.
                    mShareData = null;
                    mSavePath = null;
                    if (result == Activity.RESULT_OK) {
                        List<UGCSender> list = mSelectFragment.getSelectedUsers();
                        // Sends only when there is at least one target: a picked user, friends, or
                        // the square.
                        if ((list != null && list.size() > 0) || mSelectFragment.isSendToFriends() || mSelectFragment.isSendToSquare()) {
                            sendSnapShot(list);
                        }
                    }
                }
            });
            mSelectFragment.setOperationListener(new UGCSelectFragment.OperationListener() {
                @Override
                public void onOperation(final UGCSelectFragment.ShareOperation operation) {
                    AsyncTask<Void, Integer, Boolean> task = new AsyncTask<Void, Integer, Boolean>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // The first share operation after the dialog opens renders the output.
                            // Later operations reuse mShareData through shareExisting.
                            if (mShareData == null) {
                                // isPress false gives quality 100. Because this is a
                                // UIOutPathCallback, onOutPath runs on the UI thread, so the Toast
                                // and the mShareData write happen there.
                                getOutPathSync(false, true, new UIOutPathCallback() {
                                    @Override
                                    public void onOutPath(String path, String thumbPath) {
                                        if (!TextUtils.isEmpty(path)) {
                                            mSavePath = path;
                                            mShareData = ShareManager.getInstance().share(mProgressDialog, getContext(), operation, mDataType, CurrentUserHolder.getCurUser().jid, mSavePath, thumbPath, SHARE_TITLE, getShareDes());
                                        } else {
                                            Toast.makeText(getContext(), "分享失败", 4000).show();
                                        }
                                    }
                                });
                            } else {
                                ShareManager.getInstance().shareExisting(mProgressDialog, getContext(), operation, mShareData);
                            }
                            // The result is not read; onPostExecute does nothing.
                            return true;
                        }

                        @Override
                        protected void onPostExecute(Boolean b) {
                        }

                        // Type 2 gets the GIF suffix, 0 the photo word, and any other value the
                        // video word.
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
                    // The dialog opens before the task starts. UIOutPathCallback closes it when
                    // output finishes or fails.
                    showProgressDialog(PROGRESS_STR);
                    task.execute();
                }
            });
            mSelectFragment.setAutoSelectAll(false);
            mSelectFragment.setShowCandidates(true);
            mSelectFragment.setSingleSelect(false);
            mSavePath = null;
            mShareData = null;
            // The first call builds the fragment and its callbacks once. Later calls reopen the
            // same instance, and only when it is hidden, so a repeated tap does not stack dialogs.
            mSelectFragment.show(getSupportFragmentManager(), mSelectFragment.getTag());
        } else if (mSelectFragment.isVisible() == false) {
            mSavePath = null;
            mShareData = null;
            mSelectFragment.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The dialog is dismissed before state is saved, and its visibility is recorded. After
        // recreation mSelectFragment starts null, so a fresh fragment is built on restore.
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

    final void sendSnapShot(final List<UGCSender> senders) {
        showProgressDialog(PROGRESS_STR);
        // Runs on a worker thread with isPress true, which gives quality 90.
        getOutPathInNewThread(true, false, new UIOutPathCallback() {
            @Override
            public void onOutPath(String path, String thumbPath) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(path)) {
                    ArrayList<String> channelIds = new ArrayList<>();
                    // Channel ids keep the order of selectedChannels. An empty list is passed when
                    // none are picked.
                    if (mSelectFragment.selectedChannels != null && mSelectFragment.selectedChannels.size() > 0) {
                        for (int i = 0; i < mSelectFragment.selectedChannels.size(); i++) {
                            channelIds.add(mSelectFragment.selectedChannels.get(i).channelId);
                        }
                    }
                    MessageSender.getInstance().send(senders, mSelectFragment.isSendToFriends(), channelIds, mSelectFragment.isSendToSquare(), 0, path, thumbPath, mDataType, null);
                    // The activity closes once the send has been handed to MessageSender.
                    finish();
                } else {
                    Toast.makeText(getContext(), FAILED, 4000).show();
                }
            }
        });
    }

    /**
     * Adapts MediaProcessor callbacks to the UI thread. An error arrives as onOutPath(null, null),
     * so implementations treat an empty path as failure.
     */
    abstract class UIOutPathCallback implements MediaProcessor.OutPathCallback {
        public abstract void onOutPath(String path, String thumbPath);

        @Override
        public void onOutPathFinish(final String destPath, final String thumbnailPath) {
            // The dialog is dismissed before the result is posted, so it is closed when onOutPath
            // runs.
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
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onOutPath(null, null);
                }
            });
        }
    }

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
     * Keeps rendering off the caller's thread. The callback fires from the BaseTask thread.
     */
    private void getOutPathInNewThread(final boolean isPress, final boolean isPublic, final MediaProcessor.OutPathCallback callback) {
        BaseTask baseTask = new BaseTask() {
            @Override
            protected void run() {
                getOutPathSync(isPress, isPublic, callback);
            }
        };
        baseTask.start();
    }

    // quality 90 when isPress is set, otherwise 100
    final void getOutPathSync(boolean isPress, boolean isPublic, MediaProcessor.OutPathCallback callback) {
        // An exception from the controller is routed to onError. With a UIOutPathCallback, this
        // still closes the progress dialog and reports a null path.
        try {
            mController.getOutPath(null, isPublic, isPress ? 90 : 100, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("exception " + e.getMessage());
        }
    }
}

package com.lorvelix.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;

/**
 * Hold-to-talk for a chat screen whose layout holds the input bar's voice button (voice_img).
 * Pressing it records through AudioUtil while a hint shows at the top of the screen, under the
 * status bar; releasing hands the file to the IAudioCallBack. Releasing after sliding the finger
 * up off the button drops the recording.
 */
public class AudioViewForMsg {

    /** Height of the status bar, under which the hint is placed. */
    public interface StatusBarProvider {
        int getHeight();
    }

    private final Activity mActivity;
    private final TextView mHintView;
    private StatusBarProvider mStatusBarProvider;
    IAudioCallBack mAudioCallBack;
    /** True while the finger is above the voice button: releasing then cancels. */
    boolean mCancel;
    boolean mRecording;

    public AudioViewForMsg(Activity activity, View layout) {
        mActivity = activity;
        mHintView = new TextView(activity);
        mHintView.setTextColor(Color.WHITE);
        mHintView.setBackgroundColor(0x99000000);
        int padding = DensityUtils.dip2px(activity, 12);
        mHintView.setPadding(padding, padding, padding, padding);
        mHintView.setVisibility(View.GONE);
        activity.addContentView(mHintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        layout.findViewById(R.id.voice_img).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mRecording)
                            showHint(event.getY() < 0);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mCancel = event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0;
                        mHintView.setVisibility(View.GONE);
                        AudioUtil.getInstance().stopRecording();
                        break;
                }
                return true;
            }
        });
    }

    public void setStatusBarProvider(StatusBarProvider provider) {
        mStatusBarProvider = provider;
    }

    public void setAudioCallBack(IAudioCallBack callBack) {
        mAudioCallBack = callBack;
    }

    final void startRecord() {
        AudioUtil.getInstance().stopPlayback();
        final String path = AudioUtil.getInstance().getPath(String.valueOf(System.currentTimeMillis()));
        mCancel = false;
        mRecording = true;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHintView.getLayoutParams();
        params.topMargin = mStatusBarProvider != null ? mStatusBarProvider.getHeight() : 0;
        mHintView.setLayoutParams(params);
        showHint(false);
        // onDone comes once per recording: on release, or at AudioUtil's 60 s limit while still held.
        AudioUtil.getInstance().startRecording(path, new AudioUtil.RecordListener() {
            @Override
            public void onDone(int seconds, String file) {
                mRecording = false;
                mHintView.setVisibility(View.GONE);
                if (mCancel) {
                    FileUtils.deleteFile(path);
                } else if (mAudioCallBack != null) {
                    mAudioCallBack.handleSendAudio(path);
                }
            }

            @Override
            public void onError(int error) {
                mRecording = false;
                mHintView.setVisibility(View.GONE);
                FileUtils.deleteFile(path);
            }

            @Override
            public void onInfo(int msg) {
            }
        });
    }

    final void showHint(boolean cancel) {
        mHintView.setText(cancel ? R.string.audio_record_release_cancel : R.string.audio_record_slide_cancel);
        mHintView.setVisibility(View.VISIBLE);
    }
}

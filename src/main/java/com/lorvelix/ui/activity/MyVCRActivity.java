/*
 * Records, previews, plays back and uploads a short video of the current user, with every control
 * living in a full-screen dialog laid over the activity. onCreate builds that dialog and wires its
 * views to listener objects that each receive this activity. onResume rebuilds the camera preview
 * and video player through resetRecorder, then shows the user's stored vcr if the user info names
 * one, fetching the file when it is not on disk. toggleRecording starts and stops recording to a
 * path built from the user's jid, and showPreview, startPlayback and uploadVideo read the
 * videoPath and fileName it leaves behind. onPause stops the preview and player, and onDestroy
 * releases them and dismisses the dialog.
 */
package com.lorvelix.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.R;
import com.lorvelix.logic.AvatarApi;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.VideoPlayer;
import com.lorvelix.utils.video.VideoRecorder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.io.File;

import org.wysaid.view.FilterGLSurfaceView;
import org.wysaid.view.VideoPlayerGLSurfaceView;

@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class MyVCRActivity extends QDActivity {
    // Holds every control that initViews looks up except cameraContainer; createDialog creates it
    // once, and onDestroy dismisses it and drops the reference.
    Dialog dialog;
    Dialog exitDialog;
    // The dialog's own container view, whose background is cleared on reset and on playback; the
    // camera views go into cameraContainer instead, which comes from the activity layout under the
    // same id.
    RelativeLayout container;
    PorterShapeImageView previewImage;
    ImageView playIcon;
    LinearLayout playLayout;
    Button retakeButton;
    Button uploadButton;
    Button cancelButton;
    RelativeLayout cameraContainer;

    LinearLayout recordLayout;
    private TextView hintText;
    private Button recordButton;
    protected TextView countdownText;
    private SeekBar seekBar;

    private FilterGLSurfaceView filterView;
    private VideoPlayerGLSurfaceView videoView;
    VideoRecorder recorder;
    private VideoPlayer videoPlayer;

    ProgressBar progressBar;
    TextView progressText;

    // True between the start and stop branches of toggleRecording; onPause also clears it, so the
    // next toggle after a pause starts a new recording.
    boolean recording = false;
    // Seek bar value that resetRecorder(false) also turns into recorder intensity as duration /
    // 100, so the default 60 gives 0.6f; resetRecorder(true) puts it back to 60.
    int duration = 60;
    Handler handler = new VcrHandler(this) ;
    FilterGLSurfaceView.EndRecordingCallback recordingCallback = new VcrRecordingCallback(this) ;
    boolean playing = false;
    // Upload name of the clip, assigned only by toggleRecording as the jid-based name plus ".mp4".
    private String fileName;
    // Full path under FileUtils.getVideoDir(), set either by toggleRecording for a new clip or by
    // onResume for the user's stored vcr.
    protected String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vcr);

        // Must run before initViews, which looks up views inside dialog and would fail while it is
        // still null.
        showDialog();
        initViews();
    }

    private void initViews() {

        recordButton = (Button) dialog.findViewById(R.id.recordButton);
        hintText = (TextView) dialog.findViewById(R.id.hintText);

        cameraContainer = (RelativeLayout) findViewById(R.id.container);

        previewImage = (PorterShapeImageView) dialog.findViewById(R.id.preview_image);

        countdownText = (TextView) dialog.findViewById(R.id.countdown_text);


        recordButton = (Button) dialog.findViewById(R.id.recordButton);
        recordLayout = (LinearLayout) dialog.findViewById(R.id.recordLayout);

        playLayout = (LinearLayout) dialog.findViewById(R.id.playLayout);
        cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
        retakeButton = (Button) dialog.findViewById(R.id.retakeButton);
        uploadButton = (Button) dialog.findViewById(R.id.uploadButton);
        playIcon = (ImageView) dialog.findViewById(R.id.play_icon);
        container = (RelativeLayout) dialog.findViewById(R.id.container);

        seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        progressBar = (ProgressBar) dialog.findViewById(R.id.vcr_progress_bar);
        progressText = (TextView) dialog.findViewById(R.id.progress_text);

        // Every listener gets this activity so it can call the package-visible methods below, such
        // as toggleRecording, showPreview and uploadVideo.
        seekBar.setOnSeekBarChangeListener(new VcrSeekBarListener(this));

        Button backButton = (Button) dialog.findViewById(R.id.vcr_back);
        backButton.setOnClickListener(new VcrSettingsClickListener(this));

        retakeButton.setOnClickListener(new VcrPlayClickListener(this));

        uploadButton.setOnClickListener(new VcrPlayPauseClickListener(this));

        cancelButton.setOnClickListener(new VcrUploadClickListener(this));

        recordButton.setOnTouchListener(new VcrTouchListener(this));

        playIcon.setOnClickListener(new VcrPlayIconClickListener(this));
    }

    // Discards any recorder and player, builds fresh GL views, a recorder and a player, and puts
    // the dialog back into its recording layout with the play controls hidden. fromBottom is true
    // from onResume.
    final void resetRecorder(boolean fromBottom) {
        if (recorder != null)
            recorder.release();
        if (videoPlayer != null)
            videoPlayer.stop();

        // Clears the old GL surfaces first; filterView is added before videoView, so the player
        // view is stacked above the camera view.
        cameraContainer.removeAllViews();

        filterView = new FilterGLSurfaceView(this, null);
        videoView = new VideoPlayerGLSurfaceView(this, null);

        filterView.presetCameraForward(false);
        cameraContainer.addView(filterView);
        cameraContainer.addView(videoView);

        // The same watermark bitmap is given to both the recorder and the player.
        Bitmap logo_bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.watermark);

        recorder = new VideoRecorder(this, filterView, logo_bmp);
        recorder.setCamera(1);

        // Start preview
        recorder.startPreview();

        // With fromBottom the duration returns to 60 and no intensity is set; otherwise the kept
        // value is applied, e.g. a duration of 40 shows 40 on the seek bar and sets intensity
        // 0.4f.
        if (fromBottom) {
            duration = 60;
            seekBar.setProgress(duration);
        } else {
            seekBar.setProgress(duration);
            recorder.setIntensity((duration / 100.0f));
        }
        videoPlayer = new VideoPlayer(videoView, false, logo_bmp,
                new VcrPreviewCallback(this));

        countdownText.setVisibility(View.VISIBLE);
        // The countdown label restarts at "10" each time the recorder is rebuilt.
        countdownText.setText("10");

        recordLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);

        cancelButton.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        playing = false;
        container.setBackground(null);

    }

    // When no thumbnail path comes back for videoPath (null or empty), the clip counts as missing,
    // so the recorder is rebuilt with the current duration and a long toast asks the user to
    // record again. Otherwise the camera is hidden and the thumbnail is shown with the play icon.
    final void showPreview() {
        String previewImagePath = ImageUtils.getVideoThumbnailPath(videoPath);
        if (previewImagePath == null || ImageUtils.getVideoThumbnailPath(videoPath).length() <= 0) {
            resetRecorder(false);
            Toast.makeText(this, "请长按录制键，完成录制", Toast.LENGTH_LONG).show();
            return;
        }

        countdownText.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        playing = false;

        recordLayout.setVisibility(View.GONE);
        hintText.setVisibility(View.INVISIBLE);

        playLayout.setVisibility(View.VISIBLE);

        cancelButton.setVisibility(View.GONE);

        playIcon.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.VISIBLE);
        // This BitmapDrawable constructor decodes the image file found at the given path.
        BitmapDrawable drawable = new BitmapDrawable(previewImagePath);
        previewImage.setImageDrawable(drawable);
    }

    // Needs videoView and videoPlayer from resetRecorder; it reveals the player view over the
    // thumbnail and plays whatever videoPath currently points to.
    final void startPlayback() {
        videoView.setVisibility(View.VISIBLE);
        videoPlayer.play(videoPath);
        playIcon.setVisibility(View.GONE);

        container.setBackground(null);
    }

    final void uploadVideo() {
        // The result of the upload is delivered to VcrUploadCallback, which is bound to this
        // activity.
        BuddyRequestApi.getInstance().uploadVcr(fileName, videoPath, new VcrUploadCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both checks are needed because onPause can run before any recorder or player exists.
        if (recorder != null)
            recorder.pausePreview();
        recording = false;
        if (videoPlayer != null)
            videoPlayer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the screen always gives a fresh recorder and a
        // duration of 60, even over an earlier recording.
        resetRecorder(true);

		//初始化 VCR数据
        String vcrPath = CurrentUserHolder.getCurUserInfo().vcr;
        // A stored vcr name switches the dialog to viewing mode, with the cancel button and
        // thumbnail shown in place of the record controls.
        if (vcrPath != null && vcrPath.length() > 0) {
            videoView.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.GONE);
            playing = false;

            recordLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.INVISIBLE);

            playLayout.setVisibility(View.GONE);

            countdownText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.VISIBLE);
            videoPath = FileUtils.getVideoDir() + vcrPath;
            File file = new File(videoPath);
            // A local copy is shown at once; without one, the progress bar and text stay up while
            // fetchVcr downloads it.
            if(file.exists()){
                String previewImagePath = ImageUtils.getVideoThumbnailPath(videoPath);
                BitmapDrawable drawable = new BitmapDrawable(previewImagePath);
                previewImage.setImageDrawable(drawable);
                playIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
                fetchVcr();
            }
        }
    }

    // The first call picks a new jid-based ".mp4" file in the video directory and starts recording
    // with VcrRecordEndCallback; the next call ends it and passes no callback of its own.
    final void toggleRecording() {
        if (!recording) {
            recording = true;
            fileName = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid)+".mp4";
            videoPath = FileUtils.getVideoDir() + fileName;
            recorder.startRecording(videoPath, new VcrRecordEndCallback(this));
        } else {
            recording = false;
            recorder.endRecording(null);
        }
    }

    @Override
    protected void onDestroy() {
        videoPlayer.stop();
        if (recorder != null) {
            recorder.release();
        }

        // The dialog is dismissed only while it is showing, and the reference is cleared in that
        // case only.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();

    }

    // Creates the dialog on first use, and shows it only when it is hidden, so repeated calls have
    // no further effect.
    private void showDialog() {
        if (dialog == null)
            createDialog();

        if (!dialog.isShowing())
            dialog.show();
    }

    @SuppressLint("InflateParams")
    private void createDialog() {
        if (dialog == null) {
            // Inflated with no parent because the Dialog provides its own window for the view.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_select_vcr, null);
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);

            // VcrCancelListener handles the dialog being cancelled, such as by the back key.
            dialog.setOnCancelListener(new VcrCancelListener(this));
        }
    }

    private void fetchVcr() {
        String vcr = CurrentUserHolder.getCurUserInfo().vcr;
        // Always true, so the else branch never runs
        if("public_message" == "public_message") {

            // Downloads from the URL that AvatarApi builds for the vcr name with the "avatar"
            // type; the fail callback is also given the vcr name.
            AvatarApi.getInstance().download(AvatarApi.getInstance().getUrl(vcr, "avatar"), new VcrAvatarSuccessCallback(this), new VcrAvatarFailCallback(this, vcr));

        } else {
            AvatarApi.getInstance().downloadFile(vcr, "public_message", new VcrFetchSuccessCallback(this), new VcrFetchErrorCallback(this));
        }
    }

}

/*
 * Shows one video full screen, either playing a file already on the device or showing a thumbnail
 * and progress views while a download runs. onCreate reads the intent extras and checks the cache
 * copy, then the video directory, and otherwise calls VideoDownloadManager. surfaceCreated posts
 * message 0 to messageHandler, and onCreate posts message 1 when a file already exists.
 * startPlayerIfReady plays only once both surfaceReady and playReady are set. messageHandler is
 * registered with the token handler in onCreate and unregistered in onDestroy, and the player
 * follows onPause and onResume.
 */
package com.lorvelix.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.model.VideoDownloadManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.PopWindowUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.SimpleGLVideoPlayer;
import com.lorvelix.utils.bitmap.AvatarLoader;

import org.wysaid.view.SimplePlayerGLSurfaceView;

@SuppressLint("HandlerLeak")
public class VideoPlayerActivity extends QDActivity implements SurfaceHolder.Callback {

    /**
     * Comes from the "enableFunc" extra; when false the right "more" button is hidden and gets no
     * click listener.
     */
    boolean enableFunc;
    ImageView backButton, bgImage, playButton;
    public PopWindowUtils popWindowUtils;
    public PopupWindow popupWindow;
    /**
     * cachedPath is FileUtils.getDir(3) followed by videoFileName; it stays null if reading the
     * extras threw before it was assigned.
     */
    String imagePath, cachedPath, videoFileName;
    /**
     * Set only in onCreate, and only when the cachedPath file exists at that moment.
     */
    boolean isLocalFile = false;
    ProgressBar progressBar;
    TextView progressText;
    private SimpleGLVideoPlayer playerHelper;
    private SimplePlayerGLSurfaceView playerView;
    SurfaceHolder surfaceHolder;
    int  playCount = 0;
    /**
     * Both start false; startPlayerIfReady does nothing until both are true.
     */
    boolean surfaceReady = false, playReady = false;

    /**
     * Receives the empty messages 0 and 1 posted by this class, and also acts as an observer of
     * tokenHandler.
     */
    Handler messageHandler = new VideoPlayerHandler(this);

    /**
     * Does nothing unless both surfaceReady and playReady are set, so it can be called on every
     * resume. Each call that passes the check builds a new SimpleGLVideoPlayer and replaces playerHelper.
     */
    public void startPlayerIfReady() {
        try {
            if (surfaceReady && playReady) {
                bgImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // Built again on each call that passes the check, so playerHelper always refers to
                // the latest player.
                playerHelper = new SimpleGLVideoPlayer(playerView, true, null, new VideoPlaybackListener(this));

                // A local copy plays from cachedPath; otherwise videoFileName goes to playPath.
                if (isLocalFile) {
                    playerHelper.playFile(cachedPath);
                } else {
                    playerHelper.playPath(videoFileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // playerHelper is null until startPlayerIfReady has built a player, so a pause before then
        // does nothing.
        if (playerHelper != null)
            playerHelper.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GL view and then pauses it, after the activity's own teardown.
        if (playerView != null) {
            playerView.release();
            playerView.onPause();
        }
        // Pairs with the registerObserver call at the end of onCreate, so the token handler no
        // longer delivers to this handler.
        ProtocolHandlers.getInstance().tokenHandler.unRegisterObserver(messageHandler);
    }

    @Override
    protected void onResume() {
        // An existing player is resumed first; startPlayerIfReady can then replace it if both
        // flags are still set.
        if (playerHelper != null) {
            playerHelper.resume();
        }
        startPlayerIfReady();
        super.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String from = null;
        boolean ack = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player_layout);

        backButton = (ImageView)findViewById(R.id.actionbar_back);
        backButton.setOnClickListener(new VideoBackClickListener(this));

        findViewById(R.id.main_view).setOnClickListener(new VideoCloseClickListener(this));

        // ImageView将semsorPlayer 覆盖
        playerView = (SimplePlayerGLSurfaceView) findViewById(R.id.playerView);
        // Keeps the GL surface below the window, so bgImage and the progress views can be drawn
        // over it.
        playerView.setZOrderOnTop(false);
        playerView.setFitFullView(true);

        bgImage = (ImageView) findViewById(R.id.imageBg);
        progressBar = (ProgressBar) findViewById(R.id.downLoad_progress);
        progressText = (TextView) findViewById(R.id.progress_txt);

        surfaceHolder = playerView.getHolder();
        surfaceHolder.addCallback(this);

        String jid = null;
        // Any exception here, such as missing extras, is swallowed; the fields read so far keep
        // their values and the rest stay null.
        try {
            imagePath = this.getIntent().getExtras().getString("imagePath");
            videoFileName = this.getIntent().getExtras().getString("videoFileName");
            // The video's own copy, where the more menu forwards it from.
            cachedPath = FileUtils.getDir(3) + videoFileName;
            enableFunc = this.getIntent().getExtras().getBoolean("enableFunc");
            jid = this.getIntent().getExtras().getString("jid");
        } catch (Exception e) {
        }
        // A cached local file comes first and sets isLocalFile, so playback goes through
        // playFile.
        if (!TextUtils.isEmpty(cachedPath) && FileUtils.fileExists(cachedPath)) {
            isLocalFile = true;
            progressBar.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            messageHandler.sendEmptyMessage(1);
        } else {
            // This is the second location; a file found here leaves isLocalFile false, so playback
            // uses playPath with videoFileName rather than a full path.
            String fileName = FileUtils.getVideoDir() + videoFileName;
            if (FileUtils.fileExists(fileName)) {
                progressBar.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                messageHandler.sendEmptyMessage(1);
            } else {
                // Neither copy exists, so the progress views and the thumbnail stay visible until
                // playback starts and hides them.
                progressBar.setVisibility(View.VISIBLE);
                bgImage.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                if (imagePath != null) {
                    Bitmap bm = AvatarLoader.loadBitmap(imagePath);
                    bgImage.setImageBitmap(bm);
                    // Assumes the parent is a RelativeLayout and stretches the thumbnail to fill
                    // it.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.FILL_PARENT;
                    params.height = ViewGroup.LayoutParams.FILL_PARENT;
                    bgImage.setLayoutParams(params);
                }
                // Downloaded as a video with save path "message", except for the jid "10000001",
                // whose file takes the avatar download with a null path.
                from = "message";
                ack = true;
                if ("10000001".equals(jid)) {
                    ack = false;
                    from = null;
                }
                VideoDownloadManager.getInstance().downloadVideo(videoFileName, from, ack);
            }
        }


        popWindowUtils = new PopWindowUtils();
        ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
        // The button is always looked up, and it is only shown and wired when enableFunc is true.
        if(!enableFunc){
            rightBtn.setVisibility(View.GONE);
        } else{
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(R.drawable.global_btn_top_more);
            rightBtn.setOnClickListener(new MoreMenuClickListener(this, rightBtn));
        }

        playButton = (ImageView) findViewById(R.id.image_play);
        playButton.setOnClickListener(new VideoOverlayClickListener(this));

        ProtocolHandlers.getInstance().tokenHandler.registerObserver(messageHandler);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Message 0 reports that the surface exists; surfaceChanged and surfaceDestroyed do
        // nothing.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}

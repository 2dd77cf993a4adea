/*
 * Shows one of the user's own bottles, looked up in the local database by the MD5 passed in the
 * intent, with its icon, counters and expiry text, and plays its video. Playback needs two things:
 * a GL surface, signalled by surfaceCreated, and the video file on disk, signalled by a file check
 * in onResume or by a download callback. Each signal posts a message to mHandler, which sets the
 * matching flag and calls playVideo, and a player is built only once both flags are true. Download
 * results come through a static listener that saves the downloaded file path to the database
 * before notifying the activity.
 */
package com.lorvelix.components.drift.ui.activity;

import com.lorvelix.utils.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.drift.db.dao.MineBottleDAO;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.network.http.data.FileRequestData;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.view.StrokeTextView;
import com.lorvelix.utils.SimpleGLVideoPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

import org.wysaid.view.SimplePlayerGLSurfaceView;

public class BottleDetailActivity extends QDActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = "BottleDetailActivity";
    /**
     * Intent extra key; initData reads it through getExtras(), so the launching intent must carry
     * extras containing this key.
     */
    public static final String EXTRA_BOTTLE_MD5="EXTRA_BOTTLE_MD5";
    /**
     * Message codes for mHandler. RES_IS_DOWNLOAD is handled exactly like RES_IS_READY, and
     * DOWNLOAD_PROGRESS is accepted but does nothing.
     */
    private static final int VIEW_IS_READY = 0;
    private static final int RES_IS_READY = 1;
    private static final int RES_IS_DOWNLOAD = 2;
    private static final int DOWNLOAD_PROGRESS= 3;
    private ImageView imView;
    private View mRootLayout;
    private SimplePlayerGLSurfaceView videoView;
    private String mBottleMd5;
    private MineBottle mData;
    ImageView mPlayBtn;
    private TextView tvGoodNum;
    private TextView tvVisitNum;
    private StrokeTextView tvSeconds;
    private TextView tvExpireTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_components_mine_bottle_detail);
        mTintManager.setStatusBarTintResource(R.color.transparent);
        initData();
        initViews();
        // The listener is created after initViews but before onResume runs, so downloadVideo never
        // passes a null listener.
        mVideoDownloadStatusListener = new VideoDownloadStatusListener(this);
    }

    private void initData(){
        mBottleMd5 = getIntent().getExtras().getString(EXTRA_BOTTLE_MD5);
        // initViews reads fields of mData with no null check, so a bottle with this MD5 must
        // already be stored.
        mData = MineBottleDAO.queryByMd5(mBottleMd5);
    }

    private void initViews(){
        mRootLayout = findViewById(R.id.drift_bottle_detail_root_layout);
        ((ImageView) findViewById(R.id.drift_bottle_detail_back_btn)).setOnClickListener(this);
        imView = (ImageView) findViewById(R.id.drift_bottle_detail_card_iv);
        videoView = (SimplePlayerGLSurfaceView)findViewById(R.id.drift_bottle_detail_card_video);
        videoView.setZOrderOnTop(false);
        videoView.setFitFullView(true);
        mPlayBtn = (ImageView) findViewById(R.id.image_play);
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes an existing player; before playVideo has built one, the click only hides
                // the button.
                if(mVideoPlayer != null){
                    mVideoPlayer.resume();
                }
                mPlayBtn.setVisibility(View.GONE);
            }
        });
        mSurfaceHolder = videoView.getHolder();
        // Registering this callback is what makes surfaceCreated post VIEW_IS_READY; without it,
        // playVideo's view flag would never be set.
        mSurfaceHolder.addCallback(this);

        tvExpireTime = (TextView) findViewById(R.id.mine_bottle_expire_time_tv);
        tvSeconds = (StrokeTextView) findViewById(com.lorvelix.components.drift.R.id.mine_bottle_seconds);
        int color = getResources().getColor(com.lorvelix.components.drift.R.color.black_36_transparent);
        tvSeconds.setup(1, color);
        // Appends a double quote as a seconds mark, so a value of 12 shows as 12".
        tvSeconds.setText(mData.seconds + "\"");
        tvVisitNum = (TextView) findViewById(com.lorvelix.components.drift.R.id.mine_bottle_visitnum);
        tvVisitNum.setText(mData.visitnum);
        tvGoodNum = (TextView) findViewById(com.lorvelix.components.drift.R.id.mine_bottle_heartnum);
        tvGoodNum.setText(mData.goodnum);

        mVideoLoadingView = (ImageView)findViewById(R.id.drift_bottle_detail_video_loading);

        setItemExpireTime();
        ImageLoader.getInstance().displayImage(FileRequestData.getPicUrl(mData.jid, mData.icon_md5), imView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a pause, onResume resumes this player and may also post RES_IS_READY, in which
        // case playVideo builds a new player that replaces this one.
        if(mVideoPlayer != null){
            mVideoPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVideoPlayer != null){
            mVideoPlayer.stop();
            mVideoPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        if(mVideoPlayer != null){
            mVideoPlayer.resume();
        }
        // Runs on every resume: an existing local file triggers playback at once, otherwise a
        // download is started and playback waits for its callback.
        if(DriftUtil.fileExists(mData.videofilename)){
            Logger.debug(TAG, "onResume playVideo" );
            mHandler.sendEmptyMessage(RES_IS_READY);
        }
        else{
            Logger.debug(TAG, "onResume downloadVideo" );
            downloadVideo();
        }
    }

    private void setItemExpireTime() {
        // The formatted text is cached on mData, so it is computed only once per loaded bottle and
        // reused afterwards.
        if(TextUtils.isEmpty(mData.expireTimeString)){
            mData.expireTimeString = DriftUtil.getTimeDiffFormNow(mData.expire_time, "yyyy-MM-dd HH:mm:ss", false);
        }
        tvExpireTime.setText(mData.expireTimeString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.drift_bottle_detail_back_btn:
                finish();
                break;
        }
    }

    private SimpleGLVideoPlayer mVideoPlayer;
    SurfaceHolder mSurfaceHolder;
    private View mVideoLoadingView;

    public void playVideo(){
        Logger.debug(TAG, "playVideo " + isViewReady + ":" + isResReady);
        try {
            // Both the surface and the file must be ready; whichever signal arrives first just
            // sets its flag, and the later one starts playback.
            if(isViewReady && isResReady){
                Logger.debug(TAG, "playVideo sure" );
                mVideoLoadingView.setVisibility(View.GONE);
                imView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // onReady hides the play button and onEnd shows it again, so a finished video can
                // be replayed through the button's resume call.
                mVideoPlayer = new SimpleGLVideoPlayer(videoView, false, null, new SimpleGLVideoPlayer.VideoEventListener() {
                    @Override
                    public void onReady() {
                        Logger.debug(TAG, "onReady" );
                        mPlayBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnd() {
                        Logger.debug(TAG, "onEnd" );
                        mPlayBtn.setVisibility(View.VISIBLE);
                    }
                });
                mVideoPlayer.playPath(mData.videofilename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadVideo() {
        Logger.debug(TAG, "onResume");
        mVideoLoadingView.setVisibility(View.VISIBLE);

        // mData is passed as the object the engine hands back as var in the listener callbacks;
        // "_mp4" is passed along with the bottle's jid and md5.
        VideoEngine.getInstance().downloadBottleFile(mData, mData.jid, mData.md5, "_mp4", mVideoDownloadStatusListener);
    }

    private void onVideoDownloadFinish(MineBottle mineBottle, String filePath) {
        Logger.debug(TAG, "onVideoDownloadFinish" );
        // Goes through mHandler rather than calling playVideo directly, so the flag change and the
        // view updates happen on the looper the handler was created on.
        mHandler.sendEmptyMessage(RES_IS_READY);
    }

    private void onVideoDownloadFailed(MineBottle mineBottle) {
        Logger.debug(TAG, "onVideoDownloadFailed" );
        // Only the loading indicator is hidden; the static image stays visible and no retry is
        // made until the next onResume.
        mVideoLoadingView.setVisibility(View.GONE);
    }

    /**
     * These flags are only ever set to true, so once both are set, every later VIEW_IS_READY or
     * RES_IS_READY message builds another player.
     */
    boolean isViewReady = false;
    boolean isResReady = false;
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHandler.sendEmptyMessage(VIEW_IS_READY);
    }

    /**
     * Created during construction, so this Handler uses the main thread's looper and handles
     * messages there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case VIEW_IS_READY:
                    isViewReady = true;
                    playVideo();
                    break;
                case RES_IS_READY:
                    isResReady = true;
                    playVideo();
                    break;
                case RES_IS_DOWNLOAD:
                    isResReady = true;
                    playVideo();
                    break;
                case DOWNLOAD_PROGRESS:

                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    private VideoDownloadStatusListener mVideoDownloadStatusListener;
    /**
     * Static and weakly referencing the activity, so a download still pending after the screen
     * closes does not keep the activity alive.
     */
    private static class VideoDownloadStatusListener implements VideoEngine.DownloadStatusListener {
        private final WeakReference<BottleDetailActivity> mActivity;

        public VideoDownloadStatusListener(BottleDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish(Object var, String filePath) {
            Logger.error(TAG, "onDownloadFinish " + filePath );
            if(var != null){
                MineBottle mbottle = (MineBottle)var;
                // The path is persisted so that a later visit finds the file in onResume. If the
                // engine returns the same object it was given, this also updates
                // mData.videofilename, which playVideo reads.
                mbottle.videofilename = filePath;
                MineBottleDAO.saveOrUpdate(mbottle);
                BottleDetailActivity activity = mActivity.get();
                // The activity is null if it was already collected; the database update above has
                // been made either way.
                if(activity != null)
                    activity.onVideoDownloadFinish(mbottle, filePath);
            }
        }

        @Override
        public void onFailed(Object var, String msg) {
            Logger.error(TAG, "onFailed " + msg );
            if(var != null){
                // The cast assumes the engine returns the MineBottle it was given; on failure
                // nothing is written to the database.
                MineBottle mbottle = (MineBottle)var;
                BottleDetailActivity activity = mActivity.get();
                if(activity != null)
                    activity.onVideoDownloadFailed(mbottle);
            }
        }
    }

}

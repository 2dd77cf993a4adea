/*
 * Runs a full-screen feed of short videos: it fetches a list of TV items, plays them one at a
 * time, moves on when one ends and refetches once the queue is empty. play either downloads a
 * video through loadTV or starts it directly through playVideo; both paths end in a TvVideoPlayer
 * whose listener drives mPlayState and the overlay animations. Close, report, next and user-info
 * controls slide in and out depending on taps, on mPlayState and on which controls are visible. A
 * video recorded in ShootActivity comes back through onActivityResult and is played in onResume
 * until it finishes.
 */
package com.lorvelix.components.tv.controller.activity;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.utils.AnimationUtil;
import com.lorvelix.components.drift.ui.view.DriftFavorLayout;
import com.lorvelix.components.tv.controller.UserInfoController;
import com.lorvelix.components.tv.model.net.RequestData;
import com.lorvelix.components.tv.model.net.data.TV;
import com.lorvelix.components.tv.model.net.data.TVList;
import com.lorvelix.components.tv.model.net.data.TVResult;
import com.lorvelix.components.tv.utils.TvVideoPlayer;
import com.lorvelix.network.RequestSender;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.ActivityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.view.VideoPlayerGLSurfaceView;

import java.util.ArrayList;
import java.util.LinkedList;

public class MainActivity extends QDActivity implements View.OnClickListener {

    /**
     * Request code for ShootActivity; onActivityResult acts only on this code combined with
     * RESULT_OK.
     */
    private static final int RESULT_ACTIVITY_TV_SHOOT = 16;

    /**
     * Queue of items not yet played; next and loadData take items from the front with pop.
     */
    LinkedList<TV> mTVList = new LinkedList<TV>();

    /**
     * Item currently shown; doPrise and the report dialog read it at click time.
     */
    TV mTV;
    Dialog mReportDialog;
    /**
     * Path of the user's recorded video; while it is non-empty every onResume plays it again, and
     * only the end of that playback clears it.
     */
    String mTmpTVFile;

    /**
     * Playing3S marks that three seconds have passed since the video became ready; only in that
     * state does tapping the video bring in the report and next buttons.
     */
    public enum STATE{
        Playing,Playing3S,PlayEnd,NoPlay
    }
    STATE mPlayState = STATE.NoPlay;

    private TvVideoPlayer mVideoPlayer;
    View mEmptyView,mLoadingView,mBtnClose,mBtnReport,mBtnNext;
    VideoPlayerGLSurfaceView mPlayView;
    private DriftFavorLayout mLikelayout;
    TextView mLikeCount;
    ImageView mFirstFrame;
    private UserInfoController mController;
    View mViewUser;

    /**
     * Listener for feed videos; playLocalVideo supplies its own listener instead.
     */
    private TvVideoPlayer.OnVideoPlayListener mPlayListener = new TvVideoPlayer.OnVideoPlayListener() {
        //ready to play
        @Override
        public void onReady() {
            mPlayState = STATE.Playing;
            Logger.log(TAG, "playVideo-onReady");
            // Three seconds after readiness, report slides in at delay 0 and next at 100, but only
            // if the close button is showing, which is how the code tells that the overlay is
            // open.
            mPlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayState = STATE.Playing3S;
                    if(mBtnClose.getVisibility() == View.VISIBLE){
                        AnimationUtil.rightIn(mBtnReport, duration, 0);
                        AnimationUtil.rightIn(mBtnNext, duration, 100);
                    }
                }
            }, 3000);
            //第一帧有数据开始播放隐藏上一个视频第一帧或者空反馈
            if(mBtnClose.getVisibility() == View.VISIBLE && mViewUser.getVisibility() != View.VISIBLE)
                AnimationUtil.leftIn(mViewUser, duration, 0);
            hideView(mEmptyView);
            hideView(mFirstFrame);
        }

        @Override
        public void onEnd() {
            mPlayState = STATE.PlayEnd;
            Logger.log(TAG, "playVideo-onEnd");
            // Ending a feed video advances the queue; next also slides the report and next buttons
            // out.
            next();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Eight zero hex digits give a fully transparent colour for the tint.
        mTintManager.setTintColor(Color.parseColor("#00000000"));
        initView();
        loadData();
    }

    private void initView() {
        mPlayView = (VideoPlayerGLSurfaceView)findViewById(R.id.play_view);
        // Keeping the surface behind the window lets the overlay views laid out above it stay
        // visible.
        mPlayView.setZOrderOnTop(false);
        mPlayView.setOnClickListener(this);
        mPlayView.setFitFullView(true);
        mViewUser = findViewById(R.id.info_include);
        mController = new UserInfoController(mViewUser);
        mEmptyView = findViewById(R.id.empty_feedback);
        mFirstFrame = (ImageView) findViewById(R.id.fristcover);
        mLikelayout = (DriftFavorLayout) findViewById(R.id.priselayout);
        mLikeCount = (TextView) findViewById(R.id.countTxt);
        mLoadingView = findViewById(R.id.line_progress);
        mLoadingView.setVisibility(View.GONE);

        mBtnClose = findViewById(R.id.close_btn);
        mBtnReport = findViewById(R.id.report_btn);
        mBtnNext = findViewById(R.id.next_btn);

        // These start INVISIBLE, and the checks elsewhere treat anything not VISIBLE as hidden, so
        // the first tap on the video slides them in.
        mBtnReport.setVisibility(View.INVISIBLE);
        mBtnNext.setVisibility(View.INVISIBLE);
        mViewUser.setVisibility(View.INVISIBLE);

        mBtnClose.setOnClickListener(this);
        mBtnReport.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
        mFirstFrame.setOnClickListener(this);

        findViewById(R.id.shoot_btn).setOnClickListener(this);
        findViewById(R.id.mine_btn).setOnClickListener(this);
        findViewById(R.id.prise_btn).setOnClickListener(this);
    }

    /**
     * Shared duration passed to every AnimationUtil call in this class.
     */
    private static final int duration = 300;
    private void loadData(){
        Logger.log(TAG, "loadData");
        // The queue is emptied before fetching, so a refetch never mixes old and new items.
        mTVList.clear();
        new RequestData().getTVList(new UICallBack<TVList>() {
            @Override
            public void onUICallBack(TVList tvResult) {
                // A null result, a null list and an empty list all show the empty feedback view.
                // If next is visible, next leaves at delay 0, report at 100 and user info at 200;
                // otherwise user info leaves at once.
                if(tvResult == null || tvResult.mTVList == null || tvResult.mTVList.isEmpty()){
                    mLikeCount.setText("0");
                    showView(mEmptyView);
                    if(mBtnNext.getVisibility() == View.VISIBLE){
                        AnimationUtil.rightOut(mBtnReport, duration, 100);
                        AnimationUtil.rightOut(mBtnNext, duration, 0);
                        if(mViewUser.getVisibility() == View.VISIBLE)
                            AnimationUtil.leftOut(mViewUser, duration, 200);
                    }else{
                        if(mViewUser.getVisibility() == View.VISIBLE)
                            AnimationUtil.leftOut(mViewUser, duration, 0);
                    }
                    hideView(mPlayView);
                    hideView(mFirstFrame);
                } else {
                    mTVList.addAll(tvResult.mTVList);
                    // The first fetched item plays at once; the rest wait in the queue for next.
                    mTV = mTVList.pop();
                    play(mTV);
                }
            }
        });
    }

    /**
     * Shows a blank cover and the loading bar while two separate requests run: one resolves the
     * cover URL and hands it to ImageLoader, the other downloads the video and then plays it.
     * Nothing here orders the two callbacks relative to each other.
     */
    private void loadTV(final TV tv){
        mLoadingView.setVisibility(View.VISIBLE);
        hideView(mPlayView);
        // Both clears run so the previous item's cover never shows while the new one loads.
        mFirstFrame.setImageBitmap(null);
        mFirstFrame.setImageDrawable(null);
        hideView(mEmptyView);
        showView(mFirstFrame);
        if(mViewUser.getVisibility() == View.VISIBLE)
            AnimationUtil.leftOut(mViewUser, duration, 0);
        new RequestData().getPicUrl(tv.imgPath, new UICallBack<String>() {
            @Override
            public void onUICallBack(String s) {
                ImageLoader.getInstance().displayImage(s, mFirstFrame);
            }
        });
        new RequestData().downLoadTVOrPic(tv.resPath, new UICallBack<String>() {
            @Override
            public void onUICallBack(String s) {
                mLoadingView.setVisibility(View.GONE);
                // The path must be stored before playVideo, which calls next when it is empty; a
                // null or empty download result therefore skips this item.
                tv.localTVPath = s;
                playVideo(tv);
            }
        });
    }
    /**
     * GONE also removes the view from layout, unlike the INVISIBLE used at setup.
     */
    final void hideView(View v){v.setVisibility(View.GONE);}
    final void showView(View v){v.setVisibility(View.VISIBLE);}

    final void play(TV tv){
        // Items without a localTVPath are downloaded first through loadTV.
        if(TextUtils.isEmpty(tv.localTVPath)){
            loadTV(tv);
        }else{
            playVideo(tv);
        }
        // The like count and user info update immediately, before the video is ready.
        mLikeCount.setText(String.valueOf(tv.goodNum));
        mController.setData(tv.jid, true, tv.location, 0, "");
    }

    /**
     * Slides out next at delay 0 and report at 100 before switching; an empty queue triggers
     * loadData, which refetches and plays the first new item.
     */
    final void next(){
        if(mBtnNext.getVisibility() == View.VISIBLE){
            AnimationUtil.rightOut(mBtnReport, duration, 100);
            AnimationUtil.rightOut(mBtnNext, duration, 0);
        }
        if(mTVList.size()>0) {
            mTV = mTVList.pop();
            play(mTV);
        }
        else loadData();
    }

    @Override
    protected void onPause() {
        // The player is non-null only after a video has started, and it is paused before
        // super.onPause.
        if (mVideoPlayer != null) {
            mVideoPlayer.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.onPause();
            mVideoPlayer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            mVideoPlayer.onResume();
        }
        // onActivityResult runs before onResume, so a path saved from ShootActivity is played
        // here; because it stays set until playback ends, resuming mid-playback starts it again
        // with a new player.
        if(!TextUtils.isEmpty(mTmpTVFile)){
            hideView(mEmptyView);
            hideView(mFirstFrame);
            playLocalVideo(mTmpTVFile);
        }
    }

    /**
     * A new TvVideoPlayer is built for each video. Any exception while building or starting it, or
     * an empty path, skips to the next item; a successful start reports the visit through
     * visitedTV.
     */
    final void playVideo(TV tv) {
        if(!TextUtils.isEmpty(tv.localTVPath)){
            showView(mPlayView);
            Logger.log(TAG, "playVideo-jumpQueuePath:"+tv.localTVPath);
            try {
                mVideoPlayer = new TvVideoPlayer(mPlayView, false, mPlayListener);
                mVideoPlayer.startPlaying(tv.localTVPath);
                visitedTV(tv);
            } catch (Exception e) {
                e.printStackTrace();
                next();
            }
        }else{
            next();
        }

    }

    /**
     * Plays the recorded video in the feed's view; unlike playVideo, a failure here only logs and
     * does not advance.
     */
    private void playLocalVideo(String path) {
        if(!TextUtils.isEmpty(path)){
            showView(mPlayView);
            try {
                // mPlayState is held at Playing and this listener never changes it. The report and
                // next buttons are slid out instead of in while the user's own video plays.
                mPlayState = STATE.Playing;
                mVideoPlayer = new TvVideoPlayer(mPlayView, false, new TvVideoPlayer.OnVideoPlayListener() {
                    @Override
                    public void onReady() {
                        // Brings in the close button and clears report and next, so only close is
                        // offered during the user's own video.
                        if(mBtnClose.getVisibility() != View.VISIBLE)
                            AnimationUtil.rightIn(mBtnClose, duration, 0);
                        if(mBtnNext.getVisibility() == View.VISIBLE){
                            AnimationUtil.rightOut(mBtnReport, duration, 100);
                            AnimationUtil.rightOut(mBtnNext, duration, 0);
                        }
                    }

                    @Override
                    public void onEnd() {
                        // Clearing the path first stops onResume from replaying it, then the feed
                        // continues.
                        mTmpTVFile = null;
                        next();
                    }
                });
                mVideoPlayer.startPlaying(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the server this item was viewed; both success and failure are ignored.
     */
    private void visitedTV(TV tv) {
        new RequestData().visitTV(tv.tvId, new NetCallback<Boolean, String>(){
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.play_view:
                Log.w("sssssdddd",mPlayState.name());
                // A tap on the video toggles the overlay, with the close button's visibility as
                // the open flag. Opening at Playing3S: close and user info at delay 0, report at
                // 100, next at 200. Closing at Playing3S reverses that: next at 0, report at 100,
                // close and user info at 200. In any other state only close and user info move.
                if(mBtnClose.getVisibility() != View.VISIBLE){
                    AnimationUtil.rightIn(mBtnClose, duration, 0);
                    AnimationUtil.leftIn(mViewUser, duration, 0);
                    if(mPlayState == STATE.Playing3S){
                        AnimationUtil.rightIn(mBtnReport, duration, 100);
                        AnimationUtil.rightIn(mBtnNext, duration, 200);
                    }
                }else{
                    if(mPlayState == STATE.Playing3S){
                        AnimationUtil.rightOut(mBtnClose, duration, 200);
                        AnimationUtil.leftOut(mViewUser, duration, 200);
                        AnimationUtil.rightOut(mBtnReport, duration, 100);
                        AnimationUtil.rightOut(mBtnNext, duration, 0);
                    }else{
                        AnimationUtil.rightOut(mBtnClose, duration, 0);
                        AnimationUtil.leftOut(mViewUser, duration, 0);
                    }
                }
                break;
            case R.id.close_btn:finish();break;
            case R.id.report_btn:report();break;
            case R.id.next_btn:next();break;
            // Taps on the cover or the empty view toggle only the close button, since no video is
            // playing that could be reported or skipped.
            case R.id.fristcover:
            case R.id.empty_feedback:
                if(mBtnClose.getVisibility() != View.VISIBLE)
                    AnimationUtil.rightIn(mBtnClose, duration, 0);
                else AnimationUtil.rightOut(mBtnClose, duration, 0);
                break;
            case R.id.mine_btn:
                startActivity(new Intent(MainActivity.this, MineActivity.class));
                ActivityUtil.applyEnterTransition(this);
                break;
            case R.id.shoot_btn:
                startActivityForResult(new Intent(MainActivity.this, ShootActivity.class), RESULT_ACTIVITY_TV_SHOOT);
                ActivityUtil.applyEnterTransition(this);
                break;
            case R.id.prise_btn:
                doPrise();
                break;
        }
    }

    /**
     * The floating favor animation runs on every tap, but mPriseING allows only one like request
     * at a time and is reset in the callback whatever the result. A null result leaves the count
     * unchanged.
     */
    private void doPrise() {
        mLikelayout.addRandomFavor(true);
        if(mPriseING || mTV == null) return;
        mPriseING = true;
        new RequestData().priseTV(mTV.tvId, new UICallBack<TVResult>() {
            @Override
            public void onUICallBack(TVResult result) {
                mPriseING = false;
                if(result != null){
                    mLikeCount.setText(String.valueOf(result.goodNum));
                }
            }
        });
    }

    boolean mPriseING = false;

    private void report() {
        // The dialog is built once and reused; its item listener reads mTV when clicked, so it
        // reports whichever item is current then, not the one shown when the dialog was created.
        if(mReportDialog == null){
            ArrayList<String> list = new ArrayList<String>(2);
            list.add("举报");
            list.add("取消");
            mReportDialog = DialogUtils.generateListDialog(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mReportDialog.dismiss();
                    // Index 0 is the report entry; the other entry only closes the dialog.
                    if (i == 0) {
                        TV tv = mTV;
                        if (tv == null)
                            return;
                        JSONObject data = new JSONObject();
                        // If building the JSON fails, the error is logged and the request still
                        // goes out.
                        try {
                            data.put("tvid", tv.tvId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The progress dialog is dismissed on response, on error and on cancel
                        // alike.
                        showProgressDialog("");
                        RequestSender.getInstance().sendRequest(tv.jid, 20000003, 20000003, data, new ResultCallback() {
                            @Override
                            public void onResp(Object o) {
                                dismissProgressDialog();
                                Toast.makeText(MainActivity.this, "举报成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Object o) {
                                dismissProgressDialog();
                                Toast.makeText(MainActivity.this, "举报失败", Toast.LENGTH_LONG).show();
                            }

                            public void onCancel() {
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            });
        }
        if(!mReportDialog.isShowing())
            mReportDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from the shoot request is handled here; the path is used later
        // in onResume.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case RESULT_ACTIVITY_TV_SHOOT:
                    if(intent != null){
                        mTmpTVFile = intent.getStringExtra("tv.video.path");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish, so every finish path, including the
        // close button, gets it.
        super.finish();
        ActivityUtil.applyExitTransition(this);
    }
}

/*
 * Plays a queue of stories (pictures, GIFs and videos) full screen, one after another, and lets
 * the viewer like, comment, see visitors, share, delete or report each one. onCreate turns the
 * launch extras into a numeric state, and that state picks the story source. loadDataByState and
 * loadStoryData then request a list, whose callbacks reach onStoryListLoaded and enqueueStories.
 * popNextStory takes the head of the queue, and preparePlay either plays the local file or shows a
 * loading state and downloads it. When a picture or video starts, a ValueAnimator drives the
 * progress bar and the next queued story is preloaded. playNext runs at each story's end or on a
 * tap: it pops the next story, fetches more, or lets onNoData show an end screen. pausePlay saves
 * progress into resumeTime and videoProgress, and the next start reads them back.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.common.utils.VideoPlayer;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.components.story.model.net.data.StoryVariousUserList;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.http.core.HttpRequestManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.StoryCommentFragment;
import com.lorvelix.ui.fragment.StoryVisitorFragment;
import com.lorvelix.ui.controller.StoryUserInfoController;
import com.lorvelix.ui.tools.ActivityResultHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.FrameAnimView;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvelix.group.ImageUrlBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.wysaid.view.SimplePlayerGLSurfaceView;

/**
 * 故事播放界面，包括：点赞、评论、访客、删除、举报、分享。
 */
@Deprecated
public class StoryFinalActivity extends SnapBaseActivity implements View.OnClickListener, SimplePlayerGLSurfaceView.OnCreateCallback {
    /**
     * Log tag shared by every Logger call in this activity.
     */
    static final String TAG = StoryFinalActivity.class.getSimpleName();

    /**
     * views
     */
    private View loadingView, userLayout;
    private ImageView quitButton;
    ImageView loadingVideoView;
    private TextView progressText, loadingTipsView, visitorCountView, likeCountView, commentCountView;
    private TextView failedView, endButton;
    private View emptyLayout, emptyMeLayout, emptyOtherLayout;
    private View endMask;
    private View commentLayout, visitorLayout, commentLikeLayout, shareButton;
    View likeLayout;
    private Button watchEarlyButton, watchReplayButton;

    View fullscreenLayout;
    ProgressBar progressBar;
    FrameAnimView likeAnimView;

    /**
     * 个人名片
     */
    StoryUserInfoController userCard;

    /**
     * Queue of stories still to play; popNextStory removes from its head. allStories keeps every
     * fetched story, so the pair gives the "played/total" counter and a source for replay.
     */
    private LinkedList<StoryInfo> pendingStories = new LinkedList<>();
    /**
     * 拉取的故事
     */
    LinkedList<StoryInfo> allStories = new LinkedList<>();

    /**
     * Never assigned a non-null value in this class.
     */
    ArrayList<StoryNotifyMsg> notifyMsgs = null;

    /**
     * 是否已暂停
     */
    boolean paused;
    /**
     * 删除对话框
     */
    Dialog deleteDialog;
    /**
     * 举报对话框
     */
    Dialog reportDialog;
    private Dialog shareDialog;
    /**
     * Saved video position in milliseconds. pausePlay sets it from the player, and
     * onVideoPlayStarted seeks to it once, then zeroes it.
     */
    @Deprecated
    private int videoProgress;
    /**
     * Set while the delete, report or share dialog is up; resumePlay refuses to restart playback
     * while it is true.
     */
    boolean dialogShowing;

    /**
     * Owner of the stories to play. onCreate derives it from different extras per state, and it
     * decides isMySelf.
     */
    String targetJid;//当前故事的jid
    /**
     * Date filter passed to the user story list request; only state 6 sets it, from
     * dateList.cdate.
     */
    String storyDate;
    /**
     * School id for the paged school list request in state 2.
     */
    private String schoolId;
    /**
     * Used only in the school end-screen text; a missing name falls back to a generic sentence.
     */
    private String schoolName;
    private StoryDateIndex.DateList dateList;
    private StoryNotifyMsg notifyMsg;
    private BaseNotifyMsg baseNotifyMsg;
    private StoryUserInfo storyUserInfo;
    /**
     * 聊天列表点开的故事
     */
    StoryInfo chatStoryInfo;
    /**
     * Set first in onDestroy so onStoryListLoaded and the state 5 loader skip work once the
     * activity is gone.
     */
    boolean destroyed;

    /**
     * 正在观看的story
     */
    StoryInfo currentStory;
    /**
     * Detail (counts, like flag, like list) for currentStory. It is null until getStoryDetailV2
     * answers, and comment, visitor and like actions need it.
     */
    StoryDetail storyDetail;

    /**
     * 是否是本人故事
     */
    boolean isMySelf;
    /**
     * 当前播放状态
     */
    private PlayState playState = PlayState.NoPlay;
    /**
     * 当前播放页面的state
     */
    byte state = 1;
    /**
     * 初始化时的state
     */
    private byte initialState = 1;
    /**
     * 在故事列表节点下的index
     */
    int clickIndex = -1;
    /**
     * gif时长
     */
    private int gifLength = 0;
    /**
     * 服务器是否已无更多故事
     */
    boolean noMoreData = false;
    /**
     * 分页拉取时上一页最后一个故事的id
     */
    private String lastStoryId;
    /**
     * Profile of the story owner, used for pronouns, the nickname in end texts and profile
     * navigation; only states 5, 7 and 8 set it.
     */
    ComponentUserInfo userInfo = null;

    /**
     * 后台预加载的故事
     */
    StoryInfo backLoadStory;

    /**
     * Tap handler for the full-screen area; the activity passes itself in so the handler can reach
     * its members.
     */
    private View.OnClickListener fullscreenClickListener = new FullscreenClickListener(this);

    /**
     * 已经播放到了最后一条
     */
    boolean dataExhausted = false;

    public boolean commentShowing, visitorShowing;
    private boolean finishing = false;
    /**
     * Posted on displayView with progressDuration as the delay to end a picture or GIF;
     * interruptPlaying and pausePlay remove it.
     */
    private Runnable progressTickRunnable = new ProgressTickRunnable(this);
    /**
     * Progress bar value saved on pause, in tenths of a second (timeScale 10). For example, 30
     * means 3 s were shown.
     */
    int resumeTime = 0;//暂停时进度条的位置
    /**
     * Remaining play time in milliseconds for the current item, computed in refreshProgress.
     */
    int progressDuration = 0; //单次显示进度条的时长
    /**
     * Progress units per second. The bar counts tenths of a second, so a 5 s picture gives a max
     * of 50.
     */
    private int timeScale = 10; //时间的倍率
    private int defaultDuration = 5; //默认时间，5秒
    /**
     * True only while a VideoPlayer is active; interruptPlaying stops the player only when this is
     * set.
     */
    boolean playingVideo = false;
    private VideoPlayer.OnVideoPlayListener videoPlayListener = new VideoPlayCallback(this);
    /**
     * Set when a story is deleted or fails to load. A tap on the empty or failed view clears it
     * and hides the failure views before advancing.
     */
    boolean loadFailed = false;
    /**
     * Blocks a second like request while one is pending; doPraise sets it and leaves clearing it
     * to others.
     */
    boolean priseInProgress = false;

    /**
     * 播放Load动画
     */
    ObjectAnimator alphaAnimator, pulseAnimator;
    /**
     * Integer animator that drives progressBar from the resume point to the end time. Its current
     * value is what pausePlay saves.
     */
    ValueAnimator progressAnimator;

    StoryAdvanceTask advanceTask;

    /**
     * The static access* methods below are bridges that let helper classes holding a reference to
     * this activity call its private methods.
     */
    static void accessPlayLocalStory(StoryFinalActivity activity, StoryInfo story) {
        activity.playLocalStory(story);
    }

    static void accessOnStoryListLoaded(StoryFinalActivity activity, StoryVariousUserList list) {
        activity.onStoryListLoaded(list);
    }

    static void accessPlayProxyVideo(StoryFinalActivity activity, String path) {
        activity.playProxyVideo(path);
    }

    static void accessEnqueueStories(StoryFinalActivity activity, List list) {
        activity.enqueueStories(list);
    }

    static void accessMarkStoryDeleted(StoryFinalActivity activity, StoryInfo story) {
        activity.markStoryDeleted(story);
    }

    /**
     * Hands every result to ActivityResultHelper and does not call the superclass, so only that
     * helper sees the results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHelper.dispatch(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finishing is reset here because finish() sets it, and playNext sets it in single-story
        // mode.
        super.onCreate(savedInstanceState);
        finishing = false;
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_story_final, null));

        // The viewer counts as a user of the request manager while open, as the story pager does
        // (its own requests must go out). onDestroy releases it, so the two calls must stay paired.
        HttpRequestManager.getInstance().retain();

        // With no extras, state stays 1 and every other launch field stays null. Bundle.getInt
        // returns 0 for a missing key, so clickIndex becomes 0, not -1, once extras exist.
        if (getIntent().getExtras() != null) {
            initialState = state = getIntent().getExtras().getByte("extra.story.state", (byte) 1);
            targetJid = getIntent().getExtras().getString("extra.story.jid");
            schoolId = getIntent().getExtras().getString("extra.story.school.id");
            schoolName = getIntent().getExtras().getString("extra.story.school.name");
            clickIndex = getIntent().getExtras().getInt("extra.story.index.click");
            dateList = (StoryDateIndex.DateList) getIntent().getExtras().getSerializable("extra.story.date.info");
            notifyMsg = (StoryNotifyMsg) getIntent().getExtras().getSerializable("extra.story.notify.msg");
            baseNotifyMsg = (BaseNotifyMsg) getIntent().getExtras().getSerializable("extra.story.notify.base.msg");
            storyUserInfo = (StoryUserInfo) getIntent().getExtras().getSerializable("extra.story.userinfo");

            chatStoryInfo = (StoryInfo) getIntent().getExtras().getSerializable("extra.story.chat.storyinfo");
        }

        // Each launch state gets its target jid from a different extra: 5 from storyUserInfo, 6
        // from dateList, 7 from the notification's story, 8 from the chat story. Other states keep
        // the jid passed directly.
        switch (state) {
            case 5:
                if (storyUserInfo != null) {
                    userInfo = storyUserInfo.userInfo;
                    if (userInfo != null)
                        targetJid = userInfo.jid;
                }
                break;
            case 6:
                if (dateList != null) {
                    storyDate = dateList.cdate;
                    targetJid = dateList.jid;
                }
                break;
            case 7:
                if (notifyMsg != null) {
                    Logger.d(TAG, "mStoryNotifyMsg:" + new Gson().toJson(notifyMsg));
                    // The notification's own message wrapper is attached here; markStoryDeleted
                    // later writes the notification back through notifyMsg.mMsg.
                    notifyMsg.mMsg = baseNotifyMsg;
                    if (notifyMsg.storyInfo != null) {
                        targetJid = notifyMsg.storyInfo.jid;
                        userInfo = notifyMsg.storyInfo.userInfo;
                    }
                }
                break;
            case 8:
                if (chatStoryInfo != null) {
                    userInfo = chatStoryInfo.userInfo;
                    if (userInfo != null)
                        targetJid = userInfo.jid;
                }
                break;
            default:
                break;
        }

        Logger.d(TAG, "isMySelf mJid:" + targetJid);
        Logger.d(TAG, "isMySelf mJid:" + CurrentUserHolder.getCurUser().jid);
        // Own story only when targetJid equals the signed-in user's jid. An empty jid leaves
        // isMySelf false, which hides visitor access.
        if (!TextUtils.isEmpty(targetJid) && targetJid.equals(CurrentUserHolder.getCurUser().jid)) {
            Logger.d(TAG, "isMySelf = true");
            isMySelf = true;
        }
        // Views are bound after isMySelf and state are settled, because initViews reads
        // isSingleLoop() and setControlsEnabled reads isMySelf.
        initViews();
    }

    /**
     * Binds every view and click listener. ensurePlayerView comes first so playerView exists
     * before its creation callback is set.
     */
    private void initViews() {
        ensurePlayerView();
        playerView.setOnCreateCallback(this);

        userLayout = findViewById(R.id.ll_user);
        userCard = new StoryUserInfoController(userLayout);

        emptyLayout = findViewById(R.id.layout_empty);
        emptyMeLayout = findViewById(R.id.layout_empty_me);
        watchEarlyButton = (Button) findViewById(R.id.btn_watch_early);
        watchEarlyButton.setOnClickListener(this);
        watchReplayButton = (Button) findViewById(R.id.btn_watch_replay);
        watchReplayButton.setOnClickListener(this);
        failedView = (TextView) findViewById(R.id.del_or_load_failed);
        failedView.setOnClickListener(this);

        emptyOtherLayout = findViewById(R.id.layout_empty_other);
        loadingTipsView = (TextView) findViewById(R.id.tv_loading_tips);
        endButton = (TextView) findViewById(R.id.btn_end);
        ((View) endButton.getParent()).setOnClickListener(this);
        commentLikeLayout = findViewById(R.id.layout_comment_like);
        likeLayout = findViewById(R.id.layout_like);
        commentLayout = findViewById(R.id.layout_comment);
        visitorLayout = findViewById(R.id.layout_visitor);
        likeCountView = (TextView) findViewById(R.id.tv_count_like);
        likeAnimView = (FrameAnimView) findViewById(R.id.iv_like);
        progressText = (TextView) findViewById(R.id.tv_progress);
        loadingVideoView = (ImageView) findViewById(R.id.iv_loading_video);
        // The video loading icon starts transparent; showLoadingAnimation fades it in only for
        // video stories.
        loadingVideoView.setAlpha(0f);
        loadingView = findViewById(R.id.view_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb_long_track);
        // Also clears any loading animation and, outside single-story mode, shows the progress row
        // again.
        resetProgress();

        // The progress counter row is hidden until the first resetProgress after playback starts.
        hideView((View) progressText.getParent());
        quitButton = (ImageView) findViewById(R.id.btn_tv_quit);
        shareButton = findViewById(R.id.btn_story_share);
        shareButton.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        // Single-story modes (7, 8) never show the progress bar, so the share button moves up to
        // the top; otherwise it sits 66dp lower, clear of the bar.
        if (isSingleLoop()) {//不显示进度条
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, DensityUtils.dpToPx(this, 66.0F), 0, 0);
        }
        shareButton.setLayoutParams(params);

        userLayout.setVisibility(View.INVISIBLE);

        commentCountView = (TextView) findViewById(R.id.tv_count_comment);
        visitorCountView = (TextView) findViewById(R.id.tv_count_visitor);
        // Comment and visitor controls stay disabled until counts or playback make them usable.
        setControlsEnabled(false);

        quitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        visitorLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);

        endMask = findViewById(R.id.mask_end);

        fullscreenLayout = findViewById(R.id.layout_fullscreen);
        fullscreenLayout.setOnClickListener(fullscreenClickListener);
    }

    /**
     * Comment controls follow the flag directly. Visitor controls are enabled only for the
     * viewer's own stories, so a call with true still leaves them disabled when isMySelf is false.
     */
    private void setControlsEnabled(boolean enabled) {
        commentLayout.setEnabled(enabled);
        Logger.d(TAG, "mVisitorLayout setEnabled: " + isMySelf + " " + enabled);
        visitorLayout.setEnabled(isMySelf && enabled);
        commentCountView.setEnabled(enabled);
        visitorCountView.setEnabled(isMySelf && enabled);
    }

    /**
     * Looks the jid up in UserInfoCache and treats is_buddy == 1 as a friend. An empty jid or a
     * cache miss gives false.
     */
    private boolean isBuddy(String jid) {
        boolean buddy = false;
        if (!TextUtils.isEmpty(jid)) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
            if (userInfo != null) {
                buddy = userInfo.is_buddy == 1;
            }
        }
        return buddy;
    }

    /**
     * 无法观看
     */
    private void showUnableWatch() {
        // Shown for state -1. The pronoun comes from userInfo's gender and defaults to "他" when
        // userInfo is null.
        showView(emptyOtherLayout);
        hideView(emptyMeLayout);
        String gender = (userInfo != null) ? userInfo.gender : null;
        loadingTipsView.setText(String.format(getString(R.string.story_unable_watch), UserInfo.isGirl(gender) ? "她" : "他"));
        endButton.setText(getString(R.string.story_add_friend));
        endButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.story_icon_final_add_friend, 0, 0, 0);
        showView(emptyLayout);
    }

    /**
     * End-of-queue handler. It marks the data exhausted, drops the current story, fills the
     * progress animation, and sets the counter to played/total; with 3 stories and none pending
     * this reads "3/3". State then picks which end screen appears.
     */
    final void onNoData() {
        Logger.d(TAG, "onNoData");
        dataExhausted = true;
        currentStory = null;
        if (progressAnimator != null) {
            progressAnimator.end();
        }
        progressText.setText(String.valueOf(allStories.size() - pendingStories.size()) + "/" + String.valueOf(allStories.size()));

        switch (state) {
            case -1:
                showUnableWatch();
                break;
            case 1: {//播放所有故事
                showReplayEnded();
                break;
            }
            case 2: {//学校故事
                showSchoolEnded();
                break;
            }
            case 5: {//某天的故事
                showStoryEnded();
                break;
            }
            case 6://自己的故事
                showMyEmpty();
                break;
            // Single-story modes never show an end screen: they replay allStories and return
            // before the end mask and control hiding below.
            case 7:
            case 8://来自聊天列表
                replayAll();
                return;
            default:
                showEndState();
                break;
        }
        // Every path that reaches this point covers the player with the end mask and clears counts
        // and controls.
        showView(endMask);
        hideControlView();
    }

    /**
     * Clears the display, progress and all counts, disables the controls, resets the like icon to
     * unliked and hides sharing. It is used on end and on failure.
     */
    private void hideControlView() {
        Logger.d(TAG, "hideControlView");
        clearDisplay();
        resetProgress();
        hideView(commentLikeLayout);
        commentCountView.setText("");
        likeCountView.setText("");
        visitorCountView.setText("");
        setControlsEnabled(false);
        updatePriseView(false);
        hideView(shareButton);
    }

    /**
     * End text for state 5. A blank or whitespace-only nickname falls back to the generic
     * sentence; the button pronoun follows the owner's gender.
     */
    private void showStoryEnded() {
        showView(emptyOtherLayout);
        hideView(emptyMeLayout);
        String gender = "他";
        String des = "最近的故事已看完";
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                // Trimming catches a nickname made only of spaces, which TextUtils.isEmpty alone
                // would accept.
                String trim = userInfo.nickname.trim();
                if (!TextUtils.isEmpty(trim)) {
                    des = trim + "最近的故事已看完";
                }
            }
            gender = UserInfo.isGirl(userInfo.gender) ? "她" : "他";
        }
        endButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        endButton.setText(String.format(getString(R.string.story_watch_more), gender));
        loadingTipsView.setText(des);
        showView(emptyLayout);
    }

    /**
     * 自己暂无拍摄的故事
     */
    private void showMyEmpty() {
        showView(emptyMeLayout);
        hideView(emptyOtherLayout);
        showView(emptyLayout);
    }

    /**
     * Own stories get the "watch earlier" label and the "我" prefix. Others get the replay label
     * and a gender pronoun, "他" when userInfo is null.
     */
    private void showReplayEnded() {
        showView(emptyOtherLayout);
        hideView(emptyMeLayout);
        String endDesc = "";
        endButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (isMySelf) {
            endDesc += "我";
            endDesc += "最近的故事已看完";
            endButton.setText(getString(R.string.story_watch_early_story));
        } else {
            String gender = "他";
            if (userInfo != null) {
                gender = UserInfo.isGirl(userInfo.gender) ? "她" : "他";
            }
            endDesc += gender;
            endDesc += "最近的故事已看完";
            endButton.setText(getString(R.string.story_watch_replay));
        }
        loadingTipsView.setText(endDesc);

        showView(emptyLayout);
    }

    /**
     * Generic end screen for states without a dedicated one, such as 3 and 4.
     */
    private void showEndState() {
        showView(emptyOtherLayout);
        hideView(emptyMeLayout);
        loadingTipsView.setText(getString(R.string.story_end));
        endButton.setText(getString(R.string.story_watch_replay));
        showView(emptyLayout);
    }

    private void replayAll() {
        replayStories();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so pending callbacks that check it stop early. The release
        // below balances the retain in onCreate.
        destroyed = true;
        super.onDestroy();
        HttpRequestManager.getInstance().release();
    }

    /**
     * End text for school stories; without a schoolName the generic school sentence is kept.
     */
    private void showSchoolEnded() {
        showView(emptyOtherLayout);
        hideView(emptyMeLayout);
        String des = "该学校的故事已看完";
        if (!TextUtils.isEmpty(schoolName)) {
            des = schoolName + "的故事已看完";
        }
        endButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        endButton.setText(getString(R.string.story_watch_replay));
        loadingTipsView.setText(des);

        showView(emptyLayout);
    }

    /**
     * Called when the queue is empty. Once noMoreData is set it goes straight to the end screen;
     * otherwise it shows the count views, disables controls and requests more stories.
     */
    private void loadDataByState() {
        Logger.d(TAG, "loadDataByState");
        if (noMoreData) {//无更多数据
            onNoData();
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
            visitorCountView.setVisibility(View.VISIBLE);
            setControlsEnabled(false);

            loadStoryData();
        }
    }

    /**
     * 依据状态，从服务器拉取故事list
     */
    private void loadStoryData() {
        // States 1 and 6 share the user list request, 2 pages through school stories with
        // lastStoryId as cursor, 3 and 4 fetch hot and random lists, and 5 loads on a separate
        // thread. States 7 and 8 play exactly one story taken from the launch extras.
        Logger.d(TAG, "loadStoryData mState :" + state);
        switch (state) {
            case 1://播放所有
            case 6:
                new StoryRequestData().getUserStoryList(targetJid, storyDate, new UserStoryListCallback(this));
                break;
            case 2: {//学校故事
                new StoryRequestData().getSchoolStoryList(schoolId, lastStoryId, 5000, new SchoolStoryListCallback(this));
                break;
            }
            case 3: {
                new StoryRequestData().getHotStoryList(new HotStoryListCallback(this));
                break;
            }
            case 4: {
                new StoryRequestData().getRandomStoryList(new RandomStoryListCallback(this));
                break;
            }
            case 5:
                if (!destroyed) {
                    new LoadUserStoriesThread(this).start();
                }
                break;
            case 7: {//从收到的notification中播放单个故事
                // Set before enqueueing so that after this one story the next loadDataByState goes
                // to onNoData and replays instead of fetching.
                noMoreData = true;
                if (notifyMsg != null && notifyMsg.storyInfo != null) {
                    allStories.add(notifyMsg.storyInfo);
                    enqueueStories(allStories);
                } else {
                    onNoData();
                }
                break;
            }
            case 8: {//通过聊天列表点击播放某一个故事
                noMoreData = true;
                if (chatStoryInfo != null) {
                    allStories.add(chatStoryInfo);
                    enqueueStories(allStories);
                } else {
                    onNoData();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Callback target for list requests. A page of 5000 or more items means more may exist and its
     * last storyId becomes the next cursor; a smaller, null or empty page sets noMoreData. For
     * example, 5000 items set the cursor and 4999 end paging.
     */
    private void onStoryListLoaded(StoryVariousUserList storyVariousList) {
        if (destroyed)
            return;

        if (storyVariousList != null && storyVariousList.list != null && storyVariousList.list.size() >= 5000) {
            noMoreData = false;
            lastStoryId = storyVariousList.list.get(storyVariousList.list.size() - 1).storyId;
        } else {
            noMoreData = true;
        }
        // Only a non-empty list is added to allStories and queued; otherwise the end screen is
        // shown at once.
        if (storyVariousList != null &&
                storyVariousList.list != null &&
                !storyVariousList.list.isEmpty()) {
            allStories.addAll(storyVariousList.list);
            enqueueStories(storyVariousList.list);
        } else {//无数据
            onNoData();
        }
    }

    /**
     * 重播
     */
    private void replayStories() {
        // Does nothing when nothing was ever fetched. Otherwise it clears the end mask and
        // display, drops any leftover queue and queues all fetched stories again from the start.
        if (allStories != null && !allStories.isEmpty()) {
            hideView(endMask);
            resetDisplay();

            dataExhausted = false;
            showView(commentLikeLayout);
            pendingStories.clear();
            enqueueStories(allStories);
        }
    }

    /**
     * 新故事入队播放
     */
    private void enqueueStories(List<StoryInfo> list) {
        // In state 5 the list is sorted in place by capture time before queueing. When replay
        // passes allStories itself, allStories is reordered as well.
        if (state == 5) {
            //按照拍摄时间排序
            Collections.sort(list, new StoryEngine.DateComparator(false));
        }
        pendingStories.addAll(list);
        // Precondition: the queue must be non-empty here, since LinkedList.pop throws
        // NoSuchElementException on an empty list. Every caller in this class passes a non-empty
        // list.
        popNextStory();
    }

    /**
     * 取出队列中的下一个故事并播放
     */
    private void popNextStory() {
        // Takes the queue head as currentStory and updates the counter. For example, with 3
        // fetched and 3 queued, popping leaves 2, giving "1/3".
        Logger.d(TAG, "pop");
        currentStory = pendingStories.pop();
        progressText.setText(String.valueOf(allStories.size() - pendingStories.size()) + "/" + String.valueOf(allStories.size()));
        preparePlay(currentStory, false);
    }

    /**
     * Shows the thumbnail while the file downloads. It skips the download when this story is
     * already being fetched as the background preload.
     */
    private void downloadStory(StoryInfo story) {
        Logger.d(TAG, "downloadStory");
        hideView(emptyLayout);
        if (story.type == 1 || story.isGif()) {
            loadThumbnail(story.thumbnail, true);
        } else {
            loadThumbnail(story.thumbnail, true);
        }
        if (story != backLoadStory) {
            story.isPlaying = false;
            PreloadTask preloadTask = null;
            // A PreloadTask is passed only for a video in single-story mode on a device whose
            // Build.DEVICE starts with the given prefix; every other case passes null.
            if (isSingleLoop() && story.type == 1) {

                if (Build.DEVICE != null && Build.DEVICE.startsWith("SM701")) {
                    preloadTask = new PreloadTask(this, story);
                }
            }
            new StoryRequestData().downLoadFile302(story.res, new DownloadCallback(this, story), preloadTask);
        }
    }

    /**
     * 后台预加载下一个故事
     */
    private void backLoad(StoryInfo story) {
        // Preloads at most one story at a time. While backLoadStory is non-null, later calls are
        // ignored and the next downloadStory for that story skips its own request.
        Logger.d(TAG, "backLoad");
        if (backLoadStory == null) {
            backLoadStory = story;
            story.isPlaying = false;

            new StoryRequestData().downLoadFile302(story.res, new BackLoadCallback(this, story), null);
        }
    }

    /**
     * 准备播放前的ui隐藏、显示
     */
    private void preparePlay(StoryInfo story, boolean resumePlay) {
        // Sets up the owner card and counts for a story and starts playback or loading. Callers
        // set currentStory to this story first, because the count logic below reads currentStory.
        Logger.d(TAG, "preparePlay");
        showView(commentLikeLayout);
        showView(userLayout);
        hideView(shareButton);

        // In state 5, viewing marks the story's message as read through StoryMsgEngine.
        if (state == 5) {
            boolean isRead = StoryMsgEngine.getInstance().readOneRecentStory(story.msg_id);
            Logger.d(TAG, "readOneRecentStory result:" + isRead);
        }
        // An empty ComponentUserInfo is put in place of a missing one so the card binding below
        // can read its fields.
        if (story.userInfo == null) {
            story.userInfo = new ComponentUserInfo();
        }
        String school = null;
        if (state == 2) {
            school = story.userInfo.school;
        }

        // The follow button is hidden in state 5. In state 1 it shows only for someone else's
        // stories and only when the viewer did not start in state 5. All other states show it; for
        // example, state 1 on the viewer's own story gives false.
        boolean showFollowBtn = state != 5 && (state != 1 || (!isMySelf && initialState != 5));
        Logger.d(TAG, "story.userInfo.nickname:" + story.userInfo.nickname);
        // The card subtitle is the author's school in state 2 and the story's ctime otherwise.
        userCard.bindStoryUser(showFollowBtn, story.channels != null && !story.channels.isEmpty(),
                story.jid,
                story.userInfo.nickname,
                story.userInfo.gender,
                story.userInfo.avatar,
                school != null ? school : story.ctime,
                story.channels,
                new ProfileCardCallback(this, story));

        // A deleted story shows the "deleted" failure view and is never played or counted.
        if (story.isDeleted) {
            onLoadFailed(true);
        } else {
            storyDetail = story.mDetail;

            // A cached local file whose download is still on disk plays at once; otherwise the
            // cached paths are cleared and the story is downloaded with a loading animation.
            if (!TextUtils.isEmpty(story.localResPath) && StoryEngine.checkFileExists(story.res)) {
                playLocalStory(story);
            } else {
                story.localResPath = null;
                story.proxyPath = null;
                if (story.type == 1 && !TextUtils.isEmpty(story.proxyPath)) {
                    playProxyVideo(story.proxyPath);
                } else {

                    showLoadingAnimation(story);
                    downloadStory(story);
                }
            }

            // Detail already fetched for this very story fills the counts right away; otherwise
            // the list counts are shown, controls stay disabled and a fresh detail request is
            // sent.
            if (storyDetail != null && storyDetail.info.equals(currentStory)) {
                if (storyDetail.info.equals(currentStory)) {
                    updateCounts();
                }
            } else {
                commentCountView.setText(currentStory.commentnum);
                likeCountView.setText(String.valueOf(currentStory.goodnum));
                visitorCountView.setText(currentStory.viewnum);
                setControlsEnabled(false);
                storyDetail = null;

                loadStoryDetail(story);
            }
        }
    }

    /**
     * The answer arrives in StoryActivityDetailCallback, which holds this activity.
     */
    private void loadStoryDetail(StoryInfo story) {
        new StoryRequestData().getStoryDetailV2(story.jid, story.storyId, new StoryActivityDetailCallback(this));
    }

    /**
     * Precondition: storyDetail and its info are non-null. It copies the detail counts and like
     * flag to the views and enables the controls.
     */
    final void updateCounts() {
        Logger.d(TAG, "updateCount");
        updateCommentCount(storyDetail.info.commentnum);
        likeCountView.setText(String.valueOf(storyDetail.info.goodnum));
        visitorCountView.setText(String.valueOf(storyDetail.info.viewnum));
        setControlsEnabled(true);
        updatePriseView(storyDetail.info.myGoodValue == 1);
    }

    /**
     * Writes the new comment count into currentStory, storyDetail and the view together, so a
     * later preparePlay of the same story shows the updated number.
     */
    public void updateCommentCount(String commentnum) {
        Logger.d(TAG, "updateCommentCount:" + commentnum);
        if (currentStory != null) {
            currentStory.commentnum = commentnum;
        }
        if (storyDetail != null) {
            storyDetail.info.commentnum = commentnum;
        }
        commentCountView.setText(String.valueOf(commentnum));
    }

    /**
     * Advances playback. In single-story mode with a story still current, the activity closes.
     * Otherwise it closes the share menu, stops the current item, and plays the next queued story
     * or asks for more data.
     */
    final void playNext() {
        Logger.d(TAG, "--------------------next");
        // onPlayEnd clears currentStory before calling here, so in single-story mode a natural end
        // skips this branch. The queue is then empty, loadDataByState finds noMoreData set, and
        // onNoData replays the story. Only a tap while a story is current closes the activity.
        if (isSingleLoop() && currentStory != null) {//单个故事播放时直接关闭
            Logger.d(TAG, "next : isSingleLoop : FINISH");
            finishing = true;
            finish();
        } else {
            //关闭分享菜单
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            hideView(endMask);
            updatePriseView(false);
            interruptPlaying();
            if (pendingStories.size() > 0) {
                popNextStory();
            } else {
                loadDataByState();
            }
        }
    }

    /**
     * 是否单个故事播放（通知或聊天列表进入）
     */
    private boolean isSingleLoop() {
        // States 7 (notification) and 8 (chat) play one story; many progress and layout decisions
        // depend on this test.
        return state == 8 || state == 7;
    }

    /**
     * 中断正常播放
     */
    final void interruptPlaying() {
        // Stops the pending picture timer, resets the GIF length, stops a running video and
        // rewinds the progress bar to 0. Both playNext and onLoadFailed rely on this.
        Logger.d(TAG, "InterruptPlaying");

        displayView.removeCallbacks(progressTickRunnable);

        playState = PlayState.NoPlay;

        if (gifLength > 0) {
            gifLength = 0;
        }

        if (videoPlayer != null && playingVideo) {
            Logger.d(TAG, "mVideoPlayer.stop()");
            playingVideo = false;
            videoPlayer.stop();
            Logger.d(TAG, "mVideoPlayer.stop() done");
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
        Logger.d(TAG, "InterruptPlaying done");
    }

    @Override
    protected void pausePlay() {
        // Guarded by paused, so repeated calls do not overwrite the saved position with a value
        // taken after the animator was cancelled.
        if (!paused) {
            Logger.d(TAG, "doOnPause");
            paused = true;
            Logger.d("WLTest", "isFinish:" + finishing);
            if (videoPlayer != null) {
                Logger.d("WTEST", "mVideoPlayer != null");
                // Saves the video position in milliseconds; only video stories (type 1) actually
                // pause the player.
                videoProgress = videoPlayer.getCurProgress();
                Logger.d("WTEST", "curVideoProgress:BEFROR:" + videoProgress);
                if (currentStory != null && currentStory.type == 1) {
                    Logger.d("WTEST", "mVideoPlayer.onPause()");
                    videoPlayer.onPause();
                }
            }
            displayView.removeCallbacks(progressTickRunnable);
            if (progressAnimator != null) {
                // The animator was built with ofInt, so its value is an Integer in tenths of a
                // second; it becomes the resume point for the next refreshProgress.
                resumeTime = (Integer) progressAnimator.getAnimatedValue();
                Logger.d("WTEST", "curTime:" + resumeTime);
                Logger.d("WTEST", "----------");
                progressAnimator.cancel();
            }
            playState = PlayState.NoPlay;
            Logger.d(TAG, "doOnPause DONE");
        }
    }

    @Override
    public void resumePlay() {
        Logger.d(TAG, "doOnResume");
        // Playback does not restart while a dialog, the comment sheet or the visitor sheet is
        // open; their owners must clear those flags first.
        if (!dialogShowing && !commentShowing && !visitorShowing) {
            paused = false;
            if (currentStory != null && currentStory.type == 1) {
                if (videoPlayer != null)
                    videoPlayer.onResume();
            }
            if (currentStory != null) {//继续播放当前故事
                Logger.d(TAG, "doOnResume - preparePlay");
                // Resuming prepares the same story again, so a local file restarts and then seeks
                // to the saved position. Without a current story it moves on to the next one.
                preparePlay(currentStory, true);
            } else {
                Logger.d(TAG, "doOnResume - next");
                playNext();
            }
        }
    }

    /**
     * 视频开始播放
     */
    final void onVideoPlayStarted() {
        Logger.d(TAG, "onVideoPlayStarted");

        showView(shareButton);
        prepareDisplay();
        hideView(endMask);
        likeLayout.setEnabled(true);
        setControlsEnabled(true);
        playState = PlayState.Playing;
        if (currentStory != null) {
            currentStory.isPlaying = true;
        }
        hideView(emptyLayout);
        clearDisplay();
        resetProgress();
        hideView(endMask);
        displayView.setImageDrawable(null);
        if (pendingStories.size() > 0) {
            backLoad(pendingStories.getFirst());
        }

        // A saved bar position overrides the player's saved position. For example, resumeTime 30 ×
        // 1000 / 10 gives a 3000 ms seek.
        if (resumeTime > 0) {
            videoProgress = resumeTime * 1000 / timeScale;
        }

        Logger.d("WTEST", "curVideoProgress:AFTER:SeekTo" + videoProgress);
        if (videoProgress > 0) {
            videoPlayer.seekTo(videoProgress);
            videoProgress = 0;
        }
        // The progress bar runs only in multi-story modes; single-story video has no bar.
        if (!isSingleLoop()) {
            refreshProgress(true);
        }
    }

    /**
     * Runs when a picture or GIF is ready to show. It displays it and preloads the next story;
     * outside single-story mode it also starts the bar and schedules the tick that ends the item.
     */
    private void onPicPlayStarted(boolean isGif, String filePath) {
        Logger.d(TAG, "onPicPlayStarted");

        likeLayout.setEnabled(true);
        setControlsEnabled(true);
        playState = PlayState.Playing;
        hideView(emptyLayout);
        clearDisplay();
        resetProgress();

        if (isGif) {
            displayGif(filePath);
        } else {
            clearDisplay();
            displayPicture(filePath);
        }

        if (pendingStories.size() > 0) {
            backLoad(pendingStories.getFirst());//预加载队列中的第一个故事
        }

        if (!isSingleLoop()) {
            refreshProgress(false);
            displayView.postDelayed(progressTickRunnable, progressDuration);
        }
    }

    /**
     * Builds the progress animator in tenths of a second and computes the remaining duration in
     * milliseconds. It consumes resumeTime, so a paused item continues from where the bar stopped.
     */
    private void refreshProgress(boolean hasVideo) {
        Logger.d(TAG, "refreshProgress");
        if (currentStory == null) {
            Logger.e(TAG, " !!! mStory == null");
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        // End times: a picture gets 5 s × 10 = 50. An 8000 ms video gets 8000 × 10 / 1000 = 80. A
        // GIF plays three loops, so 1200 ms gives 1200 × 3 × 10 / 1000 = 36.
        int endTime = defaultDuration * timeScale;
        if (hasVideo) {
            Logger.d("WTEST", "mVideoPlayer.getDuration():" + videoPlayer.getDuration());
            endTime = videoPlayer.getDuration() * timeScale / 1000;
        } else if (currentStory.isGif() && gifLength > 0) {
            endTime = gifLength * 3 * timeScale / 1000;
        } else {
            endTime = defaultDuration * timeScale;
        }
        progressBar.setMax(endTime);
        int curTime = 0;
        if (resumeTime > 0) {
            curTime = resumeTime;
            resumeTime = 0;
        }

        Logger.d("WTEST", "start:curTime:" + curTime);
        progressAnimator = ValueAnimator.ofInt(curTime, endTime);
        progressAnimator.addUpdateListener(new StoryProgressUpdateListener(this));
        // Remaining milliseconds are the full length minus curTime × 100. For example, a 5 s
        // picture resumed at 30 gives (50 − 30) × 100 = 2000 ms, and an 8000 ms video at 30 gives
        // 5000 ms.
        if (hasVideo) {
            progressDuration = videoPlayer.getDuration() - curTime * 100;
        } else if (currentStory.isGif() && gifLength > 0) {
            progressDuration = gifLength * 3 - curTime * 100;
        } else {
            progressDuration = (defaultDuration * 10 - curTime) * 1000 / 10;
        }
        // A negative result, when the resume point is past the end, falls back to the default 5000
        // ms.
        if (progressDuration < 0) {
            progressDuration = defaultDuration * 1000;
        }
        Logger.d("WTEST", "refreshProgress curDuration:" + progressDuration);
        progressAnimator.setDuration(progressDuration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    /**
     * Normal end of an item: it locks the controls, clears the current story and detail, then
     * advances. Clearing currentStory is what lets single-story mode loop instead of closing (see
     * playNext).
     */
    final void onPlayEnd() {
        Logger.e(TAG, "onPlayEnd");
        likeLayout.setEnabled(false);
        commentLayout.setEnabled(false);
        visitorLayout.setEnabled(false);
        playState = PlayState.PlayEnd;
        if (currentStory != null) {
            currentStory.isPlaying = false;
        }
        currentStory = null;
        storyDetail = null;
        playNext();
    }

    /**
     * Plays a video from a proxy path; any exception while creating or starting the player skips
     * to the next story.
     */
    private void playProxyVideo(String localPath) {
        showPlayerView(true, false);
        try {
            videoPlayer = new VideoPlayer(playerView, isSingleLoop(), videoPlayListener);
            videoPlayer.startPlaying(localPath);
        } catch (Exception ex) {
            playNext();
        }
    }

    /**
     * 播放本地的视频或者图片
     */
    private void playLocalStory(StoryInfo story) {
        Logger.d(TAG, "realPlay");

        if (!TextUtils.isEmpty(story.localResPath)) {
            File file = new File(URI.create(story.localResPath));
            if (file != null && file.exists()) {
                if (story.type == 0) {
                    //播放图片
                    showView(shareButton);
                    prepareDisplay();
                    hideView(endMask);
                    onPicPlayStarted(story.isGif(), story.localResPath);
                } else {
                    showPlayerView(true, false);
                    Logger.d(TAG, "realPlay: exists - " + story.localResPath);

                    try {
                        videoPlayer = new VideoPlayer(playerView, isSingleLoop(), videoPlayListener);
                        videoPlayer.startPlaying(story.localResPath);
                    } catch (Exception ex) {
                        playNext();
                    }
                }
            } else {
                Logger.d(TAG, "file NOT exists()");
                onLoadFailed(false);
            }
        } else {
            onLoadFailed(false);
        }
    }

    /**
     * Records a deletion locally. In state 7 the matching notification is flagged and its JSON
     * body is rewritten and stored. In state 5 the story's own message is flagged, marked read and
     * stored. Precondition for state 5: targetStory.mMsg and its mMsg are non-null.
     */
    private void markStoryDeleted(StoryInfo targetStory) {
        if (state == 7 && notifyMsg != null && notifyMsg.storyInfo != null) {
            if (notifyMsg.storyInfo.equals(targetStory)) {
                notifyMsg.storyInfo.isDeleted = true;
                notifyMsg.mMsg.msg_body = new Gson().toJson(notifyMsg);
                StoryMsgEngine.getInstance().updateNotifyMsg(notifyMsg.mMsg.msg_type, notifyMsg.mMsg.msg_id, notifyMsg.mMsg);
            }
        }
        if (state == 5) {
            targetStory.isDeleted = true;
            StoryNotifyMsg unreadMsg = targetStory.mMsg;
            unreadMsg.storyInfo = targetStory;
            unreadMsg.mMsg.msg_body = new Gson().toJson(unreadMsg);
            unreadMsg.mMsg.is_read = true;
            StoryMsgEngine.getInstance().updateStory(unreadMsg.mMsg.msg_id, unreadMsg.mMsg);
        }
    }

    /**
     * Shows the "deleted" or "load failed" text over an empty display and stops playback.
     * loadFailed tells the next tap to hide this view.
     */
    final void onLoadFailed(boolean deleted) {

        Logger.d(TAG, "onFailed");
        loadFailed = true;
        if (deleted) {
            failedView.setText(getString(R.string.story_deleted));
        } else {
            failedView.setText(getString(R.string.story_load_failed));
        }

        showView(failedView);

        hideView(emptyOtherLayout);
        hideView(emptyMeLayout);
        showView(emptyLayout);


        resetDisplay();
        hideControlView();
        interruptPlaying();
    }

    @Override
    public void onClick(View v) {
        // Click dispatch for the views bound in initViews.
        switch (v.getId()) {
            case R.id.btn_tv_quit: {
                finish();
                break;
            }
            case R.id.btn_story_share: {
                showShareDialog();
                break;
            }
            // A tap on the empty or failed view first clears a failure. It then closes the
            // activity once all data has played, or else moves to the next story.
            case R.id.layout_empty:
            case R.id.del_or_load_failed:
                if (loadFailed) {
                    loadFailed = false;
                    hideView(failedView);
                    hideView(emptyLayout);
                }
                if (dataExhausted) {
                    finish();
                } else {
                    playNext();
                }
                break;
            case R.id.btn_watch_early: //查看早些的故事
            {
                finish();
                break;
            }
            case R.id.btn_watch_replay: //重看
            {
                replayStories();
                break;
            }
            // End-button action. In state 1 the viewer's own stories open their profile and others
            // replay. In states 5 and -1 the owner's profile opens when known. Every other state
            // replays.
            case R.id.layout_end: {
                if (state == 1) {
                    if (isMySelf) {
                        //本人资料
                        ProfileActivity.start(this, CurrentUserHolder.getCurUser().jid,
                                CurrentUserHolder.getCurUserInfo().avatar);
                        finish();
                    } else
                        replayStories();
                } else if (state == 5) {
                    if (userInfo != null) {
                        ProfileActivity.start(this, userInfo.jid,
                                userInfo.avatar);
                        finish();
                    }
                } else if (state == -1) {
                    if (userInfo != null) {
                        ProfileActivity.start(this, userInfo.jid,
                                userInfo.avatar);
                        finish();
                    }
                } else {
                    replayStories();
                }
                break;
            }
            // Visitors open only for the viewer's own stories, matching the enabled state from
            // setControlsEnabled.
            case R.id.layout_visitor: //查看访客
            {
                if (isMySelf) {
                    showVisitorDialog();
                }
                break;
            }
            case R.id.layout_comment: {
                showCommentDialog();
                break;
            }
            case R.id.layout_like: {//点赞
                doPraise(false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 点击评论按钮
     */
    final void showCommentDialog() {
        if (!commentShowing && storyDetail != null) {
            commentShowing = true;
            pausePlay();

            int commentId = 0;
            // Only notification launches (state 7) pass the comment id from the notification;
            // otherwise 0 is passed.
            if (state == 7 && notifyMsg != null && notifyMsg.commentInfo != null) {
                commentId = notifyMsg.commentInfo.id;
            }
            StoryCommentFragment fragment = StoryCommentFragment.newInstance(storyDetail, commentId, currentStory.userInfo, notifyMsg);
            fragment.show(getSupportFragmentManager(), "StoryCommentFragment");
        }
    }

    /**
     * Same pattern as the comment sheet: detail is required, playback pauses, and visitorShowing
     * blocks resume.
     */
    public void showVisitorDialog() {
        if (!visitorShowing && storyDetail != null) {
            visitorShowing = true;
            pausePlay();
            StoryVisitorFragment fragment = StoryVisitorFragment.newInstance(storyDetail, currentStory.viewnum);
            fragment.show(getSupportFragmentManager(), "StoryVisitorFragment");
        }
    }

    /**
     * 双击的情况下，为true
     *
     * @param isDoubleClick
     */
    public void doPraise(boolean isDoubleClick) {
        Logger.d(TAG, "doPrise");
        if (currentStory != null && !priseInProgress) {
            boolean prise = true;
            if (storyDetail != null) {
                priseInProgress = true;
                likeLayout.setEnabled(false);

                // myGoodValue 0 means not yet liked, so this call likes. For example, goodnum 7
                // and myGoodValue 0 become 8 and 1; a second call goes back to 7 and 0.
                prise = storyDetail.info.myGoodValue == 0;
                if (prise) {
                    if (isDoubleClick) {
                        likeAnimView.post(new DoubleTapRunnable(this));
                    }

                    // The card's extra buttons open on a first like of a non-friend's story
                    // outside state 6. This is checked before updatePriseView sets isPrised, so
                    // later likes do not open it again.
                    if (!isBuddy(currentStory.jid) && !isMySelf && state != 6 && !currentStory.isPrised) {
                        userCard.expandMoreButton();
                    }
                }
                updatePriseView(prise);
                updateGoodList(prise);
                Logger.d(TAG, "mStoryDetail.info.goodnum:" + storyDetail.info.goodnum);
                storyDetail.info.goodnum = prise ? storyDetail.info.goodnum + 1 : storyDetail.info.goodnum - 1;
                storyDetail.info.myGoodValue = 1 - storyDetail.info.myGoodValue;
                Logger.d(TAG, "mStoryDetail.info.goodnum:" + storyDetail.info.goodnum);
                likeCountView.setText(String.valueOf(storyDetail.info.goodnum));
            }
            new StoryRequestData().prise(currentStory.jid, currentStory.storyId, prise, new PriseCallback(this));
        }
    }

    /**
     * Restarts the frame animation with new frames; an OutOfMemoryError while loading frames is
     * caught and the animation is skipped.
     */
    final void playLikeAnim(FrameAnimView imageView, int[] likeIds, int interval, boolean shot) {
        try {
            imageView.stopAnim();
            imageView.setResIds(likeIds, interval);
            imageView.setShotone(shot);
            imageView.startAnim();
        } catch (OutOfMemoryError e) {
            Logger.d(TAG, "somewhere is wrong,you just ignore");
        }
    }

    /**
     * 按照是否点过赞来更新点赞列表
     *
     * @param isAdd
     */
    private void updateGoodList(boolean isAdd) {
        if (storyDetail != null) {
            if (storyDetail.goodList == null) {
                storyDetail.goodList = new ArrayList<>();
            }
            if (isAdd) {
                if (!storyDetail.goodList.contains(CommonUtil.getMyComponentUserInfo())) {
                    storyDetail.goodList.add(CommonUtil.getMyComponentUserInfo());
                }
            } else {
                if (storyDetail.goodList.contains(CommonUtil.getMyComponentUserInfo())) {
                    storyDetail.goodList.remove(CommonUtil.getMyComponentUserInfo());
                }
            }
        }
    }

    /**
     * Switches the like icon and colour. Precondition for true: currentStory is non-null, since
     * the liked flag is written to it; false never resets that flag.
     */
    private void updatePriseView(boolean isPrise) {
        if (isPrise) {
            currentStory.isPrised = true;
            likeCountView.setTextColor(getResources().getColor(R.color.color_ffc158));
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.story_icon_final_prise_press,
                    0, 0);
        } else {
            likeCountView.setTextColor(getResources().getColor(com.lorvelix.R.color.white));
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.story_icon_final_prise,
                    0, 0);
        }
    }

    /**
     * Builds a new two-item list dialog, pauses playback and sets dialogShowing, which the dismiss
     * listener is given the activity to handle.
     */
    public void showDeleteDialog() {
        ArrayList<String> titles = new ArrayList<>(2);
        titles.add("删除这个随手拍");
        titles.add("取消");
        deleteDialog = DialogUtils.generateListDialog(this, titles, new DeleteDialogCallback(this));
        deleteDialog.setOnDismissListener(new DeleteDismissListener(this));
        if (!deleteDialog.isShowing()) {
            pausePlay();
            dialogShowing = true;
            deleteDialog.show();
        }
    }

    /**
     * Same flow as the delete dialog, with the report action in the callback.
     */
    public void showReportDialog() {
        ArrayList<String> titles = new ArrayList<>(2);
        titles.add("举报这个随手拍");
        titles.add("取消");
        reportDialog = DialogUtils.generateListDialog(this, titles, new ReportDialogCallback(this));
        reportDialog.setOnDismissListener(new ReportDismissListener(this));
        if (!reportDialog.isShowing()) {
            pausePlay();
            dialogShowing = true;
            reportDialog.show();
        }
    }

    public void showShareDialog() {
        if (currentStory != null) {
            final StoryInfo story = currentStory;
            String filePath = story.localResPath;
            if (!TextUtils.isEmpty(filePath)) {
                filePath = filePath.replaceFirst("file://", "");
                File playSrc = new File(filePath);
                if (playSrc == null || playSrc.exists()) {
                    pausePlay();
                    // Own stories get the owner menu items; the add-friend item depends on the
                    // friend check passed next.
                    boolean myStory = story.jid.equals(CurrentUserHolder.getCurUser().jid);
                    Logger.d(TAG, "isbuddy:" + isBuddy(story.jid));
                    shareDialog = DialogUtils.generateShareStoryDialog(this,
                            story,
                            myStory,
                            !isBuddy(story.jid), //是好友的情况下不显示添加好友菜单
                            new ShareFriendCallback(this, story),
                            new ShareDownloadCallback(this),
                            new ShareMoreCallback(this),
                            null
                    );

                    shareDialog.setOnDismissListener(new ShareDismissListener(this));
                    if (!shareDialog.isShowing() && !dialogShowing) {
                        dialogShowing = true;
                        shareDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Player view creation callback; nothing needs doing when the surface is ready.
     */
    @Override
    public void createOK() {
    }

    /**
     * Hides the loading view and stops both loading animators. Outside single-story mode it also
     * shows the progress row, which initViews hid.
     */
    private void resetProgress() {
        hideView(loadingView);
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        loadingVideoView.setAlpha(0f);
        if (!isSingleLoop()) {
            showView((View) progressText.getParent());
        }
    }

    /**
     * 清空画面：视频层收起，图片层清空
     */
    private void resetDisplay() {
        showPlayerView(false, false);
        clearDisplay();
    }

    /**
     * 加载时先显示缩略图（"moment"类资源名或完整url）
     */
    private void loadThumbnail(String thumbnail, boolean show) {
        if (TextUtils.isEmpty(thumbnail)) {
            return;
        }
        String url = thumbnail.startsWith("http") || thumbnail.startsWith("file://") ? thumbnail : ImageUrlBuilder.buildUrl(thumbnail, "moment");
        ImageLoader.getInstance().displayImage(url, displayView);
        if (show) {
            showView(displayView);
        }
    }

    /**
     * Shows the loading view for every story; only videos also fade the loading icon from 0 to 0.4
     * alpha over 300 ms, with a listener attached.
     */
    private void showLoadingAnimation(StoryInfo story) {
        showView(loadingView);
        if (story.type == 1) {
            alphaAnimator = ObjectAnimator.ofFloat(loadingVideoView, "alpha", 0f, 0.4f);
            alphaAnimator.setDuration(300L);
            alphaAnimator.addListener(new LoadingAnimListener(this));
            alphaAnimator.start();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.e(TAG, "onLowMemory 即将recreate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.e(TAG, "onTrimMemory level:" + level);
    }

    @Override
    public void finish() {
        // finishing is set before super.finish so pause handling during teardown can read it; the
        // exit animation runs after finish.
        finishing = true;
        super.finish();
        ActivityUtils.playExitAnimation(this);
    }

    /**
     * A double tap only ever likes: it acts when detail is loaded and the story is not yet liked,
     * and never unlikes.
     */
    private void onDoubleTap() {
        Logger.d(TAG, "doubleTap");

        if (storyDetail != null) {
            if (storyDetail.info.myGoodValue == 0) {
                doPraise(true);
            }
        }
    }

    /**
     * Deferred tap action. When it runs, it advances to the next story, or likes on a double tap.
     * Setting cancelled before it runs makes it do nothing.
     */
    class StoryAdvanceTask implements Runnable {
        long timestamp;
        boolean cancelled;
        boolean doubleTap;

        @Override
        public void run() {
            if (!cancelled) {

                if (!doubleTap) {
                    StoryFinalActivity.this.playNext();
                } else {
                    StoryFinalActivity.this.onDoubleTap();
                }
            }
        }
    }

    /**
     * Playback phase: Playing when an item starts, PlayEnd after onPlayEnd, NoPlay after an
     * interrupt or pause.
     */
    public enum PlayState {
        Playing, PlayEnd, NoPlay, Pause
    }
}

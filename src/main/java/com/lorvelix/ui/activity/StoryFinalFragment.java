/*
 * Plays a user's stories full screen and advances through them one by one. onCreate reads the
 * factory arguments into a mode, a story type and the owner's jid. doOnResume or tryPlay then
 * drives playNext, prepareLoadData, realLoadData and enqueueStories, which fill pendingStories
 * from playedStories. popNextStory and preparePlay then either play a local file through realPlay
 * or fetch the media through handleDownload and downloadStory. Each story ends in onPlayEnd, which
 * calls next, and an empty queue ends in onNoData with a per-mode end screen. The queues,
 * currentStory, storyDetail and the paused, noData and dialog flags are shared by playback,
 * pause/resume and the like, comment, share, report and add-friend actions.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;
import com.video.cache.VideoCacheServer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.MessageManager;
import com.lorvelix.group.UserManager;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.controller.StoryFinalTipView;
import com.lorvelix.ui.controller.StoryUserInfoController;
import com.lorvelix.ui.fragment.StoryCommentFragment;
import com.lorvelix.ui.fragment.StoryVisitorFragment;
import com.lorvelix.ui.tools.AnimUtils;

import com.lorvelix.ui.tools.ReplyHelper;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.RotationLoadingView;
import com.lorvelix.utils.BitmapUtils;
import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.model.NetworkState;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.wysaid.view.SimplePlayerGLSurfaceView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A single story-viewer page. It handles clicks on its own end-screen and overlay buttons in
 * onClick, and hands bottom-bar, fullscreen tap and long-press events to separate listener objects
 * built with this fragment.
 */
public class StoryFinalFragment extends SnapBaseFragment implements
        View.OnClickListener, SimplePlayerGLSurfaceView.a_2 {

    static final String TAG = StoryFinalFragment.class.getSimpleName();

    /**
     * Playback modes stored in the base class's mode field from "extra.story.mode"; onCreate falls
     * back to MODE_SINGLE when the argument is missing. MODE_ERROR only selects the
     * unable-to-watch end screen, and PlaybackTask turns MODE_SHARE into MODE_TEN.
     */
    private static final int MODE_ERROR = -1;
    private static final int MODE_SINGLE = 8;
    private static final int MODE_TEN = 10;
    private static final int MODE_SHARE = 11;

    /**
     * Story types stored in storyType from "extra.story.type", defaulting to 0. They share no
     * namespace with the mode values, even where the numbers coincide (TYPE_DATE and MODE_TEN are
     * both 10; TYPE_EXCHANGE and MODE_SHARE are both 11). onCreate forces TYPE_AD for any argument
     * story whose isAd() is true.
     */
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_USER_MINE = 3;
    private static final int TYPE_USER_OTHER = 4;
    private static final int TYPE_MINE = 5;
    private static final int TYPE_OTHER = 6;
    private static final int TYPE_SHARED = 7;
    private static final int TYPE_AD = 9; // 广告，与 TYPE_OTHER 规则相同
    /**
     * Request code checked in onActivityResult; a RESULT_OK result with this code opens the chat
     * with storyJid and forwards the returned intent.
     */
    private static final int REQ_SEND_ARTICLE = 2001;
    private static final int TYPE_DATE = 10;
    private static final int TYPE_INFO = 2;
    private static final int TYPE_EXCHANGE = 11;

    /**
     * Used as the duration, in milliseconds, of the end-mask fade in showMaskAnimation.
     */
    private static final int MSG_POST_TIME = 220;

    /**
     * savedProgress holds the progress animator's value, in progress units, captured by doOnPause;
     * refreshProgress starts a photo or GIF from it and then zeroes it. curDuration is the
     * millisecond length of the current animator, also used as the delay before progressRunnable
     * runs after a picture.
     */
    int savedProgress = 0;
    int curDuration = 0;
    /**
     * Progress units per second of playback. A 5-second photo gets 10 * 5 = 50 units and a GIF
     * gets 1440 * 3 * 10 / 1000 = 43, because refreshProgress plays three gifDuration cycles.
     */
    private int progressUnits = 10;
    private int gifDuration = 1440;
    private int seekProgress;
    /**
     * Story id whose progress animator was last started. refreshProgress won't restart the
     * animator for the same non-empty id; replay, doOnResume and retryPlay clear it so the same
     * story can restart its ring.
     */
    private String lastProgressKey = null;

    /**
     * pendingStories is the queue still to play and is popped from the front. playedStories is the
     * whole list for this session; it is the base of the progress ratio and is enqueued again by
     * replay.
     */
    LinkedList<StoryInfo> pendingStories = new LinkedList<StoryInfo>();
    LinkedList<StoryInfo> playedStories = new LinkedList<StoryInfo>();

    /**
     * currentStory is the story on screen and is set to null by onPlayEnd and onNoData. lastStory
     * keeps the last popped story so tryToShowThumb can still show a thumbnail. backloadStory
     * marks the one story handed to preloadStory, and downloadStory skips it.
     */
    StoryInfo currentStory;
    private StoryInfo lastStory;
    StoryInfo backloadStory;

    /**
     * Set once no further list request should be made; prepareLoadData then goes straight to
     * onNoData when the queue empties.
     */
    boolean dataExhausted = false;

    /**
     * Server detail for currentStory. Counts, like state, the comment and visitor sheets, and
     * double-tap likes all require it to be non-null.
     */
    StoryDetail storyDetail;

    /**
     * Notification that opened a TYPE_INFO page. onCreate links its mMsg to baseNotifyMsg, and
     * onStoryDeleted and showCommentFragment read it.
     */
    StoryNotifyMsg notifyMsg;
    private BaseNotifyMsg baseNotifyMsg;
    private StoryUserInfo userStoryInfo;
    byte storyType = 0;

    private List<StoryInfo> mineStories;

    /**
     * Owner profile used by the unable-watch text, the end-screen profile and reply actions; set
     * only in onCreate.
     */
    ComponentUserInfo storyUser = null;

    /**
     * Owner jid resolved in onCreate. It decides isSelfStory and is the target of end-screen
     * reply, chat and activity-result actions.
     */
    private String storyJid;

    String pendingText;

    private View likeCommentForwardLayout;
    private View chatCameraLayout;

    private TextView commentCountView;
    private TextView likeCountView;
    private TextView cameraCountView;

    private View commentLayout;
    private View likeLayout;
    private View endReplyLayout;
    private View endChatLayout;
    private View endRepeatLayout;
    private View endProfileLayout; //包括其他人准备好    分享后跳转 和广告返回

    private View userInfoView;
    private View emptyView;
    private View emptyMeView;
    private View emptyOtherView;
    private View loadFailedView;
    private View loadFailedText;
    private View cameraLayout;

    ImageView likeButton;
    private ImageView forwardButton;
    private ImageView commentButton;

    ImageView likeHeartView;
    ImageView loadingVideoView;
    ImageView makeFriendView;

    private TextView loadingTipsView;
    private TextView endButton;       //点击按钮

    private TextView endProfileText;
    private TextView deleteOrFailedView;
    private Button watchEarlyButton;
    private Button watchReplayButton;

    StoryUserInfoController userCardController;
    boolean isSelfStory;

    private View nextMaskView;
    View endMaskView;
    private View endBuddyLayout;
    private View chatLayout;
    private View storyChatView;

    /**
     * Set by onNoData and cleared by replay. While true, realPlay and both video starters return
     * at once and doOnResume doesn't restart playback.
     */
    boolean noData = false;

    ArrayList<StoryNotifyMsg> notifyMsgList = null;

    StoryRequestData requestData = new StoryRequestData();

    boolean loadingStarted = false;

    /**
     * Guards loadNextStoryList against a second request while one is in flight. prepareLoadData
     * only shows the spinner and sets loadingStarted while it is true.
     */
    boolean loadingFurtherStory = false;

    /**
     * True between doOnPause and the part of doOnResume that clears it. It makes doOnPause
     * idempotent and stops onDownloadFinish from starting playback.
     */
    boolean paused = false;

    boolean resumePending = false;

    Dialog reportDialog;

    Dialog deleteDialog;

    CircleProgressBar outerProgress;

    private CircleProgressBar innerProgress;

    Dialog transitDialog;

    /**
     * Set just before a list, login, transit or share dialog is shown; doOnResume returns early
     * while either is true, so playback stays paused under the dialog.
     */
    boolean dialogShowing;
    boolean shareDialogShowing;

    private boolean guideShown;
    private GuestLoginDialog loginDialog;

    StoryFinalTipView guideView;
    StoryFinalTipView shareGuideView;

    private ImageView quitButton;

    View fullscreenView;

    private View.OnClickListener fullscreenClickListener = new StoryFinalDoubleTapListener(
            this);

    private View.OnLongClickListener fullscreenLongClickListener = new StoryFinalLongClickListener(
            this);

    ObjectAnimator loadingAlphaAnimator;

    ObjectAnimator loadingHideAnimator;

    RotationLoadingView loadingView;

    private Dialog shareDialog;

    /**
     * Same resume block for the comment sheet, the visitor sheet and the tip guide; each is set
     * before doOnPause is called.
     */
    public boolean commentShowing;
    public boolean visitorShowing;
    public boolean guideShowing;
    private boolean finishing = false;

    /**
     * Delayed tap action posted on fullscreenView; doOnPause cancels it through its flag and by
     * removing the callback.
     */
    PlaybackTask playbackTask;

    long startTime;

    ValueAnimator progressAnimator;

    PlayState playState = PlayState.NoPlay;

    /**
     * Posted on playIcon with curDuration as the delay once a photo or GIF starts.
     * interruptPlaying and doOnPause remove it so a paused or skipped picture's timer can't fire.
     */
    Runnable progressRunnable = new StoryFinalNextRunnable(this);

    Runnable delayedTask = new StoryFinalFailedRunnable(this);

    /**
     * Plays the current story again (posted by StoryFinalRunTask after a player error).
     */
    final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The isAdded check keeps a run that arrives after the fragment detached from touching
            // views.
            if (isAdded()) {
                retryPlay();
            }
        }
    };

    /**
     * Player-ready flags; interruptPlaying sets both false whenever it stops an existing player.
     */
    boolean isOnlinePlayReady = false;

    private StoryVideoController.PlaybackCallback videoCallback = new StoryFinalPlayerCallback(this);

    boolean isPlayReady = false;

    private StoryVideoController.PlaybackCallback localVideoCallback = new StoryFinalLocalPlayerCallback(this);

    /**
     * True while the deleted or load-failed overlay is up; the empty, failed and end-buddy clicks
     * clear it and hide the overlay first.
     */
    boolean failedShown = false;

    private View.OnClickListener bottomClickListener = new StoryBottomClickListener(this);

    /**
     * Blocks a second like or unlike while one request is in flight; doPrise sets it before
     * sending.
     */
    boolean prising = false;

    /**
     * Reset to 0 by checkLikeOrFollow each time a relation lookup starts.
     */
    int relationRetryCount = 0;

    /**
     * Where SaveStoryMediaTask saved the story for the gallery; cleared once scanned.
     */
    String lastStoryId;

    /**
     * No mode or type is stored, so onCreate uses MODE_SINGLE and storyType 0. With type 0,
     * onNoData replays the story without showing the end mask.
     */
    public static StoryFinalFragment newInstance(StoryInfo story) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.info", story);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mode falls back to MODE_SINGLE; only the type is chosen by the caller.
     */
    public static StoryFinalFragment newInstanceWithType(StoryInfo story, byte type) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.info", story);
        args.putByte("extra.story.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TYPE_EXCHANGE pages show the same first-play tip as user story pages in tryShowGuide.
     */
    public static StoryFinalFragment newInstanceTypeEleven(StoryInfo story) {
        return newInstanceWithType(story, (byte) TYPE_EXCHANGE);
    }

    /**
     * A shared-type page takes the current user's jid as its owner in onCreate, and preparePlay
     * hides the user card and bottom bars.
     */
    public static StoryFinalFragment newInstanceTypeSeven(StoryInfo story) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putByte("extra.story.type", (byte) TYPE_SHARED);
        args.putSerializable("extra.story.info", story);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plays one other user's story in MODE_TEN, so the progress ring and the page-end view with a
     * profile action are used. When argStory reports isPlayAfterStory, more of that user's stories
     * are loaded after it.
     */
    public static StoryFinalFragment newInstanceModeTen(StoryInfo story) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putByte("extra.story.mode", (byte) MODE_TEN);
        args.putByte("extra.story.type", (byte) TYPE_OTHER);
        args.putSerializable("extra.story.info", story);
        fragment.setArguments(args);
        return fragment;
    }

    public static StoryFinalFragment newInstanceTypeOne(StoryInfo story) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.info", story);
        args.putByte("extra.story.type", (byte) TYPE_SINGLE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Date pages carry only the date info; realLoadData fetches that day's stories for
     * dateInfo.jid.
     */
    public static StoryFinalFragment newInstanceForDate(
            StoryDateIndex.StoryDateInfo dateInfo) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putByte("extra.story.mode", (byte) MODE_TEN);
        args.putSerializable("extra.story.date.info", dateInfo);
        args.putByte("extra.story.type", (byte) TYPE_DATE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The TYPE_INFO page keeps the notification so showCommentFragment can pass its comment id and
     * onStoryDeleted can rewrite its stored body.
     */
    public static StoryFinalFragment newInstanceForNotify(StoryInfo story,
                                                          StoryNotifyMsg notifyMsg, BaseNotifyMsg baseNotifyMsg) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.info", story);
        args.putSerializable("extra.story.notify.msg", notifyMsg);
        args.putSerializable("extra.story.notify.base.msg", baseNotifyMsg);
        args.putByte("extra.story.type", (byte) TYPE_INFO);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isMine chooses TYPE_USER_MINE, whose unread list is played as given, or TYPE_USER_OTHER,
     * which loads through LoadStoryListTask.
     */
    public static StoryFinalFragment newInstanceForUser(
            StoryUserInfo userInfo, boolean isMine) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putByte("extra.story.mode", (byte) MODE_TEN);
        args.putByte("extra.story.type", (byte) (isMine ? TYPE_USER_MINE
                : TYPE_USER_OTHER));
        args.putSerializable("extra.story.userinfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * storyList must be a Serializable list such as ArrayList, or the cast throws before the
     * argument is stored.
     */
    public static StoryFinalFragment newInstanceForList(
            List<StoryInfo> storyList) {
        StoryFinalFragment fragment = new StoryFinalFragment();
        Bundle args = new Bundle();
        args.putByte("extra.story.mode", (byte) MODE_TEN);
        args.putByte("extra.story.type", (byte) TYPE_MINE);
        args.putSerializable("extra.story.info.mine", (Serializable) storyList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishing = false;
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getByte("extra.story.mode", (byte) MODE_SINGLE);
            storyType = args.getByte("extra.story.type", (byte) 0);
            storyJid = args.getString("extra.story.jid");
            notifyMsg = (StoryNotifyMsg) args
                    .getSerializable("extra.story.notify.msg");
            baseNotifyMsg = (BaseNotifyMsg) args
                    .getSerializable("extra.story.notify.base.msg");
            userStoryInfo = (StoryUserInfo) args
                    .getSerializable("extra.story.userinfo");
            mineStories = (List<StoryInfo>) args
                    .getSerializable("extra.story.info.mine");
            argStory = (StoryInfo) args.getSerializable("extra.story.info");
            dateInfo = (StoryDateIndex.StoryDateInfo) args
                    .getSerializable("extra.story.date.info");
        }

        // The ad check runs before the switch, so the type checks below already treat an ad story
        // as TYPE_AD even if another type was passed.
        if (argStory != null && argStory.isAd()) {
            storyType = TYPE_AD;
        }

        // Dropping the cached detail makes preparePlay see no matching detail and fetch it again
        // from the server.
        if (null != argStory) {
            argStory.mDetail = null;
        }

        // MODE_ERROR and MODE_SHARE have no case here, so for them storyJid stays whatever
        // "extra.story.jid" held.
        switch (mode) {
            case MODE_SINGLE:
                if (isSharedType()) {
                    storyJid = CurrentUserHolder.getCurUser().jid;
                } else {
                    if (null != argStory) {
                        storyUser = argStory.userInfo;
                        storyJid = argStory.jid;
                    }

                    if (null != notifyMsg) {
                        notifyMsg.mMsg = baseNotifyMsg;
                    }
                }
                break;
            case MODE_TEN:
                if (isUserStoryType() && null != userStoryInfo) {
                    storyUser = userStoryInfo.userInfo;
                    if (storyUser != null) {
                        storyJid = storyUser.jid;
                    }
                }

                // The mine type needs a current user; without one storyJid keeps its earlier
                // value.
                if (isMineType()
                        && null != mineStories
                        && CurrentUserHolder.getCurUser() != null) {
                    storyJid = CurrentUserHolder.getCurUser().jid;
                }

                if (isDateType() && null != dateInfo) {
                    storyJid = dateInfo.jid;
                }

                if ((isOtherType() || isAdType()) && null != argStory) {
                    storyUser = argStory.userInfo;
                    storyJid = argStory.jid;
                }
                break;
        }

        // An empty jid leaves isSelfStory false, so the guest and no-owner cases count as someone
        // else's story.
        if (!TextUtils.isEmpty(storyJid)
                && storyJid.equals(CurrentUserHolder.getCurUser().jid)) {
            isSelfStory = true;
        }

        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching; initViews needs rootView set before it runs.
        rootView = inflater.inflate(R.layout.activity_story_final, container, false);
        initViews();
        return rootView;
    }

    /**
     * Looks up every view under rootView after initBaseViews and wires the listeners. Bottom-bar
     * buttons go to bottomClickListener, end-screen and overlay views go to onClick, and the
     * fullscreen layer gets the tap and long-press listeners. All bars start hidden and the
     * controls disabled until a story starts.
     */
    private void initViews() {
        initBaseViews();

        userInfoView = rootView.findViewById(R.id.ll_user);
        userCardController = new StoryUserInfoController(userInfoView);

        emptyView = rootView.findViewById(R.id.layout_empty);
        emptyMeView = rootView.findViewById(R.id.layout_empty_me);

        watchEarlyButton = (Button) rootView
                .findViewById(R.id.btn_watch_early);
        watchEarlyButton.setOnClickListener(this);
        watchReplayButton = (Button) rootView
                .findViewById(R.id.btn_watch_replay);
        watchReplayButton.setOnClickListener(this);

        deleteOrFailedView = (TextView) rootView
                .findViewById(R.id.del_or_load_failed);
        deleteOrFailedView.setOnClickListener(this);
        loadFailedView = rootView.findViewById(R.id.load_failed);
        loadFailedText = rootView.findViewById(R.id.load_failed_tv);
        loadFailedText.setOnClickListener(this);

        emptyOtherView = rootView.findViewById(R.id.layout_empty_other);
        loadingTipsView = (TextView) rootView
                .findViewById(R.id.tv_loading_tips);
        endButton = (TextView) rootView.findViewById(R.id.btn_end);
        ((View) endButton.getParent()).setOnClickListener(this);

        endBuddyLayout = rootView.findViewById(R.id.layout_end_buddy);
        endReplyLayout = rootView.findViewById(R.id.layout_end_reply);
        endChatLayout = rootView.findViewById(R.id.layout_end_chat);
        endRepeatLayout = rootView.findViewById(R.id.layout_end_repeat);
        endProfileLayout = rootView.findViewById(R.id.layout_end_profile);
        endProfileText = (TextView) rootView
                .findViewById(R.id.tv_end_profile);
        endBuddyLayout.setOnClickListener(this);
        endReplyLayout.setOnClickListener(this);
        endChatLayout.setOnClickListener(this);
        endRepeatLayout.setOnClickListener(this);
        endProfileLayout.setOnClickListener(this);

        likeHeartView = (ImageView) rootView
                .findViewById(R.id.iv_like_heart);
        loadingVideoView = (ImageView) rootView
                .findViewById(R.id.iv_loading_video);
        // Starts invisible; showLoadingView fades it to 0.4 for videos and hideLoadingView puts it
        // back to 0.
        loadingVideoView.setAlpha(0f);

        makeFriendView = (ImageView) rootView
                .findViewById(R.id.image_make_friend);
        makeFriendView.setOnClickListener(this);

        outerProgress = (CircleProgressBar) rootView
                .findViewById(R.id.progress_outer);
        innerProgress = (CircleProgressBar) rootView
                .findViewById(R.id.progress_inner);
        innerProgress.isDrawArc(true);
        loadingView = (RotationLoadingView) rootView
                .findViewById(R.id.view_loading_white);

        quitButton = (ImageView) rootView.findViewById(R.id.btn_tv_quit);
        endMaskView = rootView.findViewById(R.id.mask_end);
        nextMaskView = rootView.findViewById(R.id.mask_next);

        // Kept invisible until preparePlay shows the user card for a real story.
        userInfoView.setVisibility(View.INVISIBLE);

        storyChatView = rootView.findViewById(R.id.tv_story_chat);
        chatLayout = rootView.findViewById(R.id.layout_chat);

        cameraCountView = (TextView) rootView
                .findViewById(R.id.tv_count_camera);
        cameraLayout = rootView.findViewById(R.id.layout_camera);

        likeCommentForwardLayout = rootView
                .findViewById(R.id.layout_like_comment_forward);
        chatCameraLayout = rootView.findViewById(R.id.layout_chat_camera);

        likeLayout = rootView.findViewById(R.id.layout_like);
        commentLayout = rootView.findViewById(R.id.layout_comment);

        commentCountView = (TextView) rootView
                .findViewById(R.id.tv_count_comment);
        likeCountView = (TextView) rootView
                .findViewById(R.id.tv_count_like);

        likeButton = (ImageView) rootView.findViewById(R.id.btn_like);
        commentButton = (ImageView) rootView
                .findViewById(R.id.iv_comment);
        forwardButton = (ImageView) rootView
                .findViewById(R.id.btn_forward);

        // Bars and the forward button start gone, and disabling the controls also hides the chat
        // entry and the camera layout.
        setGone(likeCommentForwardLayout);
        setGone(chatCameraLayout);
        setGone(forwardButton);

        setControlsEnabled(false);
        quitButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        commentButton.setOnClickListener(bottomClickListener);
        likeButton.setOnClickListener(bottomClickListener);
        storyChatView.setOnClickListener(bottomClickListener);
        cameraCountView.setOnClickListener(bottomClickListener);
        forwardButton.setOnClickListener(bottomClickListener);

        fullscreenView = rootView.findViewById(R.id.layout_fullscreen);
        fullscreenView.setOnClickListener(fullscreenClickListener);
        fullscreenView.setOnLongClickListener(fullscreenLongClickListener);
    }

    /**
     * Passes noVisitor as true, so disabling also hides the camera layout; preparePlay calls
     * updateCommentAndVisitor directly with false to keep it.
     */
    private void setControlsEnabled(boolean enabled) {
        updateCommentAndVisitor(enabled, true);
    }

    /**
     * Enables or disables comments and, outside share mode, animates the bottom bars in when
     * enabling. The chat entry appears only when enabled for a non-video story owned by someone
     * else whose loaded detail has talkPriv 1, and showing it hides the camera layout.
     */
    private void updateCommentAndVisitor(boolean enable, boolean noVisitor) {
        Logger.d(TAG, "changeAbleOfCommentAndVisitor:enable:" + enable);
        commentButton.setEnabled(enable);
        commentCountView.setEnabled(enable);

        if (enable && !isShareMode()) {
            AnimUtils.animateIn(likeCommentForwardLayout);
            AnimUtils.animateIn(chatCameraLayout);
        }
        if (enable && currentStory != null && !currentStory.isVideo() && !CurrentUserHolder.getCurUser().jid.equals(currentStory.jid) && currentStory.mDetail != null && currentStory.mDetail.talkPriv == 1) {
            showView(chatLayout);
            hideCamera(1);
        } else {
            hideView(chatLayout);
        }

        // Disabling with noVisitor also hides the camera layout; with noVisitor false the camera
        // stays as it was.
        if (!enable && noVisitor) {
            hideCamera(2);
        }
    }

    /**
     * Used for shared-type stories, which play without the user card or bottom bars.
     */
    final void hideChromeViews() {
        hideView(userInfoView);
        hideView(likeCommentForwardLayout);
        hideView(chatCameraLayout);
    }

    /**
     * The opposite of hideChromeViews; PlaybackTask calls it when a share-mode page switches to
     * normal playback.
     */
    private void showChromeViews() {
        showView(userInfoView);
        showView(likeCommentForwardLayout);
        showView(chatCameraLayout);
    }

    /**
     * Reads the relation from UserInfoCache; an empty jid or an uncached user counts as not a
     * buddy, and only is_buddy == 1 counts as a buddy.
     */
    private boolean isBuddy(String jid) {
        boolean isBuddy = false;
        if (!TextUtils.isEmpty(jid)) {
            UserInfo info = UserInfoCache.getInstance().getUserInfo(jid, true);
            if (info != null) {
                isBuddy = info.is_buddy == 1;
            }
        }
        return isBuddy;
    }

    /**
     * End screen for MODE_ERROR: the tip names the owner with "她" when the gender reads as a girl
     * and "他" otherwise, including a null gender. The end button becomes add friend, and onClick's
     * MODE_ERROR branch opens the profile from it.
     */
    private void showUnableWatch() {
        showView(emptyOtherView);
        hideView(emptyMeView);

        String gender = storyUser != null ? storyUser.gender : null;

        loadingTipsView.setText(String.format(
                getString(R.string.story_unable_watch),
                UserInfo.isGirl(gender) ? "她" : "他"));
        endButton.setText(getString(R.string.story_add_friend));
        endButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.story_icon_final_add_friend, 0, 0, 0);
        showView(emptyView);
    }

    /**
     * Handles a queue with nothing left. noData is set before the isAdded check so a detached page
     * still remembers it. The story and detail are cleared, the ring ends, and an end screen is
     * chosen by mode, after which the mask fades in and the controls are hidden.
     */
    final void onNoData() {
        Logger.d(TAG, "onNoData");
        noData = true;
        if (!isAdded()) {
            return;
        } else {
            currentStory = null;
            storyDetail = null;

            Logger.d("WTEST", "onNoData mStory = null");

            if (null != progressAnimator) {
                progressAnimator.end();
            }
            // With currentStory cleared and the queue empty, the ratio becomes 100: three played
            // stories give (3 - 0) * 100 / 3.
            updateProgress();
            hideView(deleteOrFailedView);
            hideView(loadFailedView);

            switch (mode) {
                case MODE_ERROR:
                    showUnableWatch();
                    break;
                case MODE_SINGLE:
                    // MODE_SINGLE replays the same list. Type 0 returns here, before the mask and
                    // hideControlView, because replay has already restarted playback.
                    onNoEnd();
                    if (storyType == 0) {
                        return;
                    }
                    break;
                case MODE_TEN:
                    showPageEndView();
                    break;
                // Covers MODE_SHARE and any other mode that has no case.
                default:
                    showEndReplay();
                    break;
            }
        }
        showMaskAnimation();
        hideControlView(false);
    }

    private void showMaskAnimation() {
        // Fades the end mask from 10% to full over the 220 ms in MSG_POST_TIME.
        Animation alphaIn = new AlphaAnimation(0.1f, 1.0f);
        alphaIn.setDuration(MSG_POST_TIME);
        alphaIn.setInterpolator(new AccelerateInterpolator());
        alphaIn.setAnimationListener(new StoryAnimationStartListener(this));
        endMaskView.startAnimation(alphaIn);
    }

    /**
     * release is true only when onDeleteOrFailed reports a deleted story; only then is the player
     * released. Count texts are blanked and the like button is unselected.
     */
    private void hideControlView(boolean release) {
        Logger.d(TAG, "hideControlView");
        if (release) {
            releasePlayer();
        }
        hideLoadingView(0);
        hideView(likeCommentForwardLayout);
        hideView(chatCameraLayout);
        commentCountView.setText("");
        likeCountView.setText("");
        setControlsEnabled(false);
        updateLikeState(false);
    }

    /**
     * MODE_TEN end page; which action appears depends on the type. User types show reply and chat
     * only when argStory's detail has talkPriv 1. Date type shows "更早的故事" unless the pager reports
     * its last page; other type shows the profile action; ad type shows the same layout with
     * ad_tips as its text when present. The mine and exchange types get no extra action.
     */
    private void showPageEndView() {
        hideView(emptyMeView);
        showView(endBuddyLayout);

        userCardController.hideInfoView();
        userCardController.setCenterNickVisible(true);
        hideView(userCardController.channelLayout);

        updateEndControls();
        if (isUserStoryType()) {
            if (null != argStory
                    && argStory.mDetail != null
                    && argStory.mDetail.talkPriv == 1) {
                showView(endReplyLayout);
                showView(endChatLayout);
            }
        } else if (!isMineType()) {
            if (isDateType()) {
                // Outside a StoryFinalPagerActivity there is no last-page answer, so the
                // earlier-stories action is always shown.
                if (!(getActivity() instanceof StoryFinalPagerActivity)
                        || !((StoryFinalPagerActivity) getActivity()).isLastPage()) {
                    showView(endProfileLayout);
                    endProfileText.setText("更早的故事");
                }
            } else if (isOtherType()) {
                showView(endProfileLayout);
            } else if (isAdType()) {
                showView(endProfileLayout);
                if (argStory != null && argStory.yaml_data != null
                        && !TextUtils.isEmpty(argStory.yaml_data.ad_tips)) {
                    endProfileText.setText(argStory.yaml_data.ad_tips);
                }
            }
        }
    }

    /**
     * Replay end screen for modes other than error, single and ten; the end button then triggers
     * replay through onClick.
     */
    private void showEndReplay() {
        showView(emptyOtherView);
        userCardController.setCenterNickVisible(true);
        hideView(emptyMeView);

        userCardController.hideInfoView();
        hideView(userCardController.channelLayout);
        updateEndControls();
        loadingTipsView.setText(getString(R.string.story_end));
        endButton.setText(getString(R.string.story_watch_replay));
        showView(emptyView);
    }

    private void onNoEnd() {
        Logger.d(TAG, "onNoEnd");
        replay();
    }

    /**
     * Called when the queue is empty. If nothing more can be fetched it ends the page. If a
     * follow-up list is already loading it shows the spinner, sets loadingStarted and waits.
     * Otherwise it resets the count views, disables controls and loads.
     */
    private void prepareLoadData() {
        Logger.d(TAG, "prepareLoadData");
        if (dataExhausted) {
            onNoData();
        } else {
            if (loadingFurtherStory) {
                Logger.d("WTEST", "showView(mLoadingView)：isLoadingFurtherStory");
                showView(loadingView);
                loadingStarted = true;
                return;
            }
            commentCountView.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
            setControlsEnabled(false);
            realLoadData();
        }
    }

    /**
     * Fills playedStories from the source matching mode and type, then enqueues it. One-shot
     * sources set dataExhausted first, so the next empty queue ends the page. TYPE_USER_OTHER and
     * the play-after-story case leave it false because more stories arrive later. A released page
     * loads nothing, and modes without a case load nothing either.
     */
    private void realLoadData() {
        Logger.d(TAG, "realLoadData mMode :" + mode);
        if (released) {
            return;
        }
        switch (mode) {
            case MODE_SINGLE:
                dataExhausted = true;
                if (null != argStory) {
                    playedStories.add(argStory);
                    enqueueStories(playedStories);
                } else {
                    onNoData();
                }
                break;
            case MODE_TEN:
                if (isMineType()) {
                    dataExhausted = true;
                    if (null != mineStories) {
                        playedStories.addAll(mineStories);
                        enqueueStories(playedStories);
                    } else {
                        onNoData();
                    }
                } else if (isUserStoryType()) {
                    // A TYPE_USER_MINE page with no userStoryInfo neither loads nor ends and
                    // leaves dataExhausted false.
                    if (storyType == TYPE_USER_MINE) {
                        if (null != userStoryInfo) {
                            dataExhausted = true;
                            if (null != userStoryInfo.unreadStoryList) {
                                playedStories.addAll(userStoryInfo.unreadStoryList);
                                enqueueStories(playedStories);
                            } else {
                                onNoData();
                            }
                        }
                    } else {
                        loadStoryAsync();
                    }
                } else if (isDateType()) {
                    // A date page without dateInfo returns without loading or showing the end
                    // screen.
                    if (!(null != dateInfo)) {
                        return;
                    } else {
                        dataExhausted = true;
                        if (!TextUtils.isEmpty(dateInfo.cdate)) {
                            loadUserStoryList();
                        } else {
                            onNoData();
                        }
                    }
                } else if (isPlayAfterStory()) {
                    // dataExhausted stays false here, so preparePlay requests the owner's
                    // following stories through loadNextStoryList.
                    if (null != argStory) {
                        playedStories.add(argStory);
                        enqueueStories(playedStories);
                    } else {
                        dataExhausted = true;
                        onNoData();
                    }
                } else if (isOtherType() || isAdType()) {
                    dataExhausted = true;
                    if (null != argStory) {
                        playedStories.add(argStory);
                        enqueueStories(playedStories);
                    } else {
                        onNoData();
                    }
                }
                break;
        }
    }

    /**
     * Shows the spinner while LoadStoryListTask runs; it is reached only for TYPE_USER_OTHER
     * pages.
     */
    final void loadStoryAsync() {
        showView(loadingView);
        new LoadStoryListTask(this).start();
    }

    /**
     * Requests dateInfo.jid's stories for dateInfo.cdate; StorySameUserCallBack, also used by
     * loadNextStoryList, receives the reply.
     */
    private void loadUserStoryList() {
        showView(loadingView);
        new StoryRequestData().getUserStoryList(dateInfo.jid, dateInfo.cdate,
                new StorySameUserCallBack(this));
    }

    /**
     * Restarts from the first story of playedStories; an empty list does nothing. It hides the end
     * views, clears noData and the old video frame, and clears lastProgressKey so the first
     * story's ring restarts. The pending queue is emptied before the full list is enqueued again,
     * so no story is queued twice.
     */
    private void replay() {
        Logger.d(TAG, "replay");
        if (null == playedStories || playedStories.isEmpty()) {
            return;
        }
        hideView(endMaskView);
        hideView(endBuddyLayout);
        noData = false;

        showView(likeCommentForwardLayout);
        showView(chatCameraLayout);
        if (videoPlayer != null) {
            videoPlayer.clearVideo();
        }

        lastProgressKey = null;
        pendingStories.clear();
        enqueueStories(playedStories);
    }

    /**
     * The parameter shadows the field, and every call shown passes playedStories, which is
     * filtered in place. Mine and user types with more than one story drop deleted ones walking
     * backward so removals don't shift unvisited indexes: [a, b deleted, c] becomes [a, c]. A
     * single deleted story is kept, and preparePlay then shows the deleted overlay.
     */
    void enqueueStories(List<StoryInfo> playedStories) {
        Logger.d("WTEST", "handleDataList");
        if ((isMineType() || isUserStoryType()) && playedStories.size() > 1) {
            Logger.d(TAG, "排查已被删除的故事流程");
            for (int i = playedStories.size() - 1; i >= 0; i--) {
                StoryInfo info = playedStories.get(i);
                if (info.isDeleted) {
                    playedStories.remove(i);
                }
            }
        }

        Logger.d(TAG, "排查完毕list:" + playedStories.size());
        pendingStories.addAll(playedStories);
        if (!pendingStories.isEmpty()) {
            popNextStory();
        }
    }

    /**
     * Needs a non-empty queue, since LinkedList.pop throws on an empty one; callers check first.
     * In MODE_TEN without an argument story, the first popped story becomes argStory and drives
     * loadNextStoryList and the end page.
     */
    final void popNextStory() {
        Logger.d(TAG, "pop");
        currentStory = pendingStories.pop();
        lastStory = currentStory;

        if (mode == MODE_TEN && argStory == null) {
            argStory = currentStory;
        }

        updateProgress();
        preparePlay(currentStory);
    }

    /**
     * Inner ring shows how many stories have left the queue: with 4 played and 3 still pending
     * after a pop, (4 - 3) * 100 / 4 = 25. An empty list uses 1 as the divisor.
     */
    final void updateProgress() {
        if (mode == MODE_TEN) {
            int total = playedStories.size();
            total = total > 0 ? total : 1;
            innerProgress.setProgress((playedStories.size() - pendingStories
                    .size()) * 100 / total);
        }
    }

    /**
     * Fetches media for a story. It skips null and the story already handed to preloadStory. A
     * video in a StoryFinalPagerActivity goes through the proxy cache: relative res values are
     * first turned into a URL, a fully cached file is recorded right away, and a cache listener is
     * added. Streaming of the proxy URL is then posted on forwardButton. Photos and GIFs are
     * downloaded through downLoadFile302 with PlayUrlCallback.
     */
    private void downloadStory(final StoryInfo story) {
        Logger.d(TAG, "downloadStory");
        if (null == story) {
            return;
        }
        if (story == backloadStory) {
            return;
        }

        story.isPlaying = false;

        if (story.isVideo() && isAdded() && getActivity() != null && !getActivity().isFinishing()
                && !released && getActivity() instanceof StoryFinalPagerActivity) {
            VideoCacheServer proxyCache = ((StoryFinalPagerActivity) getActivity()).getProxyServer();
            if (proxyCache != null && story.res != null) {
                String url = story.res;
                if (!url.startsWith("http")) {
                    url = ImageUrlBuilder.buildUrl(url, "moment");
                }

                final String finalFilePath = proxyCache.getCacheFilePath(url);
                Logger.i("Play", "finalFilePath >>> " + finalFilePath);
                if (!TextUtils.isEmpty(finalFilePath)) {
                    // fullTry is false, so onDownloadFinish only records the cached path and may
                    // show the camera; the posted OnlinePlayTask still starts playback.
                    onDownloadFinish(story, "file://" + finalFilePath, false);
                }
                proxyCache.addCacheListener(new VideoCacheCallback(this, story), url);
                final String proxyUrl = proxyCache.getProxyUrl(url);

                if (!proxyCache.isPingOk()) { //链接服务器失败
                    Logger.e(TAG, "isPingNotOK");
                    ErrorReporter.report("httpProxyCacheServer is NOT PingOK");
                }

                forwardButton.post(new OnlinePlayTask(this, story, proxyUrl));
            }
        }

        if (story.res == null) {
            try {
                ErrorReporter.report("downloadStory-fail:" + story.toString());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        if (!story.isVideo()) {
            story.isDownloading = true;
            WeakReference<UICallBack> callbackRef = new WeakReference<UICallBack>(
                    new PlayUrlCallback(this, story));
            requestData.downLoadFile302(story.res, callbackRef.get(), null);
        }
    }

    /**
     * Receives a finished download; fullTry asks it to start playback as well. A detached,
     * finishing or released page only logs. A null result for a story already playing shows the
     * deleted overlay. Otherwise the path is stored; while paused nothing more happens, and the
     * next preparePlay finds localResPath. A null result with fullTry reaches realPlay with an
     * empty path, which shows the load-failed overlay.
     */
    void onDownloadFinish(StoryInfo story, String result,
                                  boolean fullTry) {
        Logger.d(TAG, "downloadFinish - " + result);
        story.isDownloading = false;
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()
                || released) {
            if (getActivity() != null) {
                Logger.e(TAG, "downloadFinish return:" + getActivity().isFinishing());
            }
            Logger.e(TAG, "downloadFinish return:" + !isAdded() +
                    (getActivity() != null ? false : true) + released);
            return;
        }
        if (result == null && story.isPlaying) {
            Logger.d(TAG, "result == null && story.isPlaying");
            onDeleteOrFailed(true);
        } else {
            story.localResPath = result;

            if (!paused) {
                if (!story.isPlaying) {
                    if (story.isDeleted) {
                        onDeleteOrFailed(true);
                    } else {
                        if (fullTry) {
                            realPlay(story);
                            Logger.e(TAG, "realPlay " + story.res);
                        }
                        if (!TextUtils.isEmpty(result)) {
                            showCamera(1);
                        }
                    }
                } else if (!TextUtils.isEmpty(result)) {
                    showCamera(0);
                }
            } else {
                Logger.d(TAG, "isPause:" + paused);
            }
        }
    }

    /**
     * Downloads the next queued story in the background only when the network type reads 2 and no
     * other preload is pending. LocalResPathCallback receives the file.
     */
    private void preloadStory(StoryInfo story) {
        Logger.d(TAG, "backLoad");
        if (NetworkState.getInstance().getNetworkType() == 2 && backloadStory == null) {
            backloadStory = story;
            story.isPlaying = false;
            requestData.downLoadFile302(story.res, new LocalResPathCallback(
                    this, story), null);
        }
    }

    /**
     * Only a current video story gets the camera layout and forward button; from is only logged.
     */
    private void showCamera(int from) {
        Logger.d("WTEST", "===showCamera===" + from);
        if (null != currentStory && currentStory.isVideo()) {
            Logger.d("WTEST", "showCamera DONE");
            showView(cameraLayout);
            showView(forwardButton);
        }
    }

    private void hideCamera(int from) {
        Logger.d("WTEST", "===hideCamera===" + from);
        hideView(cameraLayout);
    }

    /**
     * Sets up the screen for one story, after popNextStory, tryPlay or retryPlay. It binds the
     * user card and marks a user story as read, then substitutes an empty userInfo so binding
     * never reads null. A deleted story goes to the deleted overlay. Otherwise it plays an
     * existing local file or downloads, then reuses or fetches the detail.
     */
    private void preparePlay(StoryInfo story) {
        Logger.d(TAG, "preparePlay");
        userCardController.setInfoVisible(true);
        showView(userCardController.channelLayout);
        userCardController.setCenterNickVisible(false);
        if (mode != MODE_SHARE) {
            showView(userInfoView);
        }

        if (isUserStoryType()) {
            boolean read = StoryMsgEngine.getInstance().readOneRecentStory(story.msg_id);
            Logger.d(TAG, "readOneRecentStory result:" + read);
        }

        if (null == story.userInfo) {
            story.userInfo = new ComponentUserInfo();
        }
        userCardController.bindStoryUser(true, isUserStoryType(), story.jid,
                story.userInfo.nickname, story.userInfo.gender,
                story.userInfo.avatar, story.ctime, story.channels,
                new StoryFinalAvatarClickListener(this, story));

        if (story.isDeleted) {
            Logger.d("WTEST", "故事被删除");
            showControlsForMode();
            onDeleteOrFailed(true);
        } else {
            storyDetail = story.mDetail;
            hideView(emptyView);
            hideView(loadFailedView);
            showThumbnail(story.thumbnail, true);

            if (!TextUtils.isEmpty(story.localResPath)) {
                if (StoryEngine.checkFileExists(story.localResPath)) {
                    Logger.d("WTEST", "故事localResPath本地存在");
                    if (!story.localResPath.startsWith("file://")) {
                        story.localResPath = "file://" + story.localResPath;
                    }
                    realPlay(story);
                } else {
                    Logger.e("WTEST", "localResPath所指的文件不存在");
                    handleDownload(story);
                }
            } else {
                if (StoryEngine.checkStoryFileExists(story.res)) {
                    Logger.d("WTEST", "故事res本地存在");
                    handleDownload(story);
                } else {
                    Logger.d("WTEST", "本地没找到缓存文件，需要下载");
                    handleDownload(story);
                }
            }
            if (isSharedType()) {
                hideChromeViews();
            } else {
                if (null != currentStory) {
                    // Counts come from the cached detail only when it belongs to this story.
                    // Otherwise the list's counts are shown, comments are disabled while the
                    // camera is kept, and the detail is fetched.
                    if (null != storyDetail
                            && storyDetail.info.equals(currentStory)) {
                        if (storyDetail.info.equals(currentStory)) {
                            Logger.d("WTEST", "getStoryDetail :情形2");
                            updateCount();
                        } else {
                            Logger.d("WTEST", "getStoryDetail :情形3:NOTHING");
                        }
                    } else {
                        Logger.d("WTEST", "getStoryDetail :情形1");
                        updateCommentCount(currentStory.commentnum);
                        setLikeCountText(currentStory.goodnum);
                        updateCommentAndVisitor(false, false);
                        storyDetail = null;
                        getStoryDetail(story);
                    }
                } else {
                    Logger.d("WTEST", "getStoryDetail :情形4:NOTHING");
                }

                // Play-after-story pages fetch the owner's following stories while the first one
                // plays.
                if (!dataExhausted && isPlayAfterStory()) {
                    loadNextStoryList();
                }
            }
        }
    }

    /**
     * Clears both stored paths so a stale file can't be played while the new download runs, shows
     * the spinner, and records startTime before downloading.
     */
    private void handleDownload(StoryInfo story) {
        Logger.d(TAG, "handleDownload - 进入下载流程");
        story.localResPath = null;
        story.proxyPath = null;
        showLoadingView(story);
        startTime = System.currentTimeMillis();
        downloadStory(story);
    }

    /**
     * Sets loadingFurtherStory before the request so playNext and prepareLoadData wait for it.
     * Without an argument story there is nothing to follow, so the list counts as exhausted.
     */
    private void loadNextStoryList() {
        if (loadingFurtherStory) {
            return;
        }
        if (null == argStory) {
            dataExhausted = true;
            return;
        }
        loadingFurtherStory = true;
        new StoryRequestData().getUserStoryListV2(argStory.jid, null, argStory.storyId,
                false, 100, new StorySameUserCallBack(this));
    }

    /**
     * The request is registered through addCall; StoryDetailCallBack receives the detail.
     */
    private void getStoryDetail(StoryInfo story) {
        Logger.d(TAG, "getStoryDetail");
        addCall(new StoryRequestData().getStoryDetailV2(story.jid, story.storyId,
                new StoryDetailCallBack(this)));
    }

    void updateChannels(List<StoryChannel> channels) {
        if (userCardController != null) {
            userCardController.ensureChannels(channels);
        }
    }

    /**
     * Needs storyDetail and its info to be non-null. It refreshes all counts from the detail,
     * enables controls, binds the actor row and sets the like button from myGoodValue == 1.
     */
    final void updateCount() {
        Logger.d(TAG, "updateCount");
        updateCommentCount(storyDetail.info.commentnum);
        setLikeCountText(storyDetail.info.goodnum);
        updateCameraCount(storyDetail.info.splicenum);
        setControlsEnabled(true);
        userCardController.bindActor(storyDetail.spliceStoryViewPriv,
                storyDetail.spliceStoryInfo);
        updateLikeState(storyDetail.info.myGoodValue == 1);
    }

    /**
     * Counts over 1000 use integer thousands: 2500 shows as "2k", while exactly 1000 shows "1000".
     * Zero or less shows the plain label.
     */
    private void updateCameraCount(int count) {
        String base = getString(R.string.story_camera_together_count);
        if (count > 1000) {
            cameraCountView.setText(String.format(base, (count / 1000) + "k"));
        } else if (count > 0) {
            cameraCountView.setText(String.format(base, count));
        } else {
            cameraCountView.setText(R.string.story_camera_together);
        }
    }

    /**
     * Writes the count back into currentStory and into the detail when that detail belongs to the
     * same story. A null or non-numeric count parses as 0 and shows the "评论" label.
     */
    public void updateCommentCount(String count) {
        Logger.d(TAG, "updateCommentCount:" + count);
        if (null != currentStory) {
            currentStory.commentnum = count;
            if (null != storyDetail && storyDetail.info != null && storyDetail.info.equals(currentStory)) {
                storyDetail.info.commentnum = count;
            }
        }
        int c = 0;
        try {
            c = Integer.parseInt(count);
        } catch (Exception ignore) {
        }
        setCommentCountText(c);
    }

    /**
     * Numbers above zero use 17sp; zero shows the "评论" label at 14sp.
     */
    private void setCommentCountText(int count) {
        if (count > 0) {
            commentCountView.setText(String.valueOf(count));
            commentCountView.setTextSize(17f);
        } else {
            commentCountView.setText("评论");
            commentCountView.setTextSize(14f);
        }
    }

    /**
     * Same scheme as the comment count, with "赞" as the zero label.
     */
    private void setLikeCountText(int count) {
        if (count > 0) {
            likeCountView.setText(String.valueOf(count));
            likeCountView.setTextSize(17f);
        } else {
            likeCountView.setText("赞");
            likeCountView.setTextSize(14f);
        }
    }

    final void next() {
        playNext(false);
    }

    /**
     * Advances to the next story. In MODE_SINGLE with a story on screen it finishes the activity.
     * After onPlayEnd currentStory is null, so the single story falls through to prepareLoadData,
     * reaches onNoData and replays. Otherwise it closes the share dialog, resets the like and
     * camera state, stops playback, drops the tip view and pops or loads the next story.
     */
    private void playNext(boolean isFromRealOnResume) {
        Logger.d(TAG, "--------------------next");

        if (isSingleLoop() && currentStory != null) {
            Logger.d(TAG, "next : isSingleLoop : FINISH");
            finishing = true;
            finish();
        } else {
            dismissShareDialog();

            hideView(endMaskView);
            updateLikeState(false);
            hideCamera(0);
            // The frame is cleared only when called from a real resume.
            interruptPlaying(isFromRealOnResume);

            if (guideView != null) {
                guideView.removeTip();
                guideView = null;
            }
            if (!pendingStories.isEmpty()) {
                prepareNextStory();
                popNextStory();
            } else {
                prepareLoadData();
            }
        }
    }

    private void prepareNextStory() {
    }

    private void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Only MODE_SINGLE loops a single story; playNext then finishes on a skip.
     */
    private boolean isSingleLoop() {
        switch (mode) {
            case MODE_SINGLE:
                return true;
        }
        return false;
    }

    private boolean isShareMode() {
        switch (mode) {
            case MODE_SHARE:
                return true;
        }
        return false;
    }

    private boolean isPlayMode() {
        switch (mode) {
            case MODE_TEN:
                return true;
        }
        return false;
    }

    private boolean isUserStoryType() {
        switch (storyType) {
            case TYPE_USER_MINE:
            case TYPE_USER_OTHER:
                return true;
        }
        return false;
    }


    private boolean isTypeEleven() {
        return storyType == TYPE_EXCHANGE;
    }

    private boolean isMineType() {
        switch (storyType) {
            case TYPE_MINE:
                return true;
        }
        return false;
    }

    private boolean isOtherType() {
        switch (storyType) {
            case TYPE_OTHER:
                return true;
        }
        return false;
    }

    private boolean isSharedType() {
        return TYPE_SHARED == storyType;
    }

    private boolean isDateType() {
        switch (storyType) {
            case TYPE_DATE:
                return true;
        }
        return false;
    }

    /**
     * True only for other or ad pages whose argument story asks for the owner's later stories.
     */
    private boolean isPlayAfterStory() {
        return (isOtherType() || isAdType()) && null != argStory
                && argStory.isPlayAfterStory();
    }

    private boolean isAdType() {
        return TYPE_AD == storyType;
    }

    private void stopPlayback() {
        interruptPlaying(false);
    }

    /**
     * Stops the current story. It removes the picture timer, stops an existing player and resets
     * both ready flags, then cancels the ring and resets it to 0. isFromRealOnResume also clears
     * the last video frame.
     */
    private void interruptPlaying(boolean isFromRealOnResume) {
        Logger.d(TAG, "InterruptPlaying:isFromRealOnResume:" + isFromRealOnResume);
        playState = PlayState.NoPlay;
        playIcon.removeCallbacks(progressRunnable);
        Logger.d(TAG, "isPlayReady||isOnlinePlayReady:" + (isPlayReady || isOnlinePlayReady));
        if (videoPlayer != null) {
            Logger.d(TAG, "mVideoPlayer.stop()");
            isPlayReady = false;
            isOnlinePlayReady = false;
            videoPlayer.stop();
            Logger.d(TAG, "mVideoPlayer.stop() done");
            if (isFromRealOnResume) {
                Logger.d(TAG, "clearScreen");
                videoPlayer.clearFrame();
            }
        }
        if (null != progressAnimator) {
            progressAnimator.cancel();
            if (outerProgress != null) {
                outerProgress.setProgress(0f);
            }
        }
        Logger.d(TAG, "InterruptPlaying done");
    }

    @Override
    protected void doOnPause() {
        Logger.d(TAG, "doOnPause");
        if (paused) {
            return;
        }
        Logger.d(TAG, "doOnPause go on");
        paused = true;
        Logger.d("WLTest", "isFinish:" + finishing);

        if (isPlayMode() || isShareMode() || (null != argStory && argStory.isVideo())) {
            Logger.d("WTEST", "mVideoPlayer.onPause()");
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
        }

        playIcon.removeCallbacks(progressRunnable);
        if (!noData && null != progressAnimator) {
            // The animator is built with ofInt, so its value is an Integer in progress units: a
            // 5-second photo paused at 2 s saves 20.
            savedProgress = (Integer) progressAnimator.getAnimatedValue();
            Logger.d("WTEST", "curTime:" + savedProgress);
            progressAnimator.cancel();
        }

        if (playbackTask != null) {
            playbackTask.cancelled = true;
            fullscreenView.removeCallbacks(playbackTask);
        }

        playState = PlayState.NoPlay;
        Logger.d(TAG, "doOnPause DONE");
    }

    /**
     * Public entry that resumes as if not coming from the activity's own onResume, so the last
     * frame is kept.
     */
    public void resume() {
        doOnResume(false);
    }

    /**
     * Covers the surface with the video's thumbnail before playback restarts. It falls back to
     * lastStory because onPlayEnd may already have cleared currentStory.
     */
    private void tryToShowThumb() {
        if (currentStory != null && currentStory.isVideo()) {
            Logger.d(TAG, "tryToShowThumb:mStory");
            showThumbnail(currentStory.thumbnail, true);
        } else if (lastStory != null && lastStory.isVideo()) {
            Logger.d(TAG, "tryToShowThumb:mLastStory");
            showThumbnail(lastStory.thumbnail, true);
        }
    }

    @Override
    public void doOnResume(boolean isFromRealOnResume) {
        Logger.d(TAG, "doOnResume:" + this);
        tryToShowThumb();
        if (dialogShowing || shareDialogShowing) {
            return;
        }
        Logger.d(TAG, "doOnResume go on :0");
        if (commentShowing || visitorShowing || guideShowing) {
            return;
        }
        paused = false;
        Logger.d(TAG, "doOnResume go on :1");
        Logger.d(TAG, "doOnResume go on :isNoData:" + noData);
        if ((noData || mode == MODE_TEN) && videoPlayer != null) {
            videoPlayer.setAutoPlay(false);
        }
        Logger.d(TAG, "doOnResume go on :2");
        if (!isPlayMode() && !isShareMode() && (argStory == null || !argStory.isVideo())
                || videoContainer != null) {
        }

        Logger.d(TAG, "doOnResume go on :3");
        if (noData) {
            return;
        }
        Logger.d(TAG, "doOnResume go on :4");
        lastProgressKey = null;
        tryPlay(isFromRealOnResume);
    }

    @Override
    protected void tryPlay(boolean isFromRealOnResume) {
        if (null != currentStory) {
            Logger.d(TAG, "tryPlay - preparePlay");
            preparePlay(currentStory);
        } else {
            Logger.d(TAG, "tryPlay - next");
            playNext(isFromRealOnResume);
        }
    }

    /**
     * The parameter shadows the field and is true on the SDK above 16 path. Once a video renders,
     * it hides the overlays and spinner, enables controls and marks the story playing. If the
     * first-play tip is shown it returns, since the tip paused playback. Otherwise it preloads the
     * next story and starts the ring in MODE_TEN or share mode.
     */
    private void onVideoPlayStarted(boolean released) {
        Logger.d(TAG, "onVideoPlayStarted");
        releasePlayer2();
        hideView(endMaskView);
        likeButton.setEnabled(true);
        setControlsEnabled(true);
        if (null != currentStory) {
            currentStory.isPlaying = true;
        }
        hideView(emptyView);
        hideView(loadFailedView);
        hideView(endMaskView);
        hideLoadingView(1);
        showControlsForMode();
        playState = PlayState.Playing;
        playIcon.setImageDrawable(null);
        if (!tryShowGuideOnline()) {
            tryShowGuideOffline();
            setPlayingState(released);
            if (pendingStories.size() > 0) {
                StoryInfo storyInfo = pendingStories.getFirst();
                preloadStory(storyInfo);
            }
            Logger.d("WTEST", "curTime:AFTER:SeekTo" + savedProgress);
            if (savedProgress > 0) {
                seekProgress = savedProgress * 1000 / progressUnits;
            }
            Logger.d("WTEST", "curVideoProgress:AFTER:SeekTo"
                    + seekProgress);
            if (seekProgress > 0) {
                seekProgress = 0;
            }
            // Passing the story id keeps a repeated ready event for the same story from restarting
            // its ring.
            if (mode == MODE_TEN || isShareMode()) {
                if (null != currentStory) {
                    refreshProgress(currentStory.storyId);
                } else {
                    refreshProgress((String) null);
                }
            }
        }
    }

    /**
     * Shows a photo or GIF from its local path and starts it unless the first-play tip took over.
     * In MODE_TEN or share mode, progressRunnable is posted after curDuration. That must come
     * after refreshProgress, which sets curDuration for this story.
     */
    private void onPicPlayStarted(boolean isGif, String uri) {
        Logger.d(TAG, "onPicPlayStarted");
        likeButton.setEnabled(true);
        setControlsEnabled(true);
        hideView(emptyView);
        hideView(loadFailedView);
        playState = PlayState.Playing;
        hideLoadingView(2);
        showControlsForMode();
        if (isGif) {
            showGif(uri);
        } else {
            showPicture(uri);
        }
        if (!tryShowGuideOnline()) {
            tryShowGuideOffline();
            releasePlayer();
            if (pendingStories.size() > 0) {
                StoryInfo storyInfo = pendingStories.getFirst();
                preloadStory(storyInfo);
            }
            if (mode == MODE_TEN || isShareMode()) {
                if (null != currentStory) {
                    refreshProgress(currentStory.storyId);
                } else {
                    refreshProgress((String) null);
                }
                Logger.d(TAG, "curDuration:" + curDuration);
                playIcon.postDelayed(progressRunnable, curDuration);
            }
        }
    }

    /**
     * Builds the ring animator for the current story in progress units, at 100 ms per unit. A
     * video gets durationMs * 10 / 1000 units, e.g. 8000 ms gives 80. A GIF gets 43, and a photo
     * gets 10 per second of its duration, with durations outside 1 to 10 replaced by 5. A saved
     * value resumes pictures only. The animator starts only for an empty key or a key other than
     * lastProgressKey.
     */
    private void refreshProgress(String key) {
        Logger.d(TAG, "refreshProgress");
        if (null == currentStory) {
            Logger.e(TAG, "ERROR! mStory == null");
        } else {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }

            int totalUnits = progressUnits * 10;

            int storyDuration = currentStory.duration;

            Logger.d("WTEST", "mStory.duration:" + currentStory.duration);
            if (currentStory.isVideo()) {
                Logger.d("WTEST", "mVideoPlayer.getDuration():" + videoPlayer.getDuration());
                totalUnits = videoPlayer.getDuration() * progressUnits / 1000;
            } else if (currentStory.isGif() && gifDuration > 0) {
                totalUnits = gifDuration * 3 * progressUnits / 1000;
            } else {
                if (storyDuration <= 0 || storyDuration > 10) {
                    storyDuration = 5;
                }
                totalUnits = progressUnits * storyDuration;
            }
            Logger.d("WTEST", "max:" + totalUnits);
            int startTime = 0;

            if (savedProgress > 0 && !currentStory.isVideo()) {
                startTime = savedProgress;
                savedProgress = 0;
            }

            Logger.d("WTEST", "start:" + startTime);
            Logger.d("WTEST", "curTime:" + savedProgress);
            progressAnimator = ValueAnimator.ofInt(startTime, totalUnits);

            // Clamped only after the animator was created, so the progress listener always
            // receives a total of at least 1.
            totalUnits = totalUnits > 0 ? totalUnits : 1;

            progressAnimator.setRepeatCount(0);
            progressAnimator.addUpdateListener(new StoryFinalProgressListener(this,
                    totalUnits));

            if (currentStory.isVideo()) {
                curDuration = videoPlayer.getDuration() - startTime *
                        100;
            } else if (currentStory.isGif() && gifDuration > 0) {
                curDuration = gifDuration * 3 - startTime * 100;
            } else {
                // Photo time left in ms: a 5-second photo resumed at 20 units gives (50 - 20) *
                // 1000 / 10 = 3000.
                curDuration = (storyDuration * 10 - startTime) * 1000 / 10;
            }
            // A negative remainder, such as a saved value past the end, falls back to the full
            // storyDuration in seconds.
            if (curDuration < 0) {
                curDuration = storyDuration * 1000;
            }
            Logger.d("WTEST", "refreshProgress curDuration:" + curDuration);
            progressAnimator.setDuration(curDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());

            if (TextUtils.isEmpty(key) || !key.equals(lastProgressKey)) {
                lastProgressKey = key;
                progressAnimator.start();
            }
        }
    }

    /**
     * A short press pulse on the tapped action.
     */
    final void animateClickedView(View v) {
        // Shrinks to 85% around the centre in 100 ms and reverses once, so the view is back to
        // full size after 200 ms.
        ScaleAnimation pulse = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(100);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        v.startAnimation(pulse);
    }

    final void reloadStoryInfo() {
        new StoryFinalRunTask(this).start();
    }

    private void reloadStoryList() {
        // Starts StoryFinalDeleteTask; the load-failed text's click calls this after clearing the
        // overlay.
        new StoryFinalDeleteTask(this).start();
    }

    /**
     * Plays the current story again from the start. The old video is cleared and lastProgressKey
     * reset so preparePlay restarts the ring even for the same story id.
     */
    final void retryPlay() {
        if (currentStory != null) {
            Logger.d(TAG, "retry - preparePlay");
            if (videoPlayer != null) {
                videoPlayer.clearVideo();
            }
            lastProgressKey = null;
            preparePlay(currentStory);
        }
    }

    /**
     * Disables like and comment, then clears currentStory and storyDetail before next(). That
     * ordering makes playNext's single-loop check see null and advance instead of finishing.
     */
    final void onPlayEnd() {
        Logger.d(TAG, "onPlayEnd");
        likeButton.setEnabled(false);
        commentButton.setEnabled(false);
        playState = PlayState.PlayEnd;
        if (null != currentStory) {
            currentStory.isPlaying = false;
        }
        currentStory = null;
        storyDetail = null;
        next();
    }

    /**
     * Streams a video through the proxy URL. It returns if the page is gone, released or finished,
     * and builds a new controller with the streaming callback and a buffering listener. Any
     * exception while creating or starting it skips to the next story.
     */
    void realPlayOnlineVideo(String url) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || released || noData) {
            return;
        }
        prepareVideoView(true, false);

        Logger.d(TAG, "边下边播 realPlayOnlineVideo: url - " + url);
        try {
            videoPlayer = new StoryVideoController(videoContainer, isSingleLoop(), videoCallback);
            videoPlayer.setBufferingListener(new StoryFinalPlayStateListener(this));
            videoPlayer.setAutoPlay(true);
            videoPlayer.setVideoUri(url);
        } catch (Exception e) {
            next();
        }
    }

    /**
     * Plays a downloaded video file with the local callback and shows the camera layout; any
     * failure skips to the next story.
     */
    private void realPlayLocalVideo(String exists) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || released || noData) {
            return;
        }
        prepareVideoView(true, false);
        showCamera(3);
        Logger.d(TAG, "播放本地文件 realPlayLocalVideo: exists - " + exists);
        try {
            videoPlayer = new StoryVideoController(videoContainer, isSingleLoop() || isShareMode(), localVideoCallback);
            videoPlayer.setAutoPlay(true);
            videoPlayer.setVideoUri(exists);
        } catch (Exception e) {
            next();
        }
    }

    /**
     * SDK 16 and below start from the prepared event and higher versions from the ready event, so
     * only one of the two calls onVideoStartPrepare on a device.
     */
    final void onVideoPrepared() {
        Logger.d(TAG, "doOnPrepared");
        if (Build.VERSION.SDK_INT <= 16) {
            onVideoStartPrepare(false);
        }
    }

    final void onReady() {
        Logger.d(TAG, "doOnReady");
        if (Build.VERSION.SDK_INT > 16) {
            onVideoStartPrepare(true);
        }
    }

    /**
     * If the story was cleared or deleted while the player prepared, playback stops instead of the
     * UI switching to playing.
     */
    private void onVideoStartPrepare(boolean released) {
        Logger.d(TAG, "onVideoStartPrepare");

        if (currentStory == null || currentStory != null && currentStory.isDeleted) {
            stopPlayback();
        } else {
            onVideoPlayStarted(released);
        }
    }

    final void onVideoOnceEnd() {
        Logger.d(TAG, "onVideoOnceEnd");
        showOperationGuide();
    }

    /**
     * Plays only when the story is still the current one, so a download finishing after the user
     * moved on is ignored. localResPath must be a file: URI, because new File(URI) rejects other
     * schemes. Photos and GIFs are shown directly and videos go to the local player; an empty path
     * or a missing file shows the load-failed overlay.
     */
    private void realPlay(StoryInfo story) {
        Logger.d(TAG, "realPlay");
        if (noData) {
            return;
        }
        if (null != currentStory && null != story
                && story.equals(currentStory)) {
            if (!TextUtils.isEmpty(story.localResPath)) {
                URI resPath = URI.create(story.localResPath);
                File resFile = new File(resPath);

                if (null != resFile && resFile.exists()) {
                    Logger.d(TAG, "story:" + story);
                    if (story.isPhoto() || story.isGif()) {
                        showView(forwardButton);
                        releasePlayer2();
                        hideView(endMaskView);
                        onPicPlayStarted(story.isGif(), story.localResPath);
                    } else if (story.isVideo()) {
                        Logger.d(TAG, "getUserVisibleHint:" + getUserVisibleHint());
                        realPlayLocalVideo(story.localResPath);
                    }
                } else {
                    Logger.d(TAG, "file NOT exists()");
                    onDeleteOrFailed(false);
                }
            } else {
                onDeleteOrFailed(false);
            }
        } else {
            Logger.d("WTEST", "realPlay else mStory:" + currentStory);
        }
    }

    /**
     * The online branch shows tip 20 once on user-story or exchange pages, then pauses and returns
     * true so the caller skips preloading and the ring. The offline branch shows tip 34 on someone
     * else's story with a music channel when the app's ready flag is unset, and never outside
     * share mode. It sets that flag so it shows once per app run, and it always returns false.
     */
    private boolean tryShowGuide(boolean isOnline) {
        if (isOnline) {
            if ((isUserStoryType() || isTypeEleven()) && StoryFinalTipView.shouldShowTip(20)) {
                if (guideView == null) {
                    guideView = new StoryFinalTipView(
                            (ViewGroup) fullscreenView.getParent());
                }
                guideView.show(20,
                        new StoryFinalClickListener(this));
                StoryFinalTipView.markTipShown(20);
                guideShowing = true;
                doOnPause();
                return true;
            }
        } else if (!isSelfStory && !QDApplication.getInstance().ready && null != currentStory
                && currentStory.isHasMusicChannel() && StoryFinalTipView.shouldShowTip(34) && !isShareMode()) {
            if (guideView == null) {
                guideView = new StoryFinalTipView(
                        (ViewGroup) fullscreenView.getParent());
            }
            QDApplication.getInstance().ready = true;
            guideView.show(34, null);
            if (userCardController != null) {
                userCardController.animateMusicChannel();
            }
        }

        return false;
    }

    /**
     * Runs on a video's end, once per page because of guideShown. It shows tip 1 while that tip is
     * still due and tip 5 otherwise, reusing one tip view.
     */
    private void showOperationGuide() {
        if (!guideShown) {
            if (StoryFinalTipView.shouldShowTip(1)) {
                if (shareGuideView == null) {
                    shareGuideView = new StoryFinalTipView(
                            (ViewGroup) fullscreenView.getParent());
                }
                guideShown = true;
                shareGuideView.show(1, null);
            } else {
                if (shareGuideView == null) {
                    shareGuideView = new StoryFinalTipView(
                            (ViewGroup) fullscreenView.getParent());
                }
                guideShown = true;
                shareGuideView.show(5, null);
            }
        }
    }

    private boolean tryShowGuideOnline() {
        return tryShowGuide(true);
    }

    private void tryShowGuideOffline() {
        tryShowGuide(false);
    }

    /**
     * Records a deletion. A TYPE_INFO page whose notification holds this story rewrites the stored
     * notification with isDeleted set. User-story pages mark the story and its message deleted and
     * read; storyInfo.mMsg is nulled first so the nested message isn't serialized into msg_body.
     * That path needs story.mMsg with its storyInfo and mMsg to be non-null. The viewer's own
     * stories also send a notify with the story id.
     */
    void onStoryDeleted(StoryInfo story) {
        if (storyType == TYPE_INFO && null != notifyMsg
                && null != notifyMsg.storyInfo
                && notifyMsg.storyInfo.equals(story)) {
            notifyMsg.storyInfo.isDeleted = true;
            notifyMsg.mMsg.msg_body = new Gson().toJson(notifyMsg);
            StoryMsgEngine.getInstance().updateNotifyMsg(
                    notifyMsg.mMsg.msg_type, notifyMsg.mMsg.msg_id,
                    notifyMsg.mMsg);
        }

        if (isUserStoryType()) {
            story.isDeleted = true;
            StoryNotifyMsg msg = story.mMsg;
            msg.storyInfo.mMsg = null;
            msg.storyInfo.isDeleted = true;
            Logger.d(TAG, "mStoryNotifyMsg.storyInfo:\n" + msg.storyInfo);
            msg.mMsg.msg_body = new Gson().toJson(msg);
            msg.mMsg.is_read = true;
            StoryMsgEngine.getInstance().updateStory(msg.mMsg.msg_id, msg.mMsg);
        }
        if (isSelfStory && story != null && !TextUtils.isEmpty(story.storyId)) {
            ProtocolHandlers.getInstance().reconnectHandler.sendNotify(story.storyId);
        }
    }

    /**
     * Shows the deleted overlay when isDeleted is true and the load-failed overlay otherwise, over
     * the empty view. Only the deleted case releases the player. Controls are hidden, the share
     * dialog is closed and playback is stopped.
     */
    final void onDeleteOrFailed(boolean isDeleted) {
        if (!isAdded()) {
            return;
        }
        Logger.d(TAG, "onDelOrFailed:" + isDeleted);
        failedShown = true;
        if (isDeleted) {
            deleteOrFailedView.setText(getString(R.string.story_deleted));
            showView(deleteOrFailedView);
        } else {
            showView(loadFailedView);
        }
        hideView(emptyOtherView);
        hideView(emptyMeView);
        showView(emptyView);
        hideShareLikeOrTip();
        hideControlView(isDeleted);
        dismissShareDialog();
        if (currentStory != null) {
            currentStory.isPlaying = false;
        }
        stopPlayback();
    }

    protected void runOnView(View target) {
        target.post(new StoryBounceRunnable(this, target));
    }

    /**
     * The empty, failed and end-buddy views clear a shown overlay, then finish after the end
     * screen or skip otherwise. The end button goes to the profile in MODE_ERROR, with guests sent
     * to login first, and replays in the other modes. The profile action is chosen by type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tv_quit:
                finish();
                break;
            case R.id.layout_empty:
            case R.id.del_or_load_failed:
            case R.id.layout_end_buddy:
                if (failedShown) {
                    failedShown = false;
                    hideView(deleteOrFailedView);
                    hideView(loadFailedView);
                    hideView(emptyView);
                }
                if (noData) {
                    finish();
                } else {
                    next();
                }
                break;
            case R.id.btn_watch_early:
                finish();
                break;
            case R.id.btn_watch_replay:
            case R.id.layout_end_repeat:
                replay();
                break;
            case R.id.layout_end:
                if (mode == MODE_ERROR) {
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog();
                        return;
                    }
                    if (null != storyUser) {
                        ProfileActivity.start(getActivity(), storyUser.jid, storyUser.avatar);
                        finish();
                    }
                } else {
                    replay();
                }
                break;
            case R.id.load_failed_tv:
                if (failedShown) {
                    failedShown = false;
                    hideView(deleteOrFailedView);
                    hideView(loadFailedView);
                    hideView(emptyView);
                }
                reloadStoryList();
                break;
            case R.id.layout_end_reply:
                if (null != storyUser && !TextUtils.isEmpty(storyJid)) {
                    ReplyHelper.replyStory(this,
                            storyUser.nickname,
                            storyJid);
                }
                break;
            case R.id.layout_end_chat:
                Intent intent1 = new Intent(getActivity(),
                        SingleMessageActivity.class);
                intent1.putExtra("jid", storyJid);
                startActivity(intent1);
                getActivity().overridePendingTransition(
                        R.anim.blank_anim, R.anim.blank_anim);
                break;
            case R.id.layout_end_profile:
                if (isDateType()) {
                    if (getActivity() instanceof StoryFinalPagerActivity) {
                        ((StoryFinalPagerActivity) getActivity())
                                .showEarlierStories();
                    }
                } else if (isOtherType()) {
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog();
                        return;
                    }
                    if (null != storyUser) {
                        ProfileActivity.start(getActivity(), storyUser.jid, storyUser.avatar);
                    }
                } else if (isAdType()) {
                    if (CurrentUserHolder.isGuest()) {
                        showLoginDialog();
                        return;
                    }
                    if (null != argStory && argStory.isAd()
                            && argStory.yaml_data != null) {
                        StoryEngine.jump(getActivity(),
                                argStory.yaml_data.gotoType,
                                argStory.yaml_data.gotoData,
                                argStory.yaml_data.goto_channel_type,
                                argStory.yaml_data.gotoBauth);
                    }
                }
                break;
            case R.id.image_make_friend:
                if (CurrentUserHolder.isGuest()) {
                    showLoginDialog();
                    return;
                }
                addFriend();
                break;
        }
    }

    /**
     * Opens the comment sheet once per showing and only when the detail is loaded. It pauses first
     * and sets commentShowing so doOnResume won't restart playback under it. TYPE_INFO pages pass
     * the notification's comment id and others pass 0.
     */
    final void showCommentFragment() {
        Logger.d(TAG, "showCommentFragment");
        if (commentShowing) {
            return;
        }
        if (null == storyDetail) {
            return;
        }
        commentShowing = true;
        doOnPause();
        int id = 0;
        if (storyType == TYPE_INFO && null != notifyMsg
                && null != notifyMsg.commentInfo) {
            id = notifyMsg.commentInfo.id;
        }
        StoryCommentFragment.newInstance(storyDetail, id, currentStory.userInfo,
                notifyMsg).show(getChildFragmentManager(), "StoryCommentFragment");
    }

    /**
     * Same pattern as the comment sheet; visitorShowing blocks resume and currentStory's viewnum
     * is passed along.
     */
    public void showVisitorFragment() {
        Logger.d(TAG, "showVisitorFragment");
        if (visitorShowing) {
            return;
        }
        if (null == storyDetail) {
            return;
        }
        visitorShowing = true;
        doOnPause();
        StoryVisitorFragment.newInstance(storyDetail, currentStory.viewnum).show(getChildFragmentManager(),
                "StoryVisitorFragment");
    }

    /**
     * Guests and stories without loaded detail are ignored. The heart animation always plays, but
     * the like is sent only when not yet liked, so a double tap never unlikes.
     */
    private void doubleTap() {
        Logger.d(TAG, "doubleTap");
        if (CurrentUserHolder.isGuest() || null == currentStory || null == storyDetail || null == storyDetail.info) {
            return;
        }

        playPriseAnimation();
        if (storyDetail.info.myGoodValue == 0) {
            doPrise(true);
        }
    }

    private void playPriseAnimation() {
        likeHeartView.post(new StoryLikeAnimRunnable(this));
    }

    /**
     * The direction comes from storyDetail.info.myGoodValue: 0 likes and anything else unlikes.
     * The change is applied locally before the request, e.g. goodnum 4 with myGoodValue 0 becomes
     * 5 with 1. Liking a non-buddy's story, except your own, single and date pages or a story
     * already liked, also expands the card's more button.
     */
    public void doPrise(final boolean isLike) {
        Logger.d(TAG, "doPrise");
        if (CurrentUserHolder.isGuest()) {
            showLoginDialog();
            return;
        }

        if (null == currentStory || prising || null == storyDetail || null == storyDetail.info) {
            return;
        }

        prising = true;
        likeButton.setEnabled(false);

        boolean isLike1 = storyDetail.info.myGoodValue == 0;
        if (isLike1 && !isBuddy(currentStory.jid) && !isSelfStory && storyType != TYPE_SINGLE
                && storyType != TYPE_DATE && !currentStory.isPrised) {
            userCardController.expandMoreButton();
        }
        updateLikeState(isLike1);
        updateGoodList(isLike1);
        storyDetail.info.goodnum = isLike1
                ? (storyDetail.info.goodnum + 1) : (storyDetail.info.goodnum - 1);
        storyDetail.info.myGoodValue = 1 - storyDetail.info.myGoodValue;
        setLikeCountText(storyDetail.info.goodnum);
        new StoryRequestData().prise(currentStory.jid, currentStory.storyId, isLike1,
                new StoryRequestDoneCallback(this));
    }

    /**
     * Adds or removes the current user in the detail's like list, creating the list if needed. It
     * relies on ComponentUserInfo equality, so a liked user is never added twice.
     */
    private void updateGoodList(boolean isLike) {
        if (null != storyDetail) {
            if (null == storyDetail.goodList) {
                storyDetail.goodList = new ArrayList<ComponentUserInfo>();
            }
            if (isLike) {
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
     * Liking also marks currentStory as liked; unliking only clears the selection and leaves that
     * mark set.
     */
    private void updateLikeState(boolean isLike) {
        if (!isAdded()) {
            return;
        }
        if (isLike) {
            currentStory.isPrised = true;
            likeButton.setSelected(true);
        } else {
            likeButton.setSelected(false);
        }
    }

    /**
     * Pauses before showing and sets dialogShowing so resume waits for the dismiss listener.
     */
    public void showDeleteDialog() {
        ArrayList<String> items = new ArrayList<String>(2);
        items.add("删除这个MV");
        items.add("取消");
        deleteDialog = DialogUtils.generateListDialog(getActivity(),
                items, new StoryDeleteItemClickListener(this));
        deleteDialog.setOnDismissListener(new StoryDialogDismissListener(this));
        if (!deleteDialog.isShowing()) {
            doOnPause();
            dialogShowing = true;
            deleteDialog.show();
        }
    }

    /**
     * Same pause-and-block pattern as the delete dialog, with its own dismiss listener.
     */
    public void showReportDialog() {
        ArrayList<String> items = new ArrayList<String>(2);
        items.add("举报这个MV");
        items.add("取消");
        reportDialog = DialogUtils.generateListDialog(
                getActivity(), items,
                new StoryReportItemClickListener(this));
        reportDialog.setOnDismissListener(new FragmentDismissListener(this));
        if (!reportDialog.isShowing()) {
            doOnPause();
            dialogShowing = true;
            reportDialog.show();
        }
    }

    /**
     * Offers sharing only for a story with an owner jid and a downloaded file that still exists.
     * It pauses, passes whether the story is the viewer's own and whether the owner is not a
     * buddy, and shows the dialog only if neither it nor the flag says one is already open.
     */
    public void showShareDialog() {
        if (currentStory == null || TextUtils.isEmpty(currentStory.jid)) {
            return;
        }
        final StoryInfo curStory = currentStory;
        String path = curStory.localResPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }

        path = path.replaceFirst("file://", "");
        File file = new File(path);

        if (file != null && !file.exists()) {
            return;
        }
        doOnPause();
        boolean isSelf = curStory.jid.equals(CurrentUserHolder.getCurUser().jid);
        Logger.d(TAG, "isbuddy:" + isBuddy(curStory.jid));
        shareDialog = DialogUtils.generateShareStoryDialog(
                getActivity(), curStory, isSelf,
                !isBuddy(curStory.jid),
                new StoryShareClickListener(this, curStory),
                new StoryHeaderClickListener(this),
                new StoryFooterClickListener(this),
                new StoryActionClickListener(this));
        shareDialog.setOnDismissListener(new ShareDialogDismissListener(this));
        if (!shareDialog.isShowing() && !shareDialogShowing) {
            shareDialogShowing = true;
            shareDialog.show();
        }
    }

    final void shareStoryToChat() {
        Logger.d(TAG, "keep");

        final StoryInfo storyInfo = currentStory;

        if (storyInfo != null) {

            if (TextUtils.isEmpty(storyInfo.localResPath)) {
                showToast("文件下载中，请稍后重试");
                return;
            }
            String path = storyInfo.localResPath;
            if (path.startsWith("file://")) {
                path = path.replaceFirst("file://", "");
            }
            File f = new File(path);
            if (!f.exists()) {
                showToast("文件下载中，请稍后重试");
                return;
            }

            //保存
            showProgressDialog("正在保存");
            SaveStoryMediaTask task = new SaveStoryMediaTask(this, storyInfo, path);
            // Saving may take long; background tasks run without a time limit.
            task.start();
            //交给任务完成
        }
    }

    /**
     * Skipped once detached; MediaScanListener receives the scan result for the saved path.
     */
    void scanMediaFile(String path) {
        if (!isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{path},
                    null, new MediaScanListener(this));
        }
    }

    @Override
    public void createOK() {
    }

    /**
     * source only appears in the log. Both loading animators are cancelled and the video loading
     * image is made transparent again.
     */
    private void hideLoadingView(int source) {
        Logger.d("WTEST", "hideLoadingView:" + source);
        hideView(loadingView);
        if (loadingAlphaAnimator != null) {
            loadingAlphaAnimator.cancel();
        }
        if (loadingHideAnimator != null) {
            loadingHideAnimator.cancel();
        }
        loadingVideoView.setAlpha(0f);
    }

    /**
     * MODE_TEN shows the progress ring's container; other modes check the relation to show or hide
     * add-friend instead.
     */
    private void showControlsForMode() {
        if (mode == MODE_TEN) {
            showView((View) outerProgress.getParent());
        } else {
            checkLikeOrFollow();
        }
    }

    /**
     * The viewer's own story hides add-friend. For others, LoadStoryRelationTask starts with
     * relationRetryCount reset to 0.
     */
    private void checkLikeOrFollow() {
        relationRetryCount = 0;
        if (null != currentStory) {
            if (CurrentUserHolder.getCurUser().jid.equals(currentStory.jid)) {
                AnimUtils.animateOut(makeFriendView);
            } else {
                new LoadStoryRelationTask(this).start();
            }
        }
    }

    /**
     * Videos also fade the loading image to 40% over 300 ms with a listener attached; photos get
     * only the spinner.
     */
    private void showLoadingView(StoryInfo story) {
        Logger.d("WTEST", "showLoadingView");
        showView(loadingView);
        if (story.isVideo()) {
            loadingAlphaAnimator = ObjectAnimator.ofFloat(loadingVideoView,
                    "alpha", 0f, 0.4f);
            loadingAlphaAnimator.setDuration(300);
            loadingAlphaAnimator
                    .addListener(new StoryPulseAnimatorListener(this));
            loadingAlphaAnimator.start();
        }
    }

    /**
     * End screens hide the ring container and remove the add-friend button.
     */
    final void updateEndControls() {
        hideView((View) outerProgress.getParent());
        setGone(makeFriendView);
    }

    /**
     * The login dialog is created once and reused, with its dismiss listener set again on each
     * call. The page pauses and blocks resume before it is shown.
     */
    final void showLoginDialog() {
        if (null == loginDialog) {
            loginDialog = new GuestLoginDialog(getActivity());
        }
        loginDialog.setOnDismissListener(new MenuDismissListener(this));
        if (!loginDialog.isShowing()) {
            doOnPause();
            dialogShowing = true;
            loginDialog.show();
        }
    }

    /**
     * finishing is set before the base class finishes the activity.
     */
    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    public void shareStoryToChat2() {
        TransitMsgContent transmitMsgContent = new TransitMsgContent();
        transmitMsgContent.msgtype = 6;
        StoryMsg msg = new StoryMsg(currentStory);
        msg.localThumb = resolveLocalThumb(msg);
        Logger.d("WLTest", "msg.localThumb:" + msg.localThumb);
        if (!TextUtils.isEmpty(msg.localThumb)
                && msg.localThumb.startsWith("file://")) {
            msg.localThumb = msg.localThumb.replaceFirst("file://", "");
        }
        transmitMsgContent.content = new Gson().toJson(msg).toString();

        transitDialog = DialogUtils.generateTansitDialog(getActivity(),
                transmitMsgContent, new StoryUploadCallback(this, transmitMsgContent));
        ((EditText) transitDialog.findViewById(R.id.edit_content))
                .setHint("Say Hi~~");
        transitDialog.setOnDismissListener(new StoryDismissListener(this));
        if (!transitDialog.isShowing()) {
            doOnPause();
            dialogShowing = true;
            transitDialog.show();
        }
    }

    /**
     * 发送故事消息
     */
    void sendStoryMessage(TransitMsgContent transmitMsgContent) {
        // Reads the StoryMsg back from the forwarded JSON and sends it quietly to the current
        // story's owner; nothing is sent once currentStory is null.
        StoryMsg msg = new Gson().fromJson(transmitMsgContent.content,
                StoryMsg.class);

        if (currentStory != null) {
            QdOneMsg oneMsg = MessageManager.getInstance().createStoryMsg(msg.tranferToStoryInfo(),
                    msg.localThumb, currentStory.jid, false);
            if (oneMsg != null) {
                MessageManager.getInstance().deliverMsgQuiet(oneMsg);
            }
        }
    }

    /**
     * 发送文本消息
     */
    void sendTextMessage(String say_hi) {
        String extraJson = new AutoDestroyExtra(currentStory.jid).toJson();
        QdOneMsg oneMsg = MessageManager.getInstance().buildMsg(
                1, say_hi, extraJson, this.currentStory.jid);
        if (oneMsg != null) {
            MessageManager.getInstance().saveMsgToMailBox(oneMsg,
                    oneMsg.content);
            MessageManager.getInstance().deliverMsgQuiet(oneMsg);
        }
    }

    /**
     * Finds a local thumbnail in order: the message's own localThumb, then the image loader's disk
     * cache for the thumb URL, then by type. Type "2" makes a 360x640 thumbnail from localRes,
     * type "1" uses localRes itself, and type "3" writes the GIF's current frame as a quality-60
     * JPEG under a random name in the image cache. Other types, or an IOException, give null.
     */
    private String resolveLocalThumb(StoryMsg msg) {
        String txtLocalThumb = null;
        if (!TextUtils.isEmpty(msg.localThumb)) {
            txtLocalThumb = msg.localThumb;
        } else {
            File file = ImageLoader.getInstance().getDiskCache()
                    .get(ImageUrlBuilder.buildImageUrl(msg.thumb));
            if (null != file && file.exists()) {
                txtLocalThumb = file.getAbsolutePath();
            } else if (msg.type.equals("2")) {
                if (!TextUtils.isEmpty(msg.localRes)) {
                    txtLocalThumb = BitmapUtils.createThumbnail(msg.localRes.replaceFirst("file://", ""), 360, 640);
                }
            } else if (msg.type.equals("1")) {
                txtLocalThumb = msg.localRes;
            } else if (msg.type.equals("3")) {
                try {
                    GifDrawable gifFromPath = new GifDrawable(msg.localRes.replaceFirst("file://", ""));

                    File dest = new File(FileUtils.getImageCacheDir() + UUID.randomUUID().toString() + ".jpg");
                    if (dest.exists()){
                        dest.delete();
                    }
                    dest.createNewFile();

                    FileOutputStream out = new FileOutputStream(dest);
                    try {
                        gifFromPath.getCurrentFrame().compress(Bitmap.CompressFormat.JPEG, 60, out);
                    } finally {
                        out.close();
                    }
                    txtLocalThumb = dest.getAbsolutePath();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return txtLocalThumb;
    }

    /**
     * Changes the button only when isAdded is false and relation is 1 or 2; it then disables the
     * button and shows the added image. With relation 0 and isAdded true, as addStoryBuddy passes,
     * it returns at once.
     */
    final void updateAddFriendButton(final View view, ImageView addFriendView,
                                     ImageView makeFriendView, int relation, boolean isAdded) {
        if (isAdded
                || !(relation == 1 || relation == 2)) {
            return;
        }
        makeFriendView.setEnabled(false);
        makeFriendView.setImageResource(R.drawable.story_btn_add_ed);
    }

    /**
     * Does nothing for an existing buddy. A stored message found by queryByMsg with 6 and 1 leads
     * to approveBuddy; otherwise addBuddy is sent with 6 as its source. FollowRequestCallback and
     * FollowRequestRetryCallback receive the result with the passed views.
     */
    public void addStoryBuddy(final View view, final ImageView addFriendView,
                              final ImageView makeFriendView) {
        if (!isBuddy(currentStory.jid)) {
            updateAddFriendButton(view, addFriendView, makeFriendView, 0, true);
            QdOneMsg msg = QdOneMsgDAO.queryByMsg(this.currentStory.jid,
                    6, 1);
            if (msg != null) {
                UserManager.getInstance().approveBuddy(currentStory.jid, currentStory.userInfo.nickname,
                        new FollowRequestCallback(this, view, addFriendView, makeFriendView));
            } else {
                UserManager.getInstance()
                        .addBuddy(currentStory.jid,
                                currentStory.userInfo.nickname, currentStory.userInfo.avatar,
                                "", 6,
                                new FollowRequestRetryCallback(this, view, addFriendView, makeFriendView));
            }
        }
    }

    /**
     * Starts one animation task now and posts DelayedViewShowTask on the same view 2155 ms later.
     */
    final void playAddFriendAnimation() {
        makeFriendView.post(new AddFriendAnimRunnable(this));
        makeFriendView.postDelayed(new DelayedViewShowTask(this), 2155);
    }

    /**
     * Same approve-or-add choice as addStoryBuddy, but it disables makeFriendView first and
     * reports through the fragment's own callbacks.
     */
    private void addFriend() {
        if (!isBuddy(currentStory.jid)) {
            makeFriendView.setEnabled(false);
            QdOneMsg msg = QdOneMsgDAO.queryByMsg(this.currentStory.jid,
                    6, 1);
            if (msg != null) {
                UserManager.getInstance().approveBuddy(currentStory.jid,
                        currentStory.userInfo.nickname, new FragmentActionCallback(this));
            } else {
                UserManager.getInstance().addBuddy(currentStory.jid,
                        currentStory.userInfo.nickname,
                        currentStory.userInfo.avatar, "",
                        6, new FragmentSecondaryActionCallback(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQ_SEND_ARTICLE) {
            Intent intent = new Intent(getActivity(), SingleMessageActivity.class);
            intent.putExtra("pic_intent", data);
            intent.putExtra("jid", storyJid);
            startActivity(intent);
        }
    }

    /**
     * Delayed tap action posted on fullscreenView; delay and doubleTapped are set by the code that
     * posts it. doOnPause sets cancelled, so a task already queued does nothing.
     */
    class PlaybackTask implements Runnable {

        long delay;
        boolean cancelled;
        boolean doubleTapped;

        @Override
        public void run() {
            // A double tap likes. In share mode the page turns into normal MODE_TEN playback: bars
            // are shown, the ring won't repeat, a video stops looping and a picture gets
            // progressRunnable for the rest of its time. Any other tap skips ahead.
            if (!isAdded() || cancelled) {
                return;
            } else if (doubleTapped) {
                StoryFinalFragment.this.doubleTap();
            } else if (isShareMode() && null != currentStory) {
                showChromeViews();
                mode = MODE_TEN;
                if (progressAnimator != null) {
                    progressAnimator.setRepeatCount(0);
                }
                if (currentStory.isVideo()) {
                    if (videoPlayer != null) {
                        videoPlayer.setLooping(false);
                    }
                } else if (currentStory.isPhoto() || currentStory.isGif()) {
                    if (progressAnimator != null) {
                        // Delay is the ring's unplayed time, e.g. a 5000 ms animator 1800 ms in
                        // gives 3200 ms.
                        playIcon.postDelayed(progressRunnable,
                                progressAnimator.getDuration() - progressAnimator.getCurrentPlayTime());
                    }
                }
            } else {
                next();
            }
        }
    }

    /**
     * Playback state in playState: Playing once media shows, PlayEnd after onPlayEnd, NoPlay after
     * a stop or pause.
     */
    public enum PlayState {
        Playing, PlayEnd, NoPlay, Pause
    }
}

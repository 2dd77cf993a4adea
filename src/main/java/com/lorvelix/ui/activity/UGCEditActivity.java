/*
 * Edits one picture, video or GIF, chosen by the "data_type" extra (0, 1, 2), and hands the result
 * on. onCreate finds the views and builds the media panel. It then reads the intent, which needs
 * that panel and sets dataType, and builds the matching FilterController, whose view goes beneath
 * contentContainer where doodles, text and pasters are layered. Exports run through exportMedia,
 * which saves the rendered media plus contentContainer only when hasContent finds an edit; their
 * callbacks then finish with a path, send, publish or share. The self-destruct time is read per
 * media type in readIntent, shown by applyLimitTime and saved back in onDestroy.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.entity.BurnData;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.ColorSelectorController;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.controller.TextOverlayEditor;
import com.lorvelix.ui.controller.GifProcessor;
import com.lorvelix.ui.controller.GuideOverlay;
import com.lorvelix.ui.controller.MediaPanel;
import com.lorvelix.ui.controller.GlFilterController;
import com.lorvelix.ui.controller.PasterController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.dialog.PasterDialog;
import com.lorvelix.ui.fragment.UGCPasterListFragment;
import com.lorvelix.ui.dialog.UgcSelectFragment;
import com.lorvelix.ui.tools.ActivityResultHelper;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.DoodleImageView;
import com.lorvelix.ui.view.EditTextViewLayout;
import com.lorvelix.ui.view.EditViewLayout;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.SendArrowView;
import com.lorvelix.utils.ImageCompressUtils;
import com.lorvelix.utils.PrefsUtil;
import com.lorvelix.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

public class UGCEditActivity extends QDActivity {

    // flags
    boolean isBusy;
    boolean isPending = false;
    /**
     * When true, showSelectFragment hides the all option.
     */
    boolean fromStory;
    /**
     * Media file to edit, from the "path" extra; handed to the renderer's loadImage and, for a
     * video, to ImageUtils.getDuration.
     */
    String path;
    /**
     * 0 picture, 1 video, 2 GIF; picks the renderer, the preference key for the destroy time and
     * the default time.
     */
    byte dataType;
    /**
     * From "filter_id", -1 when absent; setPublishMode reports with it only when it is positive.
     */
    int filterId;
    /**
     * Draft row deleted once the edit is handed on; 0 means there is no draft.
     */
    long draftId = 0;
    Rect bounds;
    /** The paster button's area grown by 100 px a side, where a dragged layer is dropped to remove it. */
    Rect hitRect;
    /** Set by a long press on a layer; its release brings the hidden buttons back. */
    boolean isLongPressing;
    /** Keeps the time limit button hidden when a long press ends. */
    boolean isLocked;
    BurnData burnData;
    /**
     * Fallback for applyLimitTime: 10 for a picture, 2 for a GIF, the int value of
     * ImageUtils.getDuration for a video.
     */
    int defaultDestroyTime;
    /**
     * Chosen self-destruct limit, where 0 means none; it goes into the result intent, the
     * direct-send tasks and the selector's burn seconds.
     */
    int limitTime;
    /**
     * Raw stored preference, saved back per media type in onDestroy. -2 (never stored) and other
     * non-positive values except -1 fall back to defaultDestroyTime.
     */
    int destroyTime;

    // senders
    UGCSender sender = null;
    private StoryChannel storyChannel;

    /**
     * Set in onCreate; a back press more than 30 s later asks before leaving.
     */
    private long startTime;
    /**
     * Both this and pendingTag are cleared whenever the selector is shown.
     */
    ShareData storyTarget;
    String pendingTag;
    /**
     * From "edit_filter_key"; the renderer and the media panel both start on it.
     */
    private String filterKey;
    /**
     * From "has_music"; for a video it makes the selector get setHasMusic(true).
     */
    boolean hasMusic;

    // dialogs
    private GuestLoginDialog guestLoginDialog;
    /**
     * From the "camera_no_destory" preference, false when unset.
     */
    boolean cameraNoDestroy;
    /**
     * Music stream mute state: applied on each resume for a video, passed to the PasterPlayer on
     * export, and lifted in onDestroy.
     */
    boolean streamMuted;
    /**
     * Makes the guide check run only on the first gain of window focus.
     */
    private boolean focusHandled;
    Dialog exitDialog;
    Dialog promptDialog;
    /** Asks before publishing; its buttons clear it (ConfirmDialogClickListener, DismissDialogClickListener). */
    Dialog confirmDialog;
    PasterDialog pasterDialog;

    // gestures
    GestureDetector gestureDetector;
    /** Horizontal fling speed, in px/s, above which a fling switches the filter. */
    int flingThreshold;
    Animation.AnimationListener animationListener = new ClearAnimationListener(this);

    // fragments
    private UGCPasterListFragment pasterFragment;
    /**
     * Built on the first showSelectFragment call and reused; the saved state can reopen it.
     */
    UgcSelectFragment selectFragment;

    // media
    FilterController processor;
    MediaPanel mediaPanel;
    TextOverlayEditor toolPanel;

    // doodle
    DoodleController doodleState;
    DoodleImageView doodleView;
    /** True while a doodle stroke is drawn; the controls faded by a long stroke come back when it ends. */
    boolean doodling;
    /** Keeps the bottom bar hidden when the doodle and paster panels close. */
    boolean isReadOnly;
    /** The timed paster layer over a video, whose pasters go into the exported video. */
    PasterController pasterLayer;

    // views
    View graffitiButton, wordButton, backButton,
            colorView, undoButton, toolButton;
    ViewGroup contentContainer, bottomContainer,
            actionBar;
    private ViewGroup bottomSecond;
    /**
     * 150 dp in pixels, set in onCreate.
     */
    int maxHeight;
    EditViewLayout editViewLayout;
    EditTextViewLayout textLayout;
    ColorSelectorController colorSelector;
    ImageView timeLimitIcon;
    private TextView sendersText;
    private SendArrowView sendTopArrow, sendBottomArrow;
    private ImageView warperView;
    View previewView;
    private View keepButton;

    // listeners
    private EditViewLayout.OnViewEventListener viewEventListener = new TouchEventListener(this);
    private GestureDetector.OnGestureListener gestureListener = new GestureListener(this);
    private View.OnTouchListener touchListener = new ActivityTouchForwarder(this);

    /** Opens the picture at path in the editor. */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, UGCEditActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_edit);
        startTime = System.currentTimeMillis();
        // Tint color 0 is fully transparent.
        mTintManager.setTintColor(0);
        doodleView = (DoodleImageView) findViewById(R.id.iv_src);
        warperView = (ImageView) findViewById(R.id.iv_warper);
        editViewLayout = (EditViewLayout) findViewById(R.id.evl);
        bottomSecond = (ViewGroup) findViewById(R.id.ll_bottom_second);
        backButton = findViewById(R.id.action_btn_back);
        actionBar = (ViewGroup) findViewById(R.id.action_bar);
        graffitiButton = findViewById(R.id.action_btn_graffiti);
        wordButton = findViewById(R.id.action_btn_word);
        toolButton = findViewById(R.id.action_btn_map);
        contentContainer = (ViewGroup) findViewById(R.id.fl_contioner);
        bottomContainer = (ViewGroup) findViewById(R.id.ll_bottom_contioner);
        sendTopArrow = (SendArrowView) findViewById(R.id.camera_btn_send_top);
        sendBottomArrow = (SendArrowView) findViewById(R.id.camera_btn_send_bottom);
        timeLimitIcon = (ImageView) findViewById(R.id.camera_btn_time_limit);
        colorView = findViewById(R.id.iv_color);
        undoButton = findViewById(R.id.action_btn_undo);
        sendersText = (TextView) findViewById(R.id.tv_senders);
        keepButton = findViewById(R.id.camera_btn_keep);
        previewView = findViewById(R.id.camera_btn_filter);
        previewView.setOnTouchListener(pressListener);
        sendTopArrow.mTag = "TOP";
        sendBottomArrow.mTag = "bottom";
        textLayout = (EditTextViewLayout) findViewById(R.id.evl_txt);
        // The color picker starts hidden.
        colorView.setVisibility(View.GONE);
        bindTouchListeners();
        colorSelector = new ColorSelectorController(colorView, 2);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Four times the platform's scaled minimum fling velocity, so a slow swipe does not change
        // the filter.
        flingThreshold = ViewConfiguration.get(this).getScaledMinimumFlingVelocity() * 4;
        editViewLayout.setOnMoveListener(viewEventListener);
        editViewLayout.setHandleAllEvent(true);
        maxHeight = DensityUtils.dip2px(getContext(), 150.0F);
        toolPanel = new TextOverlayEditor(backButton, textLayout, colorSelector, wordButton);
        toolPanel.observeLayout();
        mediaPanel = new MediaPanel();
        mediaPanel.bind(new MediaPanelCallback(this), false);
        // Must follow the MediaPanel creation, since readIntent calls setDataType on it, and
        // precede the switch below, which needs dataType.
        readIntent();
        cameraNoDestroy = PrefsUtil.getBoolean(this, "qdconfig", "camera_no_destory", false);
        // The native image library loads images through ImageUtils' callback.
        CGENativeLibrary.setLoadImageCallback(ImageUtils.loadImageCallback, null);

        mediaPanel.listener = new ShowViewCallback(this);
        // 0 gets the GL filter renderer, 1 the PasterPlayer, 2 the GifProcessor.
        switch (dataType) {
            case 0:
                processor = new GlFilterController();
                break;
            case 1:
                processor = new PasterPlayer();
                break;
            case 2:
                processor = new GifProcessor();
                break;
        }
        ViewGroup vp = (ViewGroup) contentContainer.getParent();
        View pView = processor.createView(getContext());
        pView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Filters are loaded before setFilter picks filterKey; the media panel gets the same key
        // so both agree.
        processor.loadFilters();
        processor.setFilter(filterKey);
        mediaPanel.setFilterKey(filterKey);
        // Index 0 puts the renderer's view first in the parent, so it draws beneath
        // contentContainer and its layers.
        vp.addView(processor.createView(getContext()), 0);
        processor.loadImage(path);
        mediaPanel.processor = processor;
        // Only a video gets the timed paster layer; the cast holds because type 1 built a
        // PasterPlayer above.
        if (dataType == 1) {
            pasterLayer = new PasterController(getContext(), contentContainer);
            pasterLayer.setPlayer((PasterPlayer) processor);
            pasterLayer.setListener(new UGCEditPanelCallback(this));
        }
    }

    /**
     * True when any layer holds an edit: children of editViewLayout, a text view, doodles or a
     * warper image. exportMedia passes contentContainer only then, so an untouched edit exports
     * the media alone.
     */
    final boolean hasContent() {
        boolean hasDoodle = doodleState != null && doodleState.hasDoodles();
        boolean paster = (toolPanel != null && toolPanel.hasTextView());
        boolean hasEditView = (editViewLayout != null && editViewLayout.getChildCount() > 0);
        boolean hasWarper = warperView.getDrawable() != null;
        return hasEditView || paster || hasDoodle || hasWarper;
    }

    /**
     * All buttons share pressListener; the edit layout and the content container send their raw
     * touches to touchListener.
     */
    private void bindTouchListeners() {
        backButton.setOnTouchListener(pressListener);
        graffitiButton.setOnTouchListener(pressListener);
        wordButton.setOnTouchListener(pressListener);
        toolButton.setOnTouchListener(pressListener);
        sendTopArrow.setOnTouchListener(pressListener);
        sendBottomArrow.setOnTouchListener(pressListener);
        keepButton.setOnTouchListener(pressListener);
        undoButton.setOnTouchListener(pressListener);
        timeLimitIcon.setOnTouchListener(pressListener);
        editViewLayout.setOnTouchListener(touchListener);
        contentContainer.setOnTouchListener(touchListener);
    }

    @Override
    public void onBackPressed() {
        // More than 30000 ms after onCreate, the user must confirm leaving; the dialog ignores
        // back presses, so one of its two buttons decides. Earlier presses close at once.
        if (System.currentTimeMillis() - startTime > 30000) {
            exitDialog = DialogUtils.generateDialog(getContext(),
                    "是否放弃你的大作？",
                    "继续编辑", "放弃",
                    new DismissPopupClickListener(this),
                    new CloseClickListener(this)
            );
            exitDialog.setCancelable(false);
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean haveFocus) {
        super.onWindowFocusChanged(haveFocus);
        if (haveFocus && !focusHandled) {
            focusHandled = true;
            if (GuideOverlay.shouldShow()) {
                GuideOverlay guideOverlay = new GuideOverlay((ViewGroup) contentContainer.getParent());
                // The guide is added to contentContainer's parent and points at the keep button.
                guideOverlay.show(keepButton);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ActivityResultHelper; super is not called.
        ActivityResultHelper.dispatch(requestCode, resultCode, data);
    }

    void showMessage(final String msg) {
        // Posts to the UI thread so background export tasks may call it.
        runOnUiThread(new ShowMessageRunnable(this, msg));
    }

    @Override
    protected void onDestroy() {
        // Saves the raw destroyTime under the key for this media type, so a value still at -2
        // stays unset next time.
        switch (dataType) {
            case 0:
                PrefsUtil.putInt(getContext(), "qdconfig", "camera_destory_time_pic", destroyTime);
                break;
            case 1:
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Undoes the mute that onResume may have set for a video.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                PrefsUtil.putInt(getContext(), "qdconfig", "camera_destory_time_video", destroyTime);
                break;
            case 2:
                PrefsUtil.putInt(getContext(), "qdconfig", "camera_destory_time_gif", destroyTime);
                break;
        }
        if (toolPanel != null) {
            // Removes the listener that observeLayout registered in onCreate.
            toolPanel.detachLayoutListener();
        }
        // The renderer releases its image before the activity goes.
        processor.releaseImage();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (dataType == 1) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Each resume of a video restores the stored mute state; onDestroy lifts it.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, streamMuted);
        }
        // The renderer reapplies its filter on every resume.
        processor.applyFilter();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The renderer pauses before the activity does.
        processor.onPause();
        super.onPause();
    }

    public Context getContext() {
        return this;
    }

    private void readIntent() {
        // Without an intent every field keeps its default.
        if (getIntent() != null) {
            Intent intent = getIntent();
            filterKey = intent.getStringExtra("edit_filter_key");
            String warper = intent.getStringExtra("edit_warper_pic");
            if (!TextUtils.isEmpty(warper)) {
                ImageLoader.getInstance().displayImage("file://" + warper, warperView);
            }
            draftId = intent.getLongExtra("draft_id", 0);
            // Defaults to 0, a picture, when the extra is missing.
            dataType = intent.getByteExtra("data_type", (byte) 0);
            filterId = intent.getIntExtra("filter_id", -1);
            path = intent.getStringExtra("path");
            hasMusic = intent.getBooleanExtra("has_music", false);
            storyChannel = StoryChannel.fromGson(intent.getStringExtra("story_channel"));
            mediaPanel.setDataType(dataType);
            if (dataType == 0) {
                defaultDestroyTime = 10;
                // -2 marks "never stored" and leads applyLimitTime to use defaultDestroyTime.
                destroyTime = PrefsUtil.getInt(getContext(), "qdconfig", "camera_destory_time_pic", -2);
            } else if (dataType == 2) {
                destroyTime = PrefsUtil.getInt(getContext(), "qdconfig", "camera_destory_time_gif", -2);
                defaultDestroyTime = 2;
            } else {
                destroyTime = PrefsUtil.getInt(getContext(), "qdconfig", "camera_destory_time_video", -2);
                // A video's default is its duration, cast to int.
                defaultDestroyTime = (int) ImageUtils.getDuration(path);
            }
            // Example: a picture with no stored value reads -2, so limitTime becomes 10.
            applyLimitTime(destroyTime);
            Logger.log(TAG, "sender intent >>> " + (intent.getSerializableExtra("senders") != null));
            // A fixed recipient moves the next arrow to the bottom, hides the top one and shows
            // the sender row.
            if (intent.getSerializableExtra("senders") != null) {
                sendBottomArrow.setArrowRes(R.drawable.camera_btn_next_slide);
                sendTopArrow.setArrowRes(-1);
                bottomSecond.setVisibility(View.VISIBLE);
                boolean unselect = intent.getBooleanExtra("unselect_other", false);
                // Unless the caller forbids another choice, tapping the row lets the sender be
                // changed and the tip is shown.
                if (!unselect) {
                    bottomSecond.setOnClickListener(new SenderClickListener(this));
                    findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_tips).setVisibility(View.GONE);
                }
                sendTopArrow.setVisibility(View.INVISIBLE);
                sender = (UGCSender) intent.getSerializableExtra("senders");
                // The row is labelled with the recipient's uname.
                sendersText.setText(sender.uname);
            } else {
                // Without a recipient the next arrow sits on top and the sender row is gone, the
                // same layout resetSenders restores.
                sendTopArrow.setArrowRes(R.drawable.camera_btn_next_slide);
                sendBottomArrow.setArrowRes(-1);
                bottomSecond.setVisibility(View.GONE);
                sendTopArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * While the media panel is active, it hides itself instead of the whole bottom bar;
     * showBottomPanel mirrors this.
     */
    final void hideBottomPanel() {
        if (mediaPanel.isActive()) {
            mediaPanel.hide();
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    final void showBottomPanel() {
        if (mediaPanel.isActive()) {
            mediaPanel.show();
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    // -1 means no limit; other non-positive values fall back to the default for the media type
    final void applyLimitTime(int time) {
        // Examples: 5 gives 5 and the five icon; -1 gives 0 and the no-limit icon at index 0; -2
        // on a GIF gives 2.
        if (time > 0) {
            limitTime = time;
        } else if (time == -1) {
            limitTime = 0;
        } else {
            limitTime = defaultDestroyTime;
        }
        // 60 has its own icon and 0 to 15 index destructIcons; 16 to 59 or above 60 leave the icon
        // as it was.
        if (limitTime == 60) {
            timeLimitIcon.setImageResource(R.drawable.camera_btn_destruct_sixty);
        } else if (limitTime <= 15) {
            timeLimitIcon.setImageResource(destructIcons[limitTime]);
        }
    }

    /**
     * Indexed by seconds, 0 to 15; index 0 is the no-limit icon.
     */
    private int destructIcons[] = {
            R.drawable.camera_btn_destruct_forever,
            R.drawable.camera_btn_destruct_one,
            R.drawable.camera_btn_destruct_two,
            R.drawable.camera_btn_destruct_three,
            R.drawable.camera_btn_destruct_four,
            R.drawable.camera_btn_destruct_five,
            R.drawable.camera_btn_destruct_six,
            R.drawable.camera_btn_destruct_seven,
            R.drawable.camera_btn_destruct_eight,
            R.drawable.camera_btn_destruct_nine,
            R.drawable.camera_btn_destruct_ten,
            R.drawable.camera_btn_destruct_eleven,
            R.drawable.camera_btn_destruct_twelve,
            R.drawable.camera_btn_destruct_thirteen,
            R.drawable.camera_btn_destruct_fourteen,
            R.drawable.camera_btn_destruct_fifteen
    };

    final void showGuestLogin() {
        // Built on first use and reused after.
        if (guestLoginDialog == null) {
            guestLoginDialog = new GuestLoginDialog(this);
        }
        guestLoginDialog.show();
    }

    final void processAsync() {
        // Shows a progress dialog the user cannot dismiss, then starts ProcessTask.
        showProgressDialog("请稍候...");
        new ProcessTask(this).start();
    }

    BtnPressScaleClickListener pressListener = new EditPressListener(this);

    void onToolClick(View v) {
        // With a text view present this only closes the editor; otherwise it toggles editing on or
        // off.
        if (toolPanel.hasTextView()) {
            toolPanel.closeEditor();
        } else {
            if (toolPanel.isEditing()) {
                toolPanel.closeEditor();
            } else {
                toolPanel.startEditing();
            }
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        super.showProgressDialog(msg);
        // The dialog stays until dismissProgressDialog, since neither an outside touch nor back
        // closes it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    final void finishWithPath(String tmp) {
        // With "send_direct" the message is created here and the activity closes with no data;
        // this branch reads sender, so a recipient must be set.
        if (getIntent().getBooleanExtra("send_direct", false)) {
            // utype 1 is a group: uid parses as a long group id, throwing NumberFormatException if
            // it is not numeric, and the destroy flag is the cached group's stat, or 0 when not
            // cached.
            if (sender.utype == 1) {
                long gid = Long.parseLong(sender.uid);
                GroupInfo info = GroupInfoCache.getInstance().getGroup(gid, true);
                int destory = 0;
                if (info != null)
                    destory = info.stat;

                StoryShareTask.getInstance().createGroupMsg(gid, destory, dataType, limitTime, tmp);
            } else {
                // Otherwise one-to-one: the destroy flag is true only when the cached user has
                // auto_destroy 1, and false when not cached.
                UserInfo info = UserInfoCache.getInstance().getUserInfo(sender.uid, true);
                StoryShareTask.getInstance().createOneMsg(sender.uid, info == null ? false : info.auto_destroy == 1, dataType, limitTime, tmp);
            }
            setResult(RESULT_OK, null);
            finish();
        } else {
            // Otherwise the caller gets back the path, media type, limit and its own "senders"
            // extra.
            Intent intent = new Intent();
            intent.putExtra("data_path", tmp);
            intent.putExtra("data_type", dataType);
            intent.putExtra("limt_time", limitTime);
            intent.putExtra("senders", getIntent().getExtras().getSerializable("senders"));
            setResult(RESULT_OK, intent);
            finish();
        }
        // In either branch a positive draftId removes the draft once the edit has been handed on.
        if (draftId > 0) {
            UGCDraftDAO.deleteByRid(draftId);
        }
    }

    void exportAsync(final boolean includeContent, final boolean keepSnapshot, final FilterController.ResultCallback callback) {
        // Wraps the flags and callback in an AsyncExportTask and starts it.
        new AsyncExportTask(this, includeContent, keepSnapshot, callback).start();
    }

    final void exportMedia(boolean watermark, boolean rtn, FilterController.ResultCallback callback) {
        try {
            // For video the mute state goes to the player, whose export silences the track. Other
            // types get 60 with a watermark and 100 without, which the photo editor's export
            // does not take.
            int limit = 0;
            if (dataType == 1) {
                ((PasterPlayer) processor).setMuted(streamMuted);
            } else {
                if (watermark) {
                    limit = 60;
                } else {
                    limit = 100;
                }
            }
            // contentContainer goes along only when hasContent is true; null exports the media
            // without layers.
            processor.saveResult(hasContent() ? contentContainer : null, callback, null);
        } catch (Exception e) {
            // A thrown exception reaches the callback as onError, so the caller still hears back.
            e.printStackTrace();
            callback.onError("exception " + e.getMessage());
        }
    }

    /**
     * Exports with the watermark flag set; BurnCallback fills in burn before starting it.
     */
    class ExportTask extends BackgroundTask {
        final UGCEditActivity outer = UGCEditActivity.this;
        /** Set when the export is the first step of a burn share. */
        BurnCallback burn;

        @Override
        protected void run() {
            exportMedia(true, false, new ExportTaskCallback(this));
        }
    }

    /**
     * Base for export results: both outcomes close the progress dialog and then switch to the UI
     * thread; success hands the path and its file name to onOutputReady.
     */
    abstract class ExportCallback implements FilterController.ResultCallback {
        final UGCEditActivity outer = UGCEditActivity.this;

        @Override
        public void onSuccess(String path) {
            dismissProgressDialog();
            runOnUiThread(new OutputReadyRunnable(this, path, new java.io.File(path).getName()));
        }

        public abstract void onOutputReady(String path, String fileName);

        @Override
        public void onError(String status) {
            dismissProgressDialog();
            runOnUiThread(new ExportErrorRunnable(this));
        }
    }

    /**
     * First step of a burn share: the edit is exported with a watermark into the share's BurnData.
     */
    class BurnCallback extends AbstractTask<BurnData> {

        @Override
        public void execute(BurnData data) {
            ExportTask task = new ExportTask();
            task.burn = this;
            task.start();
        }
    }

    /** Drops the fixed recipient, and the arrows and sender row go back to the layout without one. */
    final void resetSenders() {
        sender = null;
        sendTopArrow.setArrowRes(R.drawable.camera_btn_next_slide);
        sendBottomArrow.setArrowRes(-1);
        bottomSecond.setVisibility(View.GONE);
        sendTopArrow.setVisibility(View.VISIBLE);
    }

    final void showPasterList() {
        // The paster list fragment is built once and shown again on later calls.
        if (pasterFragment == null) {
            pasterFragment = new UGCPasterListFragment(new PasterPickListener(this));
        }
        pasterFragment.showDialog(getSupportFragmentManager());
    }

    void processSenders(final List<UGCSender> senders) {
        // Exports through exportAsync with the same flags as publish and submitForShare;
        // SendersExportCallback takes the result and the list.
        showProgressDialog("处理中...");
        exportAsync(true, false, new SendersExportCallback(this, senders));
    }

    final void showSelectFragment() {
        // The first call builds and configures the selector; later calls refresh only the burn
        // seconds and the all option and show it again, unless it is already visible. The music
        // flag, search keyword and story channel are set only here.
        if (selectFragment == null) {
            selectFragment = new UgcSelectFragment(this);
            selectFragment.setOnSelectListener(new ShareToListener(this));
            selectFragment.setUGCSenderListener(new SenderPickResultListener(this));
            if (dataType == 1 && hasMusic) {
                selectFragment.setHasMusic(true);
            } else {
                selectFragment.setHasMusic(false);
            }
            // The all option, a post to everyone who added me, is offered only when the caller
            // allows a story and the edit did not start from one.
            selectFragment.hideAllOption = !(getIntent().getBooleanExtra("select_story", false) && !fromStory);
            // Burn seconds fall back to the default when no limit is set: limitTime 0 on a picture
            // offers 10.
            selectFragment.setBurnSeconds(limitTime > 0 ? limitTime : defaultDestroyTime);
            // The current sender's uid seeds the search, or null without one.
            selectFragment.setSearchKeyword(sender == null ? null : sender.uid);
            // Cleared so that a new choice starts without a leftover target.
            pendingTag = null;
            storyTarget = null;
            selectFragment.storyChannel = storyChannel;
            selectFragment.show(getSupportFragmentManager(), selectFragment.getTag());
        } else {
            if (!selectFragment.isVisible()) {
                selectFragment.setBurnSeconds(limitTime > 0 ? limitTime : defaultDestroyTime);
                selectFragment.hideAllOption = !(getIntent().getBooleanExtra("select_story", false) && !fromStory);
                pendingTag = null;
                storyTarget = null;
                selectFragment.showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records whether the selector was up and dismisses it; onRestoreInstanceState reopens it
        // through showSelectFragment.
        if (selectFragment != null) {
            outState.putBoolean("isSelectShow", selectFragment.isVisible());
            selectFragment.dismiss();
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

    /** Sends the edit: straight on with a fixed sender, else through the selector. */
    final void submit() {
        if (sender != null) {
            processAsync();
        } else {
            showSelectFragment();
        }
    }

    /** Brings back the filter name if it is up, else the filter button. */
    final void showOverlay() {
        if (mediaPanel.isShowing()) {
            mediaPanel.show();
        } else {
            previewView.setVisibility(View.VISIBLE);
        }
    }

    final void hideOverlay() {
        // Mirror of showOverlay: hides the filter name if it is up, else makes the filter button
        // invisible while it keeps its space.
        if (mediaPanel.isShowing()) {
            mediaPanel.hide();
        } else {
            previewView.setVisibility(View.INVISIBLE);
        }
    }

    /** Exports the edit and publishes it to the channels and senders chosen (PublishResultCallback). */
    final void publish(List channels, List senders, boolean storyMode, boolean isPrivate, boolean notifyMain) {
        showProgressDialog("处理中...");
        exportAsync(true, false, new PublishResultCallback(this, channels, storyMode, senders, isPrivate, notifyMain));
    }

    /** Reports how the edit was published (0 sent, 1 story, 2 channels) under the caller's key or the filter's. */
    final void setPublishMode(int code) {
        // Examples: key "cam_" with code 1 sends "cam_1", key "cam" also sends "cam_1", and with
        // no key and filterId 7 it sends "7_filter_1". Nothing is sent when both are missing.
        String fromKey = getIntent().getStringExtra("from_key");
        if (!TextUtils.isEmpty(fromKey)) {
            new CommonRequestData().uploadSendKey(fromKey.endsWith("_") ? fromKey + code : fromKey + "_" + code);
        } else if (filterId > 0) {
            new CommonRequestData().uploadSendKey(filterId + "_filter_" + code);
        }
    }

    /** Exports the edit and puts it in the box; the callback hears the address to share, or the failure. */
    static void submitForShare(final UGCEditActivity activity, final FilterController.ResultCallback callback) {
        activity.exportAsync(true, false, new FilterController.ResultCallback() {
            @Override
            public void onSuccess(final String path) {
                // The exported file is uploaded under the "moment" group.
                ImageUrlBuilder.getInstance().uploadImage(path, path, "moment", new ResultCallback() {
                    @Override
                    public void onResp(Object o) {
                        // The share address is built from the file name alone, under the same
                        // group.
                        callback.onSuccess(ImageUrlBuilder.buildUrl(new java.io.File(path).getName(), "moment"));
                    }

                    @Override
                    public void onError(Object o) {
                        // String.valueOf turns a null error into "null".
                        callback.onError(String.valueOf(o));
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled upload is reported as the error "cancel".
                        callback.onError("cancel");
                    }
                }, null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /** An export whose result is the saved file with its thumbnail (the video's frame, or the picture). */
    abstract class ScreenshotCallback extends ExportCallback {
        @Override
        public void onOutputReady(String path, String fileName) {
            // For a video the thumbnail comes from ImageUtils.getVideoThumbnailPath; a picture
            // serves as its own thumbnail.
            onSaved(path, dataType == 1 ? ImageUtils.getVideoThumbnailPath(path) : path);
        }

        abstract void onSaved(String id, String thumb);
    }
}

/*
 * A chat input bar built as a RelativeLayout: it inflates its layout, autowires the annotated view
 * fields, and wires the text field, voice, photo and face buttons, an interact row behind a pop
 * arrow, a tabbed emoji panel (default grid, gif, DIY, doodle) and a DIY emoji maker. The face
 * CheckBox's checked state opens and closes the panel, and the radio group picks which grid the
 * panel shows. A global layout listener measures the keyboard so the panel can take the keyboard's
 * height. Shared flags (mIsFirstClick, mStartMonitoringEmoIsChecked, mIsHiddenInteractView,
 * mIsDiyAddClicked, mOnline, mIsSendTxt) connect the listeners. User actions go out through
 * OnHandleMsgEventListener, CommonFragmentListener and ContextClickListener. The host context must
 * be a MsgBaseActivity, and setListView must be called before the list's bottom margin can follow
 * the bar.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.R;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.listener.CommonClickListener;
import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.model.DiyEmoType;
import com.lorvelix.model.GifSeries;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.ui.activity.ContextClickListener;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.ui.fragment.MsgCommonFragment;
import com.lorvelix.ui.tools.DimenUtil;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.ui.helper.InteractAnimator;
import com.lorvelix.ui.helper.ViewHelper;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.EmoGridView;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.FlipAnimator;
import com.lorvelix.ui.view.OnlineCameraView;
import com.lorvelix.ui.view.diyEmoji.DiyEmoGridView;
import com.lorvelix.ui.view.diyEmoji.MakeDiyEmoView;
import com.lorvelix.ui.view.doodle.DoodleControllerView;
import com.lorvelix.ui.view.gif.GifDetailView;
import com.lorvelix.ui.view.gif.GifEmoView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.PrefsUtil;

/**
 * Most methods only switch the visibility and height of the autowired child views; the face
 * CheckBox's listener and the radio group's listener are the two hubs that other methods drive
 * through setChecked and check.
 */
public class MsgCommonView extends RelativeLayout {
    static final String TAG = MsgCommonView.class.getSimpleName();
    //interact icon
    @AndroidView(R.id.rl_interact_layout) RelativeLayout mRlInteract;
    @AndroidView(R.id.msg_interact_ll) LinearLayout mInteractllView;/* 互动的父布局*/
    @AndroidView(R.id.msg_truth_ll) private LinearLayout mllInteractTruth;/*互动的试试你的手气布局*/
    @AndroidView(R.id.iv_interact_one) ImageView mIvInteractViewOne;/*点击按钮*/
    @AndroidView(R.id.iv_interact_two) ImageView mIvInteractViewTwo;/*拍摄按钮*/
    @AndroidView(R.id.iv_interact_three) ImageView mIvInteractViewThree;/*试试你的手气*/
    @AndroidView(R.id.iv_pop_arrow) ImageView mIvPopArrow;/*互动的三角形*/

    // 文字
    @AndroidView(R.id.input_layout) RelativeLayout mInput_layout;/* 文字试图布置*/
    @AndroidView(R.id.chat_msg_et) EditText mMsgEt;/*文字输入框*/

    //声音，图片，表情和doodle
    @AndroidView(R.id.voice_img) private ImageView mAudioBtn;/*声音点击按钮*/
    @AndroidView(R.id.face_img) CheckBox mFaceBtn; /*表情点击按钮*/
    @AndroidView(R.id.image_img) ImageView mImgBtn; /*图片点击按钮*/
    @AndroidView(R.id.group_rd_bar) RadioGroup mEmoRadioGroup;/*表情类型的RadioGroup*/
    @AndroidView(R.id.radio_emo_defau) private RadioButton mEmo_default;/*默认表情按钮*/
    @AndroidView(R.id.ecterial_face_bar) private RelativeLayout mEmoBar;
    @AndroidView(R.id.radio_view_defa) private RadioButton mEmo_gif;
    @AndroidView(R.id.rd_face_view_diy) private RadioButton mEmo_diy;
    @AndroidView(R.id.rd_face_view_line) private RadioButton mEmo_doodle;/*点击grop中的doodle按钮*/
    // emotion
    @AndroidView(R.id.emotion_main_layout) LinearLayout mEmojiMainLayout;/*表情的布局*/
    @AndroidView(R.id.gif_detail_layout) GifDetailView mGifDetailLayout;
    @AndroidView(R.id.gridview) private EmoGridView mEmoGridView;
    @AndroidView(R.id.gif_emo_view) private GifEmoView mGifLayoutView;
    @AndroidView(R.id.emotion_diy_layout) DiyEmoGridView mDiyEmojiGridView;
    @AndroidView(R.id.acm_doodle_layout) DoodleControllerView mDoodleControllerView;
    @AndroidView(R.id.iv_online_btn) private OnlineCameraView mOnlineCameraView;/*拍照的主要的视图*/
    @AndroidView(R.id.tv_back) private LinearLayout mGifBack;
    /**
     * Set by InputTextWatcher; while it is true, updateViewOnlineState ignores its calls entirely,
     * so mOnline keeps its old value.
     */
    boolean mIsSendTxt = false;/*这个是判断文字是否为空的*/
    /**
     * The last height difference that passed the one-third-of-screen test in the layout listener;
     * it is never lowered when the keyboard closes.
     */
    int mCurrentKeyboardHeight;
    ContextClickListener mContextClickListener;
    /**
     * Stays 0 until init(listener, config) or handleKeyOrEmo loads it from preferences, in both
     * cases with a default of 324 dp.
     */
    int mMaxKeyboardHeight = 0;
    /**
     * The same key is read from the PreferenceManager in init(listener, config) and from the
     * "qdconfig" store through PrefsUtil in handleKeyOrEmo.
     */
    private final String KEYBOARD_HEIGHT = "keyboard";
    /**
     * Null until setListView; setListViewMargins and scrollToBottomListItem do nothing while it is
     * null.
     */
    private ListView mMsgListView;
    @AndroidView(R.id.iv_diy_with_camera) MakeDiyEmoView mMakeDiyEmoView;
    /**
     * Set by the host; isBackByEmoVisiable calls only its onCancle. The maker view's own callback
     * is a separate object set in initDiyView.
     */
    MakeDiyEmoView.MakeDiyEmoCallBack mMakeDiyEmoCallBack;
    /**
     * Set to true only by hideInteractViewByBuddy and never cleared here; most places that show
     * mRlInteract check it first, but showPlusView does not.
     */
    boolean mIsHiddenInteractView;/*是否已经隐藏Interact的View*/
    Context mContext;
    /**
     * Listener on the face CheckBox. Each change records the state, posts it to the fragment and
     * clears the selection in every grid; checked opens the panel on the current tab, unchecked
     * hides every part of it.
     */
    private CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(mIsFirstClick){
                mStartMonitoringEmoIsChecked = b;
                mIsFirstClick = false;
            }
            // Read later by the runnable that monitorEmoCheckedCallback posts, so it must be
            // stored before that call.
            mEmoCheckedState = b;
            monitorEmoCheckedCallback();
            // Opening asks the host to load the panel's data before the tab layout below is
            // applied.
            if(b) {
                mEmojiMainLayout.setVisibility(VISIBLE);
                if (mBottomEmojiListener != null) {
                    mBottomEmojiListener.onLoadBottomEmojiData();
                }
            }
            // Every grid loses its highlighted item and the gif back button hides, whether the
            // panel opens or closes.
            mEmoRadioGroup.setFocusable(false);
            mGifBack.setVisibility(GONE);
            mEmoGridView.unSlected();
            mDiyEmojiGridView.unSelected();
            mGifLayoutView.unSelected();
            // This call must come before the branches below. It re-shows mEmojiMainLayout and the
            // gif grid, and the unchecked branch then hides the grids and the panel again.
            hideGifDetailView();
            // Checked uses the _normal tab drawables and unchecked the _press ones. The tab shown
            // follows the checked radio id: default shows the emoji grid, DIY the DIY grid, doodle
            // the doodle controller; any other id (the gif tab) hides the grid and doodle, leaving
            // the gif grid that hideGifDetailView just showed.
            if (b){
                mEmo_diy.setButtonDrawable(R.drawable.emo_diy_normal);
                mEmo_default.setButtonDrawable(R.drawable.emo_item_normal);
                mEmo_gif.setButtonDrawable(R.drawable.emo_gif_normal);
                if (mEmoRadioGroup.getCheckedRadioButtonId()==R.id.radio_emo_defau){
                    mEmoGridView.setVisibility(VISIBLE);
                    mDoodleControllerView.setVisibility(GONE);
                }else if (mEmoRadioGroup.getCheckedRadioButtonId()==R.id.rd_face_view_diy){
                    mDiyEmojiGridView.setVisibility(VISIBLE);
                    mDoodleControllerView.setVisibility(GONE);
                }else if (mEmoRadioGroup.getCheckedRadioButtonId()==R.id.rd_face_view_line){
                    mEmoGridView.setVisibility(GONE);
                    mDoodleControllerView.setVisibility(VISIBLE);
                    // The second argument is b, which is true in this branch.
                    mDoodleControllerView.onShowBottomControllerView(mEmoRadioGroup.getCheckedRadioButtonId(),b);
                    mEmo_doodle.setButtonDrawable(R.drawable.emo_doodle_press);
                } else {
                    mEmoGridView.setVisibility(GONE);
                    mDoodleControllerView.setVisibility(GONE);
                }
                mEmoRadioGroup.setVisibility(VISIBLE);
            }else {
                mEmo_diy.setButtonDrawable(R.drawable.emo_diy_press);
                mEmo_default.setButtonDrawable(R.drawable.emo_item_press);
                mEmo_gif.setButtonDrawable(R.drawable.emo_gif_pressed);
                // When closed, the doodle tab shows the online drawable in online mode; offline,
                // it shows the plain doodle drawable and the doodle controller is refreshed for
                // the checked tab.
                if (mOnline){
                    mEmo_doodle.setButtonDrawable(R.drawable.emo_online_press);
                }else {
                    mEmo_doodle.setButtonDrawable(R.drawable.emo_doodle_normal);
                    mDoodleControllerView.onUpdatePaintViewControllerByCheckedId(mEmoRadioGroup.getCheckedRadioButtonId());
                }
                mDiyEmojiGridView.setVisibility(GONE);
                mEmoGridView.setVisibility(GONE);
                mGifLayoutView.setVisibility(GONE);
                mEmoRadioGroup.setVisibility(GONE);
                mDoodleControllerView.setVisibility(GONE);
                mEmojiMainLayout.setVisibility(GONE);
                Logger.d(TAG, "hideGifDetailView");
                Logger.d(TAG, "mEmo_doodle.isChecked: " + mEmo_doodle.isChecked());
            }
        }
    };

    /**
     * True until the first face change, text tap, focus change or keyboard layout clears it. While
     * it is true, the layout listener sizes the panel from the measured keyboard height; later
     * sizes come only from setMainEmoLayoutParams calls elsewhere.
     */
    boolean mIsFirstClick = true;
    /**
     * When true, the next focus gain on the text field unchecks the face button, so the panel
     * closes as the keyboard opens.
     */
    boolean mStartMonitoringEmoIsChecked;
    /**
     * The face state that monitorEmoCheckedCallback reports; onPost also sets it to false without
     * unchecking the button.
     */
    boolean mEmoCheckedState;
    /**
     * Changed only by updateViewOnlineState.
     */
    boolean mOnline = false;
    CommonFragmentListener mCommonFragmentListener;
    MsgCommonView.OnHandleMsgEventListener mHandleEventListener;

    /**
     * Debounces taps on the text field: with taps at 1000 ms and 1300 ms of elapsed time, the
     * second is dropped (300 < 500); a tap at 1600 ms passes (600 ≥ 500).
     */
    long mLastClickTime;
    private static final long MIN_CLICK_INTERVAL = 500;
    @SuppressLint("NewApi")
    private CommonClickListener mCommonClickListener = new CommonClickListener() {
        @Override
        public void onClickProcess(View view) {
            switch (view.getId()){
                // Every interact button first schedules the arrow's down animation 250 ms later;
                // this one then notifies the context listener and sends TYPE_START_CHAT to the
                // fragment.
                case R.id.iv_interact_one:
                    Logger.d(TAG, "iv_interact_one");
                    hideInteractView();
                    if (mContextClickListener != null) {
                        mContextClickListener.onClickPopButton();
                    }
                    if(mCommonFragmentListener != null) {
                        mCommonFragmentListener.onCallBack(mCommonFragmentListener.TYPE_START_CHAT, null);
                    }
                    break;
                // Opens the DIY maker in place of the panel, the same steps as the ADD tile in
                // initDiyView, with a disMiss first. Adjust-resize lets the window shrink around
                // the maker, and mIsDiyAddClicked lets a text-field tap or back close it again.
                case R.id.iv_interact_two:
                    Logger.d(TAG, "iv_interact_two");
                    hideInteractView();
                    mIsDiyAddClicked = true;
                    ViewVisibilityUtils.hide(mMakeDiyEmoView);
                    ViewVisibilityUtils.hide(mEmoGridView);
                    ViewVisibilityUtils.hide(mDoodleControllerView);
                    ViewVisibilityUtils.hide(mDiyEmojiGridView);
                    ViewVisibilityUtils.hide(mEmojiMainLayout);
                    KeyboardUtils.setAdjustResize(mContext);
                    mIsDiyAddClicked = true;
                    mMakeDiyEmoView.disMiss();
                    mMakeDiyEmoView.showView(mIsDiyAddClicked,MakeDiyEmoView.IF_RECIEVE_POST_EMOCLICK_BY_FM_TYPE);
                    ViewVisibilityUtils.hide(mRlInteract);
                    break;
                // The third button only notifies the context listener.
                case R.id.iv_interact_three:
                    Logger.d(TAG, "iv_interact_three");
                    hideInteractView();
                    if (mContextClickListener != null) {
                        mContextClickListener.onClickShowTruthBtn();
                    }
                    break;
                // Taps within 500 ms of the last accepted one do nothing.
                case R.id.chat_msg_et:
                    Logger.d(TAG, "interact chat_msg_et onClick");
                    if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if(mIsFirstClick) {
                            mIsFirstClick = false;
                        }
                        // Tapping the field while the DIY maker is open closes the maker and
                        // brings back the interact row unless it was hidden by hideInteractViewByBuddy.
                        if (mIsDiyAddClicked){
                            if (!mIsHiddenInteractView) {
                                ViewVisibilityUtils.show(mRlInteract);
                            }
                            mMakeDiyEmoView.disMiss();
                            mIsDiyAddClicked = false;
                        }
                        // With false, handleKeyOrEmo brings the keyboard up, keeping the panel's
                        // space when the panel is already open.
                        handleKeyOrEmo(false);
                    }
                    break;
            }
        }
    };

    /**
     * True while the maker was opened from the interact button or the ADD tile; cleared by a
     * text-field tap and by back.
     */
    boolean mIsDiyAddClicked;

    /**
     * Each constructor ends up in init(), which needs the autowired views and a MsgBaseActivity
     * context.
     */
    public MsgCommonView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * The bar made in code by MsgCommonFragment: the flags say which of its parts show (voice
     * button, photo button, face button with its emoji panel, interact row, doodle tab).
     */
    public MsgCommonView(Context context, boolean voice, boolean image, boolean face, boolean interact, boolean doodle) {
        // Must run first so that the views exist before they are hidden.
        this(context);
        // Hiding the interact row through hideInteractViewByBuddy also hides the doodle tab and
        // zeroes the list margin.
        if (!voice) ViewVisibilityUtils.hide(mAudioBtn);
        if (!image) ViewVisibilityUtils.hide(mImgBtn);
        if (!face) ViewVisibilityUtils.hide(mFaceBtn);
        if (!interact) hideInteractViewByBuddy();
        if (!doodle) hideDoodleViewByBuddy();
    }

    public MsgCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MsgCommonView(Context context, AttributeSet attrs, int defStyleAttr, ListView listView) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflation must precede autowiring, which resolves the annotated fields among the inflated
     * children; the interact and bottom setup then use those fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.msg_interact_view_layout, this);
        AndroidAutowire.autowireView(this, this.getClass(), getContext()); // inject all fields annotated with AndroidView
        initInteractView();
        initBottomView();
        initRadioButtonVisiablity();
        // Tapping a gif series loads it into the detail view and shows it; tapping a gif there
        // sends EVENT_CLICK_GIF with the gif, and the back button returns to the series grid.
        mGifLayoutView.setOnGifClassClick(new GifEmoView.OnGifClassClick() {
            @Override
            public void onGifClick(GifSeries gifSeries) {
                mGifDetailLayout.setCurrentGifSeries(gifSeries);
                ViewVisibilityUtils.show(MsgCommonView.this.mGifDetailLayout);
            }
        });
        mGifDetailLayout.setOnGifClick(new GifDetailView.OnGifClick() {
            @Override
            public void onGifClick(QdGif gif) {
                if (mHandleEventListener != null)
                    mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_GIF, gif);
            }
        });
        mGifBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGifDetailLayout != null)
                    hideGifDetailView();
            }
        });
    }

    /**
     * In a group chat the doodle tab is hidden.
     */
    private void initRadioButtonVisiablity() {
        if(getContext() instanceof GroupMessageActivity){
            ViewVisibilityUtils.hide(mEmo_doodle);
        }
    }

    /**
     * Returns the panel to the gif tab layout: the detail view hides, the panel, input and gif
     * grid show, the other grids hide, the height goes back to the default and the list margin to
     * the interact row height.
     */
    final void hideGifDetailView() {
        ViewVisibilityUtils.hide(mGifDetailLayout);
        ViewVisibilityUtils.show(mEmojiMainLayout);
        ViewVisibilityUtils.hide(mEmoGridView);
        ViewVisibilityUtils.hide(mDoodleControllerView);
        ViewVisibilityUtils.hide(mDiyEmojiGridView);
        ViewVisibilityUtils.show(mInput_layout);
        ViewVisibilityUtils.show(mGifLayoutView);
        mMsgEt.requestFocus();
        if(!mIsHiddenInteractView) {
            ViewVisibilityUtils.show(mRlInteract);
        }
        // emoji_height_percent is an integer resource in dp, converted to pixels by dip2px; the
        // same conversion gives the default height in every tab switch.
        setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
        mDoodleControllerView.onHideBottomControllerView();
        Logger.d(TAG, "listview margin >>>> " +(int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
        setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
    }

    public void setFragmentListener(CommonFragmentListener listener) {
        mCommonFragmentListener = listener;
    }

    public void setHandleEventListener(OnHandleMsgEventListener listener) {
        mHandleEventListener = listener;
    }

    public void setCurrentContextClickListener(ContextClickListener listener) {
        mContextClickListener = listener;
    }

    /**
     * Sets the row height from a dimension, collapses the three-button row, wires the clicks, then
     * schedules the arrow's first opening animation.
     */
    private void initInteractView() {
        calculateInteractParentViewHeight(DimenUtil.getDimension(2131099660));
        setViewVisibility();/*隐藏试试你的手气*/
        setViewListener();/*设置3个按钮的监听*/
        setPopArrowShakeAnimation();/*这个就是显示三角形的动画*/
    }

    /**
     * Permanent for this view: the row and doodle tab hide, and the list margin drops to 0 because
     * no row sits above the input.
     */
    public void hideInteractViewByBuddy() {
        mIsHiddenInteractView = true;
        ViewVisibilityUtils.hide(mRlInteract);
        ViewVisibilityUtils.hide(mEmo_doodle);
        setListViewMargins(0);
    }

    /**
     * True while the text field holds at least one character.
     */
    public boolean getIsSendTxt(){
        return mIsSendTxt;
    }

    public String getMsgEditText(){
        return mMsgEt.getText().toString();
    }

    public EditText getMsgEdit(){
        return mMsgEt;
    }
    /**
     * 清空输入框的文字
     */
    public void clearMsgEditText(){
        // Setting empty text runs InputTextWatcher, which shows the photo button again and sends
        // the empty text to the fragment.
        mMsgEt.setText("");
    }

    /**
     * 隐藏1，2，3这三个试试你的手气的按钮布局
     */
    private void setViewVisibility(){
        ViewVisibilityUtils.hide(mInteractllView);
    }

    /**
     * 注册3个事件的按钮
     */
    private void setViewListener(){
        mIvInteractViewOne.setOnClickListener(mCommonClickListener);
        mIvInteractViewTwo.setOnClickListener(mCommonClickListener);
        mIvInteractViewThree.setOnClickListener(mCommonClickListener);
        // Toggles the row.
        mIvPopArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ViewVisibilityUtils.isVisible(mInteractllView)){
                    setPopArrowDownAnimation();
                    setInteractChildViewPopDownAnimation();
                    ViewVisibilityUtils.hide(mInteractllView);
                }else {
                    setPopArrowUpAnimation();
                    setInteractChildViewPopUpAnimation();
                    ViewVisibilityUtils.show(mInteractllView);
                }
            }
        });
    }

    /**
     * Registers the keyboard listener and gives the panel its default height before the input,
     * emoji and DIY parts are wired.
     */
    private void initBottomView() {
        int inputMode = KeyboardUtils.getSoftInputMode(getContext());
        Logger.d(TAG, "mode init:" + inputMode);
        calculateKeyBoardHeight();
        setMainEmoLayoutParams(DensityUtils.dip2px(getContext(), getResources().getInteger(R.integer.emoji_height_percent)));
        initInputView();/*初始化文字输入*/
        initEmoView();/*初始化表情面板，根据radio事件来切换显示的EmoView*/
        initDiyView();
    }

    /**
    *文字按钮的监听设置
    */
    private void initInputView() {
        mMsgEt.requestFocus();
        mMsgEt.setOnClickListener(mCommonClickListener);
        // A touch while the maker is open closes it with its effect and shows the panel again;
        // returning false lets the click and focus handling still run.
        mMsgEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mMakeDiyEmoView.getVisibility() == VISIBLE) {
                    mMakeDiyEmoView.hideViewWithEffect();
                    ViewVisibilityUtils.show(mEmojiMainLayout);
                }
                return false;
            }
        });
        mMsgEt.setOnFocusChangeListener(mOnFocusChangeListener);
        mMsgEt.addTextChangedListener(new InputTextWatcher());
        mAudioBtn.setOnTouchListener(mCommonTouchListener);/*点击声音按钮的点击事件*/
        mFaceBtn.setOnCheckedChangeListener(mCheckChangeListener);
        // Hides the keyboard, checks the face button unless the window is in adjust-resize mode,
        // then sends EVENT_CLICK_PHOTO.
        mImgBtn.setOnClickListener(new OnClickListener() {/*点击image按钮的事件监听*/
            @Override
            public void onClick(View view) {
                hideAndCheckedFaceBtnState();
                if(mHandleEventListener != null) {
                    mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_PHOTO);
                }
            }
        });

    }

    /**
     * 初始化表情面板和表情类型的切换
     */
    private void initEmoView() {
        mEmoGridView.setOnEmoGridViewItemClick(mEmoGridViewItemClickListener);
        mEmoGridView.setAdapter();
        // Same layouts as toogleRadioButton. Default, gif and DIY keep the input and, unless
        // hidden for good, the interact row; the default case serves the doodle tab and any other
        // id, hiding the input and row and using the doodle height.
        mEmoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radio_emo_defau:
                        ViewVisibilityUtils.hide(mDiyEmojiGridView);
                        ViewVisibilityUtils.hide(mDoodleControllerView);
                        ViewVisibilityUtils.show(mInput_layout);
                        ViewVisibilityUtils.hide(mGifLayoutView);
                        mMsgEt.requestFocus();
                        ViewVisibilityUtils.show(mEmoGridView);
                        setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                        mDoodleControllerView.onHideBottomControllerView();
                        if(!mIsHiddenInteractView) {
                            ViewVisibilityUtils.show(mRlInteract);
                            setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                        } else
                            setListViewMargins(0);
                        break;
                    // The row is shown and the margin set twice here; the result equals the other
                    // tabs.
                    case R.id.radio_view_defa:
                        ViewVisibilityUtils.hide(mEmoGridView);
                        ViewVisibilityUtils.hide(mDoodleControllerView);
                        ViewVisibilityUtils.hide(mDiyEmojiGridView);
                        ViewVisibilityUtils.show(mInput_layout);
                        ViewVisibilityUtils.show(mGifLayoutView);
                        mMsgEt.requestFocus();
                        if(!mIsHiddenInteractView) {
                            ViewVisibilityUtils.show(mRlInteract);
                        }
                        setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                        mDoodleControllerView.onHideBottomControllerView();
                        Logger.d(TAG, "listview margin >>>> " +(int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                        if(!mIsHiddenInteractView) {
                            ViewVisibilityUtils.show(mRlInteract);
                            setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                        } else
                            setListViewMargins(0);
                        break;
                    case R.id.rd_face_view_diy:
                        ViewVisibilityUtils.hide(mEmoGridView);
                        ViewVisibilityUtils.hide(mDoodleControllerView);
                        ViewVisibilityUtils.show(mInput_layout);
                        ViewVisibilityUtils.hide(mGifLayoutView);
                        mMsgEt.requestFocus();
                        ViewVisibilityUtils.show(mDiyEmojiGridView);
                        setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                        mDoodleControllerView.onHideBottomControllerView();
                        if(!mIsHiddenInteractView) {
                            ViewVisibilityUtils.show(mRlInteract);
                            Logger.d(TAG, "listview margin >>>> " +(int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                            setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                        } else
                            setListViewMargins(0);
                        break;
                    default:
                        ViewVisibilityUtils.hide(mEmoGridView);
                        ViewVisibilityUtils.hide(mDiyEmojiGridView);
                        ViewVisibilityUtils.hide(mInput_layout);
                        ViewVisibilityUtils.hide(mRlInteract);
                        ViewVisibilityUtils.hide(mGifLayoutView);
                        ViewVisibilityUtils.show(mDoodleControllerView);
                        setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.doodle_paint_view_height_percent)));
                        // The second argument says whether the panel is open.
                        mDoodleControllerView.onShowBottomControllerView(mEmoRadioGroup.getCheckedRadioButtonId(),mFaceBtn.isChecked());
                        setListViewMargins(0);
                        break;
                }
            }
        });

    }

    /**
     * Tiles in the DIY grid either open the maker (the ADD tile) or send EVENT_CLICK_DIY_EMO with
     * the tile's emo string.
     */
    private void initDiyView() {
        mDiyEmojiGridView.setOnEmoGridViewItemClick(new DiyEmoGridView.OnEmoGridViewItemClick() {
            @Override
            public void onItemClick(View view, String emo, String path) {
                if (emo.equals(DiyEmoType.ADD_DIY_EMO)) {
                    mIsDiyAddClicked = true;
                    ViewVisibilityUtils.hide(mMakeDiyEmoView);
                    ViewVisibilityUtils.hide(mEmoGridView);
                    ViewVisibilityUtils.hide(mDoodleControllerView);
                    ViewVisibilityUtils.hide(mDiyEmojiGridView);
                    ViewVisibilityUtils.hide(mEmojiMainLayout);
                    KeyboardUtils.setAdjustResize(mContext);
                    mMakeDiyEmoView.showView(mIsDiyAddClicked,MakeDiyEmoView.IF_RECIEVE_POST_EMOCLICK_BY_FM_TYPE);
                    ViewVisibilityUtils.hide(mRlInteract);
                } else {
                    if (mHandleEventListener != null)
                        mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_DIY_EMO,emo);
                }
            }
        });
        mDiyEmojiGridView.updateAdapter();/*更新其中的adapter*/
        // After the maker saves, loader 0 is destroyed so that updateAdapter reloads the grid with
        // the new item; the panel then reopens on the DIY tab scrolled to the start.
        mMakeDiyEmoView.setCallBack(new MakeDiyEmoView.MakeDiyEmoCallBack() {
            @Override
            public void onPost(String emo, String emoByFace) {
                mDiyEmojiGridView.getLoaderManager().destroyLoader(0);
                mDiyEmojiGridView.updateAdapter();
                mMakeDiyEmoView.disMiss();
                ViewVisibilityUtils.show(mEmojiMainLayout);
                // Checking the DIY radio runs the radio group listener's DIY case.
                mEmo_diy.setChecked(true);
                ViewVisibilityUtils.show(mDiyEmojiGridView);
                mDiyEmojiGridView.setVisibility(VISIBLE);
                mDiyEmojiGridView.changeTab();
                mDiyEmojiGridView.onEmoGridItemScrollByPosition(0);
                if (mHandleEventListener != null) {
                    // A favourite face is sent and the fragment is told that the panel closed,
                    // though the face button stays checked; otherwise the maker result is reported
                    // with no argument.
                    if (emoByFace!=null){
                        mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_EMOJI_FROM_FAVORITE_FACE,emoByFace);
                        mEmoCheckedState = false;
                        monitorEmoCheckedCallback();
                    } else
                        mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_EMOJI_FROM_MAKE_DIY_EMO,null);
                }
            }

            @Override
            public void onCancle() {
                if (!mIsHiddenInteractView) {
                    ViewVisibilityUtils.show(mRlInteract);
                }
            }
        });
    }

    /**
     * Ignored while text is typed, because the photo button is hidden then. Online shows the
     * animated camera and the online doodle drawable; the doodle controller is told the state and
     * refreshed.
     */
    public void updateViewOnlineState(boolean is_online){
        if (!mIsSendTxt) {
            mOnline = is_online;
            if (mOnline) {
                mImgBtn.setImageResource(R.drawable.camera_normal);
                mOnlineCameraView.setVisibility(VISIBLE);
                mOnlineCameraView.startAnim();
                mEmo_doodle.setButtonDrawable(R.drawable.emo_online_normal);
            } else {
                mImgBtn.setImageResource(R.drawable.camera);
                mOnlineCameraView.endAnim();
                mOnlineCameraView.setVisibility(GONE);
                mEmo_doodle.setButtonDrawable(R.drawable.emo_doodle_normal);
            }
            mDoodleControllerView.setOnLine(mOnline);
            if (!mOnline){
                mDoodleControllerView.onUpdatePaintViewControllerByCheckedId(mEmoRadioGroup.getCheckedRadioButtonId());
            }else {
                Logger.d(TAG, "visiable:" + ViewVisibilityUtils.isVisible(mDoodleControllerView));
                // Online, the controller is reshown only if it is on screen.
                if (ViewVisibilityUtils.isVisible(mDoodleControllerView)){
                    mDoodleControllerView.onShowBottomControllerView(mEmoRadioGroup.getCheckedRadioButtonId(),mFaceBtn.isChecked());
                }
            }
        }
    }

    /**
     * Applies the checked tab's layout without a check change, matching the radio group listener;
     * here the doodle case is explicit, and an unknown id, such as -1 when no tab is checked,
     * changes nothing.
     */
    final void toogleRadioButton() {
        switch (mEmoRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_emo_defau:
                ViewVisibilityUtils.hide(mDiyEmojiGridView);
                ViewVisibilityUtils.hide(mDoodleControllerView);
                ViewVisibilityUtils.show(mInput_layout);
                ViewVisibilityUtils.hide(mGifLayoutView);
                mMsgEt.requestFocus();
                ViewVisibilityUtils.show(mEmoGridView);
                setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                mDoodleControllerView.onHideBottomControllerView();
                if(!mIsHiddenInteractView) {
                    ViewVisibilityUtils.show(mRlInteract);
                    setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                } else
                    setListViewMargins(0);
                break;
            case R.id.radio_view_defa:
                ViewVisibilityUtils.hide(mEmoGridView);
                ViewVisibilityUtils.hide(mDoodleControllerView);
                ViewVisibilityUtils.hide(mDiyEmojiGridView);
                ViewVisibilityUtils.show(mInput_layout);
                ViewVisibilityUtils.show(mGifLayoutView);
                mMsgEt.requestFocus();
                if(!mIsHiddenInteractView) {
                    ViewVisibilityUtils.show(mRlInteract);
                }
                setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                mDoodleControllerView.onHideBottomControllerView();
                Logger.d(TAG, "listview margin >>>> " +(int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                if(!mIsHiddenInteractView) {
                    ViewVisibilityUtils.show(mRlInteract);
                    setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                } else
                    setListViewMargins(0);
                break;
            case R.id.rd_face_view_diy:
                ViewVisibilityUtils.hide(mEmoGridView);
                ViewVisibilityUtils.hide(mDoodleControllerView);
                ViewVisibilityUtils.show(mInput_layout);
                ViewVisibilityUtils.hide(mGifLayoutView);
                mMsgEt.requestFocus();
                ViewVisibilityUtils.show(mDiyEmojiGridView);
                // ViewVisibilityUtils.show is followed by an explicit setVisibility here; the
                // result is VISIBLE.
                mDiyEmojiGridView.setVisibility(VISIBLE);
                setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.emoji_height_percent)));
                mDoodleControllerView.onHideBottomControllerView();
                if(!mIsHiddenInteractView) {
                    ViewVisibilityUtils.show(mRlInteract);
                    Logger.d(TAG, "listview margin >>>> " +(int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                    setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
                }
                else
                    setListViewMargins(0);
                break;
            case R.id.rd_face_view_line:
                //hide editText and show emo layout
                ViewVisibilityUtils.hide(mEmoGridView);
                ViewVisibilityUtils.hide(mDiyEmojiGridView);
                ViewVisibilityUtils.hide(mInput_layout);
                ViewVisibilityUtils.hide(mRlInteract);
                ViewVisibilityUtils.hide(mGifLayoutView);
                ViewVisibilityUtils.show(mDoodleControllerView);
                setMainEmoLayoutParams(DensityUtils.dip2px(mContext, getResources().getInteger(R.integer.doodle_paint_view_height_percent)));
                mDoodleControllerView.onShowBottomControllerView(mEmoRadioGroup.getCheckedRadioButtonId(),mFaceBtn.isChecked());
                setListViewMargins(0);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void calculateKeyBoardHeight() {
        // Removing before adding keeps repeated calls from registering the listener twice.
        View view  = ((MsgBaseActivity)getContext()).getContentLayout();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @SuppressLint("NewApi")
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Activity activity = (Activity) getContext();
            if(activity != null) {
                View view = ((MsgBaseActivity) getContext()).getContentLayout();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                // The platform's status_bar_height dimen; if it is missing the status bar counts
                // as 0.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                // 如果两次高度不一致
                if (mCurrentKeyboardHeight != heightDifference) {
                    // 高度变化大于屏幕高度1/3
                    if (heightDifference > screenHeight / 3) {
                        Logger.d(TAG, "input started");
                        mCurrentKeyboardHeight = heightDifference;
                        if (mIsFirstClick) {
                            mIsFirstClick = false;
                            // 设置emo主面板的高度
                            setMainEmoLayoutParams(mCurrentKeyboardHeight - statusBarHeight);
                        }
                        Logger.d(TAG, "input is start");
                    } else {
                        Logger.d(TAG, "input ended");
                    }
                }
            }
        }
    };

    /**
     * The float is cast to int when stored, so 120.7 becomes 120.
     */
    final void calculateInteractParentViewHeight(float parentViweHeight){
        ViewGroup.LayoutParams layoutParams = mRlInteract.getLayoutParams();
        if(layoutParams.height != parentViweHeight) {
            layoutParams.height = (int)parentViweHeight;
            mRlInteract.setLayoutParams(layoutParams);
            mRlInteract.invalidate();
        }
    }

    /**
     * Half a second after construction the arrow animates up, and its end handler opens the row,
     * unless the row was hidden for good.
     */
    private void setPopArrowShakeAnimation(){
        if(!mIsHiddenInteractView) {
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPopArrowUpAnimation();
                }
            }, 500);
        }
    }

    /**
     * Runs a 300 ms set that flips the arrow to the up drawable and moves it 48 dp up. The set has
     * no fill-after, so the arrow returns to its place; on end the radio group shows, the down
     * animation starts and the three buttons pop up.
     */
    final void setPopArrowUpAnimation(){
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtils.dip2px(getContext(), 48));
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        FlipAnimator flipAnimator = new FlipAnimator(mIvPopArrow);
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.setToDrawable(getResources().getDrawable(R.drawable.popuparrow_up));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.addAnimation(flipAnimator);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mEmoRadioGroup.setVisibility(VISIBLE);
                setPopArrowDownAnimation();
                ViewVisibilityUtils.show(mInteractllView);
                setInteractChildViewPopUpAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvPopArrow.startAnimation(animationSet);
    }

    /**
     * The 300 ms flip to the down drawable and 48 dp downward move; fill-after keeps the arrow
     * where the animation ends.
     */
    final void setPopArrowDownAnimation(){
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.dip2px(getContext(), 48));
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        FlipAnimator flipAnimator = new FlipAnimator(mIvPopArrow);
        flipAnimator.setForward(true);
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.setToDrawable(getResources().getDrawable(R.drawable.popuparrow_down));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.addAnimation(flipAnimator);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvPopArrow.startAnimation(animationSet);
    }

    /**
     * 1,2,3的tiem弹出的动画效果
     */
    final void setInteractChildViewPopUpAnimation(){
        // The three buttons pop up together, and only the third gets a completion action.
        InteractAnimator.popUp(mIvInteractViewOne, null);
        InteractAnimator.popUp(mIvInteractViewTwo, null);
        InteractAnimator.popUp(mIvInteractViewThree, new Runnable() {
            @Override
            public void run() {
                /*弹出完成后播放试试手气的提示动画*/
                Animation animation = AnimationUtils.loadAnimation(MsgCommonView.this.getContext(), R.anim.interact_iv_anim_zero);
                mIvInteractViewThree.startAnimation(animation);
            }
        });
    }

    /**
     * Popping the buttons down does not hide the row; the arrow click hides it right after this
     * call.
     */
    final void setInteractChildViewPopDownAnimation(){
        InteractAnimator.popDown(mIvInteractViewOne, null);
        InteractAnimator.popDown(mIvInteractViewTwo, null);
        InteractAnimator.popDown(mIvInteractViewThree, null);
    }

    /**
     * Only the arrow's down animation runs, after 250 ms; mInteractllView keeps its visibility.
     */
    private void hideInteractView(){
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPopArrowDownAnimation();
            }
        }, 250);
    }

    /**
     * Back handling: returns false when it consumed the press by closing the panel or, failing
     * that, the maker; returns true when neither was open, so the host handles back.
     */
    public boolean isBackByEmoVisiable() {
        Logger.d(TAG, "isEmoVisiable");
        if (ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
            ViewVisibilityUtils.hide(mEmojiMainLayout);
            ViewVisibilityUtils.hide(mDoodleControllerView);
            if(!mIsHiddenInteractView) {
                ViewVisibilityUtils.show(mRlInteract);
            }
            ViewVisibilityUtils.show(mInput_layout);
            if(!mIsHiddenInteractView) {
                setListViewMargins((int) DimenUtil.getDimension(R.dimen.rl_interact_layout_height));
            } else
                setListViewMargins(0);
            mMsgEt.requestFocus();
            mDoodleControllerView.onHideBottomControllerView();
            // Unchecking runs the face listener, which hides the rest of the panel.
            mFaceBtn.setChecked(false);
        } else if (ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
            mIsDiyAddClicked = false;
            mMsgEt.requestFocus();
            // Closing the maker reopens the panel through the face listener, which clears
            // mStartMonitoringEmoIsChecked; setting it true after that call keeps it set, so the
            // next focus gain closes the panel again.
            mFaceBtn.setChecked(true);
            if (!mIsHiddenInteractView) {
                ViewVisibilityUtils.show(mRlInteract);
            }
            mMakeDiyEmoView.disMiss();
            mStartMonitoringEmoIsChecked = true;
            KeyboardUtils.hideSoftInput(getContext(),mMsgEt);
            if (mMakeDiyEmoCallBack!=null){
                mMakeDiyEmoCallBack.onCancle();
            }
        }else {
            return true;
        }
        return false;

    }

    /** Set by the host; the bar's send, emotion-shop and add-photo presses go to it. */
    public OnNormalActionListener mOnNormalActionListener;

    public interface OnNormalActionListener {
        void onSendPress(int drawable, int drawableDown);

        void onEmotionMagasinPress(int drawable, int drawableDown);

        void onAddPhotoMenuPress(int drawable, int drawableDown);
    }

    /**
     * Asks the keyboard helper about the text field.
     */
    public boolean isKeyboardShow() {
        return KeyboardUtils.isSoftInputShowing(mMsgEt);
    }

    /** Opens or closes the emoji panel through the face button. */
    public void showEmojiView(boolean show) {
        // Goes through the face listener exactly as a tap would.
        mFaceBtn.setChecked(show);
    }

    /** Shows or hides the row of interact buttons. */
    public void showPlusView(boolean show) {
        // Unlike most callers, this shows the row even after hideInteractViewByBuddy.
        if (show) {
            ViewVisibilityUtils.show(mRlInteract);
        } else {
            ViewVisibilityUtils.hide(mRlInteract);
        }
    }

    public boolean isEmoLayoutVisiable(){
        return ViewVisibilityUtils.isVisible(mEmojiMainLayout);
    }

    /**
     * True when the doodle tab is checked.
     */
    public boolean isDoodleChecked(){
        return mEmoRadioGroup.getCheckedRadioButtonId() == R.id.rd_face_view_line;
    }

    /**
     * Stored by setBlackStatus, which also passes the value to the maker.
     */
    boolean isBlack = false;

    @SuppressLint("NewApi")
    private OnTouchListener mCommonTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(!(getContext() instanceof MsgBaseActivity)) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The online camera animation stops on every DOWN, whichever view got it.
                    mOnlineCameraView.endAnim();
                    switch (view.getId()){
                        case R.id.voice_img:
                            Logger.d(TAG, "UP start");
                            try {
                                int actionMode = 1;
                                // Mode 1 means nothing had to be closed; then DOWN returns true
                                // and is consumed without sending an event.
                                if(ViewVisibilityUtils.isVisible(mEmojiMainLayout) || ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
                                    actionMode = 2;
                                    if(actionMode != 1) {
                                        hideAndCheckedFaceBtnState();
                                        if (ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
                                            mMakeDiyEmoView.hideView();
                                        }
                                        mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_AUDIO, (Integer) actionMode);
                                        Logger.d(TAG, "UP");
                                    }
                                    return actionMode == 1;
                                }
                                return actionMode == 1;
                            }catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        case R.id.ecterial_face_bar:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (view.getId()){
                        case R.id.voice_img:
                            hideAndCheckedFaceBtnState();
                            if (ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
                                mMakeDiyEmoView.hideView();
                            }
                            mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_AUDIO, 0);
                            Logger.d(TAG, "UP");
                            break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    switch (view.getId()){
                        case R.id.voice_img:
                            boolean is_cancel = false;
                            // is_cancel is true only when this MOVE had to close the panel or the
                            // maker.
                            if(ViewVisibilityUtils.isVisible(mEmojiMainLayout) || ViewVisibilityUtils.isVisible(mMakeDiyEmoView)){
                                is_cancel = true;
                                hideAndCheckedFaceBtnState();
                                if (ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
                                    mMakeDiyEmoView.hideView();
                                }
                            }
                            mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_CLICK_AUDIO, 2, is_cancel);
                            break;
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 设置表情监听
     */
    private EmoGridView.OnEmoGridViewItemClick mEmoGridViewItemClickListener = new EmoGridView.OnEmoGridViewItemClick() {
        @Override
        public void onItemClick(int position, int page) {
            if (position == (page + 1) * EmoGridView.pageItemCount) {
                mMsgEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                if(mHandleEventListener != null) {
                    String emo = EmojiParser.getInstance(mContext.getApplicationContext()).emojiList.get(position).tag;
                    mHandleEventListener.onCallBackHandleEvent(MsgCommonView.OnHandleMsgEventListener.EVENT_EMOJI_FROM_EMO_GIRD_VIEW, emo);
                }
            }
        }
    };

    /**
     * The text-field tap is the one caller here and passes false. True clears focus, hides the
     * keyboard and arms the focus listener to uncheck the face button. False either lets the
     * window resize for the keyboard or, with the panel open, fixes the layout and sizes the panel
     * to the stored keyboard height so the keyboard covers it exactly.
     */
    final void handleKeyOrEmo(boolean isChecked) {
        Logger.d(TAG, "handleKeyOrEmo_isChecked:" + isChecked);
        Logger.d(TAG, "handleKeyOrEmo_mKeyboardHeight:" + mMaxKeyboardHeight);
        Logger.d(TAG, "handleKeyOrEmo_isfocused:" + mMsgEt.isFocused());
        Logger.d(TAG, "handleKeyOrEmo_hasfocus:" + mMsgEt.hasFocus());
        Logger.d(TAG, "current input mode >>>:" + KeyboardUtils.getSoftInputMode(getContext()));
        ViewHelper.reset();
        // An open gif detail view is closed before the keyboard or panel changes.
        if(mGifDetailLayout.getVisibility() == VISIBLE){
            hideGifDetailView();
        }
        if (isChecked) {
            mMsgEt.clearFocus();
            mStartMonitoringEmoIsChecked = true;
            KeyboardUtils.hideSoftInput(getContext(),mMsgEt);
        } else {
            if (!ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                KeyboardUtils.setAdjustResize(getContext());
            }
            else {/*已经显示了emomain的，点击其中的文字的处理*/
                KeyboardUtils.setAdjustNothing(getContext());
                if (mMaxKeyboardHeight==0){
                    // Loaded once; the value then stays until init(listener, config) replaces it.
                    mMaxKeyboardHeight = PrefsUtil.getInt(getContext(), "qdconfig", KEYBOARD_HEIGHT, DensityUtils.dip2px(getContext(), 324));
                }
                // For one device model matched by name, the panel height depends on whether the
                // display height excludes the navigation bar. Example: a root of 2340 and display
                // of 2244 use the stored height; equal heights add the navigation bar height
                // first.
                if("PE-TL00M".equals(Build.MODEL)) {
                    int screenHeight = ((MsgBaseActivity)getContext()).getWindow().getDecorView().getRootView().getHeight();
                    Logger.d("huawei", "handleKeyOrEmo >>> screenHeight:" + screenHeight);
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    int curScreenHeight = wm.getDefaultDisplay().getHeight();
                    Logger.d("huawei", "handleKeyOrEmo >>> curScreenHeight:" + curScreenHeight);
                    int navigationHeight = ((MsgBaseActivity)getContext()).getNavigationBarHeight();
                    Logger.d("huawei", "handleKeyOrEmo >>> navigationHeight:" + navigationHeight);
                    Logger.d("huawei", "-------------");
                    Logger.d("huawei", "handleKeyOrEmo >>> MODEL:" + Build.MODEL);
                    Logger.d("huawei", "handleKeyOrEmo >>> BOARD:" + Build.BOARD);
                    Logger.d("huawei", "handleKeyOrEmo >>> DEVICE:" + Build.DEVICE);
                    Logger.d("huawei", "handleKeyOrEmo >>> PRODUCT:" + Build.PRODUCT);
                    Logger.d("huawei", "-------------");
                    if(curScreenHeight < screenHeight) {
                        setMainEmoLayoutParams(mMaxKeyboardHeight);
                    }
                    else {
                        setMainEmoLayoutParams(navigationHeight + mMaxKeyboardHeight);
                    }
                } else
                    setMainEmoLayoutParams(mMaxKeyboardHeight);
                mMsgEt.requestFocus();
                KeyboardUtils.showSoftInput(mMsgEt);
            }
            // On the doodle tab the paint controller is hidden while typing.
            if(mEmoRadioGroup.getCheckedRadioButtonId() == R.id.rd_face_view_line) {
                mDoodleControllerView.onHideDoodlePaintViewController();
            }
        }
    }

    /**
     * 监听EmoBtnChecked
     */
    final void monitorEmoCheckedCallback() {
        Logger.d(TAG, "monitorEmoCheckedCallback");
        mStartMonitoringEmoIsChecked = false;
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mCommonFragmentListener != null) {
                    mCommonFragmentListener.onCallBack(mCommonFragmentListener.TYPE_EMO_LAYOUT_STATE_CHANGE, mEmoCheckedState);
                }
            }
        }, 0);
    }

    /**
     * Shows the panel and lays it out for the checked tab.
     */
    final void showEmojiMainLayout() {
        ViewVisibilityUtils.show(mEmojiMainLayout);
        toogleRadioButton();
    }

    /**
     * 隐藏键盘并在需要时选中表情按钮*/
    final void hideAndCheckedFaceBtnState() {
        /*** 隐藏键盘,非adjustResize模式下将表情按钮设为选中*/
        KeyboardUtils.hideSoftInput(getContext(),mMsgEt);
        // Outside adjust-resize mode, the window does not shrink for the keyboard, so the checked
        // face button puts the panel where the keyboard was.
        if (KeyboardUtils.getSoftInputMode(getContext()) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            mFaceBtn.setChecked(true);
        }
    }

    /**
     * 设置emoji主面板的高度,只有高度不一样的时候才设置
     */
    final void setMainEmoLayoutParams(int keyboardHeight) {
        // A height of 0 is ignored. When the navigation bar is not an overlay, a request above the
        // default panel height loses the navigation bar height: with a default of 520, a 900
        // request and a 126 bar give 774, while a 520 request stays 520. The layout is only
        // touched when the height changes.
        if (keyboardHeight != 0) {
            int navigationHeight = ((MsgBaseActivity) this.getContext()).getNavigationBarHeight();
            Logger.d("Keyboard", "setMainEmoLayoutParams >>> navigationHeight:" + navigationHeight);
            if(!DensityUtils.isNavigationBarOverlay()) {
                if(navigationHeight != 0 && keyboardHeight > DensityUtils.dip2px(getContext(), getResources().getInteger(R.integer.emoji_height_percent)))
                    keyboardHeight = keyboardHeight - navigationHeight;
            }
            ViewGroup.LayoutParams layoutParams = mEmojiMainLayout.getLayoutParams();
            if (layoutParams.height != keyboardHeight) {
                layoutParams.height = keyboardHeight;
                layoutParams.width = LayoutParams.MATCH_PARENT;
                mEmojiMainLayout.setLayoutParams(layoutParams);
                mEmojiMainLayout.postInvalidate();
            }
        }
    }

    /**
     * Each change hides the photo and camera views when text exists and restores them when empty,
     * restarting the camera animation if online; the fragment always gets the full text as
     * TYPE_INPUT_TEXT.
     */
    public class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(editable.length() > 0) {
                mImgBtn.setVisibility(GONE);
                mOnlineCameraView.setVisibility(GONE);
                mIsSendTxt = true;
            } else {
                mImgBtn.setVisibility(VISIBLE);
                if(mOnline) {
                    mOnlineCameraView.setVisibility(VISIBLE);
                    mOnlineCameraView.startAnim();
                }
                mIsSendTxt = false;
            }
            if(mCommonFragmentListener != null) {
                mCommonFragmentListener.onCallBack(mCommonFragmentListener.TYPE_INPUT_TEXT, editable.toString());
            }/*通知上层输入文字的改变*/
        }
    }

    /*监听点击文字按钮的时候的事件*/
    private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {/*文字按钮点击之后的监听*/
        @Override
        public void onFocusChange(View view, boolean b) {
            mImgBtn.setImageResource(R.drawable.camera);
            mOnlineCameraView.setVisibility(INVISIBLE);
            if(mIsFirstClick) {
                mIsFirstClick = false;
            }
            // Only a gain while armed by handleKeyOrEmo(true) or back closes the panel, through
            // the face listener.
            if(b && mStartMonitoringEmoIsChecked) {
                mFaceBtn.setChecked(false);
            }
        }
    };

    public void setMakeDiyEmoCallBack(MakeDiyEmoView.MakeDiyEmoCallBack callBack) {
        mMakeDiyEmoCallBack = callBack;
    }

    /**
     * The extra arguments depend on the event; EVENT_CLICK_AUDIO, for example, carries 2 on DOWN,
     * 0 on UP, and 2 plus a cancel flag on MOVE.
     */
    public interface OnHandleMsgEventListener {/*处理事件的监听*/
        int EVENT_EMOJI_FROM_EMO_GIRD_VIEW = 0;
        int EVENT_CLICK_ADD_DIY = 1;
        int EVENT_EMOJI_FROM_MAKE_DIY_EMO = 2;
        int EVENT_CLICK_PHOTO = 3;
        int EVENT_CLICK_SHOOT = 4;
        int EVENT_CLICK_AUDIO = 5;
        int EVENT_CLICK_DIY_EMO = 6;
        int EVENT_CLICK_TRUTH = 7;
        int EVENT_EMOJI_FROM_FAVORITE_FACE = 8;
        int EVENT_CLICK_GIF = 9;
        int EVENT_CLICK_DOODLE = 10;
        int EVENT_SEND_DOODLE = 11;

        void onCallBackHandleEvent(int event, Object... object);
    }

    /**
     * The face listener is detached while unchecking, so the fragment gets no panel-state callback
     * and no tab layout runs; this method hides the panel and detail view itself, then reattaches
     * the listener.
     */
    public void orderToHideInput(){
        KeyboardUtils.hideSoftInput(getContext(),mMsgEt);
        mFaceBtn.setOnCheckedChangeListener(null);
        mFaceBtn.setChecked(false);
        ViewVisibilityUtils.hide(mEmojiMainLayout);
        ViewVisibilityUtils.hide(mGifDetailLayout);
        if(!mIsHiddenInteractView) {
            ViewVisibilityUtils.show(mRlInteract);
        }
        ViewVisibilityUtils.show(mInput_layout);
        mMsgEt.requestFocus();
        KeyboardUtils.setAdjustResize(getContext());
        mFaceBtn.setOnCheckedChangeListener(mCheckChangeListener);
    }

    /**
     * Touching the message list hides the keyboard and, if the panel is open, closes it; returning
     * false lets the list still scroll.
     */
    public void setListView(ListView listView){
        mMsgListView = listView;
        mMsgListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(MsgCommonView.this.getContext(),mMsgEt);
                if(mFaceBtn.isChecked()) {
                    mEmoGridView.setVisibility(GONE);
                    mDiyEmojiGridView.setVisibility(GONE);
                    mDoodleControllerView.setVisibility(GONE);
                    mGifLayoutView.setVisibility(GONE);
                    // hideGifDetailView shows the panel again, so the panel is hidden after it;
                    // the unchecking also runs the face listener.
                    hideGifDetailView();
                    mFaceBtn.setChecked(false);
                    ViewVisibilityUtils.hide(mEmojiMainLayout);
                    // An open maker is closed with its effect; only otherwise does the interact
                    // row return.
                    if (ViewVisibilityUtils.isVisible(mMakeDiyEmoView)) {
                        mMakeDiyEmoView.hideViewWithEffect();
                    } else if (!mIsHiddenInteractView) {
                        ViewVisibilityUtils.show(mRlInteract);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The list's layout params are cast to RelativeLayout.LayoutParams, so the list must sit in a
     * RelativeLayout.
     */
    final void setListViewMargins(int bottomMargin){
        if(mMsgListView != null) {
            LayoutParams layoutParams = (LayoutParams) mMsgListView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, bottomMargin);
            mMsgListView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Selects the last item of the list.
     */
    protected void scrollToBottomListItem(){
        if(mMsgListView != null) {
            mMsgListView.setSelection(mMsgListView.getCount() - 1);
        }
    }

    public void onGotImgFromThum(String path){
        mMakeDiyEmoView.onGotImgFromThum(path);
    }

    public void updateDiyEmoGradView() {
        mDiyEmojiGridView.updateAdapter();
    }

    /**
     * Stops and drops the camera view, removes the layout listener from this view's observer and
     * releases the shared helper; call it last, since other methods use the camera view.
     */
    @SuppressLint("NewApi")
    public void release() {
        if(mOnlineCameraView != null) {
            mOnlineCameraView.endAnim();
            mOnlineCameraView = null;
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        ViewHelper.release();
    }

    /**
     * Pause and resume are forwarded to the maker, and on resume to the gif grid.
     */
    public void onPause() {
        mMakeDiyEmoView.onPause();
    }

    public void onResume() {
        mMakeDiyEmoView.onResume();
        mGifLayoutView.onResume();
    }

    /**
     * Passes the flag to the maker, a second time if it is visible.
     */
    public void setBlackStatus(boolean isBlack) {
        this.isBlack = isBlack;
        mMakeDiyEmoView.setBlackStatus(isBlack);
        if(mMakeDiyEmoView.getVisibility() == VISIBLE){
            mMakeDiyEmoView.setBlackStatus(isBlack);
        }
    }

    /**
     * The host's fragment hears the bar's callbacks (see setFragmentListener); config is the app's
     * preference store, which holds the keyboard height last measured.
     */
    public void init(CommonFragmentListener listener, PreferenceManager config) {
        setFragmentListener(listener);
        // Preloading the height here means handleKeyOrEmo skips its own read, which only happens
        // while the value is 0.
        mMaxKeyboardHeight = config.getInt(KEYBOARD_HEIGHT, DensityUtils.dip2px(getContext(), 324));
    }

    /** What the host does when the emoji panel opens: load the panel's data. */
    public interface OnRegisterBottomEmojiLoadDataListener {
        /**
         * Called by the face listener each time the panel opens.
         */
        void onLoadBottomEmojiData();
    }

    OnRegisterBottomEmojiLoadDataListener mBottomEmojiListener;

    /**
     * The listener is optional; a null one is skipped.
     */
    public void setOnRegisterBottomEmojiLoadDataListener(OnRegisterBottomEmojiLoadDataListener listener) {
        mBottomEmojiListener = listener;
    }

    /** The typed text is to be sent (the keyboard's send key: the bar has no send button). */
    public interface InputTextCallback {
        void onSendText();
    }

    /**
     * Replaces any earlier editor-action listener. Only the send action calls back and is
     * consumed; other actions return false for default handling.
     */
    public void setInputTextCallback(final InputTextCallback callback) {
        mMsgEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                callback.onSendText();
                return true;
            }
        });
    }

    /** The host's screen as the bar measures it (content view and navigation bar). */
    public interface InputViewInterface {
        View getContentLayout();

        int getNavigationBarHeight();
    }

    InputViewInterface mInputViewInterface;

    public void setInputViewInterface(InputViewInterface inputViewInterface) {
        mInputViewInterface = inputViewInterface;
    }

    /** LAN chat sends text and emoji only: no interact row, doodle, photo or voice. */
    public void initLanStatus() {
        // This also hides the doodle tab and sets the list margin to 0.
        hideInteractViewByBuddy();
        ViewVisibilityUtils.hide(mImgBtn);
        ViewVisibilityUtils.hide(mAudioBtn);
    }

    /** Leaving the screen: the keyboard goes down and the open panels' state is dropped. */
    public void onReset() {
        // The helper reset also runs at the start of handleKeyOrEmo.
        KeyboardUtils.hideSoftInput(getContext(), mMsgEt);
        ViewHelper.reset();
    }

    public void onDestroy() {
        // Same as release.
        release();
    }

    /** Doodles go to buddies only: the doodle tab hides. */
    public void hideDoodleViewByBuddy() {
        ViewVisibilityUtils.hide(mEmo_doodle);
    }

    /** A draft was put in the field: the cursor waits in it. */
    public void setInputDraftState() {
        mMsgEt.requestFocus();
    }

    /** Switches between the doodle tab and the default emoji tab. */
    public void forceToogleDoodleRadioButton() {
        // Checking a radio button runs the radio group listener, which lays out the new tab.
        if (isDoodleChecked()) {
            mEmo_default.setChecked(true);
        } else {
            mEmo_doodle.setChecked(true);
        }
    }

    /** Reloads the panel's tab at index (default, gif, diy, doodle). */
    public MsgCommonFragment.OnReloadCallback getOnReloadCommonViewCallback() {
        return new MsgCommonFragment.OnReloadCallback() {
            @Override
            public void onReloadCommond(int index) {
                // The index is a child position in the radio group and must lie within its child
                // count. RadioGroup.check does nothing when the id is already checked, so
                // toogleRadioButton applies the layout in that case too.
                mEmoRadioGroup.check(mEmoRadioGroup.getChildAt(index).getId());
                toogleRadioButton();
            }
        };
    }
}

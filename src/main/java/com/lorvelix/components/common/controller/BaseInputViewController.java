/*
 * Controls a chat input bar made of an EditText, a checkbox that switches between the soft
 * keyboard and an emoji panel, and a send button. The constructor autowires the views from
 * rootView, makes taps on the list collapse the emoji panel, then calls initBottomView to attach
 * listeners and size the panel from the last stored keyboard height. A global layout listener
 * measures the keyboard from the visible display frame, stores the height in preferences, and
 * resizes or hides the panel. handleKeyOrEmo swaps the soft-input mode between pan and resize as
 * the panel and keyboard trade places. The layout listener and handleKeyOrEmo share
 * mIsFaceBtnClicked and mMaxKeyboardHeight.
 */
package com.lorvelix.components.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorvelix.ui.activity.QDActivity;
import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.EmoGridView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BaseInputViewController {
    protected static final String TAG = "InputViewController";

    /**
     * Preference key for the measured keyboard height. Because the value is stored in preferences,
     * a new controller can size the emoji panel before the keyboard has been shown.
     */
    private final String KEYBOARD_HEIGHT = "keyboard";

    /**
     * Taken from rootView and used for system services, density conversion and soft-input mode
     * when no Window was given.
     */
    Context mContext;

    //表情和软键盘切换时运用
    boolean mIsFaceBtnClicked;

    @AndroidView(R.id.input_layout)
    private View mInput_layout;   //底栏

    @AndroidView(R.id.emoji_main_layout)
    LinearLayout mEmojiMainLayout;

    @AndroidView(R.id.emoji_layout)
    EmoGridView mEmoGridView;

    @AndroidView(R.id.emo_type_layout)
    private RelativeLayout mEmoBar;

    @AndroidView(R.id.input_edit)
    EditText mMsgEt;

    @AndroidView(R.id.face_or_key_btn)
    CheckBox mFaceBtn;

    @AndroidView(R.id.emo_send)
    private View mSendBtn;

    private boolean isSendTxt = false;

    /**
     * When null, soft-input mode changes go through mContext; otherwise they are applied to this
     * Window.
     */
    private Window mWindow;

    public BaseInputViewController(Activity activity, View rootView, ListView listView, QDActivity.TintManager.Config config) {
        this(activity, rootView, listView, config, null);
    }

    /**
     * The order matters. The views are null until autowiring runs, and the touch listener and
     * initBottomView both use them. mBarConfig is also read inside initBottomView through
     * setMainEmoLayoutParams.
     */
    public BaseInputViewController(Activity activity, View rootView, ListView listView, QDActivity.TintManager.Config config, Window window) {
        this.mActivity = activity;
        this.mContext = rootView.getContext();
        this.mRootView = rootView;
        this.mWindow = window;
        AndroidAutowire.autowireFragment(this, getClass(), rootView, rootView.getContext());
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel is hidden before handleKeyOrEmo(false), so that call takes its
                // early-return branch and only restores resize mode instead of popping the
                // keyboard. setChecked(false) then fires checkChanceListener, which clears
                // mIsFaceBtnClicked.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mFaceBtn.isChecked()) {
                        ViewVisibilityUtils.hide(mEmojiMainLayout);
                        handleKeyOrEmo(false);
                        mFaceBtn.setChecked(false);
                    }
                }
                v.performClick();
                // Returning false leaves the event to the list, so scrolling still works.
                return false;
            }
        });
        mBarConfig = config;
        initBottomView();
    }

    Activity mActivity;

    OnSendListener mOnSendListener;

    public interface OnSendListener {
        public void onSend();
    }

    TextWatcher mWatcher;

    /**
     * Only one watcher is kept. A later call replaces it, and null stops the forwarding done in
     * initBottomView.
     */
    public void setOnTextChanceListener(TextWatcher textWatcher) {
        mWatcher = textWatcher;
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    /**
     * The check listener is detached while unchecking. Otherwise setChecked(false) would run
     * handleKeyOrEmo(false), and with the panel still visible that would show the keyboard again.
     * The listener is reattached at the end.
     */
    public void orderToHideInput() {
        hideInputKeyboard(mContext);
        mFaceBtn.setOnCheckedChangeListener(null);
        mFaceBtn.setChecked(false);
        mMsgEt.clearFocus();
        ViewVisibilityUtils.hide(mEmojiMainLayout);
        adjustResize();
        mFaceBtn.setOnCheckedChangeListener(checkChanceListener);
    }

    final void adjustResize() {
        if (mWindow == null)
            KeyboardUtils.adjustResize(mContext);
        else
            KeyboardUtils.adjustResize(mWindow);
    }

    private void adjustPan() {
        if (mWindow == null)
            KeyboardUtils.adjustPan(mContext);
        else
            KeyboardUtils.adjustPan(mWindow);
    }

    private void adjustResizeOrAlwaysHidden() {
        if (mWindow == null)
            KeyboardUtils.adjustResizeOrAlwaysHidden(mContext);
        else
            KeyboardUtils.adjustResizeOrAlwaysHidden(mWindow);
    }

    /**
     * Tapping the edit text unchecks the face button, which through checkChanceListener switches
     * from the panel to the keyboard. The send button only notifies mOnSendListener and leaves
     * clearing the text to the caller.
     */
    @SuppressLint("NewApi")
    private View.OnClickListener mCommonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.input_edit:
                    mFaceBtn.setChecked(false);
                    break;
                case R.id.emo_default:
                    mEmoGridView.setVisibility(View.VISIBLE);
                    break;
                case R.id.emo_send:
                    if (null != mOnSendListener)
                        mOnSendListener.onSend();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private CompoundButton.OnCheckedChangeListener checkChanceListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is stored before handleKeyOrEmo runs. When the keyboard closes, the layout
            // listener reads it to decide whether the panel should close too.
            mIsFaceBtnClicked = isChecked;
            handleKeyOrEmo(isChecked);
        }
    };

    private View mRootView;

    private QDActivity.TintManager.Config mBarConfig;

    /**
     * Registers the layout listener first, then sizes the panel from the stored height. If nothing
     * is stored yet, it uses 324 dp converted to pixels.
     */
    private void initBottomView() {
        adjustResizeOrAlwaysHidden();
        calculateKeyBoardHeight();
        setMainEmoLayoutParams(PreferenceManager.getInstance().getInt(KEYBOARD_HEIGHT, DensityUtils.dip2px(mContext, 324.0F)));

        mMsgEt.setOnClickListener(mCommonClickListener);
        // forwards text changes to the listener set via setOnTextChanceListener
        mMsgEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The null checks let the outer watcher be set after construction, or cleared.
                if (null != mWatcher)
                    mWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != mWatcher)
                    mWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != mWatcher)
                    mWatcher.afterTextChanged(s);
            }
        });

        mEmoGridView.setOnEmoGridViewItemClick(mEmoGridViewItemClickListener);

        mEmoGridView.setAdapter();
        // Attached after the grid is set up, so a toggle only reaches a panel that is ready.
        mFaceBtn.setOnCheckedChangeListener(checkChanceListener);

        mSendBtn.setVisibility(View.VISIBLE);
        mSendBtn.setOnClickListener(mCommonClickListener);
    }

    /**
     * Showing the panel: switch to pan, drop focus so the keyboard can be hidden, show the panel,
     * then take focus back so the cursor stays put for emoji insertion. Showing the keyboard: if
     * the panel isn't visible, only resize mode is restored; otherwise pan mode is kept while the
     * keyboard is requested.
     */
    final void handleKeyOrEmo(boolean isFace) {
        Logger.log(TAG, "handleKeyOrEmo_isChecked:" + isFace);
        if (isFace) {   // 表情
            adjustPan();
            mMsgEt.clearFocus();
            hideInputKeyboard(mContext);
            showEmojiMainLayout();
            mMsgEt.requestFocus();
            // While mMaxKeyboardHeight is still 0 (no keyboard measured in this instance),
            // setMainEmoLayoutParams ignores it and the stored height stays in effect.
            setMainEmoLayoutParams(mMaxKeyboardHeight);
        } else {  // 键盘
            if (!ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                adjustResize();
                return;
            }
            adjustPan();
            mMsgEt.requestFocus();
            showInputKeyboard(mContext);
        }
    }

    public boolean getIsSendTxt() {
        return isSendTxt;
    }

    public String getMsgEditText() {
        return mMsgEt.getText().toString();
    }

    public EditText getMsgEdit() {
        return mMsgEt;
    }

    public void clearMsgEditText() {
        mMsgEt.setText("");
    }

    @SuppressLint("NewApi")
    private void calculateKeyBoardHeight() {
        // Any earlier registration is removed first, so repeated calls don't add the listener
        // twice. Below API 16 only the older removal method exists.
        if (DensityUtils.getSdkVersion() >= 16) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        }
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

    }

    /**
     * The last keyboard height seen above the 200 dp threshold. It stays 0 until the keyboard has
     * been open at least once.
     */
    int mMaxKeyboardHeight = 0;

    @SuppressLint("NewApi")
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
            // The height is the root view height minus the bottom of the visible frame. For
            // example, 2340 - 1500 = 840 px. Gaps of 200 dp or less are treated as no keyboard.
            int keyboardHeight = screenHeight - r.bottom;
            Logger.log(TAG, "Keyboard Height: " + keyboardHeight);
            if (keyboardHeight > DensityUtils.dip2px(mContext, 200.0F)) {
                Logger.log(TAG, "mMaxKeyboardHeight: " + mMaxKeyboardHeight);
                // Applies only when an earlier height exists and differs. A smaller keyboard
                // shrinks the panel to match: 840 then 760 gives 760 minus the bar height. A
                // larger one restores resize mode and hides the panel instead.
                if (0 != mMaxKeyboardHeight && mMaxKeyboardHeight != keyboardHeight) {
                    if (mMaxKeyboardHeight > keyboardHeight)
                        setMainEmoLayoutParams(keyboardHeight);
                    else {
                        adjustResize();
                        ViewVisibilityUtils.hide(mEmojiMainLayout);
                    }
                }
                mMaxKeyboardHeight = keyboardHeight;
                PreferenceManager.getInstance().putInt(KEYBOARD_HEIGHT, mMaxKeyboardHeight);
            } else {
                Logger.log(TAG, "mIsFaceBtnClicked:" + mIsFaceBtnClicked);
                // The keyboard has closed. The panel is closed as well, unless the face button is
                // what opened it.
                if (!mIsFaceBtnClicked && ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                    adjustResize();
                    ViewVisibilityUtils.hide(mEmojiMainLayout);
                }
            }
        }
    };

    private EmoGridView.OnEmoGridViewItemClick mEmoGridViewItemClickListener = new EmoGridView.OnEmoGridViewItemClick() {

        @Override
        public void onItemClick(int emojiTagPosition, int currEmojiPageIndex) {
            // Two kinds of slot mean delete: the last slot of the current page, at position (page
            // + 1) * pageItemCount, and the parser's delete index. With 20 items per page, page
            // 1's delete slot is 40.
            int deleteIndex = EmojiParser.getInstance(mContext.getApplicationContext()).getDeleteIndex();
            if (emojiTagPosition == (currEmojiPageIndex + 1) * EmoGridView.pageItemCount ||
                    emojiTagPosition == deleteIndex) {
                int selection = mMsgEt.getSelectionStart();
                String text = mMsgEt.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // The text is rebuilt from the plain string and turned back into spans, so
                    // emoji images survive the edit. The cursor moves back by the number of
                    // characters removed: with the cursor at 10, and 12 characters becoming 8, it
                    // ends at 6.
                    String newText = EmojiParser.getInstance(mContext.getApplicationContext()).deleteAt(text, selection);
                    CharSequence spanText = EmojiParser.getInstance(mContext.getApplicationContext()).toSpannable(newText, mMsgEt.getTextSize());
                    mMsgEt.setText(spanText);
                    Selection.setSelection(mMsgEt.getText(), selection - (text.length() - newText.length()));
                }
            } else {
                String emotag = EmojiParser.getInstance(mContext.getApplicationContext()).emojiList.get(emojiTagPosition).tag;
                int selection = mMsgEt.getSelectionStart();
                Editable editable = mMsgEt.getEditableText();
                // A selection of -1 (no cursor) or one at the end means append. In both cases the
                // cursor is then placed after the inserted tag, using the tag's length.
                if (selection < 0 || selection >= editable.length()) {
                    selection = editable.length();
                    if (null != emotag)
                        editable.append(EmojiParser.getInstance(mContext.getApplicationContext()).toSpannable(emotag, mMsgEt.getTextSize()));
                } else {
                    if (null != emotag)
                        editable.insert(selection, EmojiParser.getInstance(mContext.getApplicationContext()).toSpannable(emotag, mMsgEt.getTextSize()));
                }
                if (null != emotag)
                    Selection.setSelection(mMsgEt.getText(), selection + emotag.length());
            }
        }
    };

    public void showInputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard on mMsgEt without forcing it.
        imm.showSoftInput(mMsgEt, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses mMsgEt's window token, so it only works while the field is attached to a window.
        imm.hideSoftInputFromWindow(mMsgEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showEmojiMainLayout() {
        ViewVisibilityUtils.show(mEmojiMainLayout);
        mEmoGridView.setVisibility(View.VISIBLE);
    }

    /**
     * A height of 0 is ignored. Otherwise the navigation bar height is subtracted unless the
     * device model is MX4 or the bar height is 0. For example, 972 px with a 144 px bar gives a
     * 828 px panel that fills the parent's width.
     */
    final void setMainEmoLayoutParams(int height) {
        if (0 != height) {
            int barHeight = mBarConfig.getNavigationBarHeight(mContext);
            if (!Build.MODEL.equals("MX4") && barHeight != 0) {
                height -= barHeight;
            }
            ViewGroup.LayoutParams params = mEmojiMainLayout.getLayoutParams();
            params.height = height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mEmojiMainLayout.setLayoutParams(params);
            mEmojiMainLayout.invalidate();
        }
    }
}

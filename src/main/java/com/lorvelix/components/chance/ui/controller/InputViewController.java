/*
 * Drives a chat input bar: a text field, a checkbox that switches between soft keyboard and emoji
 * panel, an image button that doubles as send, an audio button and the emoji panel below. The
 * constructor autowires the views from the root view, then initBottomView registers a global
 * layout listener that measures the soft keyboard on every layout, resizes the panel to match and
 * saves the height in PreferenceManager under "keyboard". The checkbox listener routes user
 * toggles to handleKeyOrEmo; code that sets the box itself first detaches that listener so the
 * toggle logic does not run. Touches on the message list close both keyboard and panel, and send,
 * picture and audio events are forwarded to a ViewActionListener when one is set.
 */
package com.lorvelix.components.chance.ui.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.EmoGridView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.tencent.mm.sdk.platformtools.Log;

public class InputViewController {
    protected static final String TAG = "InputViewController";
    private boolean textChanged = false;//文本是否改变过

    /**
     * True while the text field holds any text; picks the image button's icon and whether a click
     * on it sends or opens pictures.
     */
    boolean isSendTxt = false;

    @AndroidView(R.id.input_layout)
    RelativeLayout mInput_layout;

    @AndroidView(R.id.face_or_key_btn)
    CheckBox mFaceBtn;

    @AndroidView(R.id.input_edit)
    EditText mMsgEt;

    @AndroidView(R.id.image_btn)
    ImageView mImgBtn;

    @AndroidView(R.id.audio_btn)
    private ImageView mAudioBtn;

    @AndroidView(R.id.emoji_layout)
    private EmoGridView mEmoGridView;

    @AndroidView(R.id.emo_send)
    private View mSendBtn;

    //当前键盘高度
    int mCurrentKeyBoardHeight;
    //当前表情键盘高度
    int mEmoHeight;
    //表情布局
    @AndroidView(R.id.emoji_main_layout)
    LinearLayout mEmojiMainLayout;

    /**
     * The user's last choice on the emoji checkbox; the layout listener reads it when the keyboard
     * closes to decide between hiding the panel and sizing it to mEmoHeight.
     */
    boolean mIsFaceBtnClicked;

    Context mContext;
    Activity mActivity;
    QDActivity.TintManager.Config mBarConfig;
    private ListView mMsgListView;

    ViewActionListener mActionListener;

    /**
     * The listener is detached around setChecked(false) so handleKeyOrEmo does not run while
     * everything is being closed by hand.
     */
    public void orderToHideInput() {
        hideInputKeyboard(mContext);
        mFaceBtn.setOnCheckedChangeListener(null);
        mFaceBtn.setChecked(false);
        mMsgEt.clearFocus();
        ViewVisibilityUtils.hide(mEmojiMainLayout);
        KeyboardUtils.releaseKeyboard(mContext);
        mFaceBtn.setOnCheckedChangeListener(checkChanceListener);
    }

    /**
     * Field initialisers run before the constructor body, so this and the other listener fields
     * below exist when initBottomView attaches them.
     */
    private CompoundButton.OnCheckedChangeListener checkChanceListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mIsFaceBtnClicked = isChecked;
            handleKeyOrEmo(isChecked);
        }

    };

    public InputViewController(Activity activity, View rootView, ListView listView, QDActivity.TintManager.Config barConfig) {
        mActivity = activity;
        mContext = rootView.getContext();
        mRootView = rootView;
        // Must come before the list listener and initBottomView, which both touch the autowired
        // views.
        AndroidAutowire.autowireFragment(this, getClass(), rootView, rootView.getContext());
        mMsgListView = listView;
        // Returning false leaves the touch to the list, so it still scrolls while the input
        // closes.
        mMsgListView.setOnTouchListener(
                new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mIsFaceBtnClicked = false;
                        hideInputKeyboard(activity);
                        mFaceBtn.setOnCheckedChangeListener(null);
                        mFaceBtn.setChecked(false);
                        mFaceBtn.setOnCheckedChangeListener(checkChanceListener);
                        // The box was just unchecked, so this test always holds and the panel is
                        // hidden every time.
                        if (!mFaceBtn.isChecked() || !ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                            ViewVisibilityUtils.hide(mEmojiMainLayout);
                            KeyboardUtils.prepareKeyboard(activity);
                        }
                        return false;
                    }
                }
        );
        // Set before initBottomView because setMainEmoLayoutParams may read the navigation bar
        // height from it.
        mBarConfig = barConfig;
        initBottomView();
    }

    //初始化绑定底部数据
    private void initBottomView() {
        KeyboardUtils.initKeyboard(mContext);//初始化键盘高度
        // Registers the layout listener; heights come later, on each layout pass, not from this
        // call.
        calculateKeyBoardHeight();

        // mEmoHeight is only assigned here, so on construction this branch always runs.
        if (mEmoHeight == 0) {
            mEmoHeight = DensityUtils.dpToPx(mContext, mContext.getResources().getInteger(R.integer.emo_ui_default_height));
            // Falls back to 324 dp when no height was saved; at a density of 3 that is 972 px.
            mCurrentKeyBoardHeight = PreferenceManager.getInstance().getInt(KEYBOARD_HEIGHT, DensityUtils.dpToPx(mContext, 324));
        }
        setMainEmoLayoutParams(mEmoHeight);

        mMsgEt.setOnClickListener(mCommonClickListener);
        mMsgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = mMsgEt.getText().toString();
                // The icon changes only when the text crosses between empty and non-empty: typing
                // "h" into an empty field shows the send icon, deleting it restores the photo
                // icon.
                if (TextUtils.isEmpty(content) && isSendTxt) {
                    isSendTxt = false;
                    mImgBtn.setImageResource(R.drawable.chat_btn_photo);
                } else if (!TextUtils.isEmpty(content) && !isSendTxt) {
                    isSendTxt = true;
                    mImgBtn.setImageResource(R.drawable.chat_btn_send);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The audio button's touch handling lives in mCommonTouchListener, which also computes the
        // space above the bar.
        mAudioBtn.setOnTouchListener(mCommonTouchListener);

        mImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendTxt) {
                    if (mActionListener != null) {
                        mActionListener.onClickSend();
                    }
                } else {
                    hideInputKeyboard(mContext);
                    ViewVisibilityUtils.hide(mEmojiMainLayout);
                    // The checkbox listener stays attached, so this runs handleKeyOrEmo(false);
                    // with the panel just hidden that only releases the keyboard.
                    if (mFaceBtn.isChecked()) {
                        mFaceBtn.setChecked(false);
                    }
                    // The picture callback runs 250 ms after the hide calls above instead of at
                    // once.
                    UiThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mActionListener != null) {
                                mActionListener.onClickPic();
                            }
                        }
                    }, 250);
                }
            }
        });

        mEmoGridView.setOnEmoGridViewItemClick(mEmoGridViewItemClickListener);
        mEmoGridView.setAdapter();

        mFaceBtn.setOnCheckedChangeListener(checkChanceListener);

        // The panel's own send button goes through mCommonClickListener to onClickSend, like the
        // image button in text mode.
        mSendBtn.setVisibility(View.VISIBLE);
        mSendBtn.setOnClickListener(mCommonClickListener);

    }

    /**
     * Jumps the list to its last row; does nothing when no list was given.
     */
    protected void scrollToBottomListItem() {
        if (mMsgListView != null)
            mMsgListView.setSelection(mMsgListView.getCount() - 1);
    }

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
                scrollToBottomListItem();
                Logger.debug(TAG, "hasFocus:" + hasFocus);
        }
    };

    @SuppressLint("NewApi")
    private View.OnClickListener mCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.input_edit:
                    scrollToBottomListItem();
                    // Unchecking with the listener attached runs handleKeyOrEmo(false): if the
                    // panel is showing, it is sized to the last keyboard height and the keyboard
                    // is opened.
                    mFaceBtn.setChecked(false);
                    break;
                case R.id.emo_send:
                    if (mActionListener != null) {
                        mActionListener.onClickSend();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            Rect r = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = mActivity.getWindow().getDecorView().getRootView()
                    .getHeight();
            final int keyboardHeight = screenHeight - r.bottom;
            Log.d(TAG, "Keyboard Height: " + keyboardHeight);
            Logger.debug(TAG, "Keyboard Height: " + keyboardHeight);
            // Heights above 200 dp (600 px at density 3) count as an open keyboard; anything
            // smaller counts as closed.
            if (keyboardHeight > DensityUtils.dpToPx(mContext, 200)) {//显示
                // Compared with the last height: from 972 to 900 the panel shrinks to 900; from
                // 972 to 1000 the panel is hidden instead.
                if (mCurrentKeyBoardHeight != 0 && mCurrentKeyBoardHeight != keyboardHeight) {
                    if (mCurrentKeyBoardHeight > keyboardHeight) {
                        setMainEmoLayoutParams(keyboardHeight);
                    } else {
                        KeyboardUtils.releaseKeyboard(mContext);
                        ViewVisibilityUtils.hide(mEmojiMainLayout);
                    }
                }
                // Saved on every open keyboard so the next start can size the panel before the
                // keyboard is first shown.
                mCurrentKeyBoardHeight = keyboardHeight;
                PreferenceManager.getInstance().putInt(KEYBOARD_HEIGHT, mCurrentKeyBoardHeight);
            } else {//隐藏

                Logger.debug(TAG, "mIsFaceBtnClicked:" + mIsFaceBtnClicked);

                // Keyboard closed without an emoji choice means the user dismissed input, so a
                // visible panel goes too; with the choice, the panel keeps the emoji height.
                if (!mIsFaceBtnClicked) {
                    if (ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                        KeyboardUtils.releaseKeyboard(mContext);
                        ViewVisibilityUtils.hide(mEmojiMainLayout);
                    }
                } else {

                    setMainEmoLayoutParams(mEmoHeight);
                }
            }
        }
    };
    /**
     * A constant string, so initBottomView can read it although it is declared further down.
     */
    private final String KEYBOARD_HEIGHT = "keyboard";
    private View mRootView;

    @SuppressLint("NewApi")
    private View.OnTouchListener mCommonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Logger.debug(TAG, "checked:" + mFaceBtn.isChecked());
            // A panel left open with the box unchecked is closed before the touch is measured.
            if (!mFaceBtn.isChecked() && ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                ViewVisibilityUtils.hide(mEmojiMainLayout);
            }

            int[] outLocation = new int[2];
            // outLocation[1] receives the bar's top edge in window coordinates.
            mInput_layout.getLocationInWindow(outLocation);
            // This is the room left above the input bar once the emoji panel is subtracted. For
            // example, 1920 - (1500 + 120) - 600 + mBarConfig.getStatusBarHeight().
            int spaceHeight = DensityUtils.getScreenHeight(mContext) - (outLocation[1] + mInput_layout.getHeight()) - mEmoHeight + mBarConfig.getStatusBarHeight();
            // With no listener the touch is consumed by returning true.
            return mActionListener != null ?
                    mActionListener.onTouchAudio(v, event, ViewVisibilityUtils.isVisible(mEmojiMainLayout), spaceHeight) : true;//默认可以响应事件
        }
    };

    private EmoGridView.OnEmoGridViewItemClick mEmoGridViewItemClickListener = new EmoGridView.OnEmoGridViewItemClick() {
        @Override
        public void onItemClick(int position, int page) {
            int deleteIndex = EmojiParser.getInstance(mContext.getApplicationContext()).getLastIndex();
            // The delete key is the last cell of each page, (page + 1) * pageItemCount, or the
            // parser's last index; with 20 cells per page, page 1's delete cell is position 40.
            if (position != ((page + 1) * EmoGridView.pageItemCount) && position != deleteIndex) {// 不是删除键，显示表情
                String key = EmojiParser.getInstance(mContext.getApplicationContext()).emojiList.get(position).tag;
                int cursor = mMsgEt.getSelectionStart();
                Editable editable = mMsgEt.getEditableText();
                // A cursor that is missing or at the end appends the emoji; otherwise it is
                // inserted at the cursor.
                if (cursor < 0 || cursor >= editable.length()) {
                    if (key != null) {
                        editable.append(EmojiParser.getInstance(mContext.getApplicationContext()).getEmojiSpan(key, mMsgEt.getTextSize()));
                    }
                } else {
                    if (key != null) {
                        editable.insert(cursor, EmojiParser.getInstance(mContext.getApplicationContext()).getEmojiSpan(key, mMsgEt.getTextSize()));
                    }
                }
                if (key != null) {
                    // The cursor moves past the inserted tag: at 3 with a 4-character tag it lands
                    // on 7; with no cursor it goes to the end.
                    Selection.setSelection(mMsgEt.getText(), cursor < 0 ? editable.length() : cursor + key.length());
                }
            } else {
                int cursor = mMsgEt.getSelectionStart();
                String content = mMsgEt.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // removeEmojiBefore returns the text with what precedes the cursor removed,
                    // and the text is rebuilt so remaining emoji keep their spans.
                    String tempStr = EmojiParser.getInstance(mContext.getApplicationContext()).removeEmojiBefore(content, cursor);
                    mMsgEt.setText(EmojiParser.getInstance(mContext.getApplicationContext()).getEmojiSpan(tempStr, mMsgEt.getTextSize()));
                    // The cursor moves back by the removed length: text of 10 with the cursor at
                    // 10, shortened to 6, puts the cursor at 6.
                    Selection.setSelection(mMsgEt.getText(), cursor - (content.length() - tempStr.length()));
                }
            }
        }
    };

    /**
     * 底部输入栏的操作回调
     */
    public interface ViewActionListener {

        /**
         * The value returned here becomes the audio button's onTouch result; spaceHeight is the
         * room above the bar once the emoji panel is taken off.
         */
        boolean onTouchAudio(View v, MotionEvent event, boolean isEmojiVisible, int spaceHeight);

        /**
         * Fired by the image button in text mode and by the panel's send button.
         */
        void onClickSend();

        /**
         * Fired 250 ms after the image button is clicked while the field is empty.
         */
        void onClickPic();
    }

    /**
     * 获取当前是否为文本消息
     */
    public boolean getIsSendTxt() {
        return isSendTxt;
    }

    public String getMsgEditText() {
        return mMsgEt.getText().toString();
    }

    public EditText getMsgEdit() {
        return mMsgEt;
    }

    /**
     * Goes through the text watcher, so a non-empty field switches back to the photo icon and
     * isSendTxt becomes false.
     */
    public void clearMsgEditText() {
        mMsgEt.setText("");
    }

    @SuppressLint("NewApi")
    private void calculateKeyBoardHeight() {
        // Removing first keeps the listener from being registered twice if this runs again; API 16
        // renamed the remove method, so older versions use the old name.
        if (DensityUtils.getSdkVersion() >= 16) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        }
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    public void showInputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mMsgEt, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(mMsgEt.getWindowToken(), 2);
    }

    private void showEmojiMainLayout() {
        ViewVisibilityUtils.show(mEmojiMainLayout);
        // The container and the grid inside it are both made visible.
        mEmoGridView.setVisibility(View.VISIBLE);
    }

    /**
     * A height of 0 is ignored. Without a navigation bar, a height above the default emoji height
     * loses the configured bar height: 972 with a bar of 144 and a default of 750 px gives 828.
     */
    final void setMainEmoLayoutParams(int height) {
        if (height != 0) {
            if (!DensityUtils.hasNavigationBar()) {
                int navigationBarHeight = mBarConfig.getNavigationBarHeight(mContext);
                if (navigationBarHeight != 0 && height > DensityUtils.dpToPx(mContext, mContext.getResources().getInteger(R.integer.emo_ui_default_height))) {
                    height -= navigationBarHeight;
                }
            }
            ViewGroup.LayoutParams params = mEmojiMainLayout.getLayoutParams();
            // Skipping an equal height spares a new layout request each time the layout listener
            // calls this.
            if (params.height != height) {
                params.height = height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mEmojiMainLayout.setLayoutParams(params);
                mEmojiMainLayout.invalidate();//强制刷新
            }
        }
    }

    /**
     * click face or key button
     */
    final void handleKeyOrEmo(boolean isChecked) {

        Logger.debug(TAG, "handleKeyOrEmo_isChecked:" + isChecked);

        // Checked: the keyboard is hidden and the panel shown, then focus is taken back so the
        // cursor stays in the field.
        if (isChecked) {
            KeyboardUtils.prepareKeyboard(mContext);
            mMsgEt.clearFocus();
            hideInputKeyboard(mContext);
            showEmojiMainLayout();
            mMsgEt.requestFocus();
        } else {
            // Unchecked with no panel showing, only the keyboard is released; with the panel
            // showing, it is sized to the last keyboard height before the keyboard is opened over
            // it.
            if (!ViewVisibilityUtils.isVisible(mEmojiMainLayout)) {
                KeyboardUtils.releaseKeyboard(mContext);
            } else {
                KeyboardUtils.prepareKeyboard(mContext);
                setMainEmoLayoutParams(mCurrentKeyBoardHeight);
                mMsgEt.requestFocus();
                showInputKeyboard(mContext);
            }
        }
    }

    /**
     * May be null; every call site checks before use.
     */
    public void setActionListener(ViewActionListener listener) {
        mActionListener = listener;
    }
}

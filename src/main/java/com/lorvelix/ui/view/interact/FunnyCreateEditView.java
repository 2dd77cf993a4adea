/*
 * Builds a form for creating or editing a pair of action phrases with a gender label, and hands
 * the result to a listener. When the three-argument constructor gets a non-empty action, the form
 * prefills the question and answer fields and shows the edit title. Otherwise it starts in create
 * mode with the field defaults. init inflates and binds the views, sets up the title bar, attaches
 * one text watcher to both fields, fills the values, then requests the keyboard. Confirm stays
 * disabled until both fields hold non-blank text, and both title-bar buttons share one
 * single-click listener that reports to FunnyCreateEditViewListener.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.listener.SingleClickListener;

/**
 * 创建趣玩游戏View
 */
public class FunnyCreateEditView  extends LinearLayout {
    private static final String TAG = FunnyCreateEditView.class.getSimpleName();
    public FunnyCreateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunnyCreateEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only this constructor applies caller data; the two inflation constructors keep the field
     * defaults (empty action, create mode, default gender). initData must run before init because
     * initTitle reads isCreateOrEdit and initValue reads action, action2 and gender.
     */
    public FunnyCreateEditView(Context context, String action, String action2, String gender) {
        super(context);
        initData(action, action2, gender);
        init();
    }

    @AndroidView(R.id.et_question_create)
    EditText mEtQuestion;
    @AndroidView(R.id.et_answer_create)
    EditText mEtAnswer;
    @AndroidView(R.id.tv_gender_select)
    private TextView mTvGender;
    @AndroidView(R.id.tv_action_right)
    TextView mActionRight;
    @AndroidView(R.id.tv_title)
    private TextView titleTv;
    @AndroidView(R.id.iv_left_btn)
    private ImageView leftBtn;
    /**
     * The click handler calls this without a null check, so it must be set through
     * setFunnyCreateEditViewListener before the back or confirm button can be tapped.
     */
    FunnyCreateEditViewListener mFunnyCreateEditViewListener;
    private String action = "";
    private String action2 = "一下";
    private String gender = "他";
    /**
     * True picks the create title and false the edit title; only initData clears it, and only when
     * a non-empty action is passed.
     */
    private boolean isCreateOrEdit = true;

    private void initData(String action, String action2, String gender) {
        if (! TextUtils.isEmpty(action)) {
            this.action = action;
            // action2 is copied unchecked, so an edit call replaces the default answer with
            // whatever was passed.
            this.action2 = action2;
            isCreateOrEdit = false;
        } else {
            isCreateOrEdit = true;
        }
        Logger.log(TAG, "gender:" + gender);
        // Only the exact string "f" picks 她; null, empty, "F" or "m" all fall back to 他.
        if (TextUtils.isEmpty(gender) || ! gender.equals("f")) {
            this.gender = "他";
        } else {
            this.gender = "她";
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2130903096, this);
        AndroidAutowire.autowireView(this, getClass(), getContext());
        initTitle();

        // Listeners are attached before initValue fills the fields, so the watcher sees the
        // prefilled text: in edit mode with a non-blank question and answer, the confirm button
        // that initTitle disabled becomes enabled at once.
        setListeners();
        initValue();
        showInputKeyboard();
    }

    /**
     * 显示输入法
     */
    private void showInputKeyboard() {
        mEtQuestion.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtQuestion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtQuestion, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initValue() {
        mEtQuestion.setText(action);
        // Puts the cursor after the prefilled text; action is never null here, since it is either
        // the "" default or a non-empty value from initData.
        mEtQuestion.setSelection(action.length());
        mTvGender.setText(gender);
        mEtAnswer.setText(action2);
    }

    /**
     * 设置回调接口
     */
    public void setFunnyCreateEditViewListener(FunnyCreateEditViewListener mFunnyCreateEditViewListener) {
        this.mFunnyCreateEditViewListener = mFunnyCreateEditViewListener;
    }

    /**
     * One watcher serves both fields and re-checks both on every change, so the order in which
     * they are edited does not matter.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isQuestionNotEmpty = mEtQuestion.getText().length() > 0;
            boolean isAnswerNotEmpty = mEtAnswer.getText().length() > 0;

            // Both fields need non-whitespace text: a question of "  " has length 2 but trims to
            // empty, so confirm stays disabled.
            if (isQuestionNotEmpty && isAnswerNotEmpty
                    && !TextUtils.isEmpty(mEtQuestion.getText().toString().trim())
                    && !TextUtils.isEmpty(mEtAnswer.getText().toString().trim())) {
                mActionRight.setEnabled(true);
            } else {
                mActionRight.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置相应的点击监听
     */
    private void setListeners() {
        //输入变化监听
        mEtQuestion.addTextChangedListener(mTextWatcher);
        mEtAnswer.addTextChangedListener(mTextWatcher);
    }

    /**
     * Field initializers run before the constructor body calls init, so this listener already
     * exists when initTitle attaches it to both buttons.
     */
    private SingleClickListener mCreateEditViewClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left_btn:
                    mFunnyCreateEditViewListener.onClose();
                    break;
                case R.id.tv_action_right:
                    //收回键盘
                    forceHideInputKeyboard();
                    // Passes the raw field text, untrimmed, so any surrounding spaces reach the
                    // listener.
                    mFunnyCreateEditViewListener.onComplete(mEtQuestion.getText().toString(), mEtAnswer.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 收起键盘
     */
    final void forceHideInputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtQuestion.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 初始化标题
     */
    private void initTitle() {
        if (isCreateOrEdit) {
            titleTv.setText(2131231323);
        } else {
            titleTv.setText(2131231324);
        }
        leftBtn.setImageResource(2130838108);
        leftBtn.setOnClickListener(mCreateEditViewClickListener);
        mActionRight.setText(2131231296);
        // Starts disabled; only the text watcher enables it, once both fields hold non-blank text.
        mActionRight.setEnabled(false);
        mActionRight.setVisibility(View.VISIBLE);
        mActionRight.setOnClickListener(mCreateEditViewClickListener);
    }

    public interface FunnyCreateEditViewListener {

        /**
         * 关闭
         */
        void onClose();

        /**
         * 完成
         */
        void onComplete(String action1, String action2);
    }

}

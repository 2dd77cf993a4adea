/*
 * Builds a form for writing a question and its answer under a title bar with a close button and a
 * send action. One shared TextWatcher rechecks both fields on every edit and enables send only
 * when both hold non-blank text. Clicking send passes both texts to
 * TruthCreateTopicListener.onCreated, and close calls onClose. The listener must be set before
 * either is tapped, because the click handler calls it without a check.
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.ui.tools.MaxLengthInputFilter;

public class TruthCreateTopicView extends LinearLayout{
    @AndroidView(R.id.title_tv)
    private TextView titleTv;
    @AndroidView(R.id.left_btn)
    private ImageView leftBtn;
    @AndroidView(R.id.action_right)
    TextView mActionRight;

    @AndroidView(R.id.et_question)
    EditText mEtQuestion;
    @AndroidView(R.id.et_answer)
    EditText mEtAnswer;

    TruthCreateTopicListener mTruthCreateTopicListener;

    public TruthCreateTopicView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    public TruthCreateTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TruthCreateTopicView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_truth_create_topic, this);
        AndroidAutowire.autowireView(this, getClass(), getContext());
        initTitle();
        setListeners();
    }

    public void setTruthCreateTopicListener(TruthCreateTopicListener mTruthCreateTopicListener) {
        this.mTruthCreateTopicListener = mTruthCreateTopicListener;
    }

    private void setListeners() {
        // Only the question gets a MaxLengthInputFilter, built with 72; the answer field has no
        // filter here.
        mEtQuestion.setFilters(new InputFilter[] { new MaxLengthInputFilter(72) });
        // The same watcher is attached to both fields, so editing either one rechecks both.
        mEtQuestion.addTextChangedListener(mTextWatcher);
        mEtAnswer.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            boolean resion = mEtQuestion.getText().length() > 0;
            boolean group = mEtAnswer.getText().length() > 0;
            // Whitespace alone does not count as text: a question of "   " leaves send disabled
            // even if the answer is filled.
            if (resion && group && !TextUtils.isEmpty(mEtQuestion.getText().toString().trim()) && !TextUtils.isEmpty(mEtAnswer.getText().toString().trim()))
                mActionRight.setEnabled(true);
            else
                mActionRight.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initTitle() {
        titleTv.setText(R.string.truth_create_topic);
        leftBtn.setImageResource(R.mipmap.close);
        leftBtn.setOnClickListener(mTruthViewClickListener);
        mActionRight.setText(R.string.nearby_send);
        // Send starts disabled and is only enabled by the watcher once both fields hold non-blank
        // text.
        mActionRight.setEnabled(false);
        mActionRight.setVisibility(View.VISIBLE);
        mActionRight.setOnClickListener(mTruthViewClickListener);
    }

    private OnClickListener mTruthViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_btn:
                    mTruthCreateTopicListener.onClose();
                    break;
                case R.id.action_right:
                    // The texts are passed untrimmed, so leading and trailing spaces reach the
                    // listener.
                    mTruthCreateTopicListener.onCreated(mEtQuestion.getText().toString(), mEtAnswer.getText().toString());
                    break;
                default:
                    break;
            }

        }
    };

    public interface TruthCreateTopicListener {
        public void onCreated(String question, String answer);

        public void onClose();
    }

}

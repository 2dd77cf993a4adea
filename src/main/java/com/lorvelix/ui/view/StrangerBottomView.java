/*
 * Bottom bar with two buttons, ignore and chat, that forwards their clicks to an
 * OnHandleEventCallback. Each constructor inflates the layout into this view and lets
 * AndroidAutowire fill the @AndroidView fields, then attaches one shared click listener. The
 * listener has to come after autowiring, because the button fields are still null before it.
 * Clicks before setEventCallback, or with a null callback, do nothing.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.qdapp.R;

public class StrangerBottomView extends RelativeLayout {

    private static final String TAG = StrangerBottomView.class.getSimpleName();

    @AndroidView(R.id.btn_ignore)
    private FrameLayout mBtnIgnore;

    @AndroidView(R.id.btn_chat)
    private FrameLayout mBtnChat;

    OnHandleEventCallback mEventCallback;

    public StrangerBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    public StrangerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public StrangerBottomView(Context context) {
        super(context);
        initUI();
    }

    /**
     * Dispatches on the clicked view's id, so both buttons share this one listener.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ignore:
                    if (mEventCallback != null) {
                        mEventCallback.onEventIgnore();
                    }
                    break;

                case R.id.btn_chat:
                    if (mEventCallback != null) {
                        mEventCallback.onEventChat();
                    }
                    break;
            }
        }
    };

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_stranger_bottom, this);
        AndroidAutowire.autowireView(this, this.getClass(), getContext());

        setListeners();
    }

    private void setListeners() {
        mBtnIgnore.setOnClickListener(mOnClickListener);
        mBtnChat.setOnClickListener(mOnClickListener);
    }

    public void setEventCallback(OnHandleEventCallback callback) {
        mEventCallback = callback;
    }


    public interface OnHandleEventCallback {
        void onEventIgnore();

        void onEventChat();
    }
}

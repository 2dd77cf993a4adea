package com.lorvelix.ui.view.diyEmoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The diy emoji maker of the chat input bar. It posts a made emoji through its callback.
 */
public class MakeDiyEmoView extends FrameLayout {
    /** showView type: a posted emoji goes back to the chat. */
    public static final int IF_RECIEVE_POST_EMOCLICK_BY_FM_TYPE = 1;

    public interface MakeDiyEmoCallBack {
        void onPost(String emo, String emoByFace);

        void onCancle();
    }

    private MakeDiyEmoCallBack mCallBack;
    private boolean mIsAddClicked;
    private int mType;
    private String mImgPath;
    private boolean mIsBlack;

    public MakeDiyEmoView(Context context) {
        super(context);
    }

    public MakeDiyEmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(MakeDiyEmoCallBack callBack) {
        mCallBack = callBack;
    }

    public void showView(boolean isAddClicked, int type) {
        mIsAddClicked = isAddClicked;
        mType = type;
        setVisibility(View.VISIBLE);
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    public void hideViewWithEffect() {
        animate().alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setAlpha(1f);
            }
        });
    }

    public void disMiss() {
        mImgPath = null;
        setVisibility(View.GONE);
    }

    /** A picture picked from the thumbnails becomes the base of the emoji. */
    public void onGotImgFromThum(String path) {
        mImgPath = path;
    }

    public void setBlackStatus(boolean isBlack) {
        mIsBlack = isBlack;
    }

    public void onPause() {
        clearAnimation();
    }

    public void onResume() {
        invalidate();
    }
}

package com.lorvelix.components.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container whose content can be pulled down (at its top) or up (at its end, showing
 * the view added with addBottomView) when its ScrollStateProvider allows; it reports the pull and
 * its state changes to an OnPullListener.
 */
public class ScrollerLayout extends LinearLayout {

    public static final byte STATE_IDLE = 0;
    public static final byte STATE_PULL_DOWN = 1;
    public static final byte STATE_PULL_UP = 2;
    /**
     * Released after pulling up past the bottom view: load more.
     */
    public static final byte STATE_LOAD = 3;
    /**
     * Released after pulling down: back at rest.
     */
    public static final byte STATE_RELEASE_DOWN = 4;
    /**
     * Pulled up past the bottom view; releasing now loads more.
     */
    public static final byte STATE_READY_LOAD = 7;

    public interface ScrollStateProvider {
        default boolean canPullDown() { return !isScrollList(); }

        default boolean canPullUp() { return false; }

        /** Providers that only tell whether the list is scrolled off its top give this instead. */
        default boolean isScrollList() { return false; }
    }

    public interface OnPullListener {
        void onPullDown(float percent);

        void onPullUp(float percent);

        void onPullStateChange(byte state);
    }

    private ScrollStateProvider mProvider;
    private OnPullListener mListener;
    private View mBottomView;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private float mOffset;
    private byte mState = STATE_IDLE;

    public ScrollerLayout(Context context) {
        this(context, null);
    }

    public ScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollStateProvider(ScrollStateProvider provider) {
        mProvider = provider;
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void addBottomView(View view) {
        mBottomView = view;
        addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mBottomView != null) {
            // the bottom view waits just below the visible area
            mBottomView.layout(0, b - t, r - l, b - t + mBottomView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && mProvider != null
                        && ((dy > 0 && mProvider.canPullDown()) || (dy < 0 && mProvider.canPullUp()))) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mOffset += (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                scrollTo(0, (int) -mOffset);
                float percent = getHeight() > 0 ? Math.abs(mOffset) / getHeight() : 0;
                if (mListener != null) {
                    if (mOffset > 0) {
                        mListener.onPullDown(percent);
                    } else {
                        mListener.onPullUp(percent);
                    }
                }
                setState(mOffset > 0 ? STATE_PULL_DOWN
                        : (mBottomView != null && -mOffset >= mBottomView.getHeight() ? STATE_READY_LOAD : STATE_PULL_UP));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                byte last = mState;
                mDragging = false;
                mOffset = 0;
                scrollTo(0, 0);
                setState(last == STATE_READY_LOAD ? STATE_LOAD : last == STATE_PULL_DOWN ? STATE_RELEASE_DOWN : STATE_IDLE);
                return true;
        }
        return mDragging || super.onTouchEvent(ev);
    }

    /** Back at rest once a load has finished. */
    public void clearState() {
        mDragging = false;
        mOffset = 0;
        scrollTo(0, 0);
        setState(STATE_IDLE);
    }

    private void setState(byte state) {
        if (state != mState) {
            mState = state;
            if (mListener != null) {
                mListener.onPullStateChange(state);
            }
        }
    }
}

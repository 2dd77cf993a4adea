/*
 * Moves the content down by pullDownY, which is half the finger's travel, and lays the header out
 * just above it, so at rest the header is hidden. Touches are read in dispatchTouchEvent: moves
 * that pull are consumed and never reach the content; a release in RELEASE_TO_REFRESH calls
 * startRefresh, and any other pulled release asks updateHandler to slide back. A refresh pins the
 * content one refresh distance down, posts the half-second runnable and calls the listener.
 * finishRefresh, hideDelayed and the two state setters end it.
 */
package com.lorvelix.ui.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.utils.DensityUtils;

/**
 * Pull-to-refresh container: its header (the view given to setHeaderView, or a star loading view)
 * sits above the content and comes into view as the content is pulled down. Released past the
 * refresh distance it refreshes and stays open, for at least half a second, until finishRefresh;
 * then RefreshHandler slides it back. A pull starts only while the RefreshChecker allows it and no
 * child (a banner) is being dragged.
 */
public class QDPullToRefreshLayout extends FrameLayout {

    public enum RefreshState {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * Whether the content is at a place where a pull may start a refresh.
     */
    public interface RefreshChecker {
        boolean checkCanDoRefresh(View content);
    }

    /**
     * Passed to postDelayed in startRefresh; a finishRefresh call before that runnable runs only
     * records the request.
     */
    private static final long MIN_REFRESH_SHOW = 500L;

    RefreshState state = RefreshState.RESET;
    /**
     * How far, in px, the content is pushed down; floored at zero on each move, and onLayout uses
     * it as the offset.
     */
    float pullDownY;
    /**
     * Pull past which a release refreshes; it is also the loading view's height and where the
     * content stays while refreshing.
     */
    float refreshDistance;
    float moveSpeed = 8f;
    float baseSpeed = 8f;
    RefreshChecker refreshCallback;
    View contentView;
    ImageView loadingView;
    RefreshHandler updateHandler;
    /**
     * These three flags are cleared together in startRefresh for each new refresh; finishRefresh
     * reads delayPassed and sets finishRequested.
     */
    boolean skipNextDelay;
    boolean delayPassed;
    boolean finishRequested;

    private View headerView;
    private RefreshListener refreshListener;
    private boolean childDragging;
    private float lastY;
    private boolean pulling;

    public QDPullToRefreshLayout(Context context) {
        this(context, null);
    }

    public QDPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = DensityUtils.dip2px(context, 60);
        updateHandler = new RefreshHandler(this, Looper.getMainLooper());
        loadingView = new ImageView(context);
        // Added in the constructor, so it comes before any inflated children in child order.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) refreshDistance));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setViewEnableHandler(RefreshChecker checker) {
        refreshCallback = checker;
    }

    public void setChildDragging(boolean dragging) {
        childDragging = dragging;
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    /**
     * True while the content is pulled down, so the content's own scrolling should wait.
     */
    public boolean isTouchEnabled() {
        return pullDownY > 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /**
     * Walks the children from last to first and takes the first that is neither the loading view
     * nor the header; that child is what the checker is asked about and what onLayout shifts.
     */
    private void findContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != loadingView && child != headerView) {
                contentView = child;
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A content view added in code after inflation is found on the first touch instead.
        if (contentView == null) {
            findContent();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is updated on each move, so dy is the step since the previous event, not
                // since the press.
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // With no checker set, canPull is always false and no pull ever starts.
                boolean canPull = !childDragging && refreshCallback != null && refreshCallback.checkCanDoRefresh(contentView);
                // While pulled, an upward move is also taken and pushes the content back up;
                // during REFRESHING every move goes on to the children.
                if (state != RefreshState.REFRESHING && canPull && (dy > 0 || pullDownY > 0)) {
                    pulling = true;
                    // Half of the finger's step is applied; e.g. a 40 px downward step adds 20 px,
                    // and a long upward step cannot take the total below zero.
                    pullDownY = Math.max(0, pullDownY + dy / 2);
                    if (pullDownY > refreshDistance) {
                        if (state != RefreshState.RELEASE_TO_REFRESH) {
                            // Past refreshDistance the switch to RELEASE_TO_REFRESH is posted to
                            // the UI queue, not made inline; dropping back below the distance
                            // returns to PULL_TO_REFRESH.
                            post(new ReleaseToRefreshRunnable(this));
                        }
                    } else if (pullDownY > 0 && state != RefreshState.PULL_TO_REFRESH) {
                        setState(RefreshState.PULL_TO_REFRESH);
                    }
                    requestLayout();
                    // Returning true keeps the move from the content, so the list does not scroll
                    // while pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that pulled is consumed on release; a plain tap or scroll goes on
                // to super.
                if (pulling) {
                    pulling = false;
                    if (state == RefreshState.RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        updateHandler.sendEmptyMessage(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The REFRESHING state is posted, the content is pinned one refresh distance down, and the
     * three flags are cleared before the half-second runnable is posted, so none left from an
     * earlier refresh carries over; the listener is told last.
     */
    private void startRefresh() {
        post(new RefreshingRunnable(this));
        pullDownY = refreshDistance;
        requestLayout();
        delayPassed = false;
        finishRequested = false;
        skipNextDelay = false;
        postDelayed(new PendingRefreshRunnable(this), MIN_REFRESH_SHOW);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends the refresh; the header stays until it has shown for half a second.
     */
    public void finishRefresh() {
        // When not refreshing, a content that is still pulled down is slid back; otherwise the
        // call does nothing.
        if (state != RefreshState.REFRESHING) {
            if (pullDownY > 0) {
                updateHandler.sendEmptyMessage(0);
            }
            return;
        }
        // delayPassed is cleared as it is used and the header is hidden at once; before the delay
        // only finishRequested is set.
        if (delayPassed) {
            delayPassed = false;
            hideDelayed(0L);
        } else {
            finishRequested = true;
        }
    }

    /**
     * Moves to PULL_TO_REFRESH first, so the layout is no longer REFRESHING, then sends message 0
     * to slide back.
     */
    void hideDelayed(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateState(RefreshState.PULL_TO_REFRESH);
                updateHandler.sendEmptyMessage(0);
            }
        }, delay);
    }

    /**
     * Setting REFRESHING makes the loading view opaque and starts its animation at once on the
     * calling thread; other states only change the field.
     */
    void setState(RefreshState newState) {
        state = newState;
        if (newState == RefreshState.REFRESHING) {
            loadingView.setAlpha(1f);
            new LoadAnimationRunnable(this).run();
        }
    }

    /**
     * RESET fades the loading view out over 200 ms, and LoadAnimListener hears the fade; other
     * states only change the field.
     */
    void updateState(RefreshState newState) {
        state = newState;
        if (newState == RefreshState.RESET) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            fade.addListener(new LoadAnimListener(this));
            fade.setDuration(200);
            fade.start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's bottom edge sits at the offset; e.g. pullDownY 90 with a 120 px header
        // places it from -30 to 90, with the content's top at 90.
        int offset = (int) pullDownY;
        View header = headerView != null ? headerView : loadingView;
        header.layout(0, offset - header.getMeasuredHeight(), header.getMeasuredWidth(), offset);
        // With a custom header, the loading view is laid out in the same band.
        if (headerView != null) {
            loadingView.layout(0, offset - loadingView.getMeasuredHeight(), loadingView.getMeasuredWidth(), offset);
        }
        if (contentView != null) {
            // The content keeps its left, right and measured height and is only shifted down.
            contentView.layout(contentView.getLeft(), offset, contentView.getRight(), offset + contentView.getMeasuredHeight());
        }
    }
}

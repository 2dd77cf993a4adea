/*
 * Shifts its first child by pullDownY plus pullUpY, each half the finger's travel, and reads
 * gestures in dispatchTouchEvent: a pull starts at the list's top and a push at its bottom. On
 * release, state 1 starts a refresh that ends 800 ms later with state 5 and reset, and state 3
 * becomes loading. Any pulled release then starts UpdateTimer, which ticks PushUpHandler every 5
 * ms. pushUpListener, built in the constructor, sets isLoading, tells the listener and queues
 * PushUpResetHandler's message 800 ms later.
 */
package com.lorvelix.ui.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.lorvelix.utils.DensityUtils;

/**
 * Holds a list that can be pulled down (refresh) and pushed up (load more). States: 0 idle,
 * 1 release to refresh, 2 refreshing, 3 release to load, 4 loading, 5 done. On release the list
 * slides back, driven by PushUpHandler; a push released short of loadMoreDistance slides on up to
 * it (push-up mode). Once there it fires the load, and PushUpResetHandler slides it back after.
 */
public class QDPushUpListviewLayout extends FrameLayout {

    /**
     * Told when a pull-down is released past the refresh distance and when a push-up loads more.
     */
    public interface OnLoadMoreListener {
        void onRefresh(QDPushUpListviewLayout view);

        void onLoadMore(QDPushUpListviewLayout view);
    }

    interface OnPushUpListener {
        void onPushUp(QDPushUpListviewLayout layout);
    }

    /**
     * Ticks the update handler every few milliseconds until cancelled.
     */
    class UpdateTimer implements Runnable {
        private final Handler handler;
        private long period;
        private boolean running;

        UpdateTimer(Handler handler) {
            this.handler = handler;
        }

        /**
         * Cancelling first means a new schedule never leaves a second tick loop running.
         */
        void schedule(long period) {
            cancel();
            this.period = period;
            running = true;
            handler.postDelayed(this, period);
        }

        void cancel() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // cancel clears running; a run that finds it false neither ticks nor queues itself
            // again.
            if (!running) {
                return;
            }
            // Each tick is message 0 to the handler, then the same runnable is queued again after
            // period ms.
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, period);
        }
    }

    /**
     * Delay in ms from a refresh to its end, and from a load to the reset handler's message.
     */
    private static final long FINISH_DELAY = 800L;

    int state = 0;
    float pullDownY;
    /**
     * The upward shift, capped at zero on each move; pullDownY is its mirror, floored at zero.
     */
    float pullUpY;
    float moveSpeed = 8f;
    float refreshDistance;
    float loadMoreDistance;
    /**
     * True when a load was released short of the full loadMoreDistance.
     */
    boolean pushUpMode;
    boolean isLoading;
    OnPushUpListener pushUpListener;
    UpdateTimer timer;

    private final Handler updateHandler;
    private final Handler resetHandler;
    private OnLoadMoreListener loadMoreListener;
    private float lastY;
    private boolean pulling;

    public QDPushUpListviewLayout(Context context) {
        this(context, null);
    }

    public QDPushUpListviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = DensityUtils.dip2px(context, 60);
        loadMoreDistance = DensityUtils.dip2px(context, 60);
        updateHandler = new PushUpHandler(this);
        resetHandler = new PushUpResetHandler(this);
        timer = new UpdateTimer(updateHandler);
        pushUpListener = new OnPushUpListener() {
            @Override
            public void onPushUp(QDPushUpListviewLayout layout) {
                isLoading = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(layout);
                }
                // The reset message is queued whether or not a listener is set.
                resetHandler.sendEmptyMessageDelayed(0, FINISH_DELAY);
            }
        };
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Moves the layout to a state from outside (0: back at rest, ready to load more).
     */
    public void setState(int state) {
        changeState(state);
    }

    void changeState(int to) {
        state = to;
    }

    /**
     * Slides the list back to its place.
     */
    void reset() {
        // isLoading is cleared before the tick loop restarts at the 5 ms period that the touch
        // release also uses.
        isLoading = false;
        timer.schedule(5);
    }

    private View content() {
        // The first child is the content; with no children there is nothing to move or test.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atTop(View content) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // An empty list counts as at the top; otherwise the first row must be position 0 with
            // its top at or below the top padding.
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // Other views use canScrollVertically(-1), and null content counts as at the top.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atBottom(View content) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getChildCount();
            // The last row must be the adapter's last and its bottom at or above the bottom
            // padding; an empty list counts as at the bottom.
            return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                // A press stops the slide-back so the finger can catch the list midway, except
                // while loading or done.
                if (state != 4 && state != 5) {
                    timer.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's step; e.g. 60 px of travel moves the list 30 px.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // While refreshing, loading or done, moves go straight to the list.
                if (state == 2 || state == 4 || state == 5) {
                    break;
                }
                // A pull already under way continues; a new one starts only when the list is not
                // pushed up, the finger moves down and the list is at its top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && atTop(content))) {
                    pulling = true;
                    pullDownY = Math.max(0, pullDownY + dy);
                    // State 1 holds only past refreshDistance; dropping back below it returns to
                    // 0.
                    changeState(pullDownY > refreshDistance ? 1 : 0);
                } else if (pullUpY < 0 || (dy < 0 && atBottom(content))) {
                    pulling = true;
                    pullUpY = Math.min(0, pullUpY + dy);
                    // Half of loadMoreDistance arms the load; e.g. if the distance is 120 px, a 61
                    // px push gives state 3.
                    changeState(-pullUpY > loadMoreDistance / 2 ? 3 : 0);
                } else {
                    break;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    break;
                }
                pulling = false;
                // State 1 becomes refreshing, the listener is told, and 800 ms later the layout is
                // marked done and reset.
                if (state == 1) {
                    changeState(2);
                    if (loadMoreListener != null) {
                        loadMoreListener.onRefresh(this);
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeState(5);
                            reset();
                        }
                    }, FINISH_DELAY);
                } else if (state == 3) {
                    changeState(4);
                    // pushUpMode is set when the push is released between half and all of
                    // loadMoreDistance; e.g. with 120 px, 80 px is true and 130 px is false.
                    pushUpMode = -pullUpY < loadMoreDistance;
                }
                // Every pulled release starts the 5 ms ticks, including from state 0, where the
                // list only slides back.
                timer.schedule(5);
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = content();
        if (content != null) {
            // pullDownY is at least zero and pullUpY at most zero, so the sum moves the content
            // down for a pull and up for a push.
            int offset = (int) (pullDownY + pullUpY);
            content.layout(content.getLeft(), offset, content.getRight(), offset + content.getMeasuredHeight());
        }
    }
}

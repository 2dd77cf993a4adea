// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry serves as a jar: a vertical layout holding a label and the refreshable view. A drag
// down while the view shows its first row (or up while it shows its last), past a third of the
// label's height plus 40 px, then released, refreshes from that end as the mode allows and calls
// the listener; onRefreshComplete() ends it. No scroll animation.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_DISTANCE = 40;

    private final T refreshableView;
    private final TextView label;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * The labels start empty here, so until the setters are called the drag and refreshing states
     * show blank text; the library instead starts with its own default texts.
     */
    private CharSequence pullLabel = "";
    private CharSequence releaseLabel = "";
    private CharSequence refreshingLabel = "";
    private boolean refreshing;
    private float downY;
    private int pulling; // 1 from start, -1 from end, 0 none
    private boolean showIndicator = true;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at its top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Returns this view itself, so labels set through the proxy apply to the one shared label used
     * at both ends; the library's proxy forwards them to its separate start and end loading
     * layouts.
     */
    public ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Here the flag only hides the pull and release label during a drag; in the library it
     * controls separate indicator arrows.
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing state from the start and calls the listener, as a pull down does. */
    public final void setRefreshing() {
        startRefresh(true);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        label.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        label.setText(refreshingLabel);
        label.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - downY);
        boolean farEnough = distance > label.getHeight() / 3 + PULL_DISTANCE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (showIndicator) {
                    label.setText(farEnough ? releaseLabel : pullLabel);
                    label.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean fromStart = pulling > 0;
                pulling = 0;
                if (farEnough) {
                    startRefresh(fromStart);
                } else {
                    label.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                label.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}

/*
 * Drives QDPullToRefreshLayout and QDPushUpListviewLayout with synthetic touch events under
 * Robolectric. attach puts a ListView inside the layout, makes it the activity's content and lays
 * it out at 480 by 800. drag sends a down, ten evenly spaced moves and an up, idling the main
 * looper after each move. The tests count listener calls and, after idling the looper long enough,
 * read each layout's state and pull offset.
 */
package com.lorvelix.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A pull down past the refresh distance refreshes; a push up past the load distance loads more. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * All events share the timestamp t. Move i lands at fromY plus i tenths of the distance, so a
     * drag from 100 to 700 moves at 160, 220 and so on up to 700, and the up lands at toY.
     */
    private static void drag(ViewGroup layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
            // Idling after each move runs work the layout posts between moves.
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static <T extends ViewGroup> T attach(Activity activity, T layout) {
        layout.addView(new ListView(activity));
        activity.setContentView(layout);
        // The layout is given a size so the drags fall inside a measured area.
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    @Test
    public void pullDownRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QDPullToRefreshLayout layout = attach(activity, new QDPullToRefreshLayout(activity));
        // The checker returns true for any content, so only the drag decides whether a refresh
        // starts.
        layout.setViewEnableHandler(new QDPullToRefreshLayout.RefreshChecker() {
            @Override
            public boolean checkCanDoRefresh(View content) {
                return true;
            }
        });
        final int[] refreshed = {0};
        layout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                refreshed[0]++;
            }
        });
        // A 600 pixel downward drag across the 800 pixel high layout.
        drag(layout, 100, 700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshed[0]);
        // The state stays REFRESHING until finishRefresh. Two seconds of looper time then let
        // pullDownY return to 0.
        assertEquals(QDPullToRefreshLayout.RefreshState.REFRESHING, layout.state);
        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, layout.pullDownY, 0f);
    }

    @Test
    public void pushUpLoadsMoreAndSlidesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QDPushUpListviewLayout layout = attach(activity, new QDPushUpListviewLayout(activity));
        final int[] loads = {0};
        layout.setOnLoadMoreListener(new QDPushUpListviewLayout.OnLoadMoreListener() {
            @Override
            public void onRefresh(QDPushUpListviewLayout view) {
            }

            @Override
            public void onLoadMore(QDPushUpListviewLayout view) {
                loads[0]++;
            }
        });
        // A 100 pixel upward drag from 700 to 600. Three seconds of looper time let the load run
        // and the layout slide back, so pullUpY ends at 0 and state at 0.
        drag(layout, 700, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, loads[0]);
        assertEquals(0f, layout.pullUpY, 0f);
        assertEquals(0, layout.state);
    }

    /** A tap while a released push-up slides on to the load distance does not stop it: it loads and slides back. */
    @Test
    public void aTapDuringThePushUpStillLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QDPushUpListviewLayout layout = attach(activity, new QDPushUpListviewLayout(activity));
        final int[] loads = {0};
        layout.setOnLoadMoreListener(new QDPushUpListviewLayout.OnLoadMoreListener() {
            @Override
            public void onRefresh(QDPushUpListviewLayout view) {
            }

            @Override
            public void onLoadMore(QDPushUpListviewLayout view) {
                loads[0]++;
            }
        });
        drag(layout, 700, 600);
        // The tap at y 300 is sent right after the release, before the looper is idled again, so
        // the slide started by the release has not yet finished.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The tap must neither cancel the load nor start a second one: the count is exactly one,
        // and the layout still ends at pullUpY 0 and state 0.
        assertEquals(1, loads[0]);
        assertEquals(0f, layout.pullUpY, 0f);
        assertEquals(0, layout.state);
    }
}

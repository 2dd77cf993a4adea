/*
 * Shows FilterMenuController in a container of a bare activity and clicks the third item of its
 * RecyclerView. It then checks both the value delivered to resultListener and the selection marks
 * after the next layout. The expected value comes from FilterManager's filter names at the same
 * index, so the list order must match that name list.
 */
package com.lorvelix.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter picked in the camera's filter menu is the one it hands on, and the one it marks. */
@RunWith(RobolectricTestRunner.class)
public class FilterMenuTest {

    @Test
    public void picksAFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        FilterMenuController menu = new FilterMenuController();
        final String[] picked = new String[1];
        // Only results of type 2 are recorded; other types are ignored.
        menu.resultListener = new OverlayController.ResultListener() {
            @Override
            public void onResult(int type, String value, int extra) {
                if (type == 2) {
                    picked[0] = value;
                }
            }
        };
        menu.show(container);
        // Idling runs posted work from show before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) menu.getView().findViewById(R.id.rv);
        // A 2000x300 exact measure and layout give the RecyclerView room to create children, which
        // it does only on layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);

        list.getChildAt(2).performClick();
        String name = FilterManager.getInstance().getFilterNames().get(2);
        assertEquals(name, picked[0]);
        // Measured and laid out again so the rows reflect the selection made by the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        // Only the clicked row shows view_select; the row before it must be GONE.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.view_select).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.view_select).getVisibility());
    }
}

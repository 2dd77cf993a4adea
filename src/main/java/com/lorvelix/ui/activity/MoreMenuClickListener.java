/*
 * Opens the player's "more" popup: loads the menu strings, builds the popup on the stored image
 * view, fills it, and drops it below the clicked view.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Arrays;
import java.util.List;

class MoreMenuClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;
    /**
     * Anchor passed to the popup builder; the onClick parameter of the same name shadows it inside
     * onClick.
     */
    final ImageView view;

    MoreMenuClickListener(VideoPlayerActivity a, ImageView iv) {
        this.activity = a;
        this.view = iv;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        List<String> menu = Arrays.asList(activity.getResources().getStringArray(R.array.buddy_video_menus_arr));
        // The popup is kept on the activity so MoreMenuItemClickListener can dismiss it after a
        // pick.
        activity.popupWindow = activity.popWindowUtils.getPopupWindow(activity, this.view, 430.0, 0, new MoreMenuItemClickListener(this));
        activity.popWindowUtils.setPopList(menu);
        // Offsets are 5 px to the right and 40 dp upward, converted to pixels for the current
        // density.
        activity.popupWindow.showAsDropDown(view, 5, DensityUtils.dpToPx(activity.getApplicationContext(), -40.0f));
        NBSEventTraceEngine.onClickEventExit();
    }
}

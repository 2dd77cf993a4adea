/*
 * Handles a sticker chosen from the sticker list. It re-enables the tool button and, on RESULT_OK,
 * adds a centered square image view to the edit layout and loads the image at root into it.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.ui.fragment.UGCPasterListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

// 添加新贴纸列表回调
class PasterPickListener implements UGCPasterListFragment.PasterCallback {

    final UGCEditActivity activity;

    PasterPickListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasterSelected(int type, final String root) {
        // The button is re-enabled for every result code, including cancels.
        activity.toolButton.setEnabled(true);
        if (type == Activity.RESULT_OK) {
            final ImageView view = new ImageView(activity.getContext());
            // 138 dp is converted to pixels, so at a density of 2.0 the view is 276x276.
            int size = DensityUtils.dip2px(activity.getContext(), 138.0f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            activity.editViewLayout.addView(view);
            ImageLoader.getInstance().displayImage(root, view, new PasterLoadListener(this));
        }
    }
}

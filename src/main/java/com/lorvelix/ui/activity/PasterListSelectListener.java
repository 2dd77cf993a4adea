/*
 * Receives paster picks from the paster list fragment, and every pick enables the paster button
 * again. Only an id of -1 adds content: a 138 dp square ImageView centred in the edit layout. The
 * url's image is loaded into that view asynchronously, with PasterImageLoadListener as the load
 * listener.
 */
package com.lorvelix.ui.activity;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.ui.fragment.UGCPasterListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

class PasterListSelectListener implements UGCPasterListFragment.PasterCallback {
    final NewUGCEditActivity activity;

    PasterListSelectListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasterSelected(int id, String url) {
        activity.pasterButton.setEnabled(true);
        if(id == -1){
            ImageView img = new ImageView(activity.getContext());
            // Converts 138 dp to pixels for the screen's density; for example, it is about 414 px
            // at 3x density.
            int size = DensityUtils.dip2px(activity.getContext(), 138);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            img.setLayoutParams(params);

            // The view is added before the image loads, so it sits empty in the layout until
            // loading completes.
            activity.editLayout.addView(img);
            ImageLoader.getInstance().displayImage(url, img, new PasterImageLoadListener(this));
        }
    }
}

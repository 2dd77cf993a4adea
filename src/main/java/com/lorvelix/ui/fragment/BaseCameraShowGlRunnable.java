/*
 * Makes the fragment's take button visible; wrapped as a Runnable so it can be posted.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

class BaseCameraShowGlRunnable implements Runnable {
    final BaseCameraFragment fragment;

    BaseCameraShowGlRunnable(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.takeButton.setVisibility(View.VISIBLE);
    }

}

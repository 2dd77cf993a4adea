/*
 * A runnable that calls glClear with mask 16384, which only has an effect on a thread with a
 * current GL context.
 */
package com.lorvelix.ui.activity;

import android.opengl.GLES20;

class SnapBaseFragmentClearRunnable implements Runnable {
    final SnapBaseFragment fragment;

    SnapBaseFragmentClearRunnable(SnapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GLES20.glClear(16384);
    }
}

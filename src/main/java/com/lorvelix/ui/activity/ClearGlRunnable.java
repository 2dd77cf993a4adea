/*
 * Runnable that clears the current GL color buffer; it must run on the thread that holds the GL
 * context.
 */
package com.lorvelix.ui.activity;

import android.opengl.GLES20;

class ClearGlRunnable implements Runnable {
    final VideoPostActivity activity;

    ClearGlRunnable(VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

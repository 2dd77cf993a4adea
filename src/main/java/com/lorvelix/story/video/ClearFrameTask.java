/*
 * Clears the color buffer of the current GL context when run. StoryVideoController.clearFrame
 * queues it through the view's queueEvent.
 */
package com.lorvelix.story.video;

import android.opengl.GLES20;

class ClearFrameTask implements Runnable {

    final StoryVideoController controller;

    ClearFrameTask(StoryVideoController controller) {
        this.controller = controller;
    }


    @Override
    public void run() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

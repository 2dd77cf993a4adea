/*
 * Runs after the template background is set. It captures the temporary layout to a file through
 * the share manager, removes that layout from its container, and reports success with the file
 * path.
 */
package com.lorvelix.group;

class ImageLoadedRunnable implements Runnable {
    final BackgroundImageLoadListener owner;

    ImageLoadedRunnable(BackgroundImageLoadListener backgroundImageLoadListener) {
        this.owner = backgroundImageLoadListener;
    }

    @Override
    public void run() {
        String captureViewToFile = this.owner.owner.captureViewToFile(this.owner.layout);
        this.owner.container.removeView(this.owner.layout);
        if (this.owner.callback != null) {
            this.owner.callback.resp(true, captureViewToFile);
        }
    }
}

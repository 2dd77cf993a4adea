/*
 * When run, passes the holder's callback a file URL built from the app root directory and the
 * holder's file name, if a callback is set.
 */
package com.lorvelix.group;

import com.lorvelix.utils.FileUtils;

class FileUrlRunnable implements Runnable {
    final StoryShareTask.SnapDownCallback holder;

    FileUrlRunnable(StoryShareTask.SnapDownCallback snapDownCallback) {
        this.holder = snapDownCallback;
    }

    @Override
    public void run() {
        if (this.holder.callback != null) {
            String str = FileUtils.getRootDir() + this.holder.filename;
            this.holder.callback.onResp("file://" + str);
        }
    }
}

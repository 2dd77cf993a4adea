/*
 * Background task that resets the cut-video cache directory, deleting it if present and creating
 * it again, then sets the activity's dirCreated flag.
 */
package com.lorvelix.ui.activity;

import java.io.File;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.FileUtils;

class CutVideoDirCreateTask extends BackgroundTask {
    final CutVideoActivity activity;

    CutVideoDirCreateTask(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        File dir = new File(CutVideoActivity.cacheDir);
        if (dir.exists()) {
            FileUtils.deleteFile(dir);
        }
        dir.mkdirs();
        // The flag is set whatever mkdirs returned.
        activity.dirCreated = true;
    }
}

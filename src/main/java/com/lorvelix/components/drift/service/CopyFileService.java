package com.lorvelix.components.drift.service;

import android.app.IntentService;
import android.content.Intent;

import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

public class CopyFileService extends IntentService {

    static final String TAG = "CopyFileService";
    private boolean isCopyIng = false;

    public CopyFileService() {
        super("CopyFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log(TAG, "onHandleIntent");
        boolean copyStatus = DriftEngine.checkPrefsHasCopyFilter();
        File dir = new File(DriftEngine.getFilterDirPath());
        // Skip when a copy is running or the filters were already unpacked
        if (isCopyIng || (copyStatus && dir.exists())) return;
        isCopyIng = true;
        // The flag is cleared before anything is deleted, so an unpack cut short leaves it false
        // and the next intent tries again.
        DriftEngine.setPrefsHasCopyFilter(false);
        File dirDrift = new File(DriftEngine.getFilterDirPathParent());
        if (dirDrift.exists()) {
            try {
                // The whole parent directory is removed so that files from an earlier partial
                // unpack do not mix with the new ones. FileUtils.delete tells failure by returning false.
                if (!FileUtils.delete(dirDrift)) throw new IOException("cannot delete " + dirDrift);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long time = System.currentTimeMillis();
        Logger.log(TAG, "copy|Unzip start!");
        try {
            ZipUtils.unzip(getAssets().open("drift/filter/filters.zip"), DriftEngine.getFilterDirPath(), false);
            copyStatus = true;
        } catch (IOException e) {
            e.printStackTrace();
            copyStatus = false;
        }
        Logger.log(TAG, "copy|Unzip time(s):" + copyStatus + ":" + (System.currentTimeMillis() - time) / 1000);
        // The flag is true only when the unzip finished without an IOException.
        DriftEngine.setPrefsHasCopyFilter(copyStatus);
        isCopyIng = false;
    }
}

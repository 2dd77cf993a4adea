/*
 * Writes a bitmap as a JPEG into the image directory in the background, then on completion
 * dismisses the progress dialog and, for request type 13, returns the saved path and closes the
 * activity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapTask extends BackgroundTask {
    final UGCSelectActivity activity;
    final Bitmap bitmap;
    final String fileName;
    /**
     * Set on the worker in run and read in onPostRun; volatile makes the write visible across
     * threads. It stays false on any caught failure.
     */
    private volatile boolean saved;

    SaveBitmapTask(UGCSelectActivity a, String fn, Bitmap bmp) {
        this.activity = a;
        this.fileName = fn;
        this.bitmap = bmp;
    }

    @Override
    protected void run() {
        try {
            FileOutputStream fos = new FileOutputStream(FileUtils.getImageDir() + fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 means the least compression; the whole image is encoded in memory before
            // any byte reaches the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            try {
                fos.write(data);
            } finally {
                // The stream is closed even if write throws; saved is set only after both write
                // and close succeed.
                fos.close();
            }
            saved = true;
        } catch (FileNotFoundException ex) {
            Logger.debug(TAG, "File not found: " + ex.getMessage());
        } catch (IOException ex) {
            Logger.debug(TAG, "Error accessing file: " + ex.getMessage());
        }
    }

    @Override
    protected void onPostRun() {
        // A finishing activity gets nothing, not even the dialog dismissal.
        if (!activity.isFinishing()) {
            activity.dismissProgressDialog();
            Intent i = new Intent();
            i.putExtra("path", FileUtils.getImageDir() + fileName);
            // Only request type 13 returns the path and finishes, once the file was saved. Other
            // cases just dismiss the dialog.
            if (activity.mode == 13 && saved) {
                activity.setResult(13, i);
                activity.finish();
            }
        }
    }
}

/*
 * Receives the results of exporting the edited media for a draft and passes UI work to the main
 * thread through runOnUiThread. Once the original is saved, it copies the media into the data
 * directory and builds a thumbnail path whose form depends on dataType. It also renders the editor
 * content to a PNG when there is any, then stores a draft row. A stored draft finishes the
 * activity with result 3.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.media.BitmapCollector;
import com.lorvelix.model.FilterManager;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.UUID;

class DraftSaveCallback implements FilterController.OriginalSaveCallback {

    final SaveDraftTask task;

    DraftSaveCallback(SaveDraftTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String path) {
        // Reports the path through showMessage directly, without posting to the UI thread as the
        // other callbacks do.
        task.activity.showMessage(path);
    }

    @Override
    public void onError(String path) {
        task.activity.runOnUiThread(new ShowToastRunnable(this, path));
    }

    @Override
    public void onOriginalSaved(String file) {
        // The progress dialog is hidden first. The file work below then runs on the calling
        // thread.
        task.activity.runOnUiThread(new DismissProgressRunnable(this));
        final String path;
        String content;
        // dataType 2 uses the bitmaps gathered by BitmapCollector; every other type starts from
        // the single file at the activity's path.
        if (task.activity.dataType == 2) {
            Bitmap[] _bitmaps = BitmapCollector.getInstance().getBitmaps();
            if (_bitmaps != null) {
                String[] paths = new String[_bitmaps.length];
                StringBuilder sb = new StringBuilder();
                // Each bitmap is saved to its own random .dat file, and the paths are joined with
                // ';'. Three bitmaps give content a;b;c with no trailing separator.
                for (int i = 0; i < paths.length; i++) {
                    String _path = FileUtils.getDataDir() + "/" + UUID.randomUUID().toString() + ".dat";
                    AvatarLoader.saveBitmap(_bitmaps[i], _path);
                    paths[i] = _path;
                    if (i != 0) {
                        sb.append(";");
                    }
                    sb.append(_path);
                }
                // With a filter, the first bitmap is filtered in place and saved as a quality-60
                // JPEG thumbnail; without one, the first raw path serves as the thumbnail.
                if (!TextUtils.isEmpty(task.activity.processor.getCurrentFilter())) {
                    AvatarLoader.applyFilter(_bitmaps[0], FilterManager.getInstance().getFilterParam(task.activity.processor.getCurrentFilter()));
                    path = AvatarLoader.saveBitmap(false, _bitmaps[0], 60, Bitmap.CompressFormat.JPEG, "tha");
                } else {
                    path = paths[0];
                }
                content = sb.toString();
            } else {
                // With no collected bitmaps, both values stay null and the draft row is still
                // written with them.
                path = null;
                content = null;
            }
        } else {
            // The source file is copied under a random .dat name, so the draft points at its own
            // copy rather than at the activity's path.
            content = FileUtils.getDataDir() + "/" + UUID.randomUUID().toString() + ".dat";
            FileUtils.copyFile(new File(task.activity.path), new File(content));
            // dataType 0 decodes the copy as an image; any other value takes a video frame from it
            // as the thumbnail.
            if (task.activity.dataType == 0) {
                if (!TextUtils.isEmpty(task.activity.processor.getCurrentFilter())) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = true;
                    // A sample size of 8 decodes at one eighth of each dimension, so a 4000x3000
                    // image becomes 500x375 before filtering.
                    options.inSampleSize = 8;
                    options.inMutable = true;
                    options.inInputShareable = true;
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(content, options);
                    // The filter is applied in place, so an immutable decode result is replaced by
                    // a mutable ARGB_8888 copy and the original is recycled.
                    if (!bitmap.isMutable()) {
                        Bitmap mutBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        bitmap.recycle();
                        bitmap = mutBmp;
                    }
                    AvatarLoader.applyFilter(bitmap, FilterManager.getInstance().getFilterParam(task.activity.processor.getCurrentFilter()));
                    path = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                    bitmap.recycle();
                } else {
                    path = content;
                }
            } else {
                if (!TextUtils.isEmpty(task.activity.processor.getCurrentFilter())) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(content, 2);
                    // A null frame leaves the thumbnail path null, and the draft is saved without
                    // a thumbnail.
                    if (bitmap == null) {
                        path = null;
                    } else {
                        // The paster overlay goes through showBitmap before applyFilter, so any
                        // change it makes to the frame is filtered too.
                        if (task.activity.pasterLayer != null && task.activity.pasterLayer.getOverlay() != null) {
                            AvatarLoader.showBitmap(bitmap, task.activity.pasterLayer.getOverlay());
                        }
                        AvatarLoader.applyFilter(bitmap, FilterManager.getInstance().getFilterParam(task.activity.processor.getCurrentFilter()));
                        path = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                        bitmap.recycle();
                    }
                } else {
                    // Same steps as the filtered branch, but without applyFilter.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(content, 2);
                    if (bitmap == null) {
                        path = null;
                    } else {
                        if (task.activity.pasterLayer != null && task.activity.pasterLayer.getOverlay() != null) {
                            AvatarLoader.showBitmap(bitmap, task.activity.pasterLayer.getOverlay());
                        }
                        path = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                        bitmap.recycle();
                    }
                }
            }

        }
        String efFile = null;
        // Editor content is rendered to a PNG at quality 100 only when hasContent is true;
        // otherwise efFile stays null in the draft.
        if (task.activity.hasContent()) {
            // save editor info
            efFile = AvatarLoader.saveBitmap(task.activity.contentContainer, 100, Bitmap.CompressFormat.PNG, "et");
        }

        String pasterId = null;
        // A paster id is stored only for dataType 1 when a paster layer exists.
        if (task.activity.dataType == 1 && task.activity.pasterLayer != null) {
            pasterId = task.activity.pasterLayer.getPasterId();
        }

        // A null result from save leaves the activity open; only a stored draft triggers the
        // finish.
        if (UGCDraftDAO.save(content, path, efFile, task.activity.processor.getCurrentFilter(), null, 0, System.currentTimeMillis(), task.activity.dataType, pasterId, null, null) != null) {
            task.activity.runOnUiThread(new FinishWithResultRunnable(this));
        }
    }

}

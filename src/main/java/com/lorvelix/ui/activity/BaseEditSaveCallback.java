/*
 * Receives the results of the edit activity's background save. onSuccess shows the saved path,
 * onError posts an error toast, and onOriginalSaved builds a small preview image, snapshots the
 * editor overlay, records the filter and writes a UGCDraft row. onOriginalSaved does its bitmap
 * and database work on the calling thread and posts the draft-saved dialog and the progress
 * dismissal through runOnUiThread. It reads dataType, editor, filterId, puzzleStory and musicId
 * from the activity and writes draftId back, so those fields must be set before the save starts.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.manager.ChannelHistoryManager;
import com.lorvelix.model.FilterManager;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class BaseEditSaveCallback implements FilterController.OriginalSaveCallback {

    /**
     * Gives access to the activity plus the view and caption text captured when the save began.
     */
    final BaseEditCaptureTask task;

    BaseEditSaveCallback(final BaseEditCaptureTask t) {
        this.task = t;
    }

    @Override
    public void onSuccess(String savedPath) {
        BaseEditActivity.showMessage(task.activity.getContext(), savedPath);
    }

    @Override
    public void onError(String msg) {
        // The toast and the dialog dismissal run on the UI thread via ShowSaveErrorRunnable.
        task.activity.runOnUiThread(new ShowSaveErrorRunnable(this, msg));
    }

    @Override
    public void onOriginalSaved(String path) {
        // Defaults to the original path, so with no filter selected in the image case the draft's
        // small image is the original file itself.
        String small = path;
        // dataType 0 takes the still-image branch; any other value is handled as a video whose
        // frame thumbnail is taken from the file.
        if (task.activity.dataType == 0) {
            if (!TextUtils.isEmpty(task.activity.editor.getCurrentFilter())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                // A sample size of 8 decodes at one eighth of each dimension, e.g. a 4000x3000
                // photo becomes 500x375 before filtering.
                options.inSampleSize = 8;
                options.inMutable = true;
                options.inInputShareable = true;

                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                // inMutable is only a request; if the decoder still returns an immutable bitmap, a
                // mutable ARGB_8888 copy replaces it and the first one is recycled before the
                // filter is applied.
                if (!bitmap.isMutable()) {
                    Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap.recycle();
                    bitmap = result;
                }

                String filterName = task.activity.editor.getCurrentFilter();
                AvatarLoader.applyFilter(bitmap, FilterManager.getInstance().getFilterParam(filterName));
                // The filtered bitmap is written as JPEG at quality 60 and its returned path
                // replaces small.
                small = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                bitmap.recycle();
            }
        }
        else {
            if (!TextUtils.isEmpty(task.activity.editor.getCurrentFilter())) {
                // Video branches grab a full-screen-kind frame, show it in the captured view when
                // one was given, then filter it only if a filter is selected before saving it the
                // same way.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                if (task.view != null) {
                    AvatarLoader.showBitmap(bitmap, task.view);
                }

                String filterName = task.activity.editor.getCurrentFilter();
                AvatarLoader.applyFilter(bitmap, FilterManager.getInstance().getFilterParam(filterName));
                small = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                if (bitmap != null) bitmap.recycle();
            }
            else {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                if (task.view != null) {
                    AvatarLoader.showBitmap(bitmap, task.view);
                }

                small = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "tha");
                if (bitmap != null) bitmap.recycle();
            }
        }

        String editViewPath;
        // createEditorView is called once for the check and again for saving; PNG keeps the
        // overlay lossless, and with no view editViewPath stays null.
        if (task.activity.createEditorView() != null) {
            editViewPath = AvatarLoader.saveBitmap(task.activity.createEditorView(), 100, Bitmap.CompressFormat.PNG, "et");
        }
        else {
            editViewPath = null;
        }

        // Only positive filter ids are recorded in channel history.
        if (task.activity.filterId > 0) {
            ChannelHistoryManager.getInstance().record(task.activity.filterId);
        }
        String extraJson = null;
        // The puzzle story, when set, is serialized to JSON and stored as the draft's extra data;
        // otherwise extraJson stays null.
        if (task.activity.puzzleStory != null) {
            Gson gson = new Gson();
            SimpleStoryInfo story = task.activity.puzzleStory;
            extraJson = (!(gson instanceof Gson) ? gson.toJson(story) : NBSGsonInstrumentation.toJson(gson, story)).toString();
        }

        // The draft's timestamp is the current wall-clock time in milliseconds.
        UGCDraft draft = UGCDraftDAO.save(
                path,
                small,
                editViewPath,
                task.activity.editor.getCurrentFilter(),
                null,
                task.activity.filterId,
                System.currentTimeMillis(),
                task.activity.dataType,
                task.text,
                extraJson,
                task.activity.musicId
        );
        // A null draft means no row was produced, so draftId is left unchanged and no saved dialog
        // appears, but the progress dialog is still dismissed below.
        if (draft != null) {
            task.activity.draftId = draft.rowid;
            task.activity.runOnUiThread(new ShowDraftSavedRunnable(this));
        }
        task.activity.runOnUiThread(new DismissSaveProgressRunnable(this));
    }
}

package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.BitmapHelper;

/**
 * While the user picks a tag, writes the picture as it now looks (filtered or not) to the image
 * folder, and keeps its path in the screen's filepath.
 */
class UploadImageTask extends AsyncTask<Void, Void, String> {
    final AlbumFilterActivity activity;

    UploadImageTask(AlbumFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        Bitmap bitmap = activity.filteredBitmap != null ? activity.filteredBitmap : activity.originalBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        String path = FileUtils.getImageDir() + FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
        return BitmapHelper.saveBitmap(bitmap, path) ? path : null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            activity.filepath = path;
        }
    }
}

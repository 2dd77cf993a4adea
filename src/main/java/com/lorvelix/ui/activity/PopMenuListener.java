/*
 * Closes the menu on any row. Row 0 copies the moment's cached image file, found through
 * StorageImageLoader, into the photo folder under a new name, then toasts either the new path or
 * the default error.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.StorageImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The big picture's menu: the first row saves the picture in the photo folder; every row closes
 * the menu.
 */
class PopMenuListener implements AdapterView.OnItemClickListener {
    final AlbumBigShowActivity activity;

    PopMenuListener(AlbumBigShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu is dismissed first, so it closes even when the row does nothing or the copy
        // fails.
        activity.popupWindow.dismiss();
        if (position != 0) {
            return;
        }
        // A null result means no cached file for this image, so the default error is shown and
        // nothing is written.
        String path = StorageImageLoader.getInstance(activity).getImagePath(activity.moment.image);
        if (path == null) {
            activity.showToast(R.string.error_default);
            return;
        }
        // The name is the current time in milliseconds plus ".jpg".
        File out = new File(FileUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
        // The try-with-resources block closes both streams even if the copy throws.
        try (InputStream in = new FileInputStream(path);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // The loop stops once read returns -1 at end of file.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            in.close();
            os.close();
            // On success the toast shows the saved file's full path.
            activity.showToast(out.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, such as a missing source file or an unwritable folder, ends here with
            // the default error.
            activity.showToast(R.string.error_default);
        }
    }
}

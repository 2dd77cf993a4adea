/*
 * Saves a local snapshot from the given source path. Images are reloaded, adjusted and written as
 * JPEG; videos are regenerated with the user's jid and nickname drawn over them. After that,
 * onPostRun closes the progress dialog, shows the success toast and passes the file to scanFile.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.UUID;

import org.wysaid.nativePort.CGEFFmpegNativeLibrary;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Writes its result to owner.holder.path in run. onPostRun reads that field and then clears
 * it.
 */
class SaveSnapshotTask extends BackgroundTask {
    final FailedActionListener owner;
    final Snapshot snapshot;
    final String path;
    SaveSnapshotTask(FailedActionListener owner, Snapshot snapshot, String path) {
        super();
        this.owner= owner;
        this.snapshot= snapshot;
        this.path= path;
    }

    @Override
    protected void run() {
        // Stays null when no user info is loaded, and is then passed to drawUserInfo as null.
        String nickname= null;
        if (CurrentUserHolder.getCurUserInfo() != null) {
            nickname= CurrentUserHolder.getCurUserInfo().nickname;
        }
        String img= null;
        // Type 0 is handled as an image and type 1 as a video. Any other type leaves img null, so
        // onPostRun shows no toast.
        if (snapshot.type == 0) {
            // copy with mutable set to true gives an editable RGB_565 bitmap for adjustBitmap to
            // work on.
            Bitmap bmp = AvatarLoader.loadBitmap(path).copy(Bitmap.Config.RGB_565, true);
            bmp = AvatarLoader.adjustBitmap(bmp);
            img = AvatarLoader.saveBitmap(true, bmp, 100, Bitmap.CompressFormat.JPEG, "jpeg");
        } else if (snapshot.type == 1) {
            // A blank overlay of fixed size. drawUserInfo draws the jid and nickname onto it
            // before it is blended into the video.
            Bitmap textbmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_4444);
            textbmp = AvatarLoader.drawUserInfo(textbmp, CurrentUserHolder.getCurUser().jid, nickname);

            // A random UUID file name keeps each generated video from overwriting an earlier one
            // in the video directory.
            String videoGenPath = FileUtils.getVideoDir() + UUID.randomUUID().toString() + ".mp4";
            CGEFFmpegNativeLibrary.generateVideoWithFilter(videoGenPath
                    , path
                    , null
                    , 1.0f
                    , textbmp
                    , CGENativeLibrary.TextureBlendMode.CGE_BLEND_MIX
                    , 1.0f
                    , false);
            img = videoGenPath;
        }
        // Written even when img is null, which clears any earlier value.
        owner.holder.path= img;
    }

    @Override
    protected void onPostRun() {
        // The progress dialog is dismissed whatever the outcome, before the result is checked.
        if (owner.holder.context instanceof MainActivity) {
            ((MainActivity)owner.holder.context).dismissProgressDialog();
        }
        if (!TextUtils.isEmpty(owner.holder.path)) {
            // The toast text means "saved successfully".
            Toast.makeText(owner.holder.context, "保存成功", Toast.LENGTH_SHORT).show();
            owner.holder.scanFile(owner.holder.path);
            // Cleared after the scan so that a later onPostRun does not scan the same file again.
            owner.holder.path= null;
        }
    }
}

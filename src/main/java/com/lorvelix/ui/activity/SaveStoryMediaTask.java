/*
 * Saves a copy of a story's media with a watermark made from the story's jid and the owner's
 * nickname, then reports the result. run picks the path by media kind. Photos are decoded, copied
 * and saved as JPEG. GIFs go through StoryEngine.addWaterMaskGif. Videos are re-encoded with a
 * watermark frame blended over them. The output path is stored in the fragment's lastStoryId,
 * which onPostRun reads to toast success and trigger a media scan before clearing it.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.UUID;

import org.wysaid.nativePort.CGEFFmpegNativeLibrary;
import org.wysaid.nativePort.CGENativeLibrary;

class SaveStoryMediaTask extends BackgroundTask {
    final StoryFinalFragment fragment;
    final StoryInfo story;
    final String sourcePath;

    SaveStoryMediaTask(StoryFinalFragment fragment, StoryInfo storyInfo, String sourcePath) {
        this.fragment = fragment;
        this.story = storyInfo;
        this.sourcePath = sourcePath;
    }

    @Override
    protected void run() {
        String scanPath = null;
        String nick = null;
        // nick stays null when userInfo is absent and is passed on to the watermark calls as is.
        if (!(this.story == null || this.story.userInfo == null)) {
            nick = this.story.userInfo.nickname;
        }
        if (this.story.isPhoto()) {
            // copy(RGB_565, true) yields a mutable bitmap without alpha, which then receives the
            // watermark.
            Bitmap waterRsCopy = AvatarLoader.addWaterMark(AvatarLoader.decodeFile(this.sourcePath).copy(Bitmap.Config.RGB_565, true), this.story.jid, nick);
            scanPath = AvatarLoader.saveBitmap(true, waterRsCopy, 100, Bitmap.CompressFormat.JPEG, "jpeg");
        } else if (this.story.isGif()) {
            // The file name is the current time in milliseconds, so two GIF saves in the same
            // millisecond would get the same name.
            String dstPath = FileUtils.getImageDir() + System.currentTimeMillis() + ".gif";
            String str = this.sourcePath;
            String jid = this.story.jid;

            String addWaterMaskGif = StoryEngine.addWaterMaskGif(str, dstPath, jid, nick);
            scanPath = addWaterMaskGif;
        } else if (this.story.isVideo()) {
            long keepT = System.currentTimeMillis();
            // transparent frame carrying only the watermark, blended over every video frame
            Bitmap temp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_4444);
            temp = AvatarLoader.addWaterMark(temp, this.story.jid, nick);
            // Video output gets a random UUID name in the video directory, so repeated saves never
            // clash.
            String path = FileUtils.getVideoDir() + UUID.randomUUID().toString() + ".mp4";
            CGEFFmpegNativeLibrary.generateVideoWithFilter(path, this.sourcePath, null, 1.0f, temp, CGENativeLibrary.TextureBlendMode.CGE_BLEND_MIX, 1.0f, false);
            scanPath = path;
            // Integer division truncates, so 12500 ms elapsed logs keepTime:12s.
            Logger.debug("WTEST", "keepTime:" + ((System.currentTimeMillis() - keepT) / 1000) + "s");
        }
        // If the media is none of the three kinds, scanPath is still null here.
        this.fragment.lastStoryId = scanPath;
        Logger.debug("WTEST", "done:scanPath:" + this.fragment.lastStoryId);
    }

    @Override
    protected void onPostRun() {
        Logger.debug("WTEST", "onPostRun:dismissProgressDialog");
        this.fragment.dismissProgressDialog();
        // A null or empty path skips the toast and the scan, but the progress dialog has already
        // been dismissed either way.
        if (!TextUtils.isEmpty(this.fragment.lastStoryId)) {
            this.fragment.showToast("保存成功");
            this.fragment.scanMediaFile(this.fragment.lastStoryId);
            this.fragment.lastStoryId = null;
        }
    }
}

/*
 * Static helpers and one shared instance for the story feature. It keeps a per-user story count in
 * ComponentCache, keyed by the current user's jid, and runs a one-time background update of stored
 * sender jids guarded by a preference flag. It builds cache file paths by hashing resource names
 * and uses them to reuse watermarked photo, video and GIF copies for sharing. It routes jumps by a
 * numeric type code. It debounces activity launches through mLastClickTime, which startFinal and
 * startSpliceCamera share.
 */
package com.lorvelix.components.story.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.components.story.model.net.FileRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.gif.GifEncoder;
import com.lorvelix.model.AppListCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.ui.activity.MVCameraActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.lorvelix.ui.view.StoryShareLayout;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.lorvelix.utils.FileNameHashUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;

import org.wysaid.nativePort.CGEFFmpegNativeLibrary;
import org.wysaid.nativePort.CGENativeLibrary;

import pl.droidsonroids.gif.GifDrawable;

public class StoryEngine {

    /**
     * Written on every debounced call, including ignored ones, and shared by startFinal and
     * startSpliceCamera, so a call to either within a second of the other is dropped.
     */
    private long mLastClickTime;
    public static final long MIN_CLICK_INTERVAL_1000 = 1000;
    private static StoryEngine instance = null;
    public static final String CHANNEL_ID_WLY = "100000067";
    public static final String CACHE_MY_STORY_NUM = "my_story_num_cache";
    public static final String STORY_GREYLIST_CACHE = "story_greylist_cache";

    public static String TITLE_SHARE = "伙星-随手拍出明星一样的MV";

    /**
     * Stored under the current user's jid, so each account keeps its own count; with no current
     * user nothing is written.
     */
    public static void saveMyStoryNum(int num) {
        if (CurrentUserHolder.getCurUser() != null) {
            ComponentCache.getInstance().putInt(CurrentUserHolder.getCurUser().jid, CACHE_MY_STORY_NUM, num);
        }
    }

    public static String getShareTitle(String nick) {
        return "来看看" + nick + "拍的MV(由#伙星#拍摄)";
    }

    /**
     * Gives 0 when there is no current user; otherwise returns the value ComponentCache holds for
     * that jid.
     */
    public static int getMyStoryNum() {
        int num = 0;
        if (CurrentUserHolder.getCurUser() != null) {
            num = ComponentCache.getInstance().getInt(CurrentUserHolder.getCurUser().jid, CACHE_MY_STORY_NUM);
        }
        return num;
    }

    /**
     * Reads the count and writes back count + 1 under the current user's jid; with no user it does
     * nothing.
     */
    public static void addMyStoryNum() {
        if (CurrentUserHolder.getCurUser() != null) {
            int num = getMyStoryNum();
            num += 1;
            ComponentCache.getInstance().putInt(CurrentUserHolder.getCurUser().jid, CACHE_MY_STORY_NUM, num);
        }
    }

    /**
     * Clamps at zero: a stored 0 becomes -1 and is reset to 0. The write is skipped when there is
     * no current user.
     */
    public static void decMyStoryNum() {
        int num = getMyStoryNum();
        num -= 1;
        if (num < 0) {
            num = 0;
        }
        if (CurrentUserHolder.getCurUser() != null) {
            ComponentCache.getInstance().putInt(CurrentUserHolder.getCurUser().jid, CACHE_MY_STORY_NUM, num);
        }
    }


    /*---------------------------------本地缓存-------------------------------*/

    private static final String CHECK_HAS_UPDATE_DB_sender = "check_has_update_db_sender";
    /**
     * Runs off the calling thread. The flag is set only after updateAllSenderJid returns, so if
     * that call throws, the flag stays unset and a later call retries the update.
     */
    public static void updateDbSenderJid(){
        new BackgroundTask() {
            @Override
            protected void run() {
                if(!PreferenceManager.getInstance().getBoolean(CHECK_HAS_UPDATE_DB_sender, false)) {
                    StoryMsgEngine.getInstance().updateAllSenderJid();
                    PreferenceManager.getInstance().putBoolean(CHECK_HAS_UPDATE_DB_sender, true);
                }
            }
        }.start();
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径，支持file://开头的文件路径
     */
    public static boolean checkStoryFileExists(String path){
        String localfile = new FileRequestData().getStoryFilePath(path);
        return checkFileExists(localfile);
    }

    public static boolean checkFileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            String localPath = path.replaceFirst("file://", "");
            File file = new File(localPath);
            return file != null && file.exists();
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            path = path.replaceFirst("file://", "");
            return FileUtils.deleteFile(path);
        }
        return false;
    }

    /**
     * The "_60" or "_100" suffix is hashed with the name, so the thumbnail and full-size outputs
     * of one resource get different files. If hashing throws, the name is empty and the path is
     * just the directory plus the extension.
     */
    private static String buildWaterFileName(String resName, boolean thumb) {
        String fileName = "";
        try {
            fileName = FileNameHashUtil.hash(resName + (thumb ? "_60" : "_100"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    public static String getJpegFilePath(String resName, boolean thumb) {
        return FileUtils.getImageCacheDir() + buildWaterFileName(resName, thumb) + ".jpeg";
    }

    /**
     * MP4 and GIF outputs always use the "_100" name variant; only JPEG distinguishes thumbnails.
     */
    public static String getMp4FilePath(String resName) {
        return FileUtils.getVideoCacheDir() + buildWaterFileName(resName, false) + ".mp4";
    }

    public static String getGifFilePath(String resName) {
        return FileUtils.getImageCacheDir() + buildWaterFileName(resName, false) + ".gif";
    }

    /**
     * An existing file is returned without re-encoding, so the bitmap is ignored on a cache hit.
     * Thumbnails are written at JPEG quality 60 and full images at 100, matching the name suffix.
     * The path is returned whether or not the save succeeded.
     */
    public static String getPathOrSaveJpeg(Bitmap srcOutBitmap, String resName, boolean thumb) {
        String path = getJpegFilePath(resName, thumb);
        if (!checkFileExists(path)) {
            Bitmap bitmap = AvatarLoader.prepareBitmap(srcOutBitmap);
            AvatarLoader.saveBitmap(bitmap, path, thumb ? 60 : 100, Bitmap.CompressFormat.JPEG);
        }
        return path;
    }

    /**
     * On a cache miss, the native FFmpeg library renders the source video with the bitmap blended
     * in mix mode into the cache path. An existing file is reused as is.
     */
    public static String getPathOrSaveMp4(String video, Bitmap bitmap, String videoResName) {
        String mp4KEqualFilePath = getMp4FilePath(videoResName);
        if (!checkFileExists(mp4KEqualFilePath)) {
            CGEFFmpegNativeLibrary.generateVideoWithFilter(mp4KEqualFilePath, video, null,
                    1.0f, bitmap, CGENativeLibrary.TextureBlendMode.CGE_BLEND_MIX, 1.0f, false);
        }
        return mp4KEqualFilePath;
    }

    /**
     * Same cache-or-create pattern; the result of addWaterMaskGif is not used, and the computed
     * path is returned either way.
     */
    public static String getPathOrSaveGif(String gif, String gifResName, String sender, String senderName) {
        String gifFilePath = getGifFilePath(gifResName);
        if (!checkFileExists(gifFilePath)) {
            addWaterMaskGif(gif, gifFilePath, sender, senderName);
        }
        return gifFilePath;
    }

    /**
     * Decodes every frame, watermarks each one and re-encodes them into outputPath. It returns the
     * absolute output path, or null when the GIF cannot be opened or the file does not exist
     * afterwards.
     */
    public static String addWaterMaskGif(String gifPath, String outputPath, String sender, String senderName) {
        String result = null;
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(gifPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap[] srcBitmaps = null;
        if (gifDrawable != null) {
            // All frames are held in memory together; the drawable is recycled only after every
            // frame has been extracted.
            srcBitmaps = new Bitmap[gifDrawable.getNumberOfFrames()];
            for (int i = 0; i < srcBitmaps.length; i++) {
                srcBitmaps[i] = gifDrawable.seekToFrameAndGet(i);
            }
            if (gifDrawable != null) {
                gifDrawable.recycle();
                gifDrawable = null;
            }
        }
        if (srcBitmaps != null && srcBitmaps.length >= 0) {
            Bitmap[] dstBitmaps = new Bitmap[srcBitmaps.length];
            for (int i = 0; i < srcBitmaps.length; i++) {
                Bitmap resultbitmap = AvatarLoader.addWaterMark(srcBitmaps[i], sender, senderName);
                dstBitmaps[i] = resultbitmap;
            }
            srcBitmaps = null;
            File gifFileBitmap = new File(outputPath);
            FileOutputStream fosBitmap = null;
            try {
                fosBitmap = new FileOutputStream(gifFileBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            GifEncoder gifEncoder = new GifEncoder();
            // Every frame gets the same delay of 180, whatever the source GIF's own frame timing
            // was.
            gifEncoder.setRepeat(0);
            gifEncoder.setDelay(180);
            gifEncoder.start(fosBitmap);
            for (int i = 0; i < dstBitmaps.length; i++) {
                gifEncoder.addFrame(dstBitmaps[i]);
            }
            gifEncoder.finish();

            dstBitmaps = null;

            if (gifFileBitmap.exists()) {
                result = gifFileBitmap.getAbsolutePath();
            }
        }
        return result;
    }

    /**
     * Builds a watermarked copy of a story's local resource by media type and returns its cached
     * path. It returns null for other types or for a photo that fails to decode.
     */
    public static String waterMark(StoryShareLayout.Operation operation, StoryInfo info) {
        String resPath = info.localResPath;
        if (resPath.startsWith("file://")) {
            resPath = resPath.replaceFirst("file://", "");
        }
        String sender = info.jid;
        String senderName = null;
        if (info != null) {
            if (info.userInfo != null) {
                senderName = info.userInfo.nickname;
            }
        }
        String validPath = null;
        if (info.isPhoto()) {
            Bitmap srcBitmap = AvatarLoader.decodeFile(resPath);
            if (srcBitmap != null) {
                // Copied to a mutable RGB_565 bitmap so the watermark can be drawn onto it. It is
                // saved with the thumbnail flag, giving quality 60 and the "_60" name.
                Bitmap bitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true);
                bitmap = AvatarLoader.addWaterMark(bitmap, sender, senderName);
                validPath = getPathOrSaveJpeg(bitmap, info.res, true);
            }
        } else if (info.isVideo()) {
            // A blank 720x1280 overlay that carries only the watermark, to be blended over every
            // video frame.
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_4444);
            bitmap = AvatarLoader.addWaterMark(bitmap, sender, senderName);
            validPath = getPathOrSaveMp4(resPath, bitmap, info.res);
        } else if (info.isGif()) {
            validPath = getPathOrSaveGif(resPath, info.res, sender, senderName);
        }
        return validPath;
    }

    /**
     * Photos need a watermark except for ShareToQQKJ, videos never do, and GIFs only for
     * ShareToWX, ShareToQQ and ShareToWB. Any other media type gives false.
     */
    public static boolean isNeedWaterMark(StoryShareLayout.Operation operation, StoryInfo info) {
        boolean result = false;
        if (info.isPhoto()) {
            result = operation != StoryShareLayout.Operation.ShareToQQKJ;
        } else if (info.isVideo()) {
            result = false;
        } else if (info.isGif()) {
            result = operation == StoryShareLayout.Operation.ShareToWX
                    || operation == StoryShareLayout.Operation.ShareToQQ
                    || operation == StoryShareLayout.Operation.ShareToWB;
        }
        return result;
    }

    /**
     * Delegates with no forward URL, so type "-1" does nothing through this overload.
     */
    public static void jump(Context context, String type, String id, String channelType, String isOutJump) {
        jump(context, type, id, channelType, isOutJump, null);
    }

    /**
     * A type that fails to parse falls back to 0, which matches no case. "-1" opens forword_url;
     * other codes need a non-empty id: 1 opens the channel page, 2 a profile, 3 an app component,
     * and 4 a web page with the id as its URL.
     */
    public static void jump(Context context, String type, String id, String channelType, String isOutPjumpSdk, String forword_url) {
        int mType = 0;
        try {
            mType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mType == -1) {
            if (!TextUtils.isEmpty(forword_url)) {
                StoryWebViewActivity.start(context, forword_url);
            }
        } else if (!TextUtils.isEmpty(id)) {
            switch (mType) {
                case 1:
                    StoryChannel channel = new StoryChannel();
                    channel.channelId = id;
                    if (!TextUtils.isEmpty(channelType)) {
                        channel.channelType = channelType;
                    }
                    if (!TextUtils.isEmpty(id)) {
                        StoryWebViewActivity.startWithChannel(context, id);
                    }
                    break;
                case 2:
                    ProfileActivity.start(context, id, null);
                    break;
                case 3:
                    // Searches the cached app list for a matching appid; no match means no jump.
                    // Without a cached list, a minimal "native" entry holding only the appid is
                    // used.
                    if (AppListCache.getInstance().loadCachedList() != null && AppListCache.getInstance().loadCachedList().list != null) {
                        for (AppListResult.ComAppInfo info : AppListCache.getInstance().loadCachedList().list) {
                            if (id.equals(info.appid)) {
                                ComponentUtil.jump(context, info);
                                break;
                            }
                        }
                    } else {
                        AppListResult.ComAppInfo info = new AppListResult.ComAppInfo();
                        info.appid = id;
                        info.type = "native";
                        ComponentUtil.jump(context, info);
                    }
                    break;
                case 4:
                    // Only the exact string "1" takes the authenticated web view; null or any
                    // other value opens the page plainly.
                    if ("1".equals(isOutPjumpSdk)) {
                        StoryWebViewActivity.startWithAuth(context, id);
                    } else {
                        StoryWebViewActivity.start(context, id);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Synchronized lazy creation; debouncing only works across calls made through this one
     * instance, since mLastClickTime lives on it.
     */
    public synchronized static StoryEngine getInstance() {
        if (instance == null) {
            instance = new StoryEngine();
        }
        return instance;
    }

    /**
     * The Context must really be an Activity or the cast throws ClassCastException; request code
     * -1 selects a plain startActivity.
     */
    public void startFinal(Context activity, Intent intent) {
        startFinal((Activity) activity, intent, -1);
    }

    /**
     * Example: calls at uptime 5000 and 5800 give a gap of 800, so the second is dropped, yet
     * mLastClickTime becomes 5800. A call at 6500 is then dropped too, because its gap is 700.
     */
    public void startFinal(Activity activity, Intent intent, int requestCode) {
        long currentTime = SystemClock.uptimeMillis();
        long timeD = currentTime - mLastClickTime;
        mLastClickTime = currentTime;
        if (timeD > MIN_CLICK_INTERVAL_1000) {
            if (requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public void startSpliceCamera(Context context, SimpleStoryInfo info) {
        long currentTime = SystemClock.uptimeMillis();
        long timeD = currentTime - mLastClickTime;
        mLastClickTime = currentTime;
        if (timeD > MIN_CLICK_INTERVAL_1000) {
            openFromStory(context, info);
        }
    }

    /**
     * Static and not debounced, unlike startSpliceCamera, which wraps it.
     */
    public static void openFromStory(Context context, SimpleStoryInfo info) {
        MVCameraActivity.startDuet(context, info);
    }

    /**
     * Raw Comparator that casts both arguments to StoryInfo and orders them by ctime's own
     * compareTo. It sorts ascending by default, and false reverses the order.
     */
    public static class DateComparator implements Comparator {

        private boolean isAscOrDesc = true;

        public DateComparator() {

        }

        public DateComparator(boolean isAscOrDesc) {
            this.isAscOrDesc = isAscOrDesc;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            StoryInfo o1 = (StoryInfo) lhs;
            StoryInfo o2 = (StoryInfo) rhs;
            int compareTo = o1.ctime.compareTo(o2.ctime);
            return isAscOrDesc ? compareTo : (0 - compareTo);
        }
    }
}

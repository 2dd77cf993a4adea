/*
 * Builds a tracking-effect helper from an effect folder. createTrackingEffect reads config.json in
 * that folder, parses it with org.json, lowercases the "func" value and dispatches to one factory
 * per effect kind. Each factory constructs a concrete helper and copies optional keys into it only
 * when they are present: numbers are checked against NaN and arrays against null. Media names
 * become paths by prefixing the folder and a slash. Shared helpers turn the "event" name into a
 * fire-event value, the "filter" string into a native filter handle, and a string-or-array key
 * into a path array. Any exception during parsing or construction is caught at the top and turns
 * into a null result.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wysaid.algorithm.Vector4;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.nativePort.CGEImageFilter;

/*
 * 解析跟踪效果配置文件
 *
 * config.json:
 * 1. 普通跟随效果
 *  {
 *      "func": "...", //效果类型
 *      "blendMode": "add|mask", //视频的混合模式
 *      "stepValue": 0.xxx, (option)
 *      "scaling": 1.5, (option) //视频的缩放系数
 *      "hotspot": [0, 0.5], (option) //视频的位置
 *      "repeat": true|false, (option) //视频是否循环播放
 *      "event": "event name", //动画触发的事件 (option)
 *      "filter":"sepia:0.65", //叠加滤镜配置 (option)
 *      "video": "filename video name|["filename1", "filename2", "filename3", ...]",
 *  }
 *
 *  2. 动态贴图效果
 *  {
 *      "func": "...",
 *      "event": "event name",
 *      "filter":"...",
 *      "image": "filename image name|["filename1", "filename2", "filename3", ...]",
 *  }
 *
 *  3. 视频 + 图片
 *  {
 *      "func": "...",
 *      "event": "...",
 *      "filter":"...",
 *      "video": "...",
 *      "image": "..."
 *  }
 *
 */

public class CGETrackingEffectDataParser {

    /**
     * Tag passed to every Log call in this class, so its parse messages can be filtered together.
     */
    final static String LOG_TAG = "cge_tracking";

    /**
     * Maps an event name to a fire-event value, ignoring case. "MouthOpen" and "MOUTHOPEN" both
     * lower to "mouthopen" and give FireEvent_MouthOpen, and "Any" gives FireEvent_Any. Null or
     * any other name, including an empty one, falls back to FireEvent_None rather than failing.
     */
    static CGETrackingEffectCommon.TrackingEffectFireEvent getFireEventByName(String name) {
        if(name == null) {
            return CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_None;
        }

        // Lowercasing once here lets both comparisons below use plain equals.
        name = name.toLowerCase();

        if(name.equals("mouthopen")) {
            return CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen;
        }

        if(name.equals("any")) {
            return CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_Any;
        }

        return CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_None;
    }

    /**
     * Reads the optional "event" key. A missing key gives an empty name from optString, so the
     * result is FireEvent_None.
     */
    static CGETrackingEffectCommon.TrackingEffectFireEvent getEventByJson(JSONObject json) {
        return getFireEventByName(json.optString("event"));
    }

    /**
     * Turns the "filter" config string into a native filter handle and returns it. filterID stays
     * 0 if the branch is skipped. Some callers, such as createTE_PlayVideo, apply the handle only
     * when it is non-zero, while others pass it to setFilter unconditionally.
     */
    static long getFilterByJson(JSONObject json) {

        long filterID = 0;

        String filterConfig = json.optString("filter");
        if(filterConfig != null) {
            Log.i(LOG_TAG, "Find filter config: " + filterConfig);
            filterID = CGEImageFilter.createNativeFilterByConfig(filterConfig, 1.0f);
        }

        return filterID;
    }

    /**
     * Resolves a media key that holds either a JSON array of file names or a single name,
     * prefixing rootFolder to each. Callers pass rootFolder with a trailing slash. For rootFolder
     * "fx/" and "video": ["a.mp4", "b.mp4"], it returns {"fx/a.mp4", "fx/b.mp4"}. For "video":
     * "a.mp4", it returns {"fx/a.mp4"}. A missing or empty key returns null, so callers must check
     * before use.
     */
    static String[] getStringArrayByJson(JSONObject json, String rootFolder, String key) {
        String[] resultArray;
        //数组形式
        JSONArray imagesJson = json.optJSONArray(key);
        // The array form is tried first because optJSONArray returns null for a plain string
        // value. An empty array gives a zero-length result, not null.
        if(imagesJson != null) {
            resultArray = new String[imagesJson.length()];
            for(int i = 0; i != imagesJson.length(); ++i) {
                resultArray[i] = rootFolder + imagesJson.optString(i);
            }
            return resultArray;
        }

        String imageStr = json.optString(key);
        // An empty string counts as absent, so the result is null rather than a one-element array
        // holding only the folder.
        if(imageStr == null || imageStr.length() == 0) {
            return null;
        }

        resultArray = new String[1];
        resultArray[0] = rootFolder + json.optString(key);
        return resultArray;
    }

    /**
     * The video, image and audio wrappers append the slash to the folder, so the shared resolver
     * only has to concatenate.
     */
    static String[] getVideosByJson(JSONObject json, final String rootFolder) {
        return getStringArrayByJson(json, rootFolder + "/", "video");
    }

    static String[] getImagesByJson(JSONObject json, final String rootFolder) {
        return getStringArrayByJson(json, rootFolder + "/", "image");
    }

    static String[] getAudiosByJson(JSONObject json, final String rootFolder) {
        return getStringArrayByJson(json, rootFolder + "/", "audio");
    }

    /**
     * Applies the settings shared by several effects. Event and filter are always set, the filter
     * even when its handle is 0. Images and videos are passed on only when the config names them,
     * so the helper keeps its own defaults when those keys are missing.
     */
    static void defaultInitHelperByConfig(CGETrackingEffectHelper helper, Context ctx,
                                                        JSONObject json, String rootFolder) {
        helper.setFireEvent(getEventByJson(json));
        helper.setFilter(getFilterByJson(json));
        String[] images = getImagesByJson(json, rootFolder);
        if (images != null)
            helper.setImages(ctx, images);
        String[] videos = getVideosByJson(json, rootFolder);
        if (videos != null)
            helper.setVideos(ctx, videos);
    }

    /**
     * Background frame list for the serial-background effects, read from "bgimage".
     */
    static String[] getBgImagesByJson(JSONObject json, String rootFolder) {
        return getStringArrayByJson(json, rootFolder + "/", "bgimage");
    }

    /**
     * Converts a sprite-sheet description into normalized rectangles by dividing each pixel rect
     * [x, y, w, h] by the sheet's "width" and "height". For a 512 x 256 sheet, [128, 64, 64, 32]
     * becomes (0.25, 0.25, 0.125, 0.125). The number of rectangles follows the length of the
     * "sprite" array. "imagenum" only sets the vector's initial capacity.
     */
    static Vector<Vector4> getAnimationAreas4Sprite(JSONObject json) {
        int imageNum = json.optInt("imagenum");
        Vector<Vector4> vec = new Vector<Vector4>(imageNum);
        double width = json.optDouble("width");
        double height = json.optDouble("height");
        JSONArray arr = json.optJSONArray("sprite");
        for (int i = 0; i != arr.length(); ++i) {
            JSONArray va = arr.optJSONArray(i);
            Vector4 v = new Vector4();
            // x and z are divided by width, y and w by height. A rect lying inside the sheet
            // therefore ends up with components in the range 0 to 1.
            v.x = (float) (va.optDouble(0) / width);
            v.y = (float) (va.optDouble(1) / height);
            v.z = (float) (va.optDouble(2) / width);
            v.w = (float) (va.optDouble(3) / height);
            vec.add(v);
        }
        return vec;
    }

    /**
     * Builds the plain follow-video effect. "blendMode" is required: getString throws when it is
     * missing, and createTrackingEffect catches that and returns null. "add" yields a
     * CGETE_PlayVideo and "mask" a CGETE_PlayVideoMask with an optional stepValue. Any other mode
     * logs an error and returns null before any other key is read.
     */
    static CGETrackingEffectHelper createTE_PlayVideo(Context ctx, JSONObject json, String rootFolder) throws Exception {

        CGETE_PlayVideo helper = null;

        String blendMode = json.getString("blendMode");

        if(blendMode.equals("add")) {
            helper = new CGETE_PlayVideo();
        } else if(blendMode.equals("mask")) {
            // The mask-typed variable keeps the mask-only setter reachable after helper has been
            // assigned as the base type.
            CGETE_PlayVideoMask mask = new CGETE_PlayVideoMask();
            helper = mask;
            double stepValue = json.optDouble("stepValue");
            // optDouble yields NaN for a missing or non-numeric key. In that case the helper keeps
            // its default step value. The same pattern guards every optional number in this class.
            if(!Double.isNaN(stepValue)) {
                mask.setStepValue((float) stepValue);
            }
        } else {
            Log.e(LOG_TAG, "Invalid blend mode!");
        }

        if(helper == null) {
            return null;
        }

        helper.setFireEvent(getEventByJson(json));
        long filterID = getFilterByJson(json);
        // A 0 handle means no filter, so setFilter is skipped and the helper keeps the filter it
        // already has.
        if(filterID != 0) {
            helper.setFilter(filterID);
        }

        // The resolver's result goes straight to setVideos. With no "video" key, that result is
        // null.
        helper.setVideos(ctx, getVideosByJson(json, rootFolder));

        return helper;
    }

    /**
     * Builds the face-tracking video effect. Unlike createTE_PlayVideo, it reads no blend mode and
     * no filter. stepValue, repeat, scaling and hotspot are each applied only when present.
     */
    static CGETrackingEffectHelper createTE_PlayTrackingVideo(Context ctx, JSONObject json, String rootFolder) throws Exception {

        CGETE_TrackingPlayVideoMask helper = new CGETE_TrackingPlayVideoMask();

        helper.setFireEvent(getEventByJson(json));

        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float)stepValue);
        }

        // repeat is checked with has because optBoolean would return false for a missing key and
        // override the helper's default.
        if(json.has("repeat")) {
            helper.setRepeat(json.optBoolean("repeat"));
        }

        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling((float)scaling);
        }

        // hotspot is a two-element [x, y] array. A shorter array gives NaN for the missing
        // coordinate, and that NaN is passed on as is.
        JSONArray hotspotArr = json.optJSONArray("hotspot");
        if(hotspotArr != null) {
            float x = (float)hotspotArr.optDouble(0);
            float y = (float)hotspotArr.optDouble(1);
            helper.setHotspot(x, y);
        }

        helper.setVideos(ctx, getVideosByJson(json, rootFolder));

        return helper;
    }

    /**
     * Builds the fireworks effect: event, optional stepValue, a filter only when its handle is
     * non-zero, then the videos. Unlike most factories here, it declares no checked exception.
     */
    static CGETrackingEffectHelper createTE_Fireworks(Context ctx, JSONObject json, String rootFolder) {

        CGETE_FireworksSprout helper = new CGETE_FireworksSprout();

        helper.setFireEvent(getEventByJson(json));

        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float) stepValue);
        }

        long filterID = getFilterByJson(json);
        if(filterID != 0) {
            helper.setFilter(filterID);
        }

        helper.setVideos(ctx, getVideosByJson(json, rootFolder));

        return helper;
    }

    /**
     * Builds the two-video mixed effect. startTime is guarded by has, so a missing key never
     * pushes NaN into setFirstStartTime. displayMode is looked up only when it is non-empty.
     */
    static CGETrackingEffectHelper createTE_Play2MixedVideo(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_Play2MixedVideo helper = new CGETE_Play2MixedVideo();
        helper.setFireEvent(getEventByJson(json));
        helper.setVideos(ctx, getVideosByJson(json, rootFolder));

        if(json.has("startTime")) {
            helper.setFirstStartTime(json.optDouble("startTime"));
        }

        String displayModeName = json.optString("displayMode");
        if(displayModeName != null && displayModeName.length() != 0) {
            helper.setVideoDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        }
        return helper;
    }

    /**
     * Builds the eye animation. The images are the sprite sheets, and "imageConfigs" names two
     * JSON sprite descriptions relative to rootFolder: index 0 for the left eye, index 1 for the
     * right. Each file is read, parsed and converted by getAnimationAreas4Sprite into normalized
     * rects. The two lists go to setViewAreas in left, right order.
     */
    static CGETrackingEffectHelper createTE_Play2AnimonEyes(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_Play2AnimOnEyes helper = new CGETE_Play2AnimOnEyes();
        helper.setFireEvent(getEventByJson(json));
        helper.setImages(ctx, getImagesByJson(json, rootFolder));
        JSONArray eyeConfigFiles = json.optJSONArray("imageConfigs");
        String l = rootFolder + "/" + eyeConfigFiles.optString(0);
        String r = rootFolder + "/" + eyeConfigFiles.optString(1);
        String configLeft = FileUtil.getTextContent(l);
        String configRight = FileUtil.getTextContent(r);
        // new JSONObject throws on text that is not valid JSON. That aborts this factory, and the
        // whole effect becomes null in createTrackingEffect.
        JSONObject jsLeft = new JSONObject(configLeft);
        JSONObject jsRight = new JSONObject(configRight);
        Vector<Vector4> vecLeft = getAnimationAreas4Sprite(jsLeft);
        Vector<Vector4> vecRight = getAnimationAreas4Sprite(jsRight);
        helper.setViewAreas(vecLeft, vecRight);
        return helper;
    }

    /**
     * Builds the element-based sequence effect, used for both "imageSequence" and
     * "sequences_videos_mouthopen". Audio is attached only when the key exists. The "element"
     * array goes to initElements together with the bare folder, with no trailing slash added here.
     * The filter is set last and always, even when its handle is 0.
     */
    static CGETrackingEffectHelper createTE_ImageSequence(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_ImageSequence helper = new CGETE_ImageSequence();
        helper.setFireEvent(getEventByJson(json));
        if (json.has("audio"))
            helper.setAudios(ctx, getAudiosByJson(json, rootFolder));
        helper.initElements(ctx, rootFolder, json.optJSONArray("element"));
        helper.setFilter(getFilterByJson(json));
        return helper;
    }

    /**
     * Builds the full-frame image sequence. displayMode is applied only when non-empty, and fps
     * only when numeric.
     */
    static CGETrackingEffectHelper createTE_PlayImageSequence(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayImageSequence helper = new CGETE_PlayImageSequence();
        helper.setFireEvent(getEventByJson(json));
        String displayModeName = json.optString("displayMode");
        if (displayModeName != null && displayModeName.length() != 0)
            helper.setDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        double fps = json.optDouble("fps");
        if (!Double.isNaN(fps))
            helper.setFPS(fps);
        // loop is read as an integer, so any non-zero number such as 1 or 2 enables looping, and a
        // missing key disables it.
        boolean loop = json.optInt("loop") != 0;
        helper.setLoop(loop);
        helper.setImages(ctx, getImagesByJson(json, rootFolder));
        return helper;
    }

    /**
     * Builds the alien-look effect by running the shared defaultInitHelperByConfig first and then
     * applying the optional stepValue on top.
     */
    static CGETrackingEffectHelper createTE_AlienLook(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_AlienLook helper = new CGETE_AlienLook();
        defaultInitHelperByConfig(helper, ctx, json, rootFolder);
        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float)stepValue);
        }
        return helper;
    }

    /**
     * Builds the face-exchange effect. Only the exact, case-sensitive value "stretch" selects
     * ExchangeMode_Stretch. A missing, empty or any other mode, including "Stretch", falls back to
     * ExchangeMode_Mirror. init runs before setFilter, and the filter is applied even when its
     * handle is 0.
     */
    static CGETrackingEffectHelper createTE_FaceExchange(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_FaceExchange helper = new CGETE_FaceExchange();

        String modeString = json.optString("mode");

        CGETE_FaceExchange.ExchangeMode mode;

        if(modeString == null || modeString.isEmpty()) {
            mode = CGETE_FaceExchange.ExchangeMode.ExchangeMode_Mirror;
        } else {
            if(modeString.equals("stretch")) {
                mode = CGETE_FaceExchange.ExchangeMode.ExchangeMode_Stretch;
            } else {
                mode = CGETE_FaceExchange.ExchangeMode.ExchangeMode_Mirror;
            }
        }

        helper.init(mode, ctx);

        helper.setFilter(getFilterByJson(json));
        return helper;
    }

    /**
     * Builds a face-replacement effect from the first file named by "image". It returns null if no
     * image is named or the image cannot be decoded. "colorAdjust" and "feature" configure every
     * variant the same way. Which variant is built depends on "facePoints", "useGlobalMask",
     * "standard" and "faceMask", as the branches below show.
     */
    static CGETrackingEffectHelper createTE_FaceReplace(Context ctx, JSONObject json, String rootFolder) throws Exception {

        CGETrackingEffectHelper result = null;

        String[] images = getImagesByJson(json, rootFolder);
        if(images == null || images.length < 1) {
            return result;
        }

        // Only the first image is used, and any further entries are ignored.
        Bitmap bmp = BitmapFactory.decodeFile(images[0]);
        if(bmp == null) {
            return null;
        }

        boolean enableColorAdjust = false;

        // Only a present, non-zero numeric colorAdjust enables color adjustment.
        if(json.has("colorAdjust") && json.optInt("colorAdjust") != 0) {
            enableColorAdjust = true;
        }

        String mode = json.optString("feature");

        // Feature names are matched ignoring case. "noEyes" selects ReplaceMode_NoEyeFeatures,
        // "outline" selects ReplaceMode_OutlineFeatures, and anything else keeps
        // ReplaceMode_AllFeatures.
        CGETE_FaceReplace.ReplaceMode replaceMode = CGETE_FaceReplace.ReplaceMode.ReplaceMode_AllFeatures;

        if(mode != null && !mode.isEmpty() ) {
            if(mode.equalsIgnoreCase("noEyes")) {
                replaceMode = CGETE_FaceReplace.ReplaceMode.ReplaceMode_NoEyeFeatures;
            } else if(mode.equalsIgnoreCase("outline")) {
                replaceMode = CGETE_FaceReplace.ReplaceMode.ReplaceMode_OutlineFeatures;
            }
        }

        JSONArray facePoints = json.optJSONArray("facePoints");
        // Explicit landmarks are accepted only as exactly 212 numbers, which is 106 interleaved
        // (x, y) points. Any other length falls through to the mask-based branches below, as if no
        // points were given.
        if(facePoints != null && facePoints.length() == 106 * 2) {

            boolean useGlobalMask = false;

            if(json.optInt("useGlobalMask") != 0) {
                useGlobalMask = true;
            }

            // Uses 4 bytes per float, so 212 values take 848 bytes. The buffer is direct and in
            // native byte order, the layout native code can read in place.
            FloatBuffer facePointsBuf = ByteBuffer.allocateDirect(facePoints.length() * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            facePointsBuf.rewind();

            double ratioX = 1.0;
            double ratioY = 1.0;

            JSONArray pointsScaling = json.optJSONArray("pointsScaling");

            // pointsScaling [sx, sy] rescales the landmarks. With fewer than two entries, both
            // ratios stay 1.
            if(pointsScaling != null && pointsScaling.length() >= 2) {
                ratioX = pointsScaling.optDouble(0);
                ratioY = pointsScaling.optDouble(1);
            }

            // Even indices are x and odd indices are y. With pointsScaling [0.5, 2], the pair
            // (100, 40) is stored as (50, 80). put(i, v) is absolute, so the buffer position stays
            // 0 and needs no flip before being handed over.
            for(int i = 0; i < facePoints.length(); ++i) {
                double d = facePoints.optDouble(i);
                double ratio = i % 2 == 0 ? ratioX : ratioY;
                facePointsBuf.put(i, (float)(d * ratio));
            }


            // A non-zero useGlobalMask selects the extended helper, which also receives the
            // Context. Otherwise the basic CGETE_FaceReplace gets the same bitmap and points.
            if(useGlobalMask) {
                CGETE_FaceReplaceExt replaceExt = new CGETE_FaceReplaceExt();
                replaceExt.enableColorAdjust(enableColorAdjust);
                replaceExt.setReplaceMode(replaceMode);
                replaceExt.setFaceImageWithPoints(ctx, bmp, facePointsBuf);
                result = replaceExt;
            } else {
                CGETE_FaceReplace replaceMask = new CGETE_FaceReplace();
                replaceMask.enableColorAdjust(enableColorAdjust);
                replaceMask.setReplaceMode(replaceMode);
                replaceMask.setFaceImageWithPoints(bmp, facePointsBuf);
                result = replaceMask;
            }

        } else {

            // Without usable points, "standard" takes precedence over "faceMask". A non-zero
            // standard builds a CGETE_FaceReplace from the face image alone. A mask name loads the
            // mask file from the folder. With neither, the extended helper is given just the
            // image.
            String maskName = json.optString("faceMask");

            boolean standard = false;

            if(json.optInt("standard") != 0) {
                standard = true;
            }

            if((maskName != null && !maskName.isEmpty()) || standard) {
                if(standard) {
                    CGETE_FaceReplace replace = new CGETE_FaceReplace();
                    replace.enableColorAdjust(enableColorAdjust);
                    replace.setReplaceMode(replaceMode);
                    replace.setFaceImageWithMask(null, bmp);
                    result = replace;
                } else {
                    // The mask path is relative to rootFolder. decodeFile gives null if the file
                    // is absent or unreadable, and that null is passed on unchanged.
                    Bitmap maskBmp = BitmapFactory.decodeFile(rootFolder + "/" + maskName);
                    CGETE_FaceReplace replace = new CGETE_FaceReplace();
                    replace.enableColorAdjust(enableColorAdjust);
                    replace.setReplaceMode(replaceMode);
                    replace.setFaceImageWithMask(bmp, maskBmp);
                    result = replace;
                }
            } else {
                CGETE_FaceReplaceExt ext = new CGETE_FaceReplaceExt();
                ext.enableColorAdjust(enableColorAdjust);
                ext.setReplaceMode(replaceMode);
                ext.setFaceImage(ctx, bmp);
                result = ext;
            }
        }

        // The filter is attached last, to whichever variant was chosen, even when its handle is 0.
        if(result != null) {
            result.setFilter(getFilterByJson(json));
        }

        return result;
    }

    /**
     * Public entry point that loads rootFolder/config.json and returns the configured helper. It
     * returns null when the file is missing or empty, the JSON is invalid, "func" is absent or
     * unknown, or any factory throws or returns null. result is assigned only after a factory
     * returns, so a failure partway through never hands back a half-configured helper.
     */
    public static CGETrackingEffectHelper createTrackingEffect(Context context, String rootFolder) {

        CGETrackingEffectHelper result = null;

        String configFilePath = rootFolder + "/config.json";

        String content = FileUtil.getTextContent(configFilePath);
        if(content == null || content.length() == 0) {
            Log.e(LOG_TAG, "Invalid config file!");
            return result;
        }

        try {
            JSONObject json = new JSONObject(content);

            Log.i(LOG_TAG, "The config file is: " + json.toString());

            // func is lowercased once, so the equals branches compare against lowercase literals,
            // and the equalsIgnoreCase branches still match their mixed-case literals. For
            // example, "PlayVideo" and "playvideo" both reach createTE_PlayVideo. Branches are
            // tested in order and the first match wins. An unmatched name leaves result null.
            String targetFunc = json.getString("func").toLowerCase();

            if(targetFunc.equals("playvideo")) {
                result = createTE_PlayVideo(context, json, rootFolder);
            } else if(targetFunc.equals("trackingvideo")){
                result = createTE_PlayTrackingVideo(context, json, rootFolder);
            } else if(targetFunc.equals("fireworkssprout")) {
                result = createTE_Fireworks(context, json, rootFolder);
            } else if(targetFunc.equals("play2mixedvideo")) {
                result = createTE_Play2MixedVideo(context, json, rootFolder);
            } else if(targetFunc.equals("play2animoneyes")) {
                result = createTE_Play2AnimonEyes(context, json, rootFolder);
            } else if(targetFunc.equalsIgnoreCase("play2MixedVideo_x_Image")){
                result = createTE_Play2MixedVideo_x_Image(context, json, rootFolder);
            } else if(targetFunc.equalsIgnoreCase("play2MixedVideo_x_Video")){
                result = createTE_Play2MixedVideo_x_Video(context, json, rootFolder);
            }  else if(targetFunc.equalsIgnoreCase("playVideo_x_VideoAboveHead")){
                result = createTE_PlayVieo_x_VideoAboveHead(context, json, rootFolder);
            } else if(targetFunc.equalsIgnoreCase("playVideo_x_imageOnFace")){
                result = createTE_PlayVideo_x_imageOnFace(context, json, rootFolder);
            } else if (targetFunc.equals("playimagesequence")) {
                result = createTE_PlayImageSequence(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("playCycleVideoOnceVideo")) {
                result = createTE_PlayCycleVideoOnceVideo(context, json, rootFolder);
            }  else if (targetFunc.equalsIgnoreCase("rainbowSprout")) {
                result = createTE_RainbowSprout(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("playImageSequenceOnFace")) {
                result = createTE_SeqOnFace(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("PlayVideo_x_SerialImageAboveFace")) {
                result = createTE_PlayVideo_x_SerialImageAboveFace(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("SerialImage_x_SerialBackground")) {
                result = createTE_SerialImage_x_SerialBackground(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("playImageSequenceAndImage")) {
                result = createTE_SeqAndImage(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("playSerVideoImage2")) {
                result = createTE_SeqVideoImages(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("serialImageOnFace_x_SerialBackground")) {
                result = createTE_SerialImageOnFace_x_SerialBackground(context, json, rootFolder);
            } else if (targetFunc.equalsIgnoreCase("imageSequence") || targetFunc.equalsIgnoreCase("sequences_videos_mouthopen")) {
                result = createTE_ImageSequence(context, json, rootFolder);
            } else if(targetFunc.equals("alienlook")) {
                result = createTE_AlienLook(context, json, rootFolder);
            } else if(targetFunc.equalsIgnoreCase("playAudio")) {
                result = createTE_Audio(context, json, rootFolder);
            } else if(targetFunc.equals("faceexchange")) {
                result = createTE_FaceExchange(context, json, rootFolder);
            } else if(targetFunc.equals("facereplace")) {
                result = createTE_FaceReplace(context, json, rootFolder);
            }

        } catch (Exception e) {
            // Every exception from parsing or from a factory lands here. result still holds null,
            // because it is assigned only after a factory returns.
            Log.e(LOG_TAG, "Error when reading effect config file: " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds the video-plus-stickers effect: a background video, an addon image sequence, and
     * separate hat and nose images. Each of addon, hat and nose has its own optional scaling and
     * [x, y] hotspot. loop is read as a JSON boolean here, unlike the integer loop flags in other
     * factories.
     */
    static CGETrackingEffectHelper createTE_SeqVideoImages(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_SeqVideoImage2 helper = new CGETE_SeqVideoImage2();
        helper.setFireEvent(getEventByJson(json));
        double fps = json.optDouble("fps");
        if (!Double.isNaN(fps)) {
            helper.setFPS(fps);
        }

        boolean loop = json.optBoolean("loop");
        helper.setLoop(loop);

        double addon_scaling = json.optDouble("addon_scaling");
        if (!Double.isNaN(addon_scaling)) {
            helper.setAddonScaling((float)addon_scaling);
        }

        JSONArray hs = json.optJSONArray("addon_hotspot");
        if (hs != null) {
            helper.setAddonHotpot((float)hs.optDouble(0), (float)hs.optDouble(1));
        }

        // addon is resolved like video or image, as a single name or an array of frame names.
        helper.setSequence(getStringArrayByJson(json, rootFolder + "/", "addon"));
        // background, hat and nose are single file names joined to the folder directly rather than
        // through the resolver, so they never come back null.
        helper.setBackVideo(context, rootFolder + "/" + json.optString("background"));

        helper.setHeadImage(rootFolder + "/" + json.optString("hat"));
        double head_scaling = json.optDouble("head_scaling");
        if (!Double.isNaN(head_scaling)) {
            helper.setHeadScaling((float)head_scaling);
        }

        JSONArray head_hs = json.optJSONArray("head_hotspot");
        if (head_hs != null) {
            helper.setHeadHotspot((float)head_hs.optDouble(0), (float)head_hs.optDouble(1));
        }

        helper.setNoseImage(rootFolder + "/" + json.optString("nose"));
        double nose_scaling = json.optDouble("nose_scaling");
        if (!Double.isNaN(nose_scaling)) {
            helper.setNoseScaling((float)nose_scaling);
        }

        JSONArray nose_hs = json.optJSONArray("nose_hotspot");
        if (nose_hs != null) {
            helper.setNoseHotspot((float)nose_hs.optDouble(0), (float)nose_hs.optDouble(1));
        }

        return helper;
    }

    /**
     * Builds the audio-only effect: the event plus the "audio" file list.
     */
    static CGETrackingEffectHelper createTE_Audio(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayAudio helper = new CGETE_PlayAudio();
        helper.setFireEvent(getEventByJson(json));
        helper.setAudios(ctx, getAudiosByJson(json, rootFolder));
        return helper;
    }

    /**
     * Builds an image sequence plus a single face image. The four timing keys are applied only
     * when greater than 0. NaN from a missing key fails that test, and so do 0 and negative
     * values, so all of these are ignored rather than passed on. Scaling and hotspot use the usual
     * NaN and null checks.
     */
    static CGETrackingEffectHelper createTE_SeqAndImage(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayImageSequence_Image_Face helper = new CGETE_PlayImageSequence_Image_Face();
        helper.setFireEvent(getEventByJson(json));
        double fps = json.optDouble("fps");
        if (!Double.isNaN(fps)) {
            helper.setFPS(fps);
        }
        double appear = json.optDouble("appeartime");
        if (appear > 0) {
            helper.setAppearTime(appear);
        }
        double disappear = json.optDouble("disappeartime");
        if (disappear > 0) {
            helper.setDisappearTime(disappear);
        }
        double appeardur = json.optDouble("appearduration");
        if (appeardur > 0) {
            helper.setAppearDuration(appeardur);
        }
        double disappeardur = json.optDouble("disappearduration");
        if (disappeardur > 0) {
            helper.setDisappearDuration(disappeardur);
        }
        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling((float)scaling);
        }
        JSONArray hotspot = json.optJSONArray("hotspot");
        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }
        boolean loop = json.optBoolean("loop");
        helper.setLoop(loop);
        String displayModeName = json.optString("displayMode");
        if (displayModeName != null && displayModeName.length() != 0)
            helper.setDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        helper.setImages(context, getImagesByJson(json, rootFolder));
        // single_image is one file name joined straight to the folder.
        String image = rootFolder + "/" + json.optString("single_image");
        helper.setSingleImage(context, image);
        return helper;
    }

    /**
     * Builds an image sequence anchored on the face: optional fps, a boolean loop, optional [x, y]
     * hotspot and scaling, then the frames from "image".
     */
    static CGETrackingEffectHelper createTE_SeqOnFace(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayImageSequence_OnFace helper = new CGETE_PlayImageSequence_OnFace();
        helper.setFireEvent(getEventByJson(json));
        double fps = json.optDouble("fps");
        if (!Double.isNaN(fps)) {
            helper.setFPS(fps);
        }
        boolean loop = json.optBoolean("loop");
        helper.setLoop(loop);

        JSONArray hotspot = json.optJSONArray("hotspot");
        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }

        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling((float)scaling);
        }

        helper.setImages(context, getImagesByJson(json, rootFolder));

        return helper;
    }

    /**
     * Builds the rainbow effect: videos, an optional stepValue, and images. The images come from
     * the "imageConfigs" key rather than "image" and are resolved as paths the same way.
     */
    static CGETrackingEffectHelper createTE_RainbowSprout(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_RainbowSprout helper = new CGETE_RainbowSprout();
        helper.setFireEvent(getEventByJson(json));
        helper.setVideos(context, getVideosByJson(json, rootFolder));
        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float) stepValue);
        }
        helper.setImages(context, getStringArrayByJson(json, rootFolder + "/", "imageConfigs"));
        return helper;
    }

    /**
     * Builds the video-above-head effect: videos, then an optional stepValue and [x, y] hotspot.
     */
    static CGETrackingEffectHelper createTE_PlayVieo_x_VideoAboveHead(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayVideo_x_VideoAboveHead helper = new CGETE_PlayVideo_x_VideoAboveHead();
        helper.setFireEvent(getEventByJson(json));
        helper.setVideos(context, getVideosByJson(json, rootFolder));
        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float) stepValue);
        }
        JSONArray hotspot = json.optJSONArray("hotspot");
        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }
        return helper;
    }

    /**
     * Builds a video with a face image. Unlike createTE_SeqAndImage, the timing keys here use NaN
     * checks, so an explicit 0 or negative value reaches the helper. There is no appearduration
     * key. scaling is passed as a double, without the float cast used elsewhere.
     */
    static CGETrackingEffectHelper createTE_PlayVideo_x_imageOnFace(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayVideo_x_ImageOnFace helper = new CGETE_PlayVideo_x_ImageOnFace();
        helper.setFireEvent(getEventByJson(json));
        double appear = json.optDouble("appeartime");
        if(!Double.isNaN(appear)) {
            helper.setAppearTime(appear);
        }
        double disappear = json.optDouble("disappeartime");
        if(!Double.isNaN(disappear)) {
            helper.setDisappearTime(disappear);
        }
        double disappearDur = json.optDouble("disappearduration");
        if (!Double.isNaN(disappearDur)) {
            helper.setDisappearDuration(disappearDur);
        }
        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling(scaling);
        }
        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float) stepValue);
        }
        JSONArray hotspot = json.optJSONArray("hotspot");
        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }
        helper.setImages(context, getImagesByJson(json, rootFolder));
        helper.setVideos(context, getVideosByJson(json, rootFolder));
        return helper;
    }

    /**
     * Builds a mixed video with an image overlay. displayMode goes to getDisplayModeByName
     * whenever optString returns non-null, without the emptiness check that
     * createTE_Play2MixedVideo applies.
     */
    static CGETrackingEffectHelper createTE_Play2MixedVideo_x_Image(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_Play2MixedVideo_x_Image helper = new CGETE_Play2MixedVideo_x_Image();
        helper.setFireEvent(getEventByJson(json));
        helper.setImages(ctx, getImagesByJson(json, rootFolder));
        helper.setVideos(ctx, getVideosByJson(json, rootFolder));
        String displayModeName = json.optString("displayMode");
        if(displayModeName != null) {
            helper.setVideoDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        }

        return helper;
    }

    /**
     * Same as the image variant but without images: event, videos, then displayMode.
     */
    static CGETrackingEffectHelper createTE_Play2MixedVideo_x_Video(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_Play2MixedVideo_x_Video helper = new CGETE_Play2MixedVideo_x_Video();
        helper.setFireEvent(getEventByJson(json));
        helper.setVideos(ctx, getVideosByJson(json, rootFolder));
        String displayModeName = json.optString("displayMode");
        if(displayModeName != null) {
            helper.setVideoDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        }
        return helper;
    }

    /**
     * Configures only the event, an optional stepValue and the "video" list.
     */
    static CGETrackingEffectHelper createTE_PlayCycleVideoOnceVideo(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayCycleVideoOnceVideo helper = new CGETE_PlayCycleVideoOnceVideo();
        helper.setFireEvent(getEventByJson(json));

        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue((float) stepValue);
        }

        helper.setVideos(ctx, getVideosByJson(json, rootFolder));

        return helper;
    }

    /**
     * Builds a video plus an image sequence near the face. loop is true only for the integer 1, so
     * a value of 2 leaves it off. fps, scaling and stepValue are passed as doubles when numeric.
     */
    static CGETrackingEffectHelper createTE_PlayVideo_x_SerialImageAboveFace(Context ctx, JSONObject json, String rootFolder) throws Exception {
        CGETE_PlayVideo_x_SerialImageAboveFace helper = new CGETE_PlayVideo_x_SerialImageAboveFace();
        helper.setFireEvent(getEventByJson(json));
        double fps = json.optDouble("fps");
        if(!Double.isNaN(fps)) {
            helper.setFps(fps);
        }
        helper.setLoop(json.optInt("loop") == 1);
        JSONArray hotspot = json.optJSONArray("hotspot");
        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }

        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling(scaling);
        }

        double stepValue = json.optDouble("stepValue");
        if(!Double.isNaN(stepValue)) {
            helper.setStepValue(stepValue);
        }
        helper.setImages(ctx, getImagesByJson(json, rootFolder));
        helper.setVideos(ctx, getVideosByJson(json, rootFolder));
        return helper;
    }

    /**
     * Builds two independent sequences. Foreground frames come from "image" with fps, loop and
     * displayMode. Background frames come from "bgimage" with bgfps, bgloop and bgdisplayMode.
     * Each loop flag is true only for the integer 1.
     */
    static CGETrackingEffectHelper createTE_SerialImage_x_SerialBackground(Context context, JSONObject json, String rootFolder) throws Exception {
        Log.d(LOG_TAG, "createTE_SerialImage_x_SerialBackground is invoked");
        CGETE_SerialImage_x_SerialBackground helper = new CGETE_SerialImage_x_SerialBackground();
        helper.setFireEvent(getEventByJson(json));
        double fps = json.optDouble("fps");
        if(!Double.isNaN(fps)) {
            helper.setFps(fps);
        }

        helper.setLoop(json.optInt("loop") == 1);

        String displayModeName = json.optString("displayMode");
        if(displayModeName != null) {
            helper.setDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(displayModeName));
        }
        helper.setImages(context, getImagesByJson(json, rootFolder));

        double bga_fps = json.optDouble("bgfps");
        if(!Double.isNaN(bga_fps)) {
            helper.setBgFps(bga_fps);
        }
        helper.setBgLoop(json.optInt("bgloop") == 1);

        String bgdisplayMode = json.optString("bgdisplayMode");
        if(bgdisplayMode != null) {
            helper.setBgDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(bgdisplayMode));
        }

        // Background frames are optional and are set without a Context, unlike the foreground
        // images.
        String[] bgImages = getBgImagesByJson(json, rootFolder);
        if (bgImages != null)
            helper.setBgImages(bgImages);

        return helper;
    }

    /**
     * Same two-sequence layout as createTE_SerialImage_x_SerialBackground. The difference is that
     * the foreground is placed on the face with an optional [x, y] hotspot and scaling instead of
     * a display mode.
     */
    static CGETrackingEffectHelper createTE_SerialImageOnFace_x_SerialBackground(Context context, JSONObject json, String rootFolder) throws Exception {
        CGETE_SerialImageOnFace_x_SerialBackground helper = new CGETE_SerialImageOnFace_x_SerialBackground();
        helper.setFireEvent(getEventByJson(json));

        double fps = json.optDouble("fps");
        if(!Double.isNaN(fps)) {
            helper.setFps(fps);
        }

        helper.setLoop(json.optInt("loop") == 1);

        JSONArray hotspot = json.optJSONArray("hotspot");

        if(hotspot != null) {
            float x = (float)hotspot.optDouble(0);
            float y = (float)hotspot.optDouble(1);
            helper.setHotspot(x, y);
        }

        double scaling = json.optDouble("scaling");
        if(!Double.isNaN(scaling)) {
            helper.setScaling(scaling);
        }

        helper.setImages(context, getImagesByJson(json, rootFolder));

        double bga_fps = json.optDouble("bgfps");
        if(!Double.isNaN(bga_fps)) {
            helper.setBgFps(bga_fps);
        }
        helper.setBgLoop(json.optInt("bgloop") == 1);

        String bgdisplayMode = json.optString("bgdisplayMode");
        if(bgdisplayMode != null) {
            helper.setBgDisplayMode(CGETrackingEffectHelper.getDisplayModeByName(bgdisplayMode));
        }

        String[] bgImages = getBgImagesByJson(json, rootFolder);
        if (bgImages != null)
            helper.setBgImages(bgImages);

        return helper;
    }
}

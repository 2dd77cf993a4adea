/*
 * Builds effect objects from a directory holding a config.json file. createEffect reads and parses
 * that file, lowercases its "func" string and hands the JSON object to one create method per
 * effect kind. Each create method constructs its effect and applies the fire event. It copies
 * optional numbers and hotspot pairs only when present, resolves resource names against dirRoot,
 * and loads media, usually before returning. Shared helpers turn the "event" and "filter" fields
 * and the path fields into values the effects take. Any exception from a create method is caught
 * in createEffect, which then returns null.
 */
package org.wysaid.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.common.TextureRect;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.log.Logger;
import org.wysaid.nativePort.CGEImageFilter;

/**
 * Holds only static methods and keeps no state, so every effect is built fresh from its JSON
 * object and directory on each createEffect call.
 */
public class EffectFactory {
    /**
     * Maps an event name to a FireEvent without regard to case, for example "MouthOpen" becomes
     * FireEvent_MouthOpen; null or any unrecognised name yields FireEvent_None.
     */
    static BaseEffect.FireEvent parseFireEvent(String fireEvent) {
        BaseEffect.FireEvent fireEventType = BaseEffect.FireEvent.FireEvent_None;

        if (fireEvent != null) {
            // Lowercasing first is what lets the comparisons below use lowercase literals only.
            fireEvent = fireEvent.toLowerCase();
            if (fireEvent.equals("mouthopen")) {
                fireEventType = BaseEffect.FireEvent.FireEvent_MouthOpen;
            } else if (fireEvent.equals("any")) {
                fireEventType = BaseEffect.FireEvent.FireEvent_Any;
            } else if (fireEvent.equals("mouthclose")) {
                fireEventType = BaseEffect.FireEvent.FireEvent_MountClose;
            }
        }
        return fireEventType;
    }

    /**
     * Reads the "event" field; optString never returns null for an absent key, so parseFireEvent
     * falls through to FireEvent_None for a missing event.
     */
    static BaseEffect.FireEvent parseFireEventConfig(JSONObject config) {
        return parseFireEvent(config.optString("event"));
    }


    /**
     * <p>
     *     To create a filter by config, please read <b><i>CGEImageFilter.createNativeFilterByConfig</i></b>
     * </p>
     *
     * @param config Read from json.
     * @return the native filter created from the field "filter", or 0 when there is no filter config.
     */
    static long createNativeFilter(JSONObject config) {
        long filter = 0;
        String filterConfig = config.optString("filter");

        if (filterConfig != null) {
            Logger.info("wysaid", "Find filter config: " + filterConfig);
            // The filter string is handed to the native layer with a fixed intensity of 1.0; the
            // returned handle is what callers compare against 0 before attaching it.
            filter = CGEImageFilter.createNativeFilterByConfig(filterConfig, 1.0f);
        }

        return filter;
    }


    /**
     * Resolves a resource field that may be either a JSON array of names or a single name string,
     * prefixing each with dirRoot, which callers pass already ending in "/". With dirRoot "fx/",
     * ["a.png","b.png"] gives {"fx/a.png","fx/b.png"} and "a.png" gives {"fx/a.png"}.
     */
    static String[] getResourcePaths(JSONObject config, String dirRoot, String propertyName) {

        String[] result = null;

        // optJSONArray returns null both when the field is missing and when it holds a plain
        // string, which is what routes single names to the else branch.
        JSONArray imagePaths = config.optJSONArray(propertyName);

        if (imagePaths != null) {
            result = new String[imagePaths.length()];
            // An empty array yields a zero-length result rather than null, so callers that only
            // test for null still go on to prepare with no files.
            for (int i = 0; i != imagePaths.length(); ++i) {
                result[i] = dirRoot + imagePaths.optString(i);
            }
        } else {
            // Reached for a string value or a missing field; null is returned only when neither an
            // array nor a non-empty string is found.
            String path = config.optString(propertyName);
            if (path != null && path.length() != 0)
                result = new String[]{dirRoot + config.optString(propertyName)};
        }

        return result;
    }


    /**
     * The video, image, audio and background helpers differ only in the JSON key; each adds the
     * "/" separator so config entries stay relative to the effect directory.
     */
    static String[] getVideoPaths(JSONObject config, String dirRoot) {
        return getResourcePaths(config, dirRoot + "/", "video");
    }


    static String[] getImagePaths(JSONObject config, String dirRoot) {
        return getResourcePaths(config, dirRoot + "/", "image");
    }


    static String[] getAudioPaths(JSONObject config, String dirRoot) {
        return getResourcePaths(config, dirRoot + "/", "audio");
    }


    /**
     * Shared setup for effects that take the usual fields: fire event, native filter, then images
     * and videos. Unlike most create methods, this one attaches the filter handle even when it is
     * 0.
     */
    static void applyCommonConfig(Effect effect, Context context, JSONObject config, String dirRoot) {
        effect.setFireEvent(parseFireEventConfig(config));
        effect.setNativeFilter(createNativeFilter(config));

        // Images and videos are prepared only when their field exists, so an effect with just one
        // media kind never receives a null array.
        String[] imageRes = getImagePaths(config, dirRoot);
        if (imageRes != null)
            effect.prepareImages(context, imageRes);

        String[] videoRes = getVideoPaths(config, dirRoot);
        if (videoRes != null)
            effect.prepare(context, videoRes);
    }


    static String[] getBackgroundImagePaths(JSONObject config, String dirRoot) {
        return getResourcePaths(config, dirRoot + "/", "bgimage");
    }


/////////////////下面为具体效果创建////////////////////


//PlayVideo
    static Effect createBlendEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // getString throws when "blendMode" is missing, and that exception ends in createEffect's
        // catch, which then returns null.
        String blendMode = config.getString("blendMode");

        VideoLayer blendEffect = null;

        // The mode test is case-sensitive: "add" gives a plain VideoLayer, "mask" a
        // FilteredVideoLayer, and anything else leaves blendEffect null, so null is returned after
        // the error log.
        if (blendMode.equals("add")) {
            blendEffect = new VideoLayer();
        } else if (blendMode.equals("mask")) {
            final FilteredVideoLayer mVideoLayer = new FilteredVideoLayer();
            blendEffect = mVideoLayer;

            // optDouble yields NaN for a missing or non-numeric "stepValue"; the NaN test keeps
            // the layer's own default strength in that case.
            double mkStrength = config.optDouble("stepValue");
            if (!Double.isNaN(mkStrength))
                mVideoLayer.setStrength((float) mkStrength);
        } else {
            Logger.error("wysaid", "Invalid blend mode!");
        }

        // All remaining setup is skipped for an unknown blend mode, so nothing is prepared for a
        // null layer.
        if (blendEffect != null) {
            blendEffect.setFireEvent(parseFireEventConfig(config));

            // A zero handle means no native filter was created; it is not attached, so the layer
            // keeps whatever filter it had.
            long nativeFilter = createNativeFilter(config);
            if (nativeFilter != 0) {
                blendEffect.setNativeFilter(nativeFilter);
            }

            // Videos are prepared last, after the fire event and filter are set; the path array
            // may be null if the config names no video.
            blendEffect.prepare(context, getVideoPaths(config, dirRoot));
        }
        return blendEffect;
    }


//TrackingVideo
    static Effect createTrackingVideoEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Tracking video: fire event, optional step value, repeat flag, scaling and hotspot, then
        // the videos are prepared last.
        TrackingVideoEffect trackingEffect = new TrackingVideoEffect();
        trackingEffect.setFireEvent(parseFireEventConfig(config));
        {
            final double interval = config.optDouble("stepValue");
            if (!Double.isNaN(interval)) {
                trackingEffect.setStepValue((float) interval);
            }
        }
        // has() guards the flag so an absent "repeat" leaves the effect's own default instead of
        // forcing false, which optBoolean would return.
        if (config.has("repeat")) {
            final boolean repeat = config.optBoolean("repeat");
            trackingEffect.setRepeat(repeat);
        }

        {
            double scale = config.optDouble("scaling");
            if (!Double.isNaN(scale)) {
                trackingEffect.setScaling((float) scale);
            }
        }
        {
            // The hotspot is read as a two-element array [x, y]; a shorter array yields NaN for
            // the missing coordinate, since JSONArray.optDouble returns NaN out of range.
            JSONArray scale = config.optJSONArray("hotspot");
            if (scale != null) {
                double x = scale.optDouble(0);
                double y = scale.optDouble(1);
                trackingEffect.setHotspot((float) x, (float) y);
            }
        }
        trackingEffect.prepare(context, getVideoPaths(config, dirRoot));
        return trackingEffect;
    }


//Sprout
    static Effect createFireworksSproutEffect(Context context, JSONObject config, String dirRoot) {
        // Unlike most factories this one declares no checked exception; it sets the event,
        // optional step value and non-zero filter before preparing videos.
        FireworksSproutEffect fireworksSproutEffect = new FireworksSproutEffect();
        fireworksSproutEffect.setFireEvent(parseFireEventConfig(config));
        {
            final double interval = config.optDouble("stepValue");
            if (!Double.isNaN(interval)) {
                fireworksSproutEffect.setStepValue((float) interval);
            }
        }
        {
            long nativeFilter = createNativeFilter(config);
            if (nativeFilter != 0) {
                fireworksSproutEffect.setNativeFilter(nativeFilter);
            }
        }

        fireworksSproutEffect.prepare(context, getVideoPaths(config, dirRoot));
        return fireworksSproutEffect;
    }


//Play2MixedVideo
    static Effect createMixedVideoEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Mixed video: videos are prepared first, then the optional start time and display mode
        // are applied to the prepared effect.
        MixedVideoEffect mixedVideoEffect = new MixedVideoEffect();
        mixedVideoEffect.setFireEvent(parseFireEventConfig(config));
        mixedVideoEffect.prepare(context, getVideoPaths(config, dirRoot));
        // has() is checked because optDouble would otherwise produce NaN; a present but
        // non-numeric value still passes NaN through.
        if (config.has("startTime")) {
            mixedVideoEffect.setStartTime(config.optDouble("startTime"));
        }
        // Both null and empty display modes are skipped here, so the effect keeps its default mode
        // unless a name is given.
        String displayMode = config.optString("displayMode");
        if (displayMode != null && displayMode.length() != 0) {
            mixedVideoEffect.setDisplayMode(Effect.parseDisplayMode(displayMode));
        }
        return mixedVideoEffect;
    }


//Play2AniMoneyEyes
    static Effect createAniMoneyEyesEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Animated sprite effect whose "imageConfigs" array names two sprite-sheet description
        // files, index 0 for the left side and index 1 for the right.
        AniMoneyEyesEffect effect = new AniMoneyEyesEffect();
        effect.setFireEvent(parseFireEventConfig(config));

        // Images are prepared before the sprite frames are set, from the "image" field.
        effect.prepareImages(context, getImagePaths(config, dirRoot));

        {
            // The "imageConfigs" array must be present; if it is missing, the null array fails on
            // first use and createEffect's catch turns that into a null result.
            JSONArray imageDesc = config.optJSONArray("imageConfigs");

            String aniConfigStringFileLeft = dirRoot + "/" + imageDesc.optString(0);
            String aniConfigStringFileRight = dirRoot + "/" + imageDesc.optString(1);

            // Each description file is read as text and parsed as JSON; parse errors propagate to
            // createEffect.
            String aniJsonStrLeft = FileUtil.getTextContent(aniConfigStringFileLeft);
            String aniJsonStrRight = FileUtil.getTextContent(aniConfigStringFileRight);
            JSONObject aniConfigLeft = NBSJSONObjectInstrumentation.init(aniJsonStrLeft);
            JSONObject aniConfigRight = NBSJSONObjectInstrumentation.init(aniJsonStrRight);

            // Each file becomes a list of normalised texture rectangles, and the left and right
            // lists are handed over together.
            Vector<TextureRect> vLeft = parseSpriteFrames(aniConfigLeft);
            Vector<TextureRect> vRight = parseSpriteFrames(aniConfigRight);
            effect.setSpriteFrames(vLeft, vRight);
        }
        return effect;
    }


    /**
     * Sequences Or Videos
     */
    static Effect createImageSequenceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Image sequence or video effect: audio is loaded first, then the effect reads the rest of
        // its own settings from the whole config via loadConfig, and the filter is attached last.
        ImageSequenceEffect sequencesOrVideosEffect = new ImageSequenceEffect();
        sequencesOrVideosEffect.setFireEvent(parseFireEventConfig(config));

        // A single "audio" field and an "audioList" array may both be present; each is loaded
        // independently.
        if (config.has("audio")) {
            String[] audioPaths = getAudioPaths(config, dirRoot);
            sequencesOrVideosEffect.loadAudio(context, audioPaths);
        }

        if (config.has("audioList")) {
            sequencesOrVideosEffect.loadAudioList(context, dirRoot, config.optJSONArray("audioList"));
        }

        // loadConfig receives the raw JSON object and the directory, so any further keys are
        // interpreted inside the effect itself.
        sequencesOrVideosEffect.loadConfig(context, config, dirRoot);

        {
            long nativeFilter = createNativeFilter(config);
            if (nativeFilter != 0) {
                sequencesOrVideosEffect.setNativeFilter(nativeFilter);
            }
        }
        return sequencesOrVideosEffect;
    }



    static Effect createPlayImageSequenceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Image sequence playback: fire event, display mode, fps and loop are set before the
        // images are prepared, and an explicit play order is applied afterwards.
        PlayImageSequenceEffect ps = new PlayImageSequenceEffect();
        ps.setFireEvent(parseFireEventConfig(config));

        {
            String displayMode = config.optString("displayMode");
            if (displayMode != null && displayMode.length() != 0) {
                ps.setDisplayMode(Effect.parseDisplayMode(displayMode));
            }
        }

        {
            double fps = config.optDouble("fps");
            if (!Double.isNaN(fps)) {
                ps.setFps(fps);
            }
        }

        {
            // Any non-zero integer enables looping; a missing "loop" reads as 0 and turns it off.
            int isLoop = config.optInt("loop");
            ps.setLoop(isLoop != 0);
        }

        ps.prepareImages(context, getImagePaths(config, dirRoot));

        {
            // An optional "order" array of frame indices, for example [0,2,1], becomes a
            // Vector<Integer>; an empty array is ignored and the default order stays.
            JSONArray playOrder = config.optJSONArray("order");
            if (playOrder != null && playOrder.length() != 0) {
                Vector<Integer> order = new Vector<Integer>(playOrder.length());
                for (int i = 0; i != playOrder.length(); ++i) {
                    order.add(playOrder.optInt(i));
                }
                ps.setPlayOrder(order);
            }
        }

        return ps;
    }


    /**
     * Builds a ShareApi effect through applyCommonConfig, then adds the optional step value.
     */
    static Effect createAlienLookEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        ShareApi alienLookEffect = new ShareApi();
        applyCommonConfig(alienLookEffect, context, config, dirRoot);

        {
            final double interval = config.optDouble("stepValue");
            if (!Double.isNaN(interval)) {
                alienLookEffect.setStepValue((float) interval);
            }
        }
        return alienLookEffect;
    }





    /**
     * Face exchange takes only a mode and a filter; it sets no fire event and loads no media
     * files.
     */
    static Effect createFaceExchangeEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        FaceExchangeEffect effect = new FaceExchangeEffect();
        // Anything other than exactly "stretch", case included, is normalised to "mirror", so the
        // ternary below chooses only between these two modes.
        String mode = config.optString("mode");
        if (mode == null || mode.isEmpty() || !mode.equals("stretch"))
            mode = "mirror";

        effect.setup(mode.equals("stretch") ? FaceExchangeEffect.ExchangeMode.ExchangeMode_Stretch : FaceExchangeEffect.ExchangeMode.ExchangeMode_Mirror, context);
        // The filter handle is attached without the zero check the other factories use.
        effect.setNativeFilter(createNativeFilter(config));
        return effect;
    }

    /**
     * 参数说明: <br>
     *
     * feature设定要传入的特征关键点, 可传入以下字符串参数: <br>
     * ”allFeatures“: 所有关键点都传入; <br>
     * ”noEyes": 除去眼部关键点; <br>
     * “outline": 仅传入轮廓关键点; <br>
     *
     * 如果传入了faceMask为图片路径, 则认为传入的是mask. <br>
     *
     * 如果想使用系统推荐进行mask的剖分和替换, 请将standard赋值为true/1 <br>
     *
     * 如果想使用自定义mask贴花功能, 请使用以下参数: <br>
     * facePoints - 面部关键点坐标, 长度务必是 212 <br>
     * useGlobalMask - int/boolean, 是否使用全局mask进行贴花, 默认关闭. <br>
     * pointsScaling - float[2], 面部关键点坐标的XY缩放系数, 默认为1 <br>
     *
     * @param context Context.
     * @param config Read from json.
     * @param dirRoot Directory name.
     * @return The effect, or null on failure.
     */
    static Effect createFaceReplaceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // effect stays null until a branch below builds one, so both early returns yield null.
        Effect effect = null;
        Bitmap image = null;
        {
            // The face image is always the first entry of the "image" field; with no paths, null
            // is returned before any mode is parsed.
            String[] mediaPaths = getImagePaths(config, dirRoot);
            if(mediaPaths == null || mediaPaths.length < 1) {
                return effect;
            }

            // A file that cannot be decoded also ends the method with null.
            image = NBSBitmapFactoryInstrumentation.decodeFile(mediaPaths[0]);
            if(image == null) {
                return effect;
            }

        }

        {
            // Colour fusion is on only when "colorAdjust" exists and is non-zero.
            boolean isFaceFused = config.has("colorAdjust") && config.optInt("colorAdjust") != 0;
            String feature = config.optString("feature");

            //默认所有点都参与贴脸
            FaceReplaceEffect.ReplaceMode replaceMode = FaceReplaceEffect.ReplaceMode.ReplaceMode_AllFeatures;

            // The "feature" match ignores case; an unknown or missing value keeps
            // ReplaceMode_AllFeatures.
            if(feature != null && !feature.isEmpty()) {
                if(feature.equalsIgnoreCase("noEyes")) {
                    /**
                     * 只使用除去眼部的所有点
                     */
                    replaceMode = FaceReplaceEffect.ReplaceMode.ReplaceMode_NoEyeFeatures;
                } else if(feature.equalsIgnoreCase("outline")) {
                    /**
                     * 只用外轮廓点
                     */
                    replaceMode = FaceReplaceEffect.ReplaceMode.ReplaceMode_OutlineFeatures;
                }
            }

            /**
             * 直接传面部特征点
             */
            JSONArray facePoints = config.optJSONArray("facePoints");

            // Explicit face points are used only when the array has exactly 212 numbers, read as
            // alternating x and y values; any other length falls through to the mask branches.
            if(facePoints != null && facePoints.length() == 212) {
                boolean isUsingGlobalMask = config.optInt("useGlobalMask") != 0;
                // A direct buffer in native byte order, 4 bytes per float, so 212 values take 848
                // bytes and can be handed to native or GL code.
                FloatBuffer facePointsBuffer = ByteBuffer.allocateDirect(facePoints.length() * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                // The absolute put below does not move the position, so the buffer stays at
                // position 0 for whoever reads it.
                facePointsBuffer.rewind();

                //XY缩放系数, 不传默认1
                JSONArray pointsScalings = config.optJSONArray("pointsScaling");
                double widthScaling = 1.0;
                double heightScaling = 1.0;
                // Both factors are replaced only when at least two entries exist; otherwise they
                // stay 1.0.
                if(pointsScalings != null && pointsScalings.length() >= 2) {
                    widthScaling = pointsScalings.optDouble(0);
                    heightScaling = pointsScalings.optDouble(1);
                }

                // Even indices are x values scaled by widthScaling and odd ones y values scaled by
                // heightScaling. With pointsScaling [0.5, 2], entry 4 of 100 becomes 50 and entry
                // 5 of 30 becomes 60.
                for(int i = 0; i < facePoints.length(); ++i) {
                    double val = facePoints.optDouble(i);
                    val *= ((i % 2 == 0) ? widthScaling : heightScaling);
                    facePointsBuffer.put(i, (float)val);
                }

                // A non-zero "useGlobalMask" selects GlobalFaceReplaceEffect, which also takes the
                // Context; otherwise the plain FaceReplaceEffect is set up with the same image and
                // points.
                if(isUsingGlobalMask) {
                    GlobalFaceReplaceEffect globalEffect = new GlobalFaceReplaceEffect();
                    globalEffect.setColorAdjust(isFaceFused);
                    globalEffect.setReplaceMode(replaceMode);
                    globalEffect.setupWithFacePoints(context, image, facePointsBuffer);
                    effect = globalEffect;
                } else {
                    FaceReplaceEffect standardEffect = new FaceReplaceEffect();
                    standardEffect.setColorAdjust(isFaceFused);
                    standardEffect.setReplaceMode(replaceMode);
                    standardEffect.setupWithFacePoints(image, facePointsBuffer);
                    effect = standardEffect;
                }
            } else {
                // Without valid face points, the "standard" flag or a "faceMask" file name picks a
                // FaceReplaceEffect; if neither is given, GlobalFaceReplaceEffect is used.
                String faceMaskPath = config.optString("faceMask");
                boolean useStandardMask = config.optInt("standard") != 0;

                if ((faceMaskPath != null && !faceMaskPath.isEmpty()) || useStandardMask) {
                    // When "standard" is non-zero it takes precedence over any faceMask path.
                    if(useStandardMask) {
                        FaceReplaceEffect standardEffect = new FaceReplaceEffect();
                        standardEffect.setColorAdjust(isFaceFused);
                        standardEffect.setReplaceMode(replaceMode);
                        // In this branch the first argument is null and the face image is passed
                        // second.
                        standardEffect.setupWithMask(null, image);
                        effect = standardEffect;
                    }else {
                        // The mask file is resolved against dirRoot with an added "/", like the
                        // other resources.
                        Bitmap maskImage = NBSBitmapFactoryInstrumentation.decodeFile(dirRoot + "/" + faceMaskPath);
                        FaceReplaceEffect standardEffect = new FaceReplaceEffect();
                        standardEffect.setColorAdjust(isFaceFused);
                        standardEffect.setReplaceMode(replaceMode);
                        standardEffect.setupWithMask(image, maskImage);
                        effect = standardEffect;
                    }
                } else {
                    // Fallback when no points, mask or standard flag are given: the global effect
                    // set up from just the image.
                    GlobalFaceReplaceEffect globalEffect = new GlobalFaceReplaceEffect();
                    globalEffect.setColorAdjust(isFaceFused);
                    globalEffect.setReplaceMode(replaceMode);
                    globalEffect.setup(context, image);
                    effect = globalEffect;
                }
            }

            // The filter is attached to whichever effect a branch produced.
            if(effect != null) {
                effect.setNativeFilter(createNativeFilter(config));
            }
        }


        return effect;
    }



    /**
     * A failed init releases the effect and returns null, so callers never receive an
     * uninitialised scenario.
     */
    static Effect createScenarioEffect(Context context, JSONObject config, String dirRoot) {
        ScenarioEffect s = new ScenarioEffect();

        // Colour adjustment is enabled for any non-zero "colorAdjust".
        if(!s.init(context, config.optInt("colorAdjust") != 0)) {
            s.release();
            return null;
        }

        {
            // Only the first entry of the "video" field is loaded as the scenario; with no video,
            // the initialised effect is returned without one.
            String[] scenarioPaths = getVideoPaths(config, dirRoot);
            if(scenarioPaths == null || scenarioPaths.length == 0) {
                return s;
            }

            s.loadScenario(context, scenarioPaths[0]);
        }

        return s;
    }



    /**
     * Public entry point: loads dirRoot/config.json and returns the matching effect, or null when
     * the file is empty or unreadable, "func" is unknown, or any step throws.
     */
    public static Effect createEffect(Context context,String dirRoot) {
        String configFileName = dirRoot + "/config.json";

        String jsonStr = FileUtil.getTextContent(configFileName);

        Effect resultEffect = null;

        // A null or empty file content is logged and leaves resultEffect null.
        if(jsonStr == null || jsonStr.length() == 0) {
            Logger.error("wysaid", "Invalid config file!");
        } else {
            try {
                JSONObject config = NBSJSONObjectInstrumentation.init(jsonStr);
                Logger.info("wysaid", "The config file is: " + NBSJSONObjectInstrumentation.toString(config));
                // getString throws when "func" is missing; lowercasing lets both the lowercase
                // equals tests and the mixed-case equalsIgnoreCase tests below match in any case.
                String func = config.getString("func").toLowerCase();

                // Branches are tested in order and at most one runs; an unmatched func leaves the
                // result null without logging.
                if (func.equals("playvideo")) {
                    //叠加类型的效果创建
                    resultEffect = createBlendEffect(context,config, dirRoot);
                } else if (func.equals("trackingvideo")) {
                    //tracking类型的效果创建
                    resultEffect =  createTrackingVideoEffect(context,config, dirRoot);
                } else if (func.equals("fireworkssprout"))
                {
                    resultEffect =  createFireworksSproutEffect(context,config, dirRoot);
                } else if (func.equals("play2mixedvideo")) {
                    resultEffect =  createMixedVideoEffect(context,config, dirRoot);
                } else if (func.equals("play2animoneyes"))
                {
                    resultEffect =  createAniMoneyEyesEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("play2MixedVideo_x_Image")) {
                    resultEffect =  createMixedVideoImageEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("play2MixedVideo_x_Video")) {
                    resultEffect =  createMixedVideoXVideoEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playVideo_x_VideoAboveHead")) {
                    resultEffect =  createVideoAboveHeadEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playVideo_x_imageOnFace")) {
                    resultEffect =  createImageOnFaceEffect(context,config, dirRoot);
                } else if (func.equals("playimagesequence")) {
                    resultEffect =  createPlayImageSequenceEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playCycleVideoOnceVideo")) {
                    resultEffect =  createCycleVideoOnceEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("rainbowSprout")) {
                    resultEffect =  createRainbowSproutEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playImageSequenceOnFace")) {
                    resultEffect =  createImageSequenceOnFaceEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("PlayVideo_x_SerialImageAboveFace"))
                {
                    resultEffect =  createVideoSerialImageAboveFaceEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("SerialImage_x_SerialBackground"))
                {
                    resultEffect =  createSerialImageBackgroundEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playImageSequenceAndImage"))
                {
                    resultEffect =  createImageSequenceAndImageEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playSerVideoImage2"))
                {
                    resultEffect =  createSerialVideoImageEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("serialImageOnFace_x_SerialBackground"))
                {
                    resultEffect =  createSerialImageOnFaceBackgroundEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("imageSequence") || func.equalsIgnoreCase("sequences_videos_mouthopen")) {
                    resultEffect =  createImageSequenceEffect(context,config, dirRoot);
                } else if (func.equals("alienlook"))
                {

                    resultEffect =  createAlienLookEffect(context,config, dirRoot);
                } else if (func.equalsIgnoreCase("playAudio"))
                {
                    resultEffect =  createPlayAudioEffect(context,config, dirRoot);
                } else if (func.equals("faceexchange")) {
                    resultEffect =  createFaceExchangeEffect(context,config, dirRoot);
                } else if (func.equals("facereplace")) {
                    resultEffect =  createFaceReplaceEffect(context,config, dirRoot);
                } else if (func.equals("multi_face_elements")) {
                    resultEffect =  createMultiFaceElementsEffect(context,config, dirRoot);
                } else if (func.equals("scenario")) {
                    resultEffect =  createScenarioEffect(context,config, dirRoot);

                } else if (func.equals("headtrigger")) {
                    resultEffect =  createHeadTriggerEffect(context,config, dirRoot);
                } else if (func.equals("facedeform")) {
                    resultEffect =  createFaceDeformEffect(context,config, dirRoot);
                } else if (func.equals("facedistortion")) {
                    resultEffect =  createFaceDistortionEffect(context,config, dirRoot);
                }

            } catch (Throwable t) {
                // Throwable is caught, so errors from the factories as well as JSON exceptions are
                // logged here; resultEffect is assigned only after a factory returns, so it stays
                // null on failure.
                Logger.error("wysaid", "Error when reading effect config file: " + (t != null ? t.getMessage() : "unknown"));
                if (t != null) {
                    t.printStackTrace();
                }
            }
        }

        return resultEffect;
    }


    //HeadTrigger
    static Effect createHeadTriggerEffect(Context context, JSONObject config, String dirRoot) {
        // The fire event is set before loadConfig reads the rest of the settings from the config.
        HeadTriggerEffect e = new HeadTriggerEffect();
        e.setFireEvent(parseFireEventConfig(config));
        e.loadConfig(context, dirRoot, config);
        return e;
    }


    /**
     * MultiFaceElementType
     */
    static Effect createMultiFaceElementsEffect(Context context, JSONObject config, String dirRoot) throws JSONException {
        // Same order as the image sequence effect: audio first, then the face id count, then
        // loadConfig, then the non-zero filter.
        MultiFaceElementsEffect multiFaceElements = new MultiFaceElementsEffect();
        multiFaceElements.setFireEvent(parseFireEventConfig(config));

        if (config.has("audio")) {
            String[] audioPaths = getAudioPaths(config, dirRoot);
            multiFaceElements.loadAudio(context, audioPaths);
        }

        if (config.has("audioList")) {
            multiFaceElements.loadAudioList(context, dirRoot, config.optJSONArray("audioList"));
        }

        // The face id count is applied only when the key exists, so the effect's default stays
        // otherwise.
        if(config.has( "faceid_count")) {
            multiFaceElements.setFaceIdCount( config.optInt("faceid_count"));
        }

        multiFaceElements.loadConfig(context, config, dirRoot);

        {
            long nativeFilter = createNativeFilter(config);
            if (nativeFilter != 0) {
                multiFaceElements.setNativeFilter(nativeFilter);
            }
        }

        return multiFaceElements;
    }



    /**
     * Builds an effect with addon, background, hat and nose layers; each optional scale or hotspot
     * pair is applied only when present, and the layer file names are resolved against dirRoot.
     */
    static Effect createSerialVideoImageEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        SerialVideoImageEffect sequencesOrVideosEffect = new SerialVideoImageEffect();
        sequencesOrVideosEffect.setFireEvent(parseFireEventConfig(config));

        {
            double fps = config.optDouble("fps");
            if (!Double.isNaN(fps)) {
                sequencesOrVideosEffect.setFps(fps);
            }
        }

        // optBoolean reads a missing "loop" as false, so looping must be set explicitly.
        sequencesOrVideosEffect.setLoop(config.optBoolean("loop"));

        {
            double addonScaling = config.optDouble("addon_scaling");
            if (!Double.isNaN(addonScaling)) {
                sequencesOrVideosEffect.setAddonScaling((float) addonScaling);
            }
        }

        {
            JSONArray addonHotSpot = config.optJSONArray("addon_hotspot");
            if (addonHotSpot != null) {
                float x = (float) addonHotSpot.optDouble(0);
                float y = (float) addonHotSpot.optDouble(1);
                sequencesOrVideosEffect.setAddonHotspot(x, y);
            }
        }

        // The addon paths may be null when "addon" is absent, and are passed on as they are.
        String[] addonPaths = getResourcePaths(config, dirRoot + "/", "addon");
        sequencesOrVideosEffect.setAddonPaths(addonPaths);

        {
            // The background, hat and nose paths are joined to dirRoot without first checking that
            // the key exists.
            String backgroundPath = config.optString("background");
            sequencesOrVideosEffect.setBackground(context, dirRoot + "/" + backgroundPath);
        }

        {
            String hatPath = config.optString("hat");
            sequencesOrVideosEffect.setHat(dirRoot + "/" + hatPath);
        }

        {
            double headScaling = config.optDouble("head_scaling");
            if (!Double.isNaN(headScaling)) {
                sequencesOrVideosEffect.setHeadScaling((float) headScaling);
            }
        }

        {
            JSONArray headHotSpot = config.optJSONArray("head_hotspot");
            if (headHotSpot != null) {
                float x = (float) headHotSpot.optDouble(0);
                float y = (float) headHotSpot.optDouble(1);
                sequencesOrVideosEffect.setHeadHotspot(x, y);
            }
        }

        {
            String nosePath = config.optString("nose");
            sequencesOrVideosEffect.setNose(dirRoot + "/" + nosePath);

        }

        {
            double noseScaling = config.optDouble("nose_scaling");
            if (!Double.isNaN(noseScaling)) {
                sequencesOrVideosEffect.setNoseScaling((float) noseScaling);
            }
        }

        {
            JSONArray noseHotSpot = config.optJSONArray("nose_hotspot");
            if (noseHotSpot != null) {
                float x = (float) noseHotSpot.optDouble(0);
                float y = (float) noseHotSpot.optDouble(1);
                sequencesOrVideosEffect.setNoseHotspot(x, y);
            }
        }

        return sequencesOrVideosEffect;
    }


//PlayAudio




    static Effect createPlayAudioEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Audio-only effect: the fire event, then the "audio" paths, which may be null when the
        // field is missing.
        PlayAudioEffect effect = new PlayAudioEffect();
        effect.setFireEvent(parseFireEventConfig(config));

        String[] audioPaths = getAudioPaths(config, dirRoot);
        effect.loadAudio(context, audioPaths);
        return effect;
    }





//ImageSequenceAndImage

    static Effect createImageSequenceAndImageEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Image sequence plus a single image: timing, scale, hotspot, loop and display mode are
        // set first, then the sequence images and finally the single image.
        ImageSequenceAndImageEffect effect = new ImageSequenceAndImageEffect();
        effect.setFireEvent(parseFireEventConfig(config));


        {
            double fps = config.optDouble("fps");
            if (!Double.isNaN(fps)) {
                effect.setFps(fps);
            }
        }

        // These timing values are applied only when greater than zero; NaN from a missing key
        // fails the test, and so do 0 and negative values, which keeps the effect's defaults.
        double animStarttime = config.optDouble("appeartime");
        if (animStarttime > 0) {
            effect.setAppearTime(animStarttime);
        }

        {
            double animEndTime = config.optDouble("disappeartime");
            if (animEndTime > 0) {
                effect.setDisappearTime(animEndTime);
            }
        }

        {
            double animInDuration = config.optDouble("appearduration");
            if (animInDuration > 0) {
                effect.setAppearDuration(animInDuration);
            }
        }

        {
            double animOutDuration = config.optDouble("disappearduration");
            if (animOutDuration > 0) {
                effect.setDisappearDuration(animOutDuration);
            }
        }

        {
            double scale = config.optDouble("scaling");
            if (!Double.isNaN(scale)) {
                effect.setScaling((float) scale);
            }
        }

        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                effect.setHotspot(x, y);
            }
        }

        {
            boolean isLoop = config.optBoolean("loop");
            effect.setLoop(isLoop);
        }

        {
            String displayMode = config.optString("displayMode");
            if (displayMode != null && displayMode.length() != 0) {
                effect.setDisplayMode(Effect.parseDisplayMode(displayMode));
            }
        }

        effect.prepareImages(context, getImagePaths(config, dirRoot));

        // The single image path is "single_image" resolved against dirRoot.
        effect.setSingleImage(context, dirRoot + "/" + config.optString("single_image"));

        return effect;
    }


    /**
     * Face-anchored image sequence: fps, loop, hotspot and scaling, then images are prepared last.
     */
    static Effect createImageSequenceOnFaceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        ImageSequenceOnFaceEffect e = new ImageSequenceOnFaceEffect();
        e.setFireEvent(parseFireEventConfig(config));



        {
            double fps = config.optDouble("fps");
            if (!Double.isNaN(fps)) {
                e.setFps(fps);
            }
        }


        {
            // optBoolean here, so a numeric 1 in the config is not read as true the way
            // optInt-based loop flags elsewhere are.
            boolean isLoop = config.optBoolean("loop");
            e.setLoop(isLoop);
        }


        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                e.setHotspot(x, y);
            }
        }

        {
            double scale = config.optDouble("scaling");
            if (!Double.isNaN(scale)) {
                e.setScaling((float) scale);
            }
        }

        e.prepareImages(context, getImagePaths(config, dirRoot));

        return e;
    }


//RainbowSprout

    static Effect createRainbowSproutEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        // Videos are prepared before the step value is applied, the reverse of the fireworks
        // effect's order.
        RainbowSproutEffect rainbowSproutEffect = new RainbowSproutEffect();
        rainbowSproutEffect.setFireEvent(parseFireEventConfig(config));
        rainbowSproutEffect.prepare(context, getVideoPaths(config, dirRoot));

        {
            final double interval = config.optDouble("stepValue");;
            if (!Double.isNaN(interval)) {
                rainbowSproutEffect.setStepValue((float)interval);
            }
        }

        {
            // Here "imageConfigs" is used as a plain image list resolved through getResourcePaths,
            // not as sprite description files as in the AniMoneyEyes factory.
            String[] mediaPaths = getResourcePaths(config, dirRoot + "/", "imageConfigs");
            rainbowSproutEffect.prepareImages(context, mediaPaths);
        }
        return rainbowSproutEffect;
    }


    /**
     * Videos are prepared first, then the optional step value and hotspot.
     */
    static Effect createVideoAboveHeadEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        VideoAboveHeadEffect e = new VideoAboveHeadEffect();
        e.setFireEvent(parseFireEventConfig(config));


        e.prepare(context,getVideoPaths(config, dirRoot));

        {
            final double interval = config.optDouble("stepValue");
            if (!Double.isNaN(interval)) {
                e.setStepValue((float) interval);
            }
        }

        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                e.setHotspot(x, y);
            }
        }

        return e;
    }


    /**
     * Unlike the sequence-and-image factory, these times are accepted whenever they are not NaN,
     * so zero and negative values are passed on.
     */
    static Effect createImageOnFaceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        ImageOnFaceEffect e = new ImageOnFaceEffect();
        e.setFireEvent(parseFireEventConfig(config));

        {
            double appearTime = config.optDouble("appeartime");
            if (!Double.isNaN(appearTime)) {
                e.setAppearTime(appearTime);
            }
        }

        {
            double disappearTime = config.optDouble("disappeartime");
            if (!Double.isNaN(disappearTime)) {
                e.setDisappearTime(disappearTime);
            }
        }

        {
            double disappearDuration = config.optDouble("disappearduration");
            if (!Double.isNaN(disappearDuration)) {
                e.setDisappearDuration(disappearDuration);
            }
        }

        {
            double scaling = config.optDouble("scaling");
            if (!Double.isNaN(scaling)) {
                e.setScaling(scaling);
            }
        }

        {
            double timeStep = config.optDouble("stepValue");
            if (!Double.isNaN(timeStep)) {
                e.setStepValue((float)timeStep);
            }
        }

        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                e.setHotspot(x, y);
            }

        }

        // Images are prepared before videos, after all timing, scale and hotspot values are set.
        e.prepareImages(context, getImagePaths(config,dirRoot));

        e.prepare(context, getVideoPaths(config, dirRoot));
        return e;
    }


    /**
     * Images then videos are prepared before the display mode is set.
     */
    static Effect createMixedVideoImageEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        MixedVideoImageEffect effect = new MixedVideoImageEffect();
        effect.setFireEvent(parseFireEventConfig(config));

        effect.prepareImages(context,getImagePaths(config, dirRoot));
        effect.prepare(context, getVideoPaths(config, dirRoot));


        {
            String displayMode = config.optString("displayMode");
            // Only null is filtered, so parseDisplayMode is called even when the key is absent and
            // optString returns its fallback.
            if (displayMode != null) {
                effect.setDisplayMode(Effect.parseDisplayMode(displayMode));
            }
        }
        return effect;
    }


    /**
     * Video-only counterpart of the mixed image effect with the same display mode handling.
     */
    static Effect createMixedVideoXVideoEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        MixedVideoXVideoEffect effect = new MixedVideoXVideoEffect();
        effect.setFireEvent(parseFireEventConfig(config));

        effect.prepare(context, getVideoPaths(config, dirRoot));

        {
            String displayMode = config.optString("displayMode");
            if (displayMode != null) {
                effect.setDisplayMode(Effect.parseDisplayMode(displayMode));
            }
        }
        return effect;
    }


    /**
     * Sets the optional step value before preparing videos.
     */
    static Effect createCycleVideoOnceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        CycleVideoOnceEffect e = new CycleVideoOnceEffect();
        e.setFireEvent(parseFireEventConfig(config));

        {
            double interval = config.optDouble("stepValue");
            if (!Double.isNaN(interval)) {
                e.setStepValue((float) interval);
            }
        }

        e.prepare(context, getVideoPaths(config, dirRoot));
        return e;
    }


    /**
     * Face-anchored serial images over a video: fps, loop, hotspot, scaling and step value, then
     * images and videos are prepared.
     */
    static Effect createVideoSerialImageAboveFaceEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        VideoSerialImageAboveFaceEffect e = new VideoSerialImageAboveFaceEffect();
        e.setFireEvent(parseFireEventConfig(config));


        {
            double timeStep = config.optDouble("fps");
            if (!Double.isNaN(timeStep)) {
                e.setFps(timeStep);
            }
        }

        {

            // Looping needs exactly 1 here; 2 or true read as false.
            int isLoop = config.optInt("loop");
            e.setLoop(isLoop == 1);
        }

        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                e.setHotspot(x, y);
            }
        }

        {
            double scalingFactor = config.optDouble("scaling");
            if (!Double.isNaN(scalingFactor)) {
                e.setScaling(scalingFactor);
            }

        }

        {
            // The step value is passed as a double here, without the float cast used elsewhere.
            double scalingFactor = config.optDouble("stepValue");
            if (!Double.isNaN(scalingFactor)) {
                e.setStepValue(scalingFactor);
            }
        }

        e.prepareImages(context, getImagePaths(config, dirRoot));

        e.prepare(context ,getVideoPaths(config, dirRoot));

        return e;
    }


    /**
     * Two image sequences: the foreground from "image" with fps, loop and displayMode, then the
     * background from "bgimage" with bgfps, bgloop and bgdisplayMode.
     */
    static Effect createSerialImageBackgroundEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        Logger.debug("wysaid", "createTE_SerialImage_x_SerialBackground is invoked");
        SerialImageBackgroundEffect e = new SerialImageBackgroundEffect();

        e.setFireEvent(parseFireEventConfig(config));



        {
            double timeStep = config.optDouble("fps");
            if (!Double.isNaN(timeStep)) {
                e.setFps(timeStep);
            }
        }

        {
            int isLoop = config.optInt("loop");
            e.setLoop(isLoop == 1);
        }

        {
            String displayMode = config.optString("displayMode");
            if (displayMode != null) {
                e.setDisplayMode(Effect.parseDisplayMode(displayMode));
            }
        }

        // Foreground images are prepared before any background setting is read.
        e.prepareImages(context, getImagePaths(config, dirRoot));


        {
            // Background timing uses the same NaN test, and its loop flag the same exactly-1 rule,
            // as the foreground.
            double timeStep = config.optDouble("bgfps");
            if (!Double.isNaN(timeStep)) {
                e.setBackgroundFps(timeStep);
            }
        }

        {
            int isBGLoop = config.optInt("bgloop");
            e.setBackgroundLoop(isBGLoop == 1);
        }

        {
            String bgdisplayMode = config.optString("bgdisplayMode");
            if (bgdisplayMode != null) {
                e.setBackgroundDisplayMode(Effect.parseDisplayMode(bgdisplayMode));
            }
        }


        // Background images are handed over only when "bgimage" resolved to a non-null array.
        String[] bgres = getBackgroundImagePaths(config, dirRoot);
        if (bgres != null) {
            e.setBackgroundImages(bgres);
        }

        return e;
    }


    /**
     * Face-anchored foreground sequence with hotspot and scaling, plus a background sequence set
     * from the bg-prefixed keys.
     */
    static Effect createSerialImageOnFaceBackgroundEffect(Context context, JSONObject config, String dirRoot) throws Exception {
        SerialImageOnFaceBackgroundEffect e = new SerialImageOnFaceBackgroundEffect();

        e.setFireEvent(parseFireEventConfig(config));


        {
            double timeStep = config.optDouble("fps");
            if (!Double.isNaN(timeStep)) {
                e.setFps(timeStep);
            }
        }

        {
            int isLoop = config.optInt("loop");
            e.setLoop(isLoop == 1);
        }

        {
            JSONArray hotspot = config.optJSONArray("hotspot");
            if (hotspot != null) {
                float x = (float) hotspot.optDouble(0);
                float y = (float) hotspot.optDouble(1);
                e.setHotspot(x, y);
            }
        }

        {
            double scalingFactor = config.optDouble("scaling");
            if (!Double.isNaN(scalingFactor)) {
                e.setScaling(scalingFactor);
            }

        }

        e.prepareImages(context, getImagePaths(config, dirRoot));


        {
            double timeStep = config.optDouble("bgfps");
            if (!Double.isNaN(timeStep)) {
                e.setBackgroundFps(timeStep);
            }
        }

        {
            int isBGLoop = config.optInt("bgloop");
            e.setBackgroundLoop(isBGLoop == 1);
        }

        {
            String bgdisplayMode = config.optString("bgdisplayMode");
            if (bgdisplayMode != null) {
                e.setDisplayMode(Effect.parseDisplayMode(bgdisplayMode));
            }
        }


        // As in the plain background effect, background images are set only when the field exists.
        String[] bgres = getBackgroundImagePaths(config, dirRoot);
        if (bgres != null) {
            e.setBackgroundImages(bgres);
        }

        return e;
    }

    /**
     * initialize runs before loadConfig, and the filter handle is attached afterwards without a
     * zero check.
     */
    private static Effect createFaceDeformEffect(Context context, JSONObject config, String dirRoot) throws JSONException {
        FaceDeformEffect deform = new FaceDeformEffect();
        deform.initialize();
        deform.loadConfig(context, dirRoot, config);
        deform.setNativeFilter(createNativeFilter(config));
        return deform;
    }

    /**
     * Unlike the deform effect, no initialize call precedes loadConfig here.
     */
    private static Effect createFaceDistortionEffect(Context context, JSONObject config, String dirRoot) throws JSONException {
        FaceDistortionEffect distortion = new FaceDistortionEffect();
        distortion.loadConfig(context, dirRoot, config);
        distortion.setNativeFilter(createNativeFilter(config));
        return distortion;
    }

    /**
     * Converts a sprite-sheet description into texture rectangles normalised to the sheet size.
     * With width 512, height 256 and a sprite [128, 64, 256, 128], the rectangle is x 0.25, y
     * 0.25, width 0.5, height 0.5.
     */
    static Vector<TextureRect> parseSpriteFrames(JSONObject config) {
        // "imagenum" only sets the Vector's initial capacity; the frame count comes from the
        // "sprite" array length, and a negative value would make the Vector constructor throw.
        int imageNum = config.optInt("imagenum");
        Vector<TextureRect> v = new Vector<TextureRect>(imageNum);
        // The sheet width and height are the divisors for every rectangle; if either is missing,
        // NaN fills those coordinates.
        double image_w = config.optDouble("width");
        double image_h = config.optDouble("height");

        // The "sprite" array must exist, and each entry must be an array of [x, y, width, height]
        // in pixels.
        JSONArray sprite = config.optJSONArray("sprite");
        for(int i = 0; i != sprite.length(); ++i) {
            JSONArray rectVal = sprite.optJSONArray(i);
            TextureRect tfRect = new TextureRect();
            // x and width are divided by the sheet width, y and height by the sheet height, giving
            // 0 to 1 texture coordinates when the rectangle lies inside the sheet.
            tfRect.x = (float)(rectVal.optDouble(0) / image_w);
            tfRect.y = (float)(rectVal.optDouble(1) / image_h);
            tfRect.width = (float)(rectVal.optDouble(2) / image_w);
            tfRect.height = (float)(rectVal.optDouble(3) / image_h);
            v.add(tfRect);
        }

        return v;
    }
}

/*
 * Builds animated overlays from a JSON array, each either a video or an image sequence, with
 * optional looping background audio, and draws them over every camera frame. initElements must run
 * before play. play applies the optional native filter, then draws each element into the
 * renderer's image framebuffer with premultiplied blending. update, shouldTracking, fire and
 * release are passed on to each element in list order.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.player.CGEAudioPlayer;

// 图片序列.
public class CGETE_ImageSequence extends CGETrackingEffectHelper
{
    /**
     * Null until initElements sees a non-empty array. Skipped items are not added, so its size can
     * be smaller than the array length.
     */
    protected Vector<Element> elements;

    /**
     * Kept only when playback started. shouldTracking restarts it whenever it has stopped, which
     * makes the audio loop.
     */
    protected CGEAudioPlayer backAudioPlayer;

    public void setAudios(Context context, String[] audios) {
        if(audios == null || audios.length < 1)
            return;

        backAudioPlayer = new CGEAudioPlayer(context);
        Uri uri = Uri.parse("file://" + audios[0]);
        if(!backAudioPlayer.playVideoUri(uri)) {
            backAudioPlayer.release();
            backAudioPlayer = null;
        }
    }

    public void initElements(Context context, String imgPath, JSONArray array) {
        if(array == null || array.length() <= 0) {
            return;
        }

        elements = new Vector<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            JSONObject item = array.optJSONObject(i);
            if (item == null)
                continue;

            // Read for every item, video or sequence, and handed to whichever element that item
            // creates.
            CGETrackingEffectCommon.TrackingEffectFireEvent event = CGETrackingEffectDataParser.getFireEventByName(item.optString("event"));

            if(item.has("video")) {
                //定义为 video
                String video = imgPath + "/" + item.optString("video");
                JSONArray hotspot = item.optJSONArray("hotspot");
                JSONArray scaling = item.optJSONArray("scaling");

                // optDouble returns NaN for a missing or non-numeric key, so stepValue then
                // becomes 1.
                double stepValue = item.optDouble("stepValue");
                if(Double.isNaN(stepValue)) {
                    stepValue = 1.0f;
                }

                float centerX = 0.0f;
                float centerY = 0.0f;

                // A missing hotspot keeps the anchor at (0, 0), and missing scaling keeps (1, 1).
                // An array that is present but lacks an entry still yields NaN from optDouble.
                if(hotspot != null) {
                    centerX = (float) hotspot.optDouble(0);
                    centerY = (float) hotspot.optDouble(1);
                }

                float scaleX = 1.0f;
                float scaleY = 1.0f;

                if(scaling != null) {
                    scaleX = (float) scaling.optDouble(0);
                    scaleY = (float) scaling.optDouble(1);
                }

                // Rotation is on only for a positive integer; a missing key reads as 0.
                boolean rotation = item.optInt("rotation") > 0;
                VideoElement ele = null;

                // With a target, the element is built from the target index, hotspot and scaling.
                // Otherwise it needs a non-empty displayMode, and an item with neither is skipped.
                if(item.has("target")) {
                    ele = new VideoElement(context, sCanvasWidth, sCanvasHeight, video, (float)stepValue,
                            centerX, centerY, scaleX, scaleY,
                            rotation, item.optInt("target"), event);
                } else {
                    String displayMode = item.optString("displayMode");
                    if(displayMode == null || displayMode.length() == 0) {
                        continue;
                    }

                    SpriteDisplayMode sdm = getDisplayModeByName(displayMode);

                    ele = new VideoElement(context, sCanvasWidth, sCanvasHeight, video, (float)stepValue,
                            rotation, sdm, event);
                }

                elements.add(ele);

            } else {
                //序列帧
                String[] images = null;

                // "images" may be an array of names or a single name string. Each name is prefixed
                // with imgPath and "/", and an item with neither form is skipped.
                JSONArray tmpArr = item.optJSONArray("images");
                if(tmpArr != null) {
                    images = new String[tmpArr.length()];
                    for(int j = 0; j != tmpArr.length(); ++j) {
                        images[j] = imgPath + "/" + tmpArr.optString(j);
                    }
                } else {
                    String str = item.optString("images");
                    if(str != null && str.length() != 0) {
                        images = new String[1];
                        images[0] = imgPath + "/" + str;
                    }
                }

                if(images == null) {
                    continue;
                }

                // No default is applied, so a missing fps reaches SequenceElement as NaN.
                double fps = item.optDouble("fps");

                JSONArray hotspot = item.optJSONArray("hotspot");
                JSONArray scaling = item.optJSONArray("scaling");

                float centerX = 0.0f;
                float centerY = 0.0f;

                if(hotspot != null) {
                    centerX = (float) hotspot.optDouble(0);
                    centerY = (float) hotspot.optDouble(1);
                }

                float scaleX = 1.0f;
                float scaleY = 1.0f;

                if(scaling != null) {
                    scaleX = (float) scaling.optDouble(0);
                    scaleY = (float) scaling.optDouble(1);
                }

                boolean rotation = item.optInt("rotation") > 0;

                SequenceElement ele = null;
                if(item.has("target")) {
                    ele = new SequenceElement(sCanvasWidth, sCanvasHeight, images, fps,
                            centerX, centerY,
                            scaleX, scaleY,
                            rotation, item.optInt("target"), event);
                } else {
                    String displayMode = item.optString("displayMode");
                    if(displayMode == null || displayMode.length() == 0) {
                        continue;
                    }

                    SpriteDisplayMode sdm = getDisplayModeByName(displayMode);

                    ele = new SequenceElement(sCanvasWidth, sCanvasHeight, images, fps,
                            rotation, sdm, event);
                }

                elements.add(ele);
            }
        }
    }

    @Override
    public void play(CGEFrameRenderer renderer) {
        // Unlike the face replace effect, the native filter runs before the overlays, so they are
        // drawn unfiltered on top.
        if(mNativeFilter != 0) {
            renderer.processWithFilter(mNativeFilter);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glViewport(0, 0, sCanvasWidth, sCanvasHeight);

        renderer.bindImageFBO();
        for(int i = 0; i < elements.size(); ++i) {
            Element ele = elements.get(i);
            if(ele == null)
                continue;

            // initSprite runs every frame with the current canvas size. Each element then draws
            // with the latest tracking result and face size scaling.
            ele.initSprite(sCanvasWidth, sCanvasHeight);
            ele.play(mLastResult, mFaceSizeScaling);
        }

        GLES20.glDisable(GLES20.GL_BLEND);

        // Blocks until all queued drawing has completed before control goes back to the renderer.
        GLES20.glFinish();
    }

    @Override
    public void update(double dt) {
        if(elements == null) {
            return;
        }

        for(int i = 0; i < elements.size(); ++i) {
            elements.get(i).update(dt);
        }
    }

    @Override
    public boolean shouldTracking() {
        // Restarts stopped audio on each poll. The elements' own results are ignored, and this
        // always returns true.
        if(backAudioPlayer != null && !backAudioPlayer.isPlaying()) {
            backAudioPlayer.restart();
        }

        if(elements != null) {

            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).shouldTracking();
            }
        }

        return true;
    }

    @Override
    public boolean isPlaying() { return true; }

    @Override
    public boolean isValid() {
        return elements != null;
    }

    @Override
    public void release() {
        // Runs the base release first, then releases each element and the audio player and clears
        // the fields, so isValid turns false.
        super.release();
        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).release();
            }
            elements = null;
        }

        if(backAudioPlayer != null) {
            backAudioPlayer.release();
            backAudioPlayer = null;
        }
    }

    @Override
    public boolean canFire() {
        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                // Returns at the first element that can fire; an empty or missing list gives
                // false.
                if(elements.get(i).canFire())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void fire() {
        // Every element is told to fire, not only those whose canFire is true.
        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).fire();
            }
        }
    }
}

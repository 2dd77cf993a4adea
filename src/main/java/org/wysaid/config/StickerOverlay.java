/*
 * Builds a face-sticker effect from a JSON config made of face mappings, face deforms, face
 * distortion groups and image or video elements, plus an optional texture video player. Each
 * loader leaves its list null when nothing valid loads, so null tests in hasContent, the render
 * helpers and release stand for "nothing of this kind". renderElement and renderFaceDeform each
 * draw one entry, chosen by an order index that wraps around, for the face at a given index.
 * isActive and stepAnimations drive the elements every frame, and release frees everything. The
 * render override draws nothing; drawing is done through the two helpers.
 */
package org.wysaid.config;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.nativePort.CGEFrameRenderer;

public abstract class StickerOverlay extends Layer {
    /**
     * Null unless at least one mapping was created.
     */
    protected Vector<org.wysaid.face.FaceMapping> faceMappings;
    protected Vector<org.wysaid.face.FaceDeformDrawer> faceDeforms;
    protected Vector<org.wysaid.face.FaceDistortionGroup> faceDistortions;

    protected org.wysaid.video.TextureVideoPlayer videoPlayer;
    /**
     * Created empty at construction and set to null only by release.
     */
    protected Vector<Element> elements = new Vector<>();

    public StickerOverlay() {
        super(true);
    }

    public StickerOverlay(boolean deep) {
        super(deep);
    }

    /**
     * Sections are loaded in the order faceMapping, element, faceDeform, faceDistortion; any can
     * be missing. Elements and distortion groups read the layer's width and height when they are
     * created, so the size must be set before this call.
     */
    public void loadConfig(Context context, JSONObject jsonObject, String basePath) throws JSONException{
        loadFaceMappings(context, basePath, jsonObject.optJSONArray("faceMapping"));
        loadElements(context, basePath, jsonObject.optJSONArray("element"));
        loadFaceDeforms(context, basePath, jsonObject.optJSONArray("faceDeform"));
        loadFaceDistortions(context, basePath, jsonObject.optJSONArray("faceDistortion"));
    }

    public void loadFaceMappings(Context context, String basePath, JSONArray faceMapping) throws JSONException {
        // A missing or empty array leaves the current field untouched.
        if(faceMapping != null && faceMapping.length() > 0) {
            faceMappings = new Vector<>(faceMapping.length());
            for(int i = 0; i < faceMapping.length(); ++i) {
                org.wysaid.face.FaceMapping faceMap = org.wysaid.face.FaceMapping.create(context, basePath, faceMapping.optJSONObject(i));
                if(faceMap != null)
                    faceMappings.add(faceMap);
            }
            // If every entry failed to load, the field is set back to null rather than left as an
            // empty list.
            if(faceMappings.isEmpty())
                faceMappings = null;
        }
    }

    public void loadFaceDeforms(Context context, String basePath, JSONArray faceDeform) throws JSONException {
        if(faceDeform != null && faceDeform.length() > 0) {
            faceDeforms = new Vector<>(faceDeform.length());
            for(int i = 0; i < faceDeform.length(); ++i) {
                org.wysaid.face.FaceDeformDrawer faceDeformDrawer = org.wysaid.face.FaceDeformDrawer.createFromJson(context, basePath, faceDeform.optJSONObject(i));
                if(faceDeformDrawer != null)
                    faceDeforms.add(faceDeformDrawer);
            }
            if(faceDeforms.isEmpty())
                faceDeforms = null;
        }
    }

    public void loadFaceDistortions(Context context, String basePath, JSONArray faceDistortion) throws JSONException {
        if(faceDistortion != null && faceDistortion.length() > 0) {
            faceDistortions = new Vector<>(faceDistortion.length());
            for(int i = 0; i < faceDistortion.length(); ++i) {
                // Each group receives the raw array entry and the current layer size.
                org.wysaid.face.FaceDistortionGroup faceDistortionGroup = org.wysaid.face.FaceDistortionGroup.createFromJson(faceDistortion.opt(i), width, height);
                if(faceDistortionGroup != null)
                    faceDistortions.add(faceDistortionGroup);
            }
            if(faceDistortions.isEmpty())
                faceDistortions = null;
        }
    }

    /**
     * Draws the face distortion group picked by order for the face at faceIndex; nothing is drawn
     * when there are no groups, no faces, or faceIndex is past the end.
     */
    public void renderElement(CGEFrameRenderer handler, int order, int faceIndex) {
        if(faceDistortions != null && faces != null && faceDistortions.size() > 0 && faceIndex < faces.length) {
            if(order >= faceDistortions.size()) {
                // An order past the end wraps around: order 5 with 3 groups picks group 2.
                order %= faceDistortions.size();
            }
            faceDistortions.get(order).render(handler, faces[faceIndex], scale);
        }
    }

    public void renderFaceDeform(CGEFrameRenderer handler, int order, int faceIndex) {
        if(faceDeforms != null && faces != null && faceDeforms.size() > 0 && faceIndex < faces.length) {
            if(order >= faceDeforms.size()) {
                order %= faceDeforms.size();
            }
            // The buffer FBO is swapped first, and its queried texture becomes the source image
            // the deform draws from.
            handler.swapBufferFBO();
            faceDeforms.get(order).render(handler.queryBufferTexture(), faces[faceIndex]);
            // glFlush sends the queued GL commands before the next step uses the result.
            GLES20.glFlush();
        }
    }

    @Override
    public void updateElementScale() {
        if(faceMappings != null) {
            for(org.wysaid.face.FaceMapping p : faceMappings) {
                // Mappings and deforms get the layer size divided by scale, so a 720 by 1280 layer
                // at scale 2 becomes 360 by 640.
                p.setFaceSize(width / scale, height / scale);
            }
        }

        if(faceDeforms != null){
            for(org.wysaid.face.FaceDeformDrawer faceDeformDrawer : faceDeforms) {
                faceDeformDrawer.setFaceSize(width / scale, height / scale);
            }
        }
    }

    public void loadVideoFromPaths(Context context, String[] paths) {
        if(paths == null || paths.length < 1)
            return;

        // An existing player is released before it is replaced; only the first path is used.
        if(videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = new org.wysaid.video.TextureVideoPlayer(context, true, 0);
        Uri playUri = Uri.parse("file://" + paths[0]);
        if(!videoPlayer.open(playUri)) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }
    @Override
    public void loadVideo(Context context, String path) {

        // The old player is released even when path is null, so a null path clears the video.
        if(videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }

        if(path == null)
            return;

        videoPlayer = new org.wysaid.video.TextureVideoPlayer(context, true, 0);
        if(videoPlayer != null) {

            Uri playUri = Uri.parse("file://" + path);
            if(!videoPlayer.open(playUri)) {
                videoPlayer.release();
                videoPlayer = null;
            }
        }
    }

    public void loadMedia(Context context, String basePath, JSONArray mediaJson) {
        if(mediaJson == null)
            return;

        // One MediaInfo is built per array entry; the list replaces mediaInfos, and the video is
        // opened from the first entry's path.
        List<MediaInfo> infos = new ArrayList<>();
        for(int i = 0; i < mediaJson.length(); ++i) {
            JSONObject obj = mediaJson.optJSONObject(i);
            MediaInfo info = new MediaInfo(basePath, obj);
            infos.add(info);
        }

        mediaInfos = infos;

        if(infos.size() > 0) {
            if(videoPlayer != null) {
                videoPlayer.release();
            }
            videoPlayer = new org.wysaid.video.TextureVideoPlayer(context, true, 0);
            Uri playUri = Uri.parse("file://" + infos.get(0).path);
            if(!videoPlayer.open(playUri)) {
                videoPlayer.release();
                videoPlayer = null;
            }
        }
    }

    public void loadElements(Context context, String basePath, JSONArray elements) {
        if(elements != null && elements.length() > 0) {
            for (int i = 0; i < elements.length(); ++i) {
                JSONObject elemObj = elements.optJSONObject(i);
                // Entries that are not objects are skipped; an entry with a "video" key becomes a
                // video element, and any other entry becomes an image element.
                if (elemObj == null) {
                    continue;
                }

                if (elemObj.has("video")) {
                    loadVideoElement(context, basePath, elemObj);
                } else {
                    loadImageElement(context, basePath, elemObj);
                }
            }
        }
    }

    private void loadImageElement(Context context, String basePath, JSONObject elemObj) {
        ImageElement element = null;
        String[] images;
        // "images" may be an array or a single string; each name is joined to basePath with "/",
        // so basePath "/fx" and "a.png" give "/fx/a.png".
        JSONArray imagesJson = elemObj.optJSONArray("images");
        if(imagesJson != null) {
            images = new String[imagesJson.length()];
            for(int j = 0; j != imagesJson.length(); ++j) {
                images[j] = basePath + "/" + imagesJson.optString(j);
            }
        }
        else {
            String singleImage = elemObj.optString("images");
            if(singleImage != null && singleImage.length() != 0) {
                images = new String[] {basePath + "/" + singleImage};
            }
            else {
                images = null;
            }
        }


        // Without any image, no element is created.
        if(images == null)
            return;

        // Any positive "rotation" value makes the element rotatable.
        boolean rotate = elemObj.optInt("rotation") > 0;
        FireEvent event = EffectFactory.parseFireEvent(elemObj.optString("event"));
        Vector<Integer> order;
        JSONArray orderJson = elemObj.optJSONArray("order");
        // An absent or empty "order" array becomes null.
        if(orderJson == null || orderJson.length() == 0) {
            order = null;
        }
        else {
            order = new Vector<>(orderJson.length());
            for(int j = 0; j != orderJson.length(); ++j) {
                order.add(orderJson.optInt(j));
            }
        }
        // With a "target" key the element also gets a hotspot and scaling; without it, a non-empty
        // "displayMode" is required, or the entry is dropped.
        if (elemObj.has("target")) {
            element = new ImageElement(width, height);
            element.setFps(elemObj.optDouble("fps"));
            element.setHotspot(elemObj.optJSONArray("hotspot"));
            element.setScaling(elemObj.optJSONArray("scaling"));
            element.setRotatable(rotate);
            element.setTarget(elemObj.optInt("target"));
            element.setFireEvent(event);
            if (elemObj.has("loop")) {
                element.loop = elemObj.optInt("loop");
            }
            element.setImages(images, order);

            if(elemObj.has("stopEvent")) {
                String key = elemObj.optString("stopEvent");
                element.stopEvent = EffectFactory.parseFireEvent(key);
            }
            // The repeat count is read before the audio is loaded because loadAudio receives it as
            // an argument.
            if(elemObj.has("audioCirculateCount")) {
                element.audioCirculateCount = elemObj.optInt("audioCirculateCount");
            }

            if(elemObj.has("audio")) {
                element.loadAudio(context, basePath + "/" + elemObj.optString("audio"), false, element.audioCirculateCount);
            }
            if(elemObj.has("audioAppearFrame")) {
                element.audioAppearFrame = elemObj.optInt("audioAppearFrame");
            }
            elements.add(element);
        }
        else {
            String displayMode = elemObj.optString("displayMode");

            if (displayMode != null && displayMode.length() != 0) {
                Layer.DisplayMode mode = Layer.parseDisplayMode(displayMode);
                element = new ImageElement(width, height);
                element.setFireEvent(event);
                element.setFps(elemObj.optDouble("fps"));
                element.setRotatable(rotate);
                if (elemObj.has("loop")) {
                    element.loop = elemObj.optInt("loop");
                }
                element.setImages(images, order);
                element.setDisplayMode(mode);

                if(elemObj.has("stopEvent")) {
                    String key = elemObj.optString("stopEvent");
                    element.stopEvent = EffectFactory.parseFireEvent(key);
                }

                if(elemObj.has("audioCirculateCount")) {
                    element.audioCirculateCount = elemObj.optInt("audioCirculateCount");
                }
                if(elemObj.has("audio")) {
                    element.loadAudio(context, basePath + "/" + elemObj.optString("audio"), false, element.audioCirculateCount);
                }
                if(elemObj.has("audioAppearFrame")) {
                    element.audioAppearFrame = elemObj.optInt("audioAppearFrame");
                }
                elements.add(element);
            }
        }

        // "faceid" applies to an element from either branch.
        if(element != null && elemObj.has("faceid")) {
            element.setFaceId(elemObj.optInt("faceid"));
        }
    }

    private Element loadVideoElement(Context context, String basePath, JSONObject elemObj) {
        Element element = null;
        String videoPath = basePath + "/" + elemObj.optString("video");
        JSONArray hotspot = elemObj.optJSONArray("hotspot");
        JSONArray scaling = elemObj.optJSONArray("scaling");
        float stepValue = 1.0f;


        double sv = elemObj.optDouble("stepValue");
        // optDouble returns NaN when the key is missing or not a number, and then the step value
        // stays at 1.
        if(!Double.isNaN(sv)) {
            stepValue = (float) sv;
        }
        boolean rotate = elemObj.optInt("rotation") > 0;
        FireEvent event = EffectFactory.parseFireEvent(elemObj.optString("event"));

        if (elemObj.has("target")) {
            element = new VideoElement(width, height, stepValue);
            element.loadVideo(context, videoPath);
            element.setHotspot(hotspot);
            element.setScaling(scaling);
            // A targeted video element always uses the center-origin sprite display mode.
            element.setDisplayMode(DisplayMode.Sprite_CenterOrigin);
            element.setRotatable(rotate);
            element.setTarget(elemObj.optInt("target"));
            element.setFireEvent(event);
            elements.add(element);
        }
        else {
            String displayMode = elemObj.optString("displayMode");

            if (displayMode != null && displayMode.length() != 0) {
                Layer.DisplayMode mode = Layer.parseDisplayMode(displayMode);
                element = new VideoElement(width, height, stepValue);
                element.setDisplayMode(mode);
                element.loadVideo(context, videoPath);
                element.setRotatable(rotate);
                element.setFireEvent(event);
                elements.add(element);

            }
        }

        if(element != null && elemObj.has("faceid")) {
            element.setFaceId(elemObj.optInt("faceid"));
        }

        return element;


    }

    @Override
    public boolean isActive() {
        // Calls update on every element each time it runs, as a side effect, and always returns
        // true.
        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).update();
            }
        }
        return true;
    }

    @Override
    public void stepAnimations(double dt) {
        if (elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).step(dt);
            }
        }
    }

    @Override
    public boolean hasContent() {
        // elements is non-null from construction until release, so this returns true until release
        // runs.
        return  elements != null || faceMappings != null || faceDeforms != null || faceDistortions != null;
    }

    @Override
    public void release() {
        super.release();
        if(faceMappings != null) {
            for(org.wysaid.face.FaceMapping p : faceMappings) {
                p.release();
            }
            faceMappings = null;
        }

        if(faceDeforms != null) {
            for(org.wysaid.face.FaceDeformDrawer p : faceDeforms) {
                p.release();
            }
            // The deform and distortion lists are cleared before being set to null; the mapping
            // list is just set to null.
            faceDeforms.clear();
            faceDeforms = null;
        }

        if(faceDistortions != null) {
            for(org.wysaid.face.FaceDistortionGroup p : faceDistortions) {
                p.release();
            }
            faceDistortions.clear();
            faceDistortions = null;
        }

        if(elements != null) {
            for(int i = 0; i < elements.size(); ++i) {
                elements.get(i).release();
            }
            elements = null;
        }

        if(videoPlayer != null){
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void render(CGEFrameRenderer renderer) {

    }
}

/*
 * Applies a list of native distortion elements one after another on a frame renderer, all sharing
 * one fade intensity. createFromJson builds one element per parameter entry and keeps only the
 * valid ones. render first updates intensity from the mouth state and skips the frame when fully
 * faded out. For each element it then refreshes the shift amount, updates the face placement and
 * applies the element's filter.
 */
package org.wysaid.face;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wysaid.config.EventUtils;
import org.wysaid.log.Logger;
import org.wysaid.nativePort.CGEFaceDistortionElement;
import org.wysaid.nativePort.CGEFaceTracker.FaceResult;
import org.wysaid.nativePort.CGEFrameRenderer;

/**
 * 内部可能有多个 CGEFaceDistortionElement, 依次渲染.
 * */
public class FaceDistortionGroup extends FaceDistortionBase {

    private Vector<CGEFaceDistortionElement> elements = null;

    /**
     * count only sets the initial capacity.
     */
    public FaceDistortionGroup(int count) {
        elements = new Vector<>(count);
    }

    /**
     * Null or invalid elements are dropped silently.
     */
    public void addElement(CGEFaceDistortionElement e) {
        if(e != null && e.isValid()) {
            elements.add(e);
        }
    }

    public boolean hasElements() {
        return elements != null && elements.size() > 0;
    }

    public void render(CGEFrameRenderer renderer, FaceResult faceResult, float faceRotate) {

        if(!updateIntensity(faceResult)) {
            return;
        }

        if(elements == null || elements.size() <= 0) {
            return;
        }

        for (CGEFaceDistortionElement e : elements) {

            // Shift values are recomputed only when the element's intensity differs from the
            // group's.
            if(this.intensity != e.getIntensity()) {
                e.updateShiftValue(intensity);
            }

            e.updateByFace(faceResult, faceResult.eyeDis, faceRotate);

            renderer.processWithFilter(e.getFilter());
        }
    }


    /**
     * Afterwards elements is null, so hasElements returns false and render returns early.
     */
    public void release() {
        if(elements != null && elements.size() > 0) {
            for (CGEFaceDistortionElement e : elements) {
                e.release();
            }

            elements.clear();

            elements = null;
        }
    }

    /**
     * Accepts either a bare array of element parameters, where the event stays -1 and the effect
     * is always on, or an object with event and params fields; any other input returns null.
     */
    public static FaceDistortionGroup createFromJson(Object jsonData, int w, int h) {

        JSONArray precompute;
        JSONObject jsonObj = null;
        int event = -1;

        if(jsonData instanceof JSONArray) {
            precompute = (JSONArray)jsonData;
        } else if(jsonData instanceof JSONObject) {
            jsonObj = (JSONObject)jsonData;
            String eventName = jsonObj.optString("event");
            event = EventUtils.parseEvent(eventName);
            precompute = jsonObj.optJSONArray("params");
        } else {
            Logger.error("wysaid", "createByJson: parser json failed.");
            return null;
        }

        if(precompute == null || precompute.length() <= 0) {
            return null;
        }

        FaceDistortionGroup group = new FaceDistortionGroup(precompute.length());
        group.setEvent(event);

        for(int j = 0; j < precompute.length(); ++j) {

            final JSONObject obj = precompute.optJSONObject(j);

            group.addElement(CGEFaceDistortionElement.createByJson(obj, w, h));
        }

        // With no valid element, the group is released but still returned, so callers can test
        // hasElements; its render then draws nothing.
        if (!group.hasElements()) {
            group.release();
            Logger.error("wysaid", "createByJson: failed.");
        }

        return group;
    }
}

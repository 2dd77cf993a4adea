/*
 * Holds a set of face-distortion filter elements parsed from JSON and draws them each frame from a
 * face-tracking result. An optional event type ties the effect to the mouth: each draw moves a
 * shared intensity up while the mouth is open and down while it is closed, pushes the new value
 * into the elements, then filters through the frame renderer. Without an event type the intensity
 * simply rises to full. release frees every element and leaves the object invalid.
 */
package org.wysaid.nativePort;

import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wysaid.c.b_2;

public class CGEFaceDistortion {
    /**
     * -1 means no trigger event; createByJson sets another value only for the object form.
     */
    private int mEventType = -1;
    private Vector<CGEFaceDistortionElement> mElements = null;
    private float mShiftDuration = 0.5f;
    private float mIntensity = 0.0f;
    /**
     * Step per draw call: starting from 0 with 0.08, twelve steps give 0.96 and the thirteenth
     * clamps to 1.0.
     */
    private float mDiff = 0.08f;

    public CGEFaceDistortion(int capacity) {
        mElements = new Vector<>(capacity);
    }

    public void addElement(CGEFaceDistortionElement element) {
        // Null or invalid elements are dropped quietly, so the count may stay below the capacity.
        if(element != null && element.isValid()) {
            mElements.add(element);
        }
    }

    public void setEventType(int type) {
        mEventType = type;
    }

    public int getEventType() {
        return mEventType;
    }

    public void setShiftDuration(float duration) {
        mShiftDuration = duration;
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }

    public void setDiff(float diff) {
        mDiff = diff;
    }

    public boolean isValid() {
        return mElements != null && mElements.size() > 0;
    }

    public void draw(CGEFrameRenderer util, CGEFaceTracker.FaceResult faceResult, float rotRag) {
        //嘴部没动且效果已完全消失
        if (mEventType != -1 && !faceResult.isMouthOpen && mIntensity <= 0.0f) {
            // Once fully faded nothing is drawn; the frame that first brings the intensity to 0 is
            // still drawn, since this check comes before the decrement.
            return;
        }

        //嘴巴未张开时效果逐渐减弱，否则逐渐增强
        if(mEventType != -1 && !faceResult.isMouthOpen) {
            mIntensity -= mDiff;
            if(mIntensity < 0.0f) {
                mIntensity = 0.0f;
            }
        }
        else {
            mIntensity += mDiff;
            if(mIntensity > 1.0f) {
                mIntensity = 1.0f;
            }
        }

        if(mElements != null && mElements.size() > 0) {
            for (CGEFaceDistortionElement element : mElements) {
                // The shift value is pushed only when it changed, but face position and filtering
                // run on every frame.
                if(mIntensity != element.getIntensity()) {
                    element.updateShiftValue(mIntensity);
                }

                element.updateByFace(faceResult, faceResult.eyeDis, rotRag);
                util.processWithFilter(element.getFilter());
            }
        }
    }

    public void release() {
        if(mElements != null && mElements.size() > 0) {
            for (CGEFaceDistortionElement element : mElements) {
                element.release();
            }
            mElements.clear();
            // Afterwards isValid() is false and draw skips its loop.
            mElements = null;
        }
    }

    public static CGEFaceDistortion createByJson(Object event, int faceTextureWidth, int faceTextureHeight) {

        JSONArray params = null;
        JSONObject obj;
        int eventType = -1;

        if (event instanceof JSONArray) {
            params = (JSONArray) event;
        } else if (event instanceof JSONObject) {
            obj = (JSONObject) event;
            // The "event" string goes through b_2.a to give the event type; the elements come from
            // "params".
            eventType = b_2.a(obj.optString("event"));
            params = obj.optJSONArray("params");
        }
        else {
            Log.e("wysaid", "createByJson: parser json failed.");
            return null;
        }

        // Missing or empty params yield null.
        if(params == null || params.length() <= 0) {
            return null;
        }

        CGEFaceDistortion res = new CGEFaceDistortion(params.length());
        res.setEventType(eventType);

        for (int i = 0; i < params.length(); ++i) {
            JSONObject item = params.optJSONObject(i);
            res.addElement(CGEFaceDistortionElement.createByJson(item, faceTextureWidth, faceTextureHeight));
        }

        // With no element left the object is released yet still returned, so callers should check
        // isValid().
        if(!res.isValid()) {
            res.release();
            Log.e("wysaid", "createByJson: failed.");
        }

        return res;
    }
}

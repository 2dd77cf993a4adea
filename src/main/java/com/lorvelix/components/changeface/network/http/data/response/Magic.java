/*
 * One face-change template as decoded from JSON, with ids, names, resource and icon strings, and
 * channel ids. It is Serializable so it can be passed whole. The face position arrives as a single
 * "x,y" string that getX and getY parse on each call.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import android.text.TextUtils;

import java.io.Serializable;

public class Magic implements Serializable {
    public int id;
    public int type;
    public int typeid;
    public String name;

    public String res;

    public String icon;
    public String face_coordinate; // "x,y"
    public String channel_id;
    public String[] to_channels_ids;

    public boolean mIsFav;

    public float getX() {
        return getCoordinate(true);
    }

    public float getY() {
        return getCoordinate(false);
    }

    /**
     * Returns -1 when face_coordinate is empty, when it doesn't split into exactly two parts, or
     * when the chosen part isn't a float. Examples: "0.5,0.3" gives 0.5 for getX and 0.3 for getY,
     * while "1,2,3" gives -1 for both.
     */
    private float getCoordinate(boolean getX) {
        if (!TextUtils.isEmpty(face_coordinate)) {
            String[] coordinateArr = face_coordinate.split(",");
            if (coordinateArr != null && coordinateArr.length == 2) {
                String xAsStr = coordinateArr[getX ? 0 : 1];
                float value = -1;
                try {
                    value = Float.parseFloat(xAsStr);
                } catch (NumberFormatException e) {
                    return -1;
                }
                return value;
            }
        }
        return -1;
    }
}

package com.lorvelix.ui.tools;

/**
 * Turns a point on a picture into ratios of the picture's size, so a caption keeps its place at
 * any resolution.
 */
public class PositionUtils {

    public static float toRatioX(int x, int width) {
        return width == 0 ? 0 : (float) x / width;
    }

    public static float toRatioY(int y, int height) {
        return height == 0 ? 0 : (float) y / height;
    }
}

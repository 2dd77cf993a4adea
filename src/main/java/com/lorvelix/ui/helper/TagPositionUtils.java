package com.lorvelix.ui.helper;

/**
 * Where a tag sits on a photo, kept as thousandths of the photo's width or height (the tag's
 * offset_x / offset_y), so it keeps its place at any resolution.
 */
public class TagPositionUtils {

    public static int toOffsetX(int x, int width) {
        return width == 0 ? 0 : x * 1000 / width;
    }

    public static int toOffsetY(int y, int height) {
        return height == 0 ? 0 : y * 1000 / height;
    }
}

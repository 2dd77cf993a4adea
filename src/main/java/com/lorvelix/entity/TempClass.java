package com.lorvelix.entity;

import java.util.List;

/**
 * The share picture templates as the template address describes them (read with Gson): each
 * layout has a background picture and the layers drawn over it (a QR code, texts) at their
 * places.
 */
public class TempClass {

    private List<LayoutTemp> list;

    public List<LayoutTemp> getList() {
        return list;
    }

    public static class LayoutTemp {
        public Background background;
        public List<TempLayer> layer;
    }

    public static class Background {
        public String url;
        public int width;
        public int height;
    }

    public static class TempLayer {
        /** "qrcode", or a text layer. */
        public String type;
        public int width;
        public int height;
        /** x, y on the background. */
        public int[] coordinate;
        public float alpha = 1f;
        public String text;
        public Font font;
    }

    public static class Font {
        /** A decimal ARGB number. */
        public String color;
        public float size;
        public int maxlen;
    }
}

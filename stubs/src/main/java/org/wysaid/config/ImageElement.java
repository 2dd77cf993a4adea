// Stand-in for org.wysaid.config.ImageElement of the native GPU filter library: a sticker sprite
// playing an image sequence (fps, play order, loops, a sound). There is no GL here: it steps
// through its frames and draws nothing.
package org.wysaid.config;

import android.content.Context;

import java.util.Vector;

public class ImageElement extends Element {
    public int loop;
    public FireEvent stopEvent;
    public int audioCirculateCount;
    public int audioAppearFrame;
    protected double fps = 25.0;
    protected String[] images;
    protected Vector<Integer> order;
    protected String audio;
    protected double time;
    protected int frame;

    public ImageElement(int canvasWidth, int canvasHeight) {
        super(canvasWidth, canvasHeight);
    }

    public void setFps(double fps) {
        if (!Double.isNaN(fps) && fps > 0) {
            this.fps = fps;
        }
    }

    /** The frames, played in order (null: as they come). */
    public void setImages(String[] images, Vector<Integer> order) {
        this.images = images;
        this.order = order;
    }

    public void loadAudio(Context context, String path, boolean async, int circulateCount) {
        audio = path;
        audioCirculateCount = circulateCount;
    }

    @Override
    public void step(double dt) {
        int count = order != null ? order.size() : (images != null ? images.length : 0);
        if (count == 0) {
            return;
        }
        time += dt;
        int n = (int) (time * fps);
        frame = loop != 0 || n < count ? n % count : count - 1;
    }

    @Override
    public void release() {
        images = null;
    }
}

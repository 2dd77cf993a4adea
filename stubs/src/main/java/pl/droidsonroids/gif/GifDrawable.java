// Stand-in for the android-gif-drawable library (its native decoder cannot load on a JVM host).
// It reads the GIF's frame count and frame delays from the file itself, shows the first frame
// (decoded by BitmapFactory) and runs the loops on a Handler, telling its listeners at each loop end.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which decodes and animates every frame natively, only the first frame is
 * ever drawn. The animation is a timer that ends a loop every total-delay milliseconds (at least
 * 10) and tells the listeners.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frameCount;
    private int duration;
    private int loopCount;
    private int loopsDone;
    private boolean running;
    private boolean recycled;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            loopsDone++;
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted();
            }
            if (running && (loopCount == 0 || loopsDone < loopCount)) {
                handler.postDelayed(this, Math.max(duration, 10));
            } else {
                running = false;
            }
        }
    };

    public GifDrawable(String filePath) throws IOException {
        this(read(new FileInputStream(filePath)));
    }

    public GifDrawable(Resources res, int id) throws IOException {
        this(read(res.openRawResource(id)));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(read(assets.open(assetName)));
    }

    GifDrawable(byte[] data) throws IOException {
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) {
            throw new IOException("not a GIF image");
        }
        parse(data);
        start();
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Walks the GIF blocks: counts image descriptors, adds up the graphic control delays and reads
     * the loop count of the NETSCAPE extension.
     */
    private void parse(byte[] d) {
        if (d.length < 13) {
            frameCount = 1;
            return;
        }
        int p = 13;
        if ((d[10] & 0x80) != 0) {
            p += 3 * (1 << ((d[10] & 7) + 1));
        }
        while (p < d.length) {
            int b = d[p] & 0xff;
            if (b == 0x21 && p + 1 < d.length) {
                int label = d[p + 1] & 0xff;
                p += 2;
                if (label == 0xf9 && p + 4 < d.length) {
                    duration += ((d[p + 2] & 0xff) | ((d[p + 3] & 0xff) << 8)) * 10;
                } else if (label == 0xff && p + 14 < d.length && new String(d, p + 1, 8).equals("NETSCAPE")) {
                    loopCount = (d[p + 14] & 0xff) | ((d[p + 15] & 0xff) << 8);
                }
                p = skipSubBlocks(d, p);
            } else if (b == 0x2c && p + 9 < d.length) {
                frameCount++;
                int flags = d[p + 9] & 0xff;
                p += 10;
                if ((flags & 0x80) != 0) {
                    p += 3 * (1 << ((flags & 7) + 1));
                }
                p = skipSubBlocks(d, p + 1);
            } else {
                break;
            }
        }
        frameCount = Math.max(frameCount, 1);
    }

    private static int skipSubBlocks(byte[] d, int p) {
        while (p < d.length) {
            int size = d[p] & 0xff;
            p += 1 + size;
            if (size == 0) {
                break;
            }
        }
        return p;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getNumberOfFrames() {
        return frameCount;
    }

    public int getDuration() {
        return duration;
    }

    public Bitmap getCurrentFrame() {
        return frame.copy(frame.getConfig() != null ? frame.getConfig() : Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Seeking changes nothing here: the drawn frame stays the first one, and seekToFrameAndGet
     * returns a copy of it for any index, unlike the library, which moves to the given frame.
     */
    public void seekToFrame(int index) {
        invalidateSelf();
    }

    public Bitmap seekToFrameAndGet(int index) {
        return getCurrentFrame();
    }

    public void recycle() {
        stop();
        recycled = true;
        frame.recycle();
    }

    public boolean isRecycled() {
        return recycled;
    }

    public long getAllocationByteCount() {
        return frame.getAllocationByteCount();
    }

    @Override
    public void start() {
        if (running || recycled) {
            return;
        }
        running = true;
        loopsDone = 0;
        handler.postDelayed(loopEnd, Math.max(duration, 10));
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!recycled) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

// Stand-in for org.wysaid.m.am, the (obfuscated) name a later build of the native GPU filter library
// (libCGE + libFaceTracker) gave the face-tracking effect processor that the project's own
// org.wysaid.trackingEffects.CGETrackingEffectCommon is: am is that class under its short names
// (a(w, h, ctx) sets the tracking canvas up, b() clears it, c() resets the face mesh, a(orientation)
// and a(listener) set the face orientation and the face-count listener), with what the later build
// added: the effect package loaded from a directory (its sub-directories or files become the
// sub-effects that f() lists), the chosen sub-effect, the touch point and the beauty levels. An
// effect package with a config.json is built into its effect by org.wysaid.config.EffectFactory,
// which the processor draws over each frame. The native tracker can't run here: it finds no face.
package org.wysaid.m;

import android.content.Context;

import org.wysaid.config.Effect;
import org.wysaid.config.EffectFactory;
import org.wysaid.config.Layer;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.trackingEffects.CGETrackingEffectCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class am extends CGETrackingEffectCommon {

    /** Hears the number of faces seen change. */
    public interface a_2 extends CGETrackingEffectFaceStatus {
    }

    static int canvasWidth;
    static int canvasHeight;
    static boolean setup;

    protected String path;
    protected final List<ap.a_2> effects = new ArrayList<>();
    protected String currentEffect;
    protected float touchX;
    protected float touchY;
    protected float faceLift;
    protected float bigEyes;
    protected boolean enabled = true;
    protected boolean async;
    protected Effect effect;

    protected am() {
        super(false, true);
    }

    /** Sets up the tracking canvas. */
    public static boolean a(int width, int height, Context context) {
        canvasWidth = width;
        canvasHeight = height;
        setup = true;
        return setupTrackingEffect(width, height, context);
    }

    /** Clears the tracking canvas. */
    public static void b() {
        setup = false;
        clearTrackingEffect();
    }

    /** Resets the face mesh. */
    public static void c() {
        resetFaceMesh();
    }

    /** Loads the effect package at path; null if it isn't there. */
    public static am a(Context context, String path) {
        am proc = new am();
        return proc.load(context, path) ? proc : null;
    }

    /** A processor with no effect package (beauty and touch only). */
    public static am b(boolean async) {
        am proc = new am();
        proc.async = async;
        return proc;
    }

    /** Loads the package and builds its effect from its config.json, if it has one. */
    protected boolean load(Context context, String dir) {
        if (!load(dir)) {
            return false;
        }
        if (new File(dir, "config.json").isFile()) {
            effect = EffectFactory.createEffect(context, dir);
        }
        return true;
    }

    protected boolean load(String dir) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        if (!file.exists()) {
            return false;
        }
        path = dir;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                effects.add(new ap.a_2(child.getName(), child.getAbsolutePath()));
            }
        }
        return true;
    }

    /** The effect built from the package's config.json (null: none). */
    public Effect getEffect() {
        return effect;
    }

    /** The sub-effects of the package. */
    public List f() {
        return effects;
    }

    /** Chooses a sub-effect by its path (null: none). */
    public void b(Context context, String effectPath) {
        currentEffect = effectPath;
    }

    public String getCurrentEffect() {
        return currentEffect;
    }

    public void a(CGEFaceTracker.FaceOrientation value) {
        setFaceOrientation(value);
    }

    public void a(a_2 listener) {
        setFaceStatusInterface(listener);
    }

    /** The touch point, or the face-lift and big-eyes levels. */
    public void a(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void a(int faceLift, int bigEyes) {
        this.faceLift = faceLift;
        this.bigEyes = bigEyes;
    }

    /** Turns the touch effect on or off. */
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setupProc(CGEFrameRenderer frameRenderer, int width, int height) {
        if (effect instanceof Layer) {
            ((Layer) effect).setCanvasSize(width, height, 1.0f);
        }
    }

    @Override
    public void processTracking(CGEFrameRenderer frameRenderer) {
        if (effect instanceof Layer && ((Layer) effect).isActive()) {
            ((Layer) effect).render(frameRenderer);
        }
    }

    @Override
    public void drawProcResults() {
    }

    @Override
    public void clearData() {
    }

    @Override
    public void release() {
        if (effect != null) {
            effect.release();
            effect = null;
        }
        effects.clear();
        super.release();
    }
}

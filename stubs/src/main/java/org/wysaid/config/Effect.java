// Stand-in for org.wysaid.config.Effect of the native GPU filter library: a face effect built by
// EffectFactory from an effect directory: its native filter, how its sprites sit on the canvas,
// and the images and videos it is prepared with.
package org.wysaid.config;

import android.content.Context;

import org.wysaid.nativePort.CGEImageFilter;

public abstract class Effect extends BaseEffect {

    public enum DisplayMode {
        Sprite_Fullscreen, Sprite_FitTop, Sprite_FitBottom, Sprite_TopOrigin, Sprite_CenterOrigin, Sprite_BottomOrigin
    }

    protected long filterHandle;
    protected DisplayMode displayMode = DisplayMode.Sprite_Fullscreen;

    /** Case is ignored; an unknown name is full screen. */
    public static DisplayMode parseDisplayMode(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if (name.equals("fittop")) {
                return DisplayMode.Sprite_FitTop;
            } else if (name.equals("fitbottom")) {
                return DisplayMode.Sprite_FitBottom;
            } else if (name.equals("toporigin")) {
                return DisplayMode.Sprite_TopOrigin;
            } else if (name.equals("centerorigin")) {
                return DisplayMode.Sprite_CenterOrigin;
            } else if (name.equals("bottomorigin")) {
                return DisplayMode.Sprite_BottomOrigin;
            }
        }
        return DisplayMode.Sprite_Fullscreen;
    }

    /** The filter run before the effect draws (0: none); a filter it replaces is released. */
    public void setNativeFilter(long filter) {
        if (filterHandle != 0 && filterHandle != filter) {
            CGEImageFilter.releaseNativeFilter(filterHandle);
        }
        filterHandle = filter;
    }

    public long getNativeFilter() {
        return filterHandle;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /** Prepares the effect's videos. */
    public abstract void prepare(Context context, String[] paths);

    /** Prepares the effect's images. */
    public abstract void prepareImages(Context context, String[] paths);

    public void release() {
        setNativeFilter(0);
    }
}

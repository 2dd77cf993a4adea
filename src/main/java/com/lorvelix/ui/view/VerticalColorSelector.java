package com.lorvelix.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.content.Context;

/**
 * Picks a color by touch along a vertical palette strip: the touch height, as a fraction of the
 * strip's height, chooses a color of the palette. The listener hears each change.
 */
public class VerticalColorSelector implements View.OnTouchListener {

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    /** The palette, top to bottom. */
    public static final int[] COLORS = new int[]{
            0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFF8B00FF, 0xFFFF69B4
    };

    private int index;
    private OnColorChangeListener listener;

    /** index: the palette entry selected at first. */
    public VerticalColorSelector(Context context, int index) {
        this.index = Math.max(0, Math.min(COLORS.length - 1, index));
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return COLORS[index];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = v.getHeight();
        if (height <= 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int i = (int) (event.getY() / height * COLORS.length);
                i = Math.max(0, Math.min(COLORS.length - 1, i));
                if (i != index || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    index = i;
                    if (listener != null) {
                        listener.onColorChange(COLORS[index]);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

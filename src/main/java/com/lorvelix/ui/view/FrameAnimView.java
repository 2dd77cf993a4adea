/*
 * Plays the frames by re-posting one Runnable on the view's own message queue, one frame every
 * interval ms. The running flag and removeCallbacks together stop the chain. Call setResIds, and
 * setShotone if needed, before startAnim. Detaching from the window stops playback.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that plays a frame animation from a list of drawable ids, one frame every interval
 * ms. A one-shot animation stops on its last frame; otherwise it loops until stopAnim.
 */
public class FrameAnimView extends ImageView {

    private int[] resIds;
    private int interval;
    private boolean shotone;
    private int frame;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when playback was stopped or no frames were given.
            if (!running || resIds == null || resIds.length == 0) {
                return;
            }
            setImageResource(resIds[frame]);
            frame++;
            // With 3 frames, ids 0, 1 and 2 are shown, then frame becomes 3. A one-shot run stops
            // on frame 2; a looping run starts over at 0.
            if (frame >= resIds.length) {
                if (shotone) {
                    running = false;
                    return;
                }
                frame = 0;
            }
            postDelayed(this, interval);
        }
    };

    public FrameAnimView(Context context) {
        super(context);
    }

    public FrameAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResIds(int[] resIds, int interval) {
        this.resIds = resIds;
        this.interval = interval;
    }

    public void setShotone(boolean shotone) {
        this.shotone = shotone;
    }

    public void startAnim() {
        // Cancels any chain already queued, so calling start twice never runs two chains at double
        // speed.
        stopAnim();
        frame = 0;
        running = true;
        // The first frame shows on the next pass of the message loop, not during this call.
        post(nextFrame);
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(nextFrame);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted chain so it does not keep firing for a view that is no longer shown.
        stopAnim();
        super.onDetachedFromWindow();
    }
}

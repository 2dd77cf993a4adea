/*
 * Draws a timeline strip scaled to the video length. Each paster gets a translucent bar from its
 * start time to its start plus duration, in its own horizontal row, and a white vertical line
 * marks the seek bar's progress. The owner supplies the seek bar, the paster controller and the
 * length through setters, and calls refreshSeekBar to repaint when the position changes. Nothing
 * is drawn while the length is zero or negative.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.lorvelix.ui.controller.PasterController;
import com.lorvelix.ui.controller.PasterPlayer;

import java.util.List;

/**
 * The strip under the paster editor's seek bar: each paster's time on the video as a bar, and the
 * seek bar's position as a line. It is redrawn when the seek bar moves.
 */
public class EditPasterTimeView extends View {

    private final Paint barPaint = new Paint();
    private final Paint linePaint = new Paint();
    private SeekBar seekBar;
    private PasterController pasterController;
    private int videoLength;

    public EditPasterTimeView(Context context) {
        this(context, null);
    }

    public EditPasterTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0x80FFC600);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2);
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setPastController(PasterController pasterController) {
        this.pasterController = pasterController;
        invalidate();
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
        invalidate();
    }

    public void refreshSeekBar() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (videoLength <= 0) {
            return;
        }
        // Pixels per time unit. Paster times and seek progress are both multiplied by it, so they
        // share the video length's unit. For example, a 300 px view over a length of 15000 gives
        // 0.02, so a paster starting at 5000 begins at x = 100.
        float scale = (float) getWidth() / videoLength;
        if (pasterController != null) {
            List<PasterPlayer.PasterItem> pasters = pasterController.getPasters();
            // Rows split the height evenly, at least 1 px each. With no pasters the row height is
            // 0 and the loop does not run.
            int rowHeight = pasters.isEmpty() ? 0 : Math.max(1, getHeight() / pasters.size());
            for (int i = 0; i < pasters.size(); i++) {
                PasterPlayer.PasterItem paster = pasters.get(i);
                canvas.drawRect(paster.startTime * scale, i * rowHeight, (paster.startTime + paster.getDuration()) * scale, (i + 1) * rowHeight, barPaint);
            }
        }
        if (seekBar != null) {
            float x = seekBar.getProgress() * scale;
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
    }
}

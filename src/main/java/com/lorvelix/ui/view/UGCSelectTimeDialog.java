/*
 * Builds its own layout in code, a number above a seek bar. The bar starts at 0, and offset shifts
 * its value to seconds both for the text and for onDrag, so the two always agree.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks how many seconds a snap can be seen (1 to 10; a video goes by its length, shown as 0).
 * Each change of the bar is reported.
 */
public class UGCSelectTimeDialog extends Dialog {

    public interface OnDragListener {
        void onDrag(int value);
    }

    private static final int MAX_SECONDS = 10;

    public UGCSelectTimeDialog(Context context, byte dataType, int defaultTime, int time, final OnDragListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        final TextView valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        SeekBar seekBar = new SeekBar(context);
        // dataType 1 allows 0 seconds and any other type starts at 1, so the bar runs 0 to 10 or 0
        // to 9.
        int min = dataType == 1 ? 0 : 1;
        final int offset = min;
        seekBar.setMax(MAX_SECONDS - min);
        int current = time > 0 ? time : defaultTime;
        // A positive time wins over defaultTime and is capped at 10. Example: type 2, time 0,
        // defaultTime 3 gives progress 2 and shows 3.
        seekBar.setProgress(Math.max(0, Math.min(MAX_SECONDS, current) - min));
        valueView.setText(String.valueOf(seekBar.getProgress() + offset));
        // The listener is attached after setProgress, so the starting value is not reported. Later
        // changes are reported whether or not the user made them.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(String.valueOf(progress + offset));
                if (listener != null) {
                    listener.onDrag(progress + offset);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(valueView);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}

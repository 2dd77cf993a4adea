/*
 * Binds a segmented schedule bar, a seek bar and a play toggle found inside a given view.
 * setSchedule turns schedule entries into colored segments sized to the bar's width, and
 * getColorAt and findSegmentIndex map a progress value back to a segment. The toggle feeds a
 * Handler loop that calls PlayerCallback.onTick every 300 ms while playing. Call setMaxProgress
 * before setSchedule or getColorAt, because both divide by maxProgress.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.lorvelix.entity.DoodleMsgModel;
import com.lorvelix.entity.ScheduleProInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.ScheduleProcessView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePlayerController {
    public static final String TAG = SchedulePlayerController.class.getSimpleName();
    private Context context;
    private ScheduleProcessView processView;
    private SeekBar seekBar;
    private ToggleButton playToggle;
    private int maxProgress;
    private org.wysaid.h.b_2.a_2 schedule;
    /**
     * Holds the color given to each entry key and is never cleared, so a key seen again in a later
     * schedule keeps the same color.
     */
    private Map<String, Integer> colorMap = new HashMap<>();
    /**
     * Shared with PlayCheckListener and ProgressHandler: it is written when the toggle changes and
     * read on every tick.
     */
    boolean playing = false;
    /**
     * Built with the constructing thread's looper, so the controller must be created on a thread
     * that has one.
     */
    Handler handler = new ProgressHandler(this);
    PlayerCallback callback;
    CompoundButton.OnCheckedChangeListener checkedListener = new PlayCheckListener(this);
    public int[] segmentColors = new int[]{
            -15277415,
            -277759,
            -645229,
            -13579009,
            -255916,
            -33280,
            -4521239
    };

    public SchedulePlayerController(Context context, View v) {
        this.context = context;
        processView = (ScheduleProcessView) v.findViewById(R.id.view_schedule);
        seekBar = (SeekBar) v.findViewById(R.id.seek_bar);
        playToggle = (ToggleButton) v.findViewById(R.id.btn_play);
        playToggle.setOnCheckedChangeListener(checkedListener);
        setControlsEnabled(false);
    }

    public void setControlsEnabled(boolean enabled) {
        playToggle.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        seekBar.setMax(maxProgress);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSchedule(org.wysaid.h.b_2.a_2 s) {
        schedule = s;
        List<ScheduleProInfo> data = new ArrayList<>();
        for (int i = 0; i < schedule.d.size(); i++) {
            org.wysaid.h.b_2.b_3 decs = schedule.d.get(i);
            ScheduleProInfo info = new ScheduleProInfo();
            // The pixel length is the entry's d scaled by measured width over maxProgress, e.g.
            // 500 * 1000 / 2000 = 250. If the view is not yet measured, every length is 0.
            info.length = (int) ((float) decs.d * processView.getMeasuredWidth() / maxProgress);
            // A key already in colorMap reuses its stored color. Otherwise the color at index
            // modulo 7 is stored for that key.
            int color = segmentColors[i % 7];
            if (colorMap.containsKey(decs.a)) {
                color = colorMap.get(decs.a);
            } else {
                colorMap.put(decs.a, color);
            }
            info.color = color;
            data.add(info);
        }
        processView.setSegment(data);
    }

    public int getColorAt(int progress) {
        // Progress becomes a fraction of maxProgress for the view, e.g. 300 of 1200 gives 0.25. A
        // returned 0 skips the conversion and the method yields 0.
        int color = processView.getCurrentColor(progress / (float) maxProgress);
        if (color != 0) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // The color is rebuilt from red, green and blue only, so the view color's alpha is not
            // carried into the parsed result. A parse failure falls through to 0.
            StringBuilder hexColor = new StringBuilder();
            hexColor.append(DoodleMsgModel.DoodleEntity.toHexValue(red));
            hexColor.append(DoodleMsgModel.DoodleEntity.toHexValue(green));
            hexColor.append(DoodleMsgModel.DoodleEntity.toHexValue(blue));
            try {
                return Color.parseColor("#" + hexColor.toString());
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public void setSeekListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
    
    public void setPlaying(boolean p){
        if (playToggle.isChecked()!=p){// avoid recurrent callback
            playToggle.setChecked(p);
        }
    }

    public void setCallback(PlayerCallback callback){
        this.callback = callback;
    }

    public boolean isPlayEnabled(){
        return playToggle.isEnabled();
    }

    /**
     * get the index of the last segment whose start lies before the progress, or -1
     */
    public int findSegmentIndex(int prog){
        // Scans from the last entry backward and returns the first index whose b is below prog.
        // For example, b values 0, 100 and 250 with prog 150 give 1, and prog 0 gives -1 because
        // the test is strict.
        if (schedule != null) {
            List<org.wysaid.h.b_2.b_3> descriptions = schedule.d;
            for (int i = descriptions.size() - 1; i >= 0; i--) {
                if (prog > descriptions.get(i).b) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public int getProgress(){
        return seekBar==null? 0 : seekBar.getProgress();
    }
    
    public interface PlayerCallback{
        void onTick();
        void onPlayingChanged(boolean p);
    }

    /**
     * Looked up once when the class loads, and stays null if ValueAnimator has no such method.
     */
    static Method getDurationScaleMethod;
    static{
        try {
            getDurationScaleMethod = ValueAnimator.class.getDeclaredMethod("getDurationScale", (Class[]) null);
            getDurationScaleMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Keeps the camera's beauty, face-lift and big-eyes values and mirrors them onto three seek bars
 * once the panel's view is built. The setters store a value first and touch a bar only if it
 * exists, so values given before the view is inflated are applied in initViews. User drags go
 * through one shared seek listener, which tells the bars apart by identity and reports the bar's
 * view id as the type: the beauty bar goes to onLevelChanged, the other two to onSeekChanged.
 */
package com.lorvelix.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;

/**
 * The camera's beauty panel: the beauty level (0 to 5) and the face-lift and big-eyes amounts
 * (0 to 100). Each change goes to the listener with the id of the bar moved.
 */
public class FilterPanelController extends BaseController<FilterPanelController.FilterPanelListener> {

    public interface FilterPanelListener extends BaseController.ControllerListener {
        void onLevelChanged(int type, int level);

        void onSeekChanged(int type, int progress);
    }

    private SeekBar beautyBar;
    private SeekBar faceLiftBar;
    private SeekBar bigEyesBar;
    private int level;
    private int faceLift;
    private int bigEyes;

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set from code, by the setters and by initViews, arrives with fromUser false
            // and is dropped, so restoring values is never echoed back to the listener.
            if (!fromUser || listener == null) {
                return;
            }
            if (seekBar == beautyBar) {
                // Only the beauty value is written back to its field, so a later initViews shows
                // the dragged level; face-lift and big-eyes drags are only reported.
                level = progress;
                listener.onLevelChanged(seekBar.getId(), progress);
            } else {
                listener.onSeekChanged(seekBar.getId(), progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_camera_filter_panel, parent, false);
    }

    @Override
    protected void initViews() {
        beautyBar = (SeekBar) view.findViewById(R.id.seek_beauty);
        faceLiftBar = (SeekBar) view.findViewById(R.id.seek_face_lift);
        bigEyesBar = (SeekBar) view.findViewById(R.id.seek_big_eyes);
        beautyBar.setProgress(level);
        faceLiftBar.setProgress(faceLift);
        bigEyesBar.setProgress(bigEyes);
        // The listener is attached after the initial setProgress calls; those calls are not from
        // the user anyway.
        beautyBar.setOnSeekBarChangeListener(seekListener);
        faceLiftBar.setOnSeekBarChangeListener(seekListener);
        bigEyesBar.setOnSeekBarChangeListener(seekListener);
    }

    /** The beauty level shown. */
    public void setLevel(int level) {
        setBeautyProgress(level);
    }

    public void setBeautyProgress(int level) {
        this.level = level;
        if (beautyBar != null) {
            beautyBar.setProgress(level);
        }
    }

    public void setFaceProgress(int faceLift, int bigEyes) {
        this.faceLift = faceLift;
        this.bigEyes = bigEyes;
        // Both face bars are looked up in the same initViews, so checking one of them is enough.
        if (faceLiftBar != null) {
            faceLiftBar.setProgress(faceLift);
            bigEyesBar.setProgress(bigEyes);
        }
    }

    @Override
    protected void animateIn() {
        ViewAnimations.slideInFromTop(view, 300L, 0);
    }

    @Override
    protected void animateOut() {
        ViewAnimations.slideOutToTop(view, 300L, 0);
    }

    @Override
    public void onClick(View v) {
    }
}

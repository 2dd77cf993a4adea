/*
 * Shows first-run coaching overlays over the camera screen and remembers in preferences which ones
 * have been seen. Each tip inflates a layout into the root view and hides the real control it
 * points at. A bouncing copy of that control appears inside the overlay while the text and arrow
 * fade in. A matching click listener later removes the overlay and restores the real control. The
 * take and filter tips form a sequence stored under "tips_camera", advancing one step per
 * controller instance, and the section tip uses a separate one-time boolean.
 */
package com.lorvelix.ui.controller;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.CircleProgressBar;

public class CameraTipController {
    /**
     * Step read from "tips_camera". Value 0 means the take tip comes next, 1 means the filter tip,
     * and any other value means no tip is shown.
     */
    private int tipStep;
    /**
     * Makes showNextTip act once per controller instance however often it is called; the section
     * tip has its own flag below.
     */
    private boolean tipShown;
    private boolean sectionTipShown;
    /**
     * These are the real controls that the overlays stand in for. They are package-private so the
     * tip listeners can make them visible again.
     */
    View takeView;
    View filterView;
    CircleProgressBar progressBar;

    public CameraTipController(View takeView, CircleProgressBar progressbar, View filterView) {
        this.takeView = takeView;
        this.progressBar = progressbar;
        this.filterView = filterView;
    }


    /**
     * Example: on a first launch the stored step is 0, so the take tip shows and 1 is saved. A
     * later controller shows the filter tip and saves 2, and after that nothing shows. The step is
     * saved when the tip appears, not when it is dismissed.
     */
    public void showNextTip() {
        if (!tipShown) {
            tipShown = true;
            tipStep = PreferenceManager.getInstance().getInt("tips_camera");
            if (tipStep == 0) {
                showTakeTip();
                tipStep++;
                PreferenceManager.getInstance().putInt("tips_camera", tipStep);
            } else if (tipStep == 1) {
                showFilterTip();
                tipStep++;
                PreferenceManager.getInstance().putInt("tips_camera", tipStep);
            }
        }
    }

    public void showSectionTip() {
        // The tip is limited to once per instance here, and to once ever through the
        // "tips_camera_section" preference, which is set as soon as the tip is shown.
        if (!sectionTipShown) {
            sectionTipShown = true;
            if (!PreferenceManager.getInstance().getBoolean("tips_camera_section")) {
                final ViewGroup rootView = (ViewGroup) takeView.getRootView();
                // The layout is inflated with the root as parent but not attached, so its layout
                // params come from the root; it is then added explicitly.
                View tipview = LayoutInflater.from(takeView.getContext()).inflate(R.layout.tip_camera_section, rootView, false);
                tipview.setOnClickListener(new CameraSectionTipListener(this, rootView,tipview));
                rootView.addView(tipview);
                TextView tv_tip = (TextView) tipview.findViewById(R.id.tv_tip);
                View view_arrow = tipview.findViewById(R.id.view_arrow);
                CircleProgressBar progress = (CircleProgressBar) tipview.findViewById(R.id.progress);
                SpannableString ss = new SpannableString("按住，可以继续拍摄");
                // Only the first three characters are coloured. INCLUSIVE_EXCLUSIVE makes text
                // inserted at the span's start take the colour, but not text inserted at its end.
                ss.setSpan(new ForegroundColorSpan(takeView.getResources().getColor(R.color.color_f52e34)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_tip.setText(ss);
                // The text and arrow start invisible so that the fade-in animations reveal them.
                tv_tip.setVisibility(View.INVISIBLE);
                view_arrow.setVisibility(View.INVISIBLE);
                ViewAnimations.fadeInFromBottom(tv_tip, 200L, 0);
                ViewAnimations.fadeInFromTop(view_arrow, 200L, 200);
                // The real progress bar is hidden and the overlay's copy takes its current
                // progress, so the tip appears to sit on the same control.
                progressBar.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(progressBar.getProgress());
                ViewAnimations.bounce(progress, 3, 0);
                PreferenceManager.getInstance().putBoolean("tips_camera_section", true);
            }
        }
    }

    public void showFilterTip() {
        final ViewGroup rootView = (ViewGroup) takeView.getRootView();
        View tipView = LayoutInflater.from(takeView.getContext()).inflate(R.layout.tip_camera_filter, rootView, false);
        tipView.setOnClickListener(new CameraFilterTipListener(this, rootView, tipView));
        int[] location = new int[2];
        // The real filter button's window position is read before the tip is added, so the copy
        // inside the tip can be aligned with it.
        filterView.getLocationInWindow(location);
        rootView.addView(tipView);
        TextView tv_tip = (TextView) tipView.findViewById(R.id.tv_tip);
        View view_arrow = tipView.findViewById(R.id.view_arrow);
        View filter_btn = tipView.findViewById(R.id.btn_filter);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) filter_btn.getLayoutParams();
        // The right margin is the root width minus the filter view's left x minus its width.
        // Example: root 1080, x 950, width 100 gives 30. The arrow reuses this margin so it lines
        // up with the button copy.
        layoutParams1.rightMargin = rootView.getWidth() - location[0] - filterView.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_arrow.getLayoutParams();
        layoutParams.rightMargin = layoutParams1.rightMargin;
        SpannableString ss = new SpannableString("点击这里，体验数百种视频特效");
        ss.setSpan(new ForegroundColorSpan(takeView.getResources().getColor(R.color.color_f52e34)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip.setText(ss);
        tv_tip.setVisibility(View.INVISIBLE);
        view_arrow.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeInFromBottom(tv_tip, 200L, 0);
        ViewAnimations.fadeInFromTop(view_arrow, 200L, 200);
        // The real button is hidden while the bouncing copy stands in for it;
        // CameraFilterTipListener shows it again.
        filterView.setVisibility(View.INVISIBLE);
        filter_btn.setVisibility(View.VISIBLE);
        ViewAnimations.bounce(filter_btn, 3, 0);
    }

    /**
     * This is reached only through showNextTip at step 0.
     */
    private void showTakeTip() {
        final ViewGroup rootView = (ViewGroup) takeView.getRootView();
        View tipView = LayoutInflater.from(takeView.getContext()).inflate(R.layout.tip_camera_take, rootView, false);
        tipView.setOnClickListener(new CameraTakeTipListener(this, rootView, tipView));
        rootView.addView(tipView);
        TextView tv_tip = (TextView) tipView.findViewById(R.id.tv_tip);
        View view_arrow = tipView.findViewById(R.id.view_arrow);
        View take_btn = tipView.findViewById(R.id.btn_take);
        SpannableString ss = new SpannableString("点击拍照，按住录视频");
        ss.setSpan(new ForegroundColorSpan(takeView.getResources().getColor(R.color.color_f52e34)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span colours characters 5 and 6, since the end index is exclusive, in
        // addition to characters 0 and 1.
        ss.setSpan(new ForegroundColorSpan(takeView.getResources().getColor(R.color.color_f52e34)), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip.setText(ss);
        tv_tip.setVisibility(View.INVISIBLE);
        view_arrow.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeInFromBottom(tv_tip, 200L, 0);
        ViewAnimations.fadeInFromTop(view_arrow, 200L, 200);
        // The real take button is hidden while the overlay's copy bounces; CameraTakeTipListener
        // restores it.
        takeView.setVisibility(View.INVISIBLE);
        take_btn.setVisibility(View.VISIBLE);
        ViewAnimations.bounce(take_btn, 3, 0);
    }
}

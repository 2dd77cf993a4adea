package com.lorvelix.ui.controller;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;

/**
 * One-time hint on the edit screen that points at the save button. It covers the container and
 * goes away on a tap.
 */
public class GuideOverlay {

    private static final String KEY_SHOWN = "tips_ugc_edit_keep";

    private final ViewGroup container;

    /** True until the hint has been shown once. */
    public static boolean shouldShow() {
        return !PreferenceManager.getInstance().getBoolean(KEY_SHOWN, false);
    }

    public GuideOverlay(ViewGroup container) {
        this.container = container;
    }

    /** target must be laid out, since the hint is placed just above it. */
    public void show(View target) {
        PreferenceManager.getInstance().put(KEY_SHOWN, true);
        final FrameLayout cover = new FrameLayout(container.getContext());
        cover.setBackgroundColor(0x99000000);
        TextView tip = new TextView(container.getContext());
        tip.setTextColor(Color.WHITE);
        tip.setText("点这里，可保存到手机里");
        cover.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] targetPos = new int[2];
        int[] containerPos = new int[2];
        target.getLocationInWindow(targetPos);
        container.getLocationInWindow(containerPos);
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tip.setX(targetPos[0] - containerPos[0]);
        tip.setY(targetPos[1] - containerPos[1] - tip.getMeasuredHeight());
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(cover);
            }
        });
        container.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

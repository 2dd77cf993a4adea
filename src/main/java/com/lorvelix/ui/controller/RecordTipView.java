/*
 * Shows an overlay of up to three hints above the camera screen, inflated into the given
 * container. Each hint is tracked by a bit in a static int: 1 for top, 2 for center and 4 for
 * bottom, so 7 means all three were shown. The int is read lazily from preferences and written
 * back whenever a new bit is set. showAt positions and animates the hints, and ClickDismisser
 * removes the overlay on tap.
 */
package com.lorvelix.ui.controller;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;

public class RecordTipView {
    ViewGroup container;
    private View tipView;
    private View topTip;
    private View centerTip;
    private View bottomTip;
    private TextView topText;
    private TextView centerText;
    private TextView bottomText;
    /**
     * -1 means not yet read. loadTipFlags replaces it once with the stored value, which defaults
     * to 0.
     */
    private static int tipFlags = -1;

    public RecordTipView(ViewGroup container) {
        this.container = container;
        this.tipView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_ugc_edit_tip, container, false);
        this.topTip = tipView.findViewById(R.id.tip_top);
        this.centerTip = tipView.findViewById(R.id.tip_center);
        this.bottomTip = tipView.findViewById(R.id.tip_bottom);
        this.topText = (TextView) tipView.findViewById(R.id.tv_top);
        this.centerText = (TextView) tipView.findViewById(R.id.tv_center);
        this.bottomText = (TextView) tipView.findViewById(R.id.tv_bottom);

        // Each hint is grey with its first characters in red: four for the center text and two for
        // the top and bottom texts.
        centerText.setTextColor(container.getResources().getColor(R.color.color_8a8a8a));
        SpannableString s = new SpannableString("左右滑动切换滤镜");
        s.setSpan(new ForegroundColorSpan(container.getResources().getColor(R.color.color_f52e34)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        centerText.setText(s);

        topText.setTextColor(container.getResources().getColor(R.color.color_8a8a8a));
        SpannableString s_1 = new SpannableString("点击可设置自毁时间");
        s_1.setSpan(new ForegroundColorSpan(container.getResources().getColor(R.color.color_f52e34)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topText.setText(s_1);

        bottomText.setTextColor(container.getResources().getColor(R.color.color_8a8a8a));
        SpannableString s_2 = new SpannableString("点击可保存至手机，稍后发");
        s_2.setSpan(new ForegroundColorSpan(container.getResources().getColor(R.color.color_f52e34)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bottomText.setText(s_2);
    }

    /**
     * True until all three bits are set, e.g. a stored 3 means the bottom hint is still pending.
     */
    public static boolean hasUnshownTips() {
        loadTipFlags();
        return tipFlags != 7;
    }

    private static void loadTipFlags() {
        if (tipFlags < 0) {
            tipFlags = PreferenceManager.getInstance().getInt("camera_edit_tip_n", 0);
        }
    }

    /**
     * Writes to preferences only when the flag adds a new bit. A flag may combine bits, e.g. 6
     * marks center and bottom.
     */
    public static void markTipShown(byte flag) {
        loadTipFlags();
        if ((tipFlags & flag) != flag) {
            tipFlags |= flag;
            PreferenceManager.getInstance().putInt("camera_edit_tip_n", tipFlags);
        }
    }

    /**
     * Visibility is decided from the flags as they were on entry. A delayed call returns early if
     * the center hint was already shown, and otherwise shows only that hint. A normal call shows
     * each unshown hint. Only the center bit is set here, so top and bottom appear again on later
     * calls unless markTipShown sets their bits.
     */
    public void showAt(View anchor, boolean delayed) {
        loadTipFlags();
        boolean first = (tipFlags & 1) != 1;
        boolean second = (tipFlags & 2) != 2;
        boolean third = (tipFlags & 4) != 4;
        if (delayed && !second) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomTip.getLayoutParams();
        // Puts the bottom hint's lower edge at the anchor's top, e.g. a 1920 tall root with the
        // anchor at y 1600 gives a 320 margin.
        layoutParams.bottomMargin = anchor.getRootView().getHeight() - location[1];
        // addView needs a view with no parent, so the overlay must be dismissed before showAt is
        // called again.
        container.addView(tipView);
        tipView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        loadTipFlags();


        if (second) {
            // Scales horizontally about the center, from zero width to full width, over 500 ms.
            ScaleAnimation s = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            s.setDuration(500);
            centerTip.startAnimation(s);
            centerTip.setVisibility(View.VISIBLE);
        } else {
            centerTip.setVisibility(View.GONE);
        }
        // Called even when the hint was already shown; markTipShown skips the write if the bit is
        // set.
        markTipShown((byte) 2);

        if (!delayed && third) {
            ViewAnimations.zoomIn(0.1f, 1f, bottomTip, 600, 0);
        } else {
            bottomTip.setVisibility(View.GONE);
        }

        if (!delayed && first) {
            ViewAnimations.zoomIn(0.45f, 0, topTip, 600, 0);
        } else {
            topTip.setVisibility(View.GONE);
        }
        tipView.setOnClickListener(new ClickDismisser(this));
    }
}

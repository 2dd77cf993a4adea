/*
 * Shows a one-time overlay tip over an edit screen. showTipOnce guards with an in-memory flag and
 * a stored "tips_cedit" preference. addEditTip then inflates the tip, copies the source text into
 * the tip's own time button and hides the real source text and anchor view. It also schedules
 * staggered fade, bounce and slide animations and adds the tip to the container, and
 * TipDismissListener undoes the hiding.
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

public class TipUgcEditController {

    ViewGroup container;

    /**
     * Set on the first showTipOnce call even when the preference already blocks the tip, so later
     * calls on this instance return at once.
     */
    private boolean tipShown;

    TextView sourceText;
    View anchorView;

    public TipUgcEditController(ViewGroup container, View target, View tip) {
        this.container = container;
        this.anchorView = target;
        this.sourceText = (TextView) tip;
    }

    public void showTipOnce() {
        if (!tipShown) {
            tipShown = true;
            if (!PreferenceManager.getInstance().getBoolean("tips_cedit")) {
                // Written before addEditTip, so any later check of "tips_cedit" skips the tip.
                PreferenceManager.getInstance().putBoolean("tips_cedit", true);
                addEditTip();
            }
        }
    }

    private void addEditTip() {
        // Inflated against container to get its layout params but not attached; the addView at the
        // end attaches it after setup.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.tip_ugc_edit, container, false);
        v.setOnClickListener(new TipDismissListener(this, v));
        final TextView tvTop = (TextView) v.findViewById(R.id.tv_top);
        View btnDelete = v.findViewById(R.id.view_top);
        TextView btnTime = (TextView) v.findViewById(R.id.btn_time);
        View btnSave = v.findViewById(R.id.btn_save);
        TextView tvCenter = (TextView) v.findViewById(R.id.tv_center);
        TextView tvBottom = (TextView) v.findViewById(R.id.tv_bottom);
        View btnCover = v.findViewById(R.id.view_bottom);

        SpannableString spannableString = new SpannableString("点这里，可设置自毁时间");
        ForegroundColorSpan what = new ForegroundColorSpan(container.getResources().getColor(R.color.color_ff1050));
        // Colours characters 0 to 3, the first four; the end index is exclusive.
        spannableString.setSpan(what, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTop.setText(spannableString);

        SpannableString mSpannableString = new SpannableString("点这里，可保存到手机里");
        ForegroundColorSpan span = new ForegroundColorSpan(container.getResources().getColor(R.color.color_ff1050));
        mSpannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBottom.setText(mSpannableString);

        // Hidden first, so each piece appears only when its own fade or slide starts.
        tvTop.setVisibility(View.INVISIBLE);
        btnDelete.setVisibility(View.INVISIBLE);
        tvCenter.setVisibility(View.INVISIBLE);
        tvBottom.setVisibility(View.INVISIBLE);
        btnCover.setVisibility(View.INVISIBLE);

        long dur = 200;
        int delay = 0;
        ViewAnimations.fadeIn(tvTop, dur, delay);
        ViewAnimations.fadeIn(btnDelete, dur, delay + 200);

        // 滑动图也添加进TIP中来
        sourceText.setVisibility(View.INVISIBLE);
        btnTime.setVisibility(View.VISIBLE);
        btnTime.setText(sourceText.getText());
        // Start delays in ms: tvTop 0, btnDelete 200, btnTime 0, tvCenter 700, tvBottom 1100,
        // btnCover 1300, btnSave 1100. The inline assignments reset or advance delay as they go.
        ViewAnimations.bounce(btnTime, 1, delay = 0);

        ViewAnimations.fadeIn(tvCenter, dur, delay = 700);
        ViewAnimations.fadeIn(tvBottom, dur, delay += 400);
        ViewAnimations.slideInFromBottom(btnCover, dur, delay += 200);

        anchorView.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        ViewAnimations.bounce(btnSave, 1, delay = 1100);

        container.addView(v);
    }
}

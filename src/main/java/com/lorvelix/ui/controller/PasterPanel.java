package com.lorvelix.ui.controller;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.ui.view.PasterLayout;
import com.lorvelix.ui.view.TextPaster;

/**
 * The paster choices of the video story editor: a tapped paster is laid over the video, and the
 * text paster bound to the panel is opened for typing.
 */
public class PasterPanel implements View.OnClickListener {
    private final View panel;
    private final PasterLayout pasterView;
    private TextPaster textPaster;

    /**
     * Each ImageView child of choices is a paster on offer.
     */
    public PasterPanel(View panel, ViewGroup choices, PasterLayout pasterView) {
        this.panel = panel;
        this.pasterView = pasterView;
        for (int i = 0; i < choices.getChildCount(); i++) {
            choices.getChildAt(i).setOnClickListener(this);
        }
    }

    public void bindTextPaster(TextPaster textPaster) {
        this.textPaster = textPaster;
        textPaster.setVisibility(View.VISIBLE);
        textPaster.setEditMode(true);
    }

    public void show() {
        panel.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        panel.setVisibility(View.GONE);
        if (textPaster != null) {
            textPaster.finishEdit();
            textPaster.setEditMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        ImageView paster = new ImageView(v.getContext());
        paster.setImageDrawable(((ImageView) v).getDrawable());
        pasterView.addView(paster, new Matrix());
        dismiss();
    }
}

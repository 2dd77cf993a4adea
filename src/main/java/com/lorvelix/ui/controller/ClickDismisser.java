/*
 * Dismisses the tip overlay on click: it starts a fade-out animation and removes the view from its
 * container right away, between paired click-trace enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClickDismisser implements View.OnClickListener {
    final RecordTipView owner;

    ClickDismisser(RecordTipView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        v.startAnimation(anim);
        owner.container.removeView(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}

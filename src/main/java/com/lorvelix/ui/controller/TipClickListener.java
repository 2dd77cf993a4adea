/*
 * Runs the caller's listener first, if there is one, and then removes the tip from its parent,
 * inside the click trace engine's enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TipClickListener implements View.OnClickListener {

    final StoryFinalTipView tip;

    final View.OnClickListener listener;

    TipClickListener(StoryFinalTipView tip, View.OnClickListener listener) {
        this.tip = tip;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            listener.onClick(v);
        }
        tip.removeTip();
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler for the back button that closes the owning MagicActivity; any other view id falls
 * through the switch and does nothing.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener extends BtnPressScaleClickListener {
    final MagicActivity activity;

    BackClickListener(MagicActivity magicActivity) {
        activity = magicActivity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the switch, so any new case must stay between
        // them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.action_btn_back:
                activity.finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

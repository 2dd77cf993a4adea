/*
 * Click handler whose only work is the trace engine's enter and exit calls; a click changes no
 * fragment state.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelectPicQualityClickListener implements View.OnClickListener {
    final SelectPicQualityFragment fragment;

    SelectPicQualityClickListener(SelectPicQualityFragment selectpicqualityfragment) {
        super();
        fragment = selectpicqualityfragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}

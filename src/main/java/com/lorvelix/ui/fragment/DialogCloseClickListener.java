/*
 * Click listener for BaseSelectFragment that dismisses the holder only when the tapped view is
 * imbtn_actionbar_left. Taps on any other view are traced but otherwise ignored.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogCloseClickListener implements View.OnClickListener {

    final BaseSelectFragment holder;

    DialogCloseClickListener(BaseSelectFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.imbtn_actionbar_left:
                holder.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Routes clicks on the public-state screen. The back and cancel buttons both close the activity
 * without saving, the OK button calls save, and any other view id is ignored.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublicStateClickListener implements View.OnClickListener {

    private final PublicStateActivity activity;

    PublicStateClickListener(PublicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_cancel:
                activity.finish();
                break;
            case R.id.btn_ok:
                activity.save();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

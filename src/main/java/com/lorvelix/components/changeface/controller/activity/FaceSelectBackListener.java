/*
 * Finishes FaceSelectActivity when the back action button is clicked and ignores any other id. The
 * handler is wrapped in NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FaceSelectBackListener implements android.view.View.OnClickListener {

    final FaceSelectActivity activity;

    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId())
        {
            case R.id.action_btn_back:
                activity.finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    FaceSelectBackListener(FaceSelectActivity activity)
    {
        super();
        this.activity = activity;
    }
}

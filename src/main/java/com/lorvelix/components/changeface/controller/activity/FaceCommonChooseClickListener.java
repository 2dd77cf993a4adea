/*
 * Handles clicks in FaceCommonActivity's photo-source dialog. It dismisses the dialog if it is
 * showing, then starts MainActivity.startFromMagicForResult with 2 for the shoot button or opens
 * the album picker with 101. Each click is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FaceCommonChooseClickListener implements android.view.View.OnClickListener {

    final FaceCommonActivity activity;

    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is dismissed for any clicked id, before either action runs.
        if(activity.mDialog != null && activity.mDialog.isShowing())
            activity.mDialog.dismiss();
        switch(v.getId())
        {
            case R.id.btn_select_shoot:
                MainActivity.startFromMagicForResult(activity, 2);
                break;
            case R.id.btn_select_album:
                activity.openPickerAlbum(101);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    FaceCommonChooseClickListener(FaceCommonActivity activity)
    {
        super();
        this.activity = activity;
    }
}

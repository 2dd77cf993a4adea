/*
 * Handles two buttons: the activity's mDialog is dismissed first if showing. Then btn_select_shoot
 * starts MainActivity from the hundred screen, and btn_select_album opens the album picker with
 * 101, the request code FaceDetectRunnable answers by opening MagicActivity once a face is found.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HundredOptionClickListener implements View.OnClickListener {


    final HundredChangeActivity activity;

    HundredOptionClickListener(HundredChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_select_shoot:
                MainActivity.startFromHundred(activity);
                break;
            case R.id.btn_select_album:
                activity.openPickerAlbum(101, false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler for choosing the photo source: the album button opens the picker with request code
 * 101, and the shoot button starts MainActivity for a result with code 2.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChooseClickListener implements View.OnClickListener {
    final MagicActivity activity;

    ChooseClickListener(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void onClick(View view) {
        // Any other id does nothing but still passes through both trace calls.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_select_album:
                activity.openPickerAlbum(101);
                break;
            case R.id.btn_select_shoot:
                MainActivity.startFromMagicForResult(activity, 2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

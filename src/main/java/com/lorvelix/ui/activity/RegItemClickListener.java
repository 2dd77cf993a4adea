/*
 * Handles the avatar source list. Position 0 calls takePhoto, position 1 calls pickFromGallery,
 * and the dialog is closed whatever was tapped.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegItemClickListener implements AdapterView.OnItemClickListener {

    final RegInfoActivity activity;

    RegItemClickListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Any other position starts nothing but still reaches the dismiss below.
        switch (i) {
            case 0:
                activity.takePhoto();
                break;

            case 1:
                activity.pickFromGallery();
                break;
        }

        activity.itemDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}

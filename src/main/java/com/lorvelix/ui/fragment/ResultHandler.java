/*
 * Handles only messages whose what is 4183. It removes the fragment's handler from the chat ack
 * observers, then routes the Intent in msg.obj by the fragment's mode: 4 sets it as the activity
 * result, 5 merges it into the stored "pedding_intent", and 0 starts it. Any other mode drops it.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.lorvelix.data.ProtocolHandlers;

class ResultHandler extends Handler {

    final BaseCameraFragment cameraFragment;

    ResultHandler(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4183) {
            ProtocolHandlers.getInstance().chatAckHandler.unRegisterObserver(cameraFragment.handler);
            // Unregistering comes before the null check, so even an empty message ends the
            // observation.
            if (msg.obj == null)
                return;
            Intent data = (Intent) msg.obj;
            if (cameraFragment.mode == 4) {
                // In mode 4 the main activity is given no result and is not finished.
                if (!cameraFragment.isMainActivity()) {
                    cameraFragment.getActivity().setResult(Activity.RESULT_OK, data);
                    cameraFragment.getActivity().finish();
                }
            } else if (cameraFragment.mode == 5) {
                if (cameraFragment.getIntent() != null) {
                    Parcelable p = cameraFragment.getIntent().getParcelableExtra("pedding_intent");
                    if (p != null) {
                        // The stored intent is copied before data's extras are added, and the copy
                        // is started with request code 102.
                        Intent intent = new Intent((Intent) p);
                        intent.putExtras(data);
                        cameraFragment.getActivity().startActivityForResult(intent, 102);
                    }
                }
            } else if (cameraFragment.mode == 0) {
                cameraFragment.getActivity().startActivityForResult(data, 101);
            }
        }
    }
}

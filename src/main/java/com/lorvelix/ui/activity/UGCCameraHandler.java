/*
 * Turns UGCCameraActivity messages into navigation. For 1001 it builds an intent with the capture
 * path, the data type from arg1, the mode, whether the music button is selected and the filter id.
 * Mode 4 returns that intent as the result and finishes. Mode 5 merges it into the intent from the
 * pedding_intent extra and starts that with request code 102. Codes 4114 and 4145 finish the
 * activity. super.handleMessage is never called.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for UGCCameraActivity.
 * 1001: passes the captured result back (mode 4) or on to the pending intent (mode 5).
 * 4114, 4145: finish the activity.
 * 4177: resets the camera view.
 */
class UGCCameraHandler extends Handler {
    UGCCameraHandler(UGCCameraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                Intent resultIntent = new Intent();
                // The path extra is added only when msg.obj is set; arg1 is narrowed to a byte, so
                // only values from -128 to 127 survive unchanged.
                if (msg.obj != null) {
                    resultIntent.putExtra("path", (String) msg.obj);
                }
                resultIntent.putExtra("data_type", (byte) msg.arg1);
                resultIntent.putExtra("mode", activity.mode);
                resultIntent.putExtra("has_music", activity.musicButton.isSelected());
                resultIntent.putExtra("filter_id", activity.filterId);
                if (activity.mode == 4) {
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                } else if (activity.mode == 5) {
                    Intent pendingIntent = (Intent) activity.getIntent().getParcelableExtra("pedding_intent");
                    pendingIntent.putExtras(resultIntent);
                    activity.startActivityForResult(pendingIntent, 102);
                }
                // isBusy is cleared for every 1001 message, whatever the mode.
                activity.isBusy = false;
                break;
            }
            case 4114:
            case 4145:
                activity.finish();
                break;
            case 4177:
                // Resets the camera view without finishing the activity.
                activity.cameraView.reset();
                break;
            default:
                break;
        }
    }

    final UGCCameraActivity activity;
}

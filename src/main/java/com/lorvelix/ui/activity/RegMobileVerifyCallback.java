/*
 * Receives the result of the code check started from RegMobileActivity and applies it to that
 * activity on the UI thread. On success it stops the resend countdown, passes the full mobile
 * number on to RegNickActivity and finishes the current screen. On failure it undoes the loading
 * state of the code controls.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Result of checking RegMobileActivity's code: the nickname step follows; an error shows its
 * reason and brings the submit button back.
 */
class RegMobileVerifyCallback implements ResultCallback {
    final RegMobileActivity activity;

    RegMobileVerifyCallback(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer is null until a countdown has been started, hence the check;
                // cancelling it stops further ticks against a screen that is about to finish.
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                Intent intent = new Intent(activity, RegNickActivity.class);
                intent.putExtra("mobile", activity.fullMobile);
                activity.startActivity(intent);
                // Finishing takes this step off the back stack, so going back from the nickname
                // step does not return to code entry.
                activity.finish();
            }
        });
    }

    @Override
    public void onError(final Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the code controls are restored here; isRequesting is not touched on this
                // path.
                activity.errorText.setText(ErrorCodeUtil.getErrorStringRes((String) data));
                activity.codeProgress.setVisibility(View.GONE);
                activity.getCodeButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCancel() {
    }
}

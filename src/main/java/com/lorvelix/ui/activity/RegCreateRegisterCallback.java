/*
 * Receives RegCreateActivity's registration result and acts on the UI thread. Success opens
 * MainActivity and finishes the screen. An error undoes the loading state that
 * RegCreateNextClickListener set up and shows a network error.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * The account of RegCreateActivity is created and logged in: MainActivity opens.
 */
class RegCreateRegisterCallback implements ResultCallback {
    final RegCreateActivity activity;

    RegCreateRegisterCallback(RegCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing clicked and showing next again lets the user retry. These steps reverse
                // the ones the click listener made.
                activity.clicked = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.showError(R.string.error_net_falure);
            }
        });
    }

    /**
     * A cancel changes nothing, so the progress bar and the clicked flag stay as they were.
     */
    @Override
    public void onCancel() {
    }
}

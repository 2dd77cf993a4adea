/*
 * Applies a version check response to the profile screen on the UI thread, setting isLatestVersion
 * and, when an update exists, keeping the response and turning the version view into an update
 * prompt.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.R;

import org.json.JSONObject;

class MeVersionCheckRunnable implements Runnable {
    final Object respParcel;
    final MeVersionCheckListener listener;

    MeVersionCheckRunnable(MeVersionCheckListener listener, Object respParcel) {
        this.listener = listener;
        this.respParcel = respParcel;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null response marks the app as latest. Any other value is cast to JSONObject, so a
        // response of another type throws.
        if (this.respParcel != null) {
            // the latest version equals the installed one: no update offered
            if ("3.5.2".equals(((JSONObject) this.respParcel).optString("lv"))) {
                this.listener.activity.isLatestVersion = true;
                return;
            }
            // A response without lv does not match, so it is treated as an update. The whole JSON
            // is kept in versionInfo, and the view is restyled with small white text on the button
            // background.
            this.listener.activity.isLatestVersion = false;
            this.listener.activity.versionInfo = (JSONObject) this.respParcel;
            this.listener.activity.versionView.setTextSize(12.0f);
            this.listener.activity.versionView.setText("有新版本了！点击更新");
            this.listener.activity.versionView.setTextColor(this.listener.activity.getResources().getColor(R.color.white));
            this.listener.activity.versionView.setBackgroundResource(com.lorvelix.qdapp.R.drawable.add_friend_selector);
            return;
        }
        this.listener.activity.isLatestVersion = true;
    }
}

/*
 * Reacts to message 4116 with a Boolean payload: on true it copies the cached coordinates into the
 * activity and loads nearby schools, and on false it shows a toast.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.group.LocationCache;

class SchoolInfoHandler extends Handler {

    final EditSchoolActivity activity;

    SchoolInfoHandler(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4116:
                boolean result = (Boolean) msg.obj;
                if (result) {
                    activity.latitude = LocationCache.getInstance().latitude;
                    activity.longitude = LocationCache.getInstance().longitude;
                    // Either coordinate may still be null after a true result; then the cache is
                    // asked to retry and the handler returns early, skipping super.handleMessage.
                    if (activity.latitude == null || activity.longitude == null) {
                        LocationCache.getInstance().retryLocation();
                        return;
                    }
                    // Longitude is passed first and latitude second here.
                    activity.loadNearbySchools(activity.longitude, activity.latitude);
                } else {
                    activity.showToast("无法确定你的位置");
                }
                break;
        }
        super.handleMessage(msg);
    }
}

package com.lorvelix.ui.tools;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvelix.qdapp.QDApplication;

/**
 * What the device can bear: a low device (one the system marks as low on memory) records at a
 * smaller size.
 */
public class DeviceConfig {

    private static DeviceConfig instance;

    private final boolean lowDevice;

    private DeviceConfig(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        lowDevice = am != null && am.isLowRamDevice();
    }

    public static synchronized DeviceConfig getInstance() {
        if (instance == null) {
            instance = new DeviceConfig(QDApplication.getAppContext());
        }
        return instance;
    }

    public boolean isLowDevice() {
        return lowDevice;
    }
}

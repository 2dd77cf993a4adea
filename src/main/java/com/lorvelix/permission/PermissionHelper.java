/*
 * Checks and requests Android runtime permissions. Below API 23 permissions are granted at
 * install, so both methods do nothing there and hasAllPermissions returns true.
 */
package com.lorvelix.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String logTag = PermissionHelper.class.getSimpleName();

    /**
     * Collects every permission in required that is not yet granted and asks for all of them in
     * one system request. The answer arrives in the activity's permission result callback with
     * request code 0.
     */
    public static void requestMissingPermissions(Activity activity, String[] required) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            for(int i = 0; i<required.length; i++) {
                String item = required[i];
                if (ActivityCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED) {
                    Logger.info(logTag, "Contact permissions has NOT been granted. Requesting permissions.");
                    missing.add(item);
                }
            }

            String missingArray[] = new String[missing.size()];
            missing.toArray(missingArray);
            requestPermissions(activity, missingArray);
        }
    }

    /**
     * Stops at the first permission not granted and returns false; an empty array gives true.
     */
    public static boolean hasAllPermissions(Context context, String[] required) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(int i = 0; i<required.length; i++) {
                String item = required[i];
                if (ActivityCompat.checkSelfPermission(context, item) != PackageManager.PERMISSION_GRANTED) {
                    Logger.info(logTag, "Contact permissions has NOT been granted. Requesting permissions.");
                    return false;
                }
            }
        }
        return true;
    }

    private static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions,0);
    }
}

package com.lorvelix.utils;

import android.widget.Toast;

import com.lorvelix.qdapp.QDApplication;

/**
 * A short toast on the application context, for callers that hold no activity.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(QDApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

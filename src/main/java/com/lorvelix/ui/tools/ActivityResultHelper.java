package com.lorvelix.ui.tools;

import android.content.Intent;

import com.tencent.tauth.Tencent;

/**
 * Hands activity results to the share SDKs that started a screen for them: QQ sign-in and QQ
 * shares come back this way and are delivered to the listener the SDK kept for the request.
 */
public class ActivityResultHelper {

    public static void dispatch(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }
}

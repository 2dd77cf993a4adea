/*
 * Handles the result of a file upload started from the web page: a result passes its upload_url to
 * the page's set_file_value function, while a null result shows a retry toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.UploadFileMd5Result;

class WebUploadCallback extends UICallBack {

    final BaseWebViewActivity activity;

    WebUploadCallback(final BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onUICallBack(Object o) {
        // The object is cast to UploadFileMd5Result, so any other type throws ClassCastException.
        handleUploadResult((UploadFileMd5Result) o);
    }

    public void handleUploadResult(UploadFileMd5Result result) {
        activity.dismissProgressDialog();
        if (result != null) {
            activity.webView.loadUrl("javascript:set_file_value(\"" + result.upload_url + "\")");
        }
        else {
            Toast.makeText(activity, "上传失败,请重试！", Toast.LENGTH_SHORT).show();
        }
        // In both cases the progress dialog is closed first, and callerJid and picTargetId are
        // reset to 0 afterwards.
        activity.callerJid = 0;
        activity.picTargetId = 0;
    }
}

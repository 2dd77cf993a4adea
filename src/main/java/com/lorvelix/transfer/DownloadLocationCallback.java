/*
 * Resolves a download's real address. Only a 302 reply counts as success, and its Location header
 * goes to the TransferCallback. Any other status, and any transport failure, reports failure with
 * null.
 */
package com.lorvelix.transfer;

import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.lorvelix.utils.Logger;

import java.io.IOException;

class DownloadLocationCallback implements Callback {

    final TransferService owner;
    final TransferCallback callback;

    DownloadLocationCallback(TransferService owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing first releases the connection; the status code and headers are held on the
        // Response object and stay readable afterwards.
        response.close();
        if (callback != null) {
            int statusCode = response.code();
            Logger.log("rest", "statucCode >>> " + statusCode);
            // the real download address comes back as a redirect
            if (statusCode == 302) {
                String url = response.headers().get("Location");
                if (TextUtils.isEmpty(url)) url = response.headers().get("location");
                Logger.log("Download", "location:" + url);
                callback.onTaskSuccess(url);
            } else {
                callback.onTaskFailed(null);
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onTaskFailed(null);

        }
    }
}

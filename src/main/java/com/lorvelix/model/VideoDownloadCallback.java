/*
 * Finishes a video download started by VideoDownloadManager: on success it removes the url from
 * the manager's downloadingUrls and reports 100 percent through the token handler; error and
 * cancel do nothing.
 */
package com.lorvelix.model;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.utils.Logger;

class VideoDownloadCallback implements ResultCallback {
    final VideoDownloadManager owner;
    final String url;
    VideoDownloadCallback(VideoDownloadManager owner, String url) {
        this.owner=owner;
        this.url=url;
    }

    @Override
    public void onResp(Object object) {
        // Removes only the first match; after an error or cancel the url stays listed.
        for (int i = 0; i < owner.downloadingUrls.size(); i++) {
            if (i < owner.downloadingUrls.size() && owner.downloadingUrls.get(i).equals(url)) {
                owner.downloadingUrls.remove(i);
                break;
            }
        }
        ProtocolHandlers.getInstance().tokenHandler.sendNotify(100);
        Logger.debug("WLTest", "download suc.");
    }

    @Override
    public void onError(Object object) {

    }

    @Override
    public void onCancel() {

    }

}

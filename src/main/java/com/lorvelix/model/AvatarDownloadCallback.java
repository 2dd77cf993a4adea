/*
 * Finishes an avatar download started by VideoDownloadManager: on success it takes the url out of
 * the manager's downloadingUrls and reports 100 percent through the token handler; error and
 * cancel do nothing.
 */
package com.lorvelix.model;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.utils.Logger;

class AvatarDownloadCallback implements ResultCallback {
    final VideoDownloadManager owner;
    final String url;
    AvatarDownloadCallback(VideoDownloadManager owner, String url) {
        this.owner=owner;
        this.url=url;
    }

    @Override
    public void onResp(Object object) {
        // Only the first matching entry is removed; after an error or cancel the url stays in the
        // list.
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

/*
 * Runs after a gif file upload succeeds. It copies the gif, then fills in the url, a client id
 * from the current time, a type and the file's MD5. It registers the copy through
 * GifManager.addGif, and GifIdListener takes the next step.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.utils.CharUtils;

class GifUploadListener implements ResultCallback {
    final GifManager owner;
    final QdGif gif;
    final String url;
    final String localPath;
    final ResultCallback listener;

    GifUploadListener(GifManager owner, QdGif gif, String url, String localPath, ResultCallback listener) {
        this.owner = owner;
        this.gif = gif;
        this.url = url;
        this.localPath = localPath;
        this.listener = listener;
    }

    @Override
    public void onResp(Object arg) {
        QdGif newGif = new QdGif(gif);
        newGif.url = url;
        newGif.client_id = System.currentTimeMillis();
        // Type 4 is kept, and every other type, including 3, becomes type 1 on the copy.
        if (gif.type == 4) {
            newGif.type = 4;
        } else {
            newGif.type = 1;
        }
        newGif.md5 = CharUtils.getFileMd5(localPath);
        owner.addGif(newGif, new GifIdListener(this, newGif));
    }

    @Override
    public void onError(Object arg) {
        listener.onError(arg);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}

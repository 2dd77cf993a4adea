/*
 * Receives the result of a collect request for one gif shown in ImagePagerActivity. onResp hands
 * the raw response to CollectSuccessTask, which writes the new id and md5 into the stored message
 * and into this gif. onError posts CollectFailTask; both tasks run on the UI thread, and cancel
 * does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.QdGif;

class CollectRespListener implements ResultCallback {
    final ImagePagerActivity activity;
    final QdGif gif;

    CollectRespListener(ImagePagerActivity imagePagerActivity, QdGif qdGif) {
        this.activity = imagePagerActivity;
        this.gif = qdGif;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object object) {
        this.activity.runOnUiThread(new CollectSuccessTask(this, object));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        this.activity.runOnUiThread(new CollectFailTask(this));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
    }
}

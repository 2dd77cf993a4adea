package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.group.MessageManager;
import com.lorvelix.qdapp.R;

import org.json.JSONArray;

/**
 * Reply to the upload of the commented moment picture: the picture message with the comments goes
 * to the moment's owner and the chat opens; a failure shows a toast and stays.
 */
class SendMomentCallback implements ResultCallback {
    final ImageCommentActivity activity;
    final String path;
    final JSONArray jids;
    final JSONArray comments;

    SendMomentCallback(ImageCommentActivity activity, String path, JSONArray jids, JSONArray comments) {
        this.activity = activity;
        this.path = path;
        this.jids = jids;
        this.comments = comments;
    }

    @Override
    public void onResp(final Object key) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QdOneMsg msg = activity.buildImageMsg((String) key, path, comments, jids.optString(0));
                MessageManager.getInstance().deliverMsgQuiet(msg);
                activity.openChatAfterSend();
            }
        });
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(R.string.fail);
            }
        });
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}

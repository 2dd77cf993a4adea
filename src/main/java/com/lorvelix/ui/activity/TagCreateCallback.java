/*
 * Handles the answer to creating a typed tag: the server's tag_id is stored on the tag, then the
 * tag's view is added on the UI thread. A failure shows a network toast, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.qdapp.R;

import org.json.JSONObject;

/**
 * The typed tag now exists on the server: it takes its id and joins the chosen tags.
 */
class TagCreateCallback implements ResultCallback {
    final TagCreatActivity activity;
    final MomentTag tag;

    TagCreateCallback(TagCreatActivity activity, MomentTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onResp(Object result) {
        // optLong gives 0 when the answer has no tag_id. The id is set before the post, so
        // addTagView already sees it.
        tag.tag_id = ((JSONObject) result).optLong("tag_id");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.addTagView(tag);
            }
        });
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(R.string.please_check_network);
            }
        });
    }

    @Override
    public void onCancel() {
    }
}

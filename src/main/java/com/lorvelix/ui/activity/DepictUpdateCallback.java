package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.model.TagComment;

/**
 * The server took the tag's description: it is kept locally and the screen closes with the tag
 * and its description as result; a failure keeps the screen open with a toast.
 */
class DepictUpdateCallback implements ResultCallback {
    final EditTagDepictActivity activity;
    final String depict;

    DepictUpdateCallback(EditTagDepictActivity activity, String depict) {
        this.activity = activity;
        this.depict = depict;
    }

    @Override
    public void onResp(Object o) {
        TagComment.saveOrUpdate(new TagComment((int) activity.tagId, depict));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                Intent data = new Intent();
                data.putExtra("tag_id", activity.tagId);
                data.putExtra("depict", depict);
                activity.setResult(EditTagDepictActivity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showToast("保存失败");
            }
        });
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}

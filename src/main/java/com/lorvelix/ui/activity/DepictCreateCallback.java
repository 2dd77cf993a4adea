/*
 * First step of a two-step save: the create reply supplies the new tag's id, and the description
 * is then sent with a DepictUpdateCallback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.logic.CardManager;

import org.json.JSONObject;

/**
 * The tag was made on the server: the description then goes to it under its new id.
 */
class DepictCreateCallback implements ResultCallback {
    final EditTagDepictActivity activity;
    final String depict;

    DepictCreateCallback(EditTagDepictActivity activity, String depict) {
        this.activity = activity;
        this.depict = depict;
    }

    @Override
    public void onResp(Object o) {
        // optLong gives 0 when tag_id is missing; the cast to int wraps ids beyond the int range.
        activity.tagId = ((JSONObject) o).optLong("tag_id");
        CardManager.getInstance().updateTagComment((int) activity.tagId, depict,
                new DepictUpdateCallback(activity, depict));
    }

    @Override
    public void onError(Object o) {
        // Create errors, and a cancel passed on as null, go to a DepictUpdateCallback, so both
        // steps report failure the same way.
        new DepictUpdateCallback(activity, depict).onError(o);
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}

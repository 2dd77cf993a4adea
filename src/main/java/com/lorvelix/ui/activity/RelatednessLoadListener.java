/*
 * Accepts the reply in one of two shapes: a ready UserRelatedness, or a GetUserRelatednessResp
 * whose first rels entry is wrapped in a new UserRelatedness. Anything else is dropped without a
 * word, including null, a null rels list or an empty rels list. Errors and cancels are dropped the
 * same way.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.UserRelatedness;
import com.lorvelix.protocol.model.GetUserRelatednessResp;

/**
 * Shows the common contacts and tags of the relatedness answer, on the UI thread.
 */
class RelatednessLoadListener implements ResultCallback {
    final ChatDetailActivity activity;

    RelatednessLoadListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object o) {
        UserRelatedness rel = null;
        if (o instanceof UserRelatedness) {
            rel = (UserRelatedness) o;
        } else if (o instanceof GetUserRelatednessResp && ((GetUserRelatednessResp) o).rels != null
                && !((GetUserRelatednessResp) o).rels.isEmpty()) {
            // Only the first entry is used, even when rels holds several.
            rel = new UserRelatedness(((GetUserRelatednessResp) o).rels.get(0));
        }
        if (rel != null) {
            // The copy is needed because rel is reassigned above, so the anonymous Runnable cannot
            // capture it directly.
            final UserRelatedness shown = rel;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showRelatedness(shown);
                }
            });
        }
    }

    @Override
    public void onError(Object o) {
    }

    @Override
    public void onCancel() {
    }
}

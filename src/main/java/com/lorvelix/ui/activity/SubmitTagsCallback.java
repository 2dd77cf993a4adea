/*
 * Handles the answer for the card's tags. On success it saves each of activity.myCardTags locally,
 * asks CardManager for the current user's cards, and closes the screen without waiting for them;
 * when the cards arrive they replace the cached card list and tag listeners are told. On failure
 * or cancel the finish button is enabled again and a network toast is shown.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.model.MyCardTag;
import com.lorvelix.entity.QdCard;
import com.lorvelix.event.EventCenter;
import com.lorvelix.logic.CardManager;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

import java.util.List;

/**
 * The card's tags were saved: they are kept as the user's card tags, the own cards are fetched
 * again so the card pages show them, and the screen closes; a failure keeps it open.
 */
class SubmitTagsCallback implements ResultCallback {
    final TagCreatActivity activity;

    SubmitTagsCallback(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        for (MyCardTag tag : activity.myCardTags) {
            MyCardTag.saveOrUpdate(tag);
        }
        CardManager.getInstance().requestCards(CurrentUserHolder.getCurUser().jid, new ResultCallback() {
            @Override
            public void onResp(Object cards) {
                List<QdCard> own = BitmapCache.getInstance().getCards();
                // Locks the shared card list while its contents are replaced, so any code that
                // locks on the same list sees either the old contents or the new ones, never a
                // mix.
                synchronized (own) {
                    own.clear();
                    own.addAll((List<QdCard>) cards);
                }
                EventCenter.getInstance().notifyTagChanged();
            }

            // A failed card refresh is ignored; the tags are already saved and the screen closes
            // anyway.
            @Override
            public void onError(Object error) {
            }

            @Override
            public void onCancel() {
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finishButton.setEnabled(true);
                activity.showToast(R.string.please_check_network);
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancel takes the failure path, so the finish button comes back for another try.
        onError(null);
    }
}

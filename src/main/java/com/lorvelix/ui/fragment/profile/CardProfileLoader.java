package com.lorvelix.ui.fragment.profile;

import android.os.Handler;
import android.os.Looper;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.model.Blackboard;
import com.lorvelix.entity.QdCard;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.event.EventCenter;
import com.lorvelix.logic.CardManager;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Fetches the card profile of a user into its store (BitmapCache for the own, CardStore for
 * another): the cards, the blackboard posts and the album's newest moments. Each part replaces
 * the store's lists on the UI thread and tells the pages through EventCenter; when the number of
 * cards changed, the pager builds its card pages again.
 */
class CardProfileLoader {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    static void load(final ProfileBigCardFragment fragment, String jid, boolean isMyself) {
        final CardStore store = isMyself ? BitmapCache.getInstance() : CardStore.getInstance();
        if (!isMyself) {
            store.setJid(jid);
        }
        CardManager.getInstance().requestCards(jid, new Answer() {
            @Override
            void onUi(Object result) {
                List<QdCard> cards = (List<QdCard>) result;
                boolean changed = cards.size() != store.getCards().size();
                store.getCards().clear();
                store.getCards().addAll(cards);
                if (changed && fragment.isAdded()) {
                    fragment.setupPages();
                }
                EventCenter.getInstance().notifyTagChanged();
            }
        });
        CardManager.getInstance().requestBlackboards(jid, new Answer() {
            @Override
            void onUi(Object result) {
                JSONArray array = ((JSONObject) result).optJSONArray("blackboards");
                store.getBlackboards().clear();
                store.getGridBlackboards().clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    Blackboard blackboard = new Blackboard(array.optJSONObject(i));
                    store.getBlackboards().add(blackboard);
                    store.getGridBlackboards().add(blackboard);
                }
                EventCenter.getInstance().notifyBlackboardChanged();
            }
        });
        CardManager.getInstance().requestMoments(jid, false, 0, 12, new Answer() {
            @Override
            void onUi(Object result) {
                List<QdMoment> moments = (List<QdMoment>) result;
                store.getAlbumMoments().clear();
                store.getAlbumMoments().addAll(moments);
                store.getGridMoments().clear();
                store.getGridMoments().addAll(moments);
                EventCenter.getInstance().notifyAlbumChanged();
            }
        });
    }

    /**
     * An answer handled on the UI thread; failures leave the store as it is.
     */
    abstract static class Answer implements ResultCallback {
        abstract void onUi(Object result);

        @Override
        public void onResp(final Object result) {
            UI.post(new Runnable() {
                @Override
                public void run() {
                    onUi(result);
                }
            });
        }

        @Override
        public void onError(Object error) {
        }

        @Override
        public void onCancel() {
        }
    }
}

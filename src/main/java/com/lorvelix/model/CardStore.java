package com.lorvelix.model;

import com.lorvelix.db.model.Blackboard;
import com.lorvelix.entity.QdCard;
import com.lorvelix.entity.QdMoment;

import java.util.ArrayList;
import java.util.List;

/**
 * The card profile of the user being looked at: the cards with their tags, the blackboard posts
 * and the moments of the album, as the card screens show them. The lists are kept (never replaced)
 * so the screens holding them see each refill. The own profile's are in BitmapCache.
 */
public class CardStore {

    private static CardStore instance;

    private String jid;
    private final List<QdCard> cards = new ArrayList<QdCard>();
    private final List<Blackboard> blackboards = new ArrayList<Blackboard>();
    private final List<Blackboard> gridBlackboards = new ArrayList<Blackboard>();
    private final List<QdMoment> albumMoments = new ArrayList<QdMoment>();
    private final List<QdMoment> gridMoments = new ArrayList<QdMoment>();

    public static synchronized CardStore getInstance() {
        if (instance == null) {
            instance = new CardStore();
        }
        return instance;
    }

    /**
     * Whose profile the lists hold; another jid empties them first.
     */
    public synchronized void setJid(String jid) {
        if (this.jid == null || !this.jid.equals(jid)) {
            cards.clear();
            blackboards.clear();
            gridBlackboards.clear();
            albumMoments.clear();
            gridMoments.clear();
        }
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

    public List<QdCard> getCards() {
        return cards;
    }

    public List<Blackboard> getBlackboards() {
        return blackboards;
    }

    public List<Blackboard> getGridBlackboards() {
        return gridBlackboards;
    }

    public List<QdMoment> getAlbumMoments() {
        return albumMoments;
    }

    public List<QdMoment> getGridMoments() {
        return gridMoments;
    }
}

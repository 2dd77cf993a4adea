/*
 * Caches a truth's two answers as a small JSON object in the shared cache table rather than in
 * columns of its own. write stores answer_me and answer_other under a key and read parses them
 * back; both are package-private so TruthGroupInfo reuses them with its own keys.
 * queryByTruthIdJid rebuilds an object from the stored JSON, and writeCache takes both answers
 * from a model's answer map.
 */
package com.lorvelix.db.model;

import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.db.bean.CacheTable;
import com.lorvelix.db.dao.CacheTableDAO;
import com.lorvelix.entity.interact.TruthDetailModel;
import com.lorvelix.model.CurrentUserHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answers last seen to a truth asked between me and a buddy: mine and the buddy's. Kept in
 * the cache table under the truth and the buddy.
 */
public class TruthInfo extends BaseBean {

    public String truthid;
    public String jid;
    public String answer_me;
    public String answer_other;

    /**
     * For truth 7 and jid "a" the key is "truth.7.a".
     */
    static String key(String truthId, String jid) {
        return "truth." + truthId + "." + jid;
    }

    /** Null when none is kept. */
    public static TruthInfo queryByTruthIdJid(String truthId, String jid) {
        JSONObject json = read(key(truthId, jid));
        if (json == null) {
            return null;
        }
        TruthInfo info = new TruthInfo();
        info.truthid = truthId;
        info.jid = jid;
        // A default of null keeps an answer that was never stored as null rather than an empty
        // string; putOpt in write skips null values.
        info.answer_me = json.optString("answer_me", null);
        info.answer_other = json.optString("answer_other", null);
        return info;
    }

    /** Keeps the answers of model: mine and toJid's. */
    public static void writeCache(String toJid, TruthDetailModel model) {
        if (model == null || model.truth == null || model.answer == null) {
            return;
        }
        // My answer is looked up under the current user's jid and the buddy's under toJid; either
        // can be null.
        write(key(model.truth.truthid, toJid), model.answer.get(CurrentUserHolder.getCurUser().jid),
                model.answer.get(toJid));
    }

    static JSONObject read(String key) {
        String value = CacheTableDAO.queryValue(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            // A stored value that is not valid JSON counts as nothing kept.
            return null;
        }
    }

    static void write(String key, String answerMe, String answerOther) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("answer_me", answerMe);
            json.putOpt("answer_other", answerOther);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheTable table = new CacheTable();
        table.key = key;
        table.value = json.toString();
        CacheTableDAO.saveOrUpdate(table);
    }
}

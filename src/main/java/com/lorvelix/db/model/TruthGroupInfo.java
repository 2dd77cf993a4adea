package com.lorvelix.db.model;

import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.entity.interact.TruthDetailModel;

import org.json.JSONObject;

/**
 * The answers last seen to a truth in a group: my own (under the jid I speak as there), and in
 * watch mode a member's beside it. Kept in the cache table like TruthInfo.
 */
public class TruthGroupInfo extends BaseBean {

    public String truthid;
    public String gid;
    public String jid;
    public String answer_me;
    public String answer_other;

    private static String key(String truthId, String gid, String toJid, String myJid) {
        return "truth.group." + truthId + "." + gid + "." + (toJid == null ? "" : toJid + ".") + myJid;
    }

    /** My own answer, myJid being the jid I speak as in the group. */
    public static TruthGroupInfo queryByTruthIdGid(String truthId, String gid, String myJid) {
        return query(key(truthId, gid, null, myJid), truthId, gid, myJid);
    }

    /** The member toJid's answer beside mine (myJid). */
    public static TruthGroupInfo queryByTruthIdGidJid(String truthId, String gid, String toJid, String myJid) {
        return query(key(truthId, gid, toJid, myJid), truthId, gid, toJid);
    }

    public static void writeCache(String gid, String myJid, TruthDetailModel model) {
        if (model == null || model.truth == null || model.answer == null) {
            return;
        }
        TruthInfo.write(key(model.truth.truthid, gid, null, myJid), model.answer.get(myJid), null);
    }

    public static void writeCache(String gid, String toJid, String myJid, TruthDetailModel model) {
        if (model == null || model.truth == null || model.answer == null) {
            return;
        }
        TruthInfo.write(key(model.truth.truthid, gid, toJid, myJid), model.answer.get(myJid), model.answer.get(toJid));
    }

    private static TruthGroupInfo query(String key, String truthId, String gid, String jid) {
        JSONObject json = TruthInfo.read(key);
        if (json == null) {
            return null;
        }
        TruthGroupInfo info = new TruthGroupInfo();
        info.truthid = truthId;
        info.gid = gid;
        info.jid = jid;
        info.answer_me = json.optString("answer_me", null);
        info.answer_other = json.optString("answer_other", null);
        return info;
    }
}

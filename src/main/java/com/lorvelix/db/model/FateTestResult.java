package com.lorvelix.db.model;

import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.db.bean.CacheTable;
import com.lorvelix.db.dao.CacheTableDAO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last fate test result of two users (key: the smaller and the larger jid, "a_b"): its reply
 * JSON and the relation (identity) it found. Kept in the cache table.
 */
public class FateTestResult extends BaseBean {

    public String key;
    public String identity;
    public String result;

    /** Keeps r in place of any earlier result of the same two users. */
    public static void replace(FateTestResult r) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("identity", r.identity);
            json.putOpt("result", r.result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheTable table = new CacheTable();
        table.key = "fate.test." + r.key;
        table.value = json.toString();
        CacheTableDAO.saveOrUpdate(table);
    }
}

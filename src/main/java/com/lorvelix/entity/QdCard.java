/*
 * Card record that converts to and from JSON and sorts by index. The constructor fills absent
 * numbers with 0 and absent strings with "", so a parsed card always has a non-null id.
 * getJSONData then writes every field back under the same keys.
 */
package com.lorvelix.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QdCard implements Comparable<QdCard> {
    public Integer id;
    public String name;
    public String jid;
    public JSONArray tags;
    public Integer index;
    public Integer rootTagId;
    public Integer disposable;
    public Integer hidden;

    public JSONObject getJSONData() {
        JSONObject json = new JSONObject();
        try {
            if (id != null) {
                // A null id is skipped, but a parsed card has id 0 when card_id is missing, so it
                // writes "card_id":0.
                json.put("card_id", id);
            }
            // With org.json, putting a null value removes the key, so null fields are left out of
            // the result.
            json.put("card_name", name);
            json.put("jid", jid);
            json.put("index", index);
            json.put("tags", tags);
            json.put("root_tag_id",rootTagId);
            json.put("disposable",disposable);
            json.put("hidden",hidden);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public QdCard() {
    }

    public QdCard(JSONObject json) {
        id = json.optInt("card_id");
        name = json.optString("card_name");
        jid = json.optString("jid");
        index = json.optInt("index");
        rootTagId = json.optInt("root_tag_id");
        disposable = json.optInt("disposable");
        hidden = json.optInt("hidden");
        tags = json.optJSONArray("tags");
    }

    @Override
    public int compareTo(QdCard another) {
        // Sorts by ascending index; both cards must have a non-null index, or unboxing throws.
        return this.index - another.index;
    }
}

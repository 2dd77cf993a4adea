/*
 * Merges per-message read and capture counts from a mass-status reply into the local table and
 * into the message objects the caller already loaded. It then hands that same list to the
 * listener.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.callback.ResultCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MassListCallback implements ResultCallback {
    final MassMessageManager manager;
    final List msgList;
    final ResultCallback listener;

    MassListCallback(MassMessageManager manager, List msgList, ResultCallback listener) {
        this.manager = manager;
        this.msgList = msgList;
        this.listener = listener;
    }

    @Override
    public void onResp(Object param) {
        // The listener hears back only when the reply holds a mass_list array; a null reply or one
        // without the array leaves it uncalled.
        if (param != null) {
            JSONObject jsonObject = (JSONObject) param;
            JSONArray array = jsonObject.optJSONArray("mass_list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    String msgid = item.optString("mass_id");
                    // optInt yields 0 for a missing field, so an item without read or capture sets
                    // that count to 0 in both the table and the list.
                    int read = item.optInt("read");
                    int capture = item.optInt("capture");
                    QdOneMsgDAO.updateMassInfo(msgid, read, capture);
                    // A linear search matches each item by msgid and stops at the first hit; items
                    // with no match in the list are still written to the table.
                    for (int j = 0; j < msgList.size(); j++) {
                        if (((QdOneMsg) msgList.get(j)).msgid.equals(msgid)) {
                            ((QdOneMsg) msgList.get(j)).mass_read = read;
                            ((QdOneMsg) msgList.get(j)).mass_capture = capture;
                            break;
                        }
                    }
                }
                if (listener != null) {
                    listener.onResp(msgList);
                }
            }
        }
    }

    @Override
    public void onError(Object param) {
        if (listener != null) {
            listener.onError(null);
        }
    }

    @Override
    public void onCancel() {
        // A cancel reaches the listener as an error with null.
        if (listener != null) {
            listener.onError(null);
        }
    }
}

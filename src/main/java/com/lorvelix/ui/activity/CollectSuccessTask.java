/*
 * After a successful collect, stores the server-assigned id and md5 in the chat message that holds
 * the current gif, then updates the pager UI. The response is parsed as JSON. The current
 * message's mailType selects the group table (1) or the one-to-one table (0). That row is found by
 * msgRid, its JSON content gets the new id and md5 and is written back, and the shared QdGif is
 * updated to match.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class CollectSuccessTask implements Runnable {
    final CollectRespListener parent;
    final Object result;

    CollectSuccessTask(CollectRespListener collectRespListener, Object result) {
        this.parent = collectRespListener;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        String id;
        try {
            // The result must be a String; anything else throws ClassCastException, which the
            // catch below takes, and the database update is skipped.
            JSONObject data = JsonUtil.parse((String) this.result);
            if (data != null) {
                long newId = data.optLong("id");
                String newMd5 = data.optString("md5");
                data.optString("url");
                // A mailType other than 0 or 1 leaves both the stored message and the gif
                // unchanged.
                int mailType = this.parent.activity.getCurrentMsg().mailType;
                if (mailType == 1) {
                    QdGroupMsg msg = QdGroupMsgDAO.queryByRid(this.parent.activity.getCurrentMsg().msgRid);
                    JSONObject json = JsonUtil.parse(msg.content);
                    json.put("id", newId);
                    json.put("md5", newMd5);
                    id = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
                    QdGroupMsgDAO.updateMsgContent(msg.rowid, id);
                    this.parent.gif.md5 = newMd5;
                    this.parent.gif.id = newId;
                } else if (mailType == 0) {
                    QdOneMsg msg2 = QdOneMsgDAO.queryByRid(this.parent.activity.getCurrentMsg().msgRid);
                    JSONObject json2 = JsonUtil.parse(msg2.content);
                    json2.put("id", newId);
                    json2.put("md5", newMd5);
                    id = !(json2 instanceof JSONObject) ? json2.toString() : NBSJSONObjectInstrumentation.toString(json2);
                    QdOneMsgDAO.updateMsgContent(msg2.rowid, id);
                    this.parent.gif.md5 = newMd5;
                    this.parent.gif.id = newId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run whether or not the update succeeded, so the toast, the collected icon
        // and updateCollect(1) all happen even after a caught exception.
        this.parent.activity.showToast("收藏成功");
        this.parent.activity.collectIcon.setImageResource(R.drawable.gif_btn_pop_collected);
        this.parent.activity.updateCollect(1);
    }
}

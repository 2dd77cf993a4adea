/*
 * Singleton that sends mass messages and loads their read and capture status. loadMassMessages
 * reads the local list and collects its ids, then asks the server for their status.
 * MassListCallback merges the answer back into that list.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.MessageRequester;
import com.lorvelix.utils.RandomUtils;

import java.util.List;

import org.json.JSONArray;

public class MassMessageManager {

    private static volatile MassMessageManager instance;

    private MassMessageManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static MassMessageManager getInstance() {
        if (instance == null) {
            synchronized (MassMessageManager.class) {
                if (instance == null) {
                    instance = new MassMessageManager();
                }
            }
        }
        return instance;
    }

    public void sendMassRequest(String content, String msgid, String jid, int isFaceDetect) {
        MessageRequester request = new MessageRequester();
        // parseInt requires the eight-character random string to be decimal digits; eight digits
        // stay below 100,000,000, well inside int range.
        request.sendMassMessage(content, Integer.parseInt(RandomUtils.randomString(8)), jid,
                CurrentUserHolder.getCurUser().jid, isFaceDetect, new MassSendCallback(this, jid, msgid));
    }

    public void loadMassMessages(int limit, ResultCallback listener) {
        JSONArray massIds;
        List<QdOneMsg> list = QdOneMsgDAO.queryMsgList("-10000", limit, 20);
        // A null list sends no request and never calls the listener.
        if (list != null) {
            massIds = new JSONArray();
            for(int i = 0; i < list.size(); i++) {
                massIds.put(list.get(i).msgid);
            }
            MassMessageManager.getInstance().loadMassStatus(massIds,
                    new MassListCallback(this, list, listener));
        }
    }

    public void loadMassStatus(JSONArray massIds, ResultCallback listener) {
        MessageRequester request = new MessageRequester();
        request.getMassMessages(massIds,new MassRequestCallback(this, listener));
    }
}

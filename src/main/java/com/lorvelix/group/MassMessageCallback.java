/*
 * Handles the response to sending a mass image message. When the response body parses, it saves a
 * one-message record and a mailbox entry keyed by the returned mass_id, then reports success. A
 * null request, an unparsable body or a request error each report an error with a null payload.
 * The type, image content and text given at construction go into the saved records.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

class MassMessageCallback implements NetworkListener {
    final StoryShareTask owner;
    final int type;
    final ImageContent request;
    final String content;
    final ResultCallback callback;

    MassMessageCallback(StoryShareTask snapshotSender, int type, ImageContent imageContent, String content, ResultCallback resultCallback) {
        this.owner = snapshotSender;
        this.type = type;
        this.request = imageContent;
        this.content = content;
        this.callback = resultCallback;
    }

    @Override
    public void onRequestDone(BaseRequest baseRequest) {
        if (baseRequest != null) {
            JSONObject parseObject = JsonUtil.parseObject(baseRequest.getResponseData());
            if (parseObject != null) {
                // Seconds since the epoch, used for both records; for example, 12345678 ms becomes
                // 12345.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                // optString does not throw, so a response without mass_id still saves both
                // records.
                String massId = parseObject.optString("mass_id");
                // The message is saved before the mailbox entry, and both are saved before the
                // callback is told of success.
                QdOneMsgDAO.save(ExtraUtil.buildOneMsg(this.type, massId, this.request.url, true, "-10000", 1, currentTimeMillis, this.content));
                MailBoxDAO.saveOrUpdate(ExtraUtil.buildMailBox(currentTimeMillis, massId, this.type, 1), 0);
                if (this.callback != null) {
                    this.callback.onResp(true);
                    return;
                }
                return;
            } else if (this.callback != null) {
                this.callback.onError(null);
                return;
            } else {
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onError(null);
        }
    }

    @Override
    public void onRequestError(BaseRequest baseRequest) {
        if (this.callback != null) {
            this.callback.onError(null);
        }
    }
}

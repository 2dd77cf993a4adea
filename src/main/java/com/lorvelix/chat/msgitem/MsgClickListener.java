/*
 * Handles a tap on a voice message row. The holder's audio animation visibility decides whether
 * the tap starts or stops playback. Starting shows the animation, hides the play button and plays
 * the path from the AudioContent. It passes VoicePlayDoneListener this listener, so that listener
 * can reach the same holder and message when AudioUtil reports the end. Receipts go through
 * MessageManager for one-to-one messages and through DriftMsgEngine for drift messages.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.message.MessageFactory;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.MessageManager;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles playback of one voice message. The first time a received one-to-one or drift message is
 * played, it is marked status 4 and a receipt is sent.
 */
class MsgClickListener implements View.OnClickListener {
    /**
     * The holder, content and message are captured when the listener is made, so a tap always acts
     * on that message.
     */
    final ChatAudioMsgHolder adapter;
    final AudioContent itemHolder;
    final QdBaseMsg msg;
    MsgClickListener(ChatAudioMsgHolder adapter, AudioContent itemHolder1, QdBaseMsg msg1) {
        this.adapter = adapter;
        this.itemHolder = itemHolder1;
        this.msg = msg1;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // GONE means nothing is playing for this row. Any other visibility counts as playing, and
        // the tap only calls stopPlayback.
        if (adapter.audioAnim.getVisibility() == View.GONE) {
            adapter.playButton.setVisibility(View.GONE);
            adapter.audioAnim.setVisibility(View.VISIBLE);
            adapter.audioAnim.setDraw(true);
            AudioUtil.getInstance().playFile(itemHolder.path, new VoicePlayDoneListener(this));

            // Own, group and other messages change no status and send no receipt here.
            if(msg.direct != 0 && msg instanceof QdOneMsg){
                // stat is set in memory as well as in the table, so a second tap on the same
                // object skips the receipt.
                if(msg.stat != 4){
                    msg.stat = 4;
                    QdOneMsgDAO.updateMsgStatus(msg.rowid, 4, 0L);
                    // The receipt's content, reserve, jid, uuid and type are copied from a message
                    // that MessageFactory builds for this uuid and jid.
                    QdOneMsg chatMessage = MessageFactory.createMessage(msg.msg_uuid, msg.jid, null, 0, 2);
                    ReceiptMsg receiptMsg = new ReceiptMsg();
                    receiptMsg._content = chatMessage.content;
                    receiptMsg._reserve = chatMessage.reserve;
                    receiptMsg._jid = chatMessage.jid;
                    receiptMsg._uuid = chatMessage.msg_uuid;
                    receiptMsg._msgtype = chatMessage.msgtype;
                    MessageManager.getInstance().sendReceipt(receiptMsg);
                }
            }else if(msg.direct != 0 && msg instanceof DriftMessage){
                if(msg.stat != 4){
                    msg.stat = 4;
                    DriftMsgDAO.updateMsgStatus(msg.rowid, 4, 0L);
                    // Drift receipts carry JSON with the uuid, status 0 and type 2. A
                    // JSONException is only printed, and the receipt is still sent with whatever
                    // was put.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("uuid", msg.msg_uuid);
                        jsonObject.put("status", 0);
                        jsonObject.put("type", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String extra = DriftMsgEngine.makeReceiptExtra((DriftMessage) msg);
                    Logger.log("WLTest","reserve >> " + extra);

                    ReceiptMsg receiptMsg = new ReceiptMsg();
                    receiptMsg._content = NBSJSONObjectInstrumentation.toString(jsonObject);
                    receiptMsg._reserve = extra;
                    receiptMsg._jid = msg.jid;
                    receiptMsg._uuid = msg.msg_uuid;
                    receiptMsg._msgtype = 10002003;
                    // The receipt goes through DriftMsgEngine with the message's bottle_md5 rather
                    // than through MessageManager.
                    DriftMsgEngine.getInstance().sendReceiptMsg(receiptMsg, ((DriftMessage) msg).bottle_md5);
                }
            }
        } else {
            AudioUtil.getInstance().stopPlayback();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

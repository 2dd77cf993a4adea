/*
 * Handles a tap on a video message. When the message has stat 3, it first moves it to stat 4, sets
 * read_time to the current epoch seconds, updates storage and sends a receipt, built differently
 * for one-to-one and drift messages. It then opens VideoPlayerActivity with the file name, the
 * image path and extras that depend on the message type.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvelix.message.MessageFactory;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.MessageManager;
import com.lorvelix.ui.activity.VideoPlayerActivity;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

 class VideoClickListener implements View.OnClickListener {
    final  VideoMsgHolder holder;
    final  QdBaseMsg msg;
    final   VideoContent mediaInfo;
     VideoClickListener(VideoMsgHolder holder, QdBaseMsg msg, VideoContent mediaInfo) {
             this.holder = holder;
    this.msg = msg;
    this.mediaInfo = mediaInfo;
             }

@Override
public void onClick(View v) {
             NBSEventTraceEngine.onClickEventEnter(v, this);
             // Only stat 3 triggers the status change and receipt; any other stat goes straight to
             // playback.
             if(msg.stat == 3){
        msg.stat = 4;

            long current_time = System.currentTimeMillis() / 1000;
            msg.read_time = current_time;
            if (msg instanceof QdOneMsg) {
        // 更新消息为已读本地
        QdOneMsgDAO.updateReaded();
        // 向服务器发回执;
        QdOneMsgDAO.updateMsgStatus(msg.rowid, 4, (long) 0);
        // The one-to-one receipt starts as a message from MessageFactory built from the uuid and
        // jid; its content, reserve, jid, uuid and type are copied into a ReceiptMsg for
        // sendReceipt.
        QdOneMsg receiptMsg = MessageFactory.createOneMsg(msg.msg_uuid, msg.jid, null, 0, 2);
        ReceiptMsg rcpMsg = new ReceiptMsg();
        rcpMsg._content = receiptMsg.content;
        rcpMsg._reserve = receiptMsg.reserve;
        rcpMsg._jid = receiptMsg.jid;
        rcpMsg._uuid = receiptMsg.msg_uuid;
        rcpMsg._msgtype = receiptMsg.msgtype;
        MessageManager.getInstance().sendReceipt(rcpMsg);
    } else if (msg instanceof DriftMessage) {
        // Drift path: storage is updated first. The receipt content is then a JSON object with
        // uuid, status 0 and type 2, the reserve comes from makeReceiptExtra, and the receipt is
        // sent together with the message's bottle_md5.
        DriftMsgDAO.updateMsgStatus(msg.rowid, 4, (long) 0);

        JSONObject status2 = new JSONObject();
        try {
            status2.put("uuid", msg.msg_uuid);
            status2.put("status", 0);
            status2.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String reserve = DriftMsgEngine.makeReceiptExtra((DriftMessage) msg);
        Logger.log("WLTest", "reserve >> " + reserve);
        //发送回执
        ReceiptMsg reserve2 = new ReceiptMsg();
        reserve2._content = NBSJSONObjectInstrumentation.toString(status2);
        reserve2._reserve = reserve;
        reserve2._jid = msg.jid;
        reserve2._uuid = msg.msg_uuid;
        reserve2._msgtype = 10002003;
        DriftMsgEngine.getInstance().sendReceiptMsg(reserve2, ((DriftMessage) msg).bottle_md5);
    }
    }

    Intent intent = new Intent(holder.context, VideoPlayerActivity.class);
    String videoFileName = mediaInfo.videoFileName;

    // When the name contains the prefix, the first prefix-length characters are cut off; for
    // example, prefix /v/ and /v/a.mp4 give a.mp4.
    String prefiex = FileUtils.getPath(3);
    if (videoFileName.contains(prefiex)) {
        videoFileName = videoFileName.substring(prefiex.length());
    }
    String imagePath = mediaInfo.imagePath;
    String thumbPath = mediaInfo.thumbnailPath;
    // jid is passed only for one-to-one messages, and enableFunc is false only for drift messages.
    if (msg instanceof QdOneMsg) {
        intent.putExtra("jid", msg.jid);
    }
    intent.putExtra("videoFileName", videoFileName);
    intent.putExtra("imagePath", imagePath);
    intent.putExtra("enableFunc", !(msg instanceof DriftMessage));
    holder.context.startActivity(intent);
    // The cast requires holder.context to be an Activity.
    ActivityUtils.applyActivityTransition((Activity) holder.context);
            NBSEventTraceEngine.onClickEventExit();
                }
                }

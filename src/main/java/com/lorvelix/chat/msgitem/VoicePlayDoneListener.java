/*
 * Called when AudioUtil reports the end of a voice message started by MsgClickListener. It
 * restores the play button and hides and stops the animation. Received messages also get the
 * other-party button image and status 4.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;

class VoicePlayDoneListener implements AudioUtil.PlayEndListener {
    final MsgClickListener outer;
    VoicePlayDoneListener(MsgClickListener outer1){
        this.outer = outer1;
    }
    @Override
    public void onEnd() {
        outer.adapter.playButton.setVisibility(View.VISIBLE);
        outer.adapter.audioAnim.setVisibility(View.GONE);
        outer.adapter.audioAnim.setDraw(false);
        if(outer.msg.direct != 0) {
            outer.adapter.playButton.setImageResource(R.drawable.chat_icon_voice_play_others);
            //播放完毕，更新消息状态
            outer.msg.stat = 4;
            if(outer.msg instanceof QdOneMsg) {
                QdOneMsgDAO.updateMsgStatus(outer.msg.rowid, 4, 0L);
            }else if(outer.msg instanceof  QdGroupMsg){
                QdGroupMsgDAO.updateMsgStatus(outer.msg.rowid, 4, 0L);
            }
        }
    }
}

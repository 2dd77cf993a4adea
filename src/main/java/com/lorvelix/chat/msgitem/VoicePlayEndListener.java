/*
 * End-of-playback callback that takes the holder and the message directly instead of through a
 * MsgClickListener. It restores the play button and stops the animation.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;

/**
 * Restores the play button when playback ends and stores status 4 for received one-to-one and
 * group messages.
 */
class VoicePlayEndListener implements AudioUtil.PlayEndListener {
    final ChatAudioMsgHolder adapter;
    final QdBaseMsg msg;
    VoicePlayEndListener(ChatAudioMsgHolder adapter1, QdBaseMsg msg1) {
        this.adapter = adapter1;
        this.msg = msg1;
    }

    @Override
    public void onEnd() {
        adapter.playButton.setVisibility(View.VISIBLE);
        adapter.audioAnim.setVisibility(View.GONE);
        adapter.audioAnim.setDraw(false);
        // Own messages (direct 0) keep their current play button image and have no status stored.
        if(msg.direct != 0) {
            adapter.playButton.setImageResource(R.drawable.chat_icon_voice_play_others);
        }
        // Only the table is updated. Unlike VoicePlayDoneListener, msg.stat in memory keeps its
        // old value, and messages that are neither one-to-one nor group are left untouched.
        if(msg.direct != 0 && msg instanceof QdOneMsg){
            QdOneMsgDAO.updateMsgStatus(msg.rowid, 4, 0L);
        }else if(msg.direct != 0 && msg instanceof QdGroupMsg){
            QdGroupMsgDAO.updateMsgStatus(msg.rowid, 4, 0L);
        }
    }
}

/*
 * Handles the choice made in a voice message's menu dialog. Row 0 toggles between earpiece and
 * speaker output, row 1 deletes the message, and the dialog closes after any choice. Deletion
 * removes the database row, drops the list item and deletes the audio file, stopping playback
 * first if that file is the current one.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MsgMenuItemListener implements AdapterView.OnItemClickListener{
    final ChatAudioMsgHolder adapter;
    final QdBaseMsg msg;
    /**
     * List position of the message row. The menu index parameter of onItemClick shadows it: the
     * switch uses the menu index, while removeItem uses this field.
     */
    final int position;
    MsgMenuItemListener(ChatAudioMsgHolder adapter1, QdBaseMsg msg1, int position1){
        this.adapter = adapter1;
        this.msg = msg1;
        this.position = position1;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position){
            case 0:
                // The holder's context must be an Activity, or this cast fails. A true result
                // shows the earpiece toast (现在是听筒模式) and false shows the speaker toast.
                boolean speakerMode = AudioUtil.getInstance().toggleEarpiece((Activity) adapter.context);
                if(speakerMode){
                    Toast.makeText(adapter.context, "现在是听筒模式", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(adapter.context, "现在是扬声器模式",Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Each branch deletes from its own table by rowid. The list item and the file are
                // handled only after that delete succeeded. Types other than one-to-one and group
                // messages are not deleted.
                if(msg instanceof QdOneMsg) {
                    boolean res = QdOneMsgDAO.deleteMsgByRid(msg.rowid);
                    if (res) {
                        if (adapter.fragmentRef != null && adapter.fragmentRef.get() != null) {
                            if (adapter.fragmentRef.get() instanceof SnapshotListAdapter) {
                                SnapshotListAdapter fragment = (SnapshotListAdapter) adapter.fragmentRef
                                        .get();
                                fragment.removeItem(this.position);
                            }
                        }
                        // delete file
                        AudioContent itemHolder = AudioContent
                                .parse(this.msg.content);
                        if (AudioUtil.getInstance().isCurrentFile(itemHolder.path)) {
                            AudioUtil.getInstance().stopPlayback();
                        }
                        // The file removed is the one AudioUtil.getPath returns for the path
                        // parsed from the message content.
                        FileUtils.deleteFile(AudioUtil.getInstance().getPath(itemHolder.path));
                    }
                }else if(msg instanceof QdGroupMsg){
                    boolean res = QdGroupMsgDAO.deleteMsgByRid(msg.rowid);
                    if (res) {
                        if (adapter.fragmentRef != null && adapter.fragmentRef.get() != null) {
                            if (adapter.fragmentRef.get() instanceof SnapshotListAdapter) {
                                SnapshotListAdapter fragment = (SnapshotListAdapter) adapter.fragmentRef
                                        .get();
                                fragment.removeItem(this.position);
                            }
                        }
                        // delete file
                        AudioContent itemHolder = AudioContent
                                .parse(this.msg.content);
                        if (AudioUtil.getInstance().isCurrentFile(itemHolder.path)) {
                            AudioUtil.getInstance().stopPlayback();
                        }
                        FileUtils.deleteFile(AudioUtil.getInstance().getPath(itemHolder.path));
                    }
                }
                break;
        }

        // Runs for every menu row, including rows with no action, and needs menuDialog4 to exist
        // already.
        if (adapter.menuDialog4.isShowing()) {
            adapter.menuDialog4.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

package com.lorvelix.ui.activity;

import android.os.Bundle;

import com.lorvelix.chat.audio.AudioPlayer;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.AudioPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the unread voice messages of one conversation (extras "id" and "type": the mailbox's
 * mail_id and mail_type) one after another, full screen; each is marked read once played. A tap
 * skips to the next; the screen closes after the last.
 */
public class AudioFullActivity extends QDActivity {

    String mailId;
    int mailType;
    final List<QdBaseMsg> queue = new ArrayList<>();
    AudioPlayView audioView;
    boolean isReleased;
    private UnreadAudioLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_full);
        mailId = getIntent().getStringExtra("id");
        mailType = getIntent().getIntExtra("type", 0);
        audioView = (AudioPlayView) findViewById(R.id.audio_full_view);
        findViewById(R.id.audio_full_root).setOnClickListener(new AudioFullClickListener(this));
        loadTask = new UnreadAudioLoadTask(this);
        loadTask.start();
    }

    /**
     * A tap skips the message playing.
     */
    void handleClick() {
        AudioPlayer.getInstance().stop();
    }

    /**
     * Plays the next unread voice message and marks it read, or closes when none is left.
     */
    final void playNext() {
        if (queue.isEmpty()) {
            MailBoxDAO.updateUnread(mailId, mailType, 0);
            finish();
            return;
        }
        QdBaseMsg msg = queue.remove(0);
        if (msg instanceof QdGroupMsg) {
            QdGroupMsgDAO.updateMsgStatus(msg.rowid, 4, -1L);
        } else {
            QdOneMsgDAO.updateMsgStatus(msg.rowid, 4, -1L);
        }
        AudioPlayer.getInstance().play(AudioContent.parse(msg.content).path, loadTask.newPlayerListener());
    }

    @Override
    protected void onDestroy() {
        isReleased = true;
        AudioPlayer.getInstance().stop();
        super.onDestroy();
    }
}

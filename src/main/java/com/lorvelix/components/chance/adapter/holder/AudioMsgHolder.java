/*
 * Binds a voice message row in a chat list: it reads duration and file path from the message
 * content, sizes the bubble, picks the play icon and starts or stops playback on tap. Playback
 * state lives in the views themselves, since the animation view being hidden or shown decides
 * whether a tap plays or stops. When playback ends on a received message, the row is put back to
 * idle and the message is marked stat 4, both on the shared message object and in the database.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.AudioPlayView;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.DensityUtils;

/**
 * The holder is registered for both the listed type value and its negation.
 */
@ViewHolder(type = {16000176, -16000176})
public class AudioMsgHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.msg_audio_layout)
    private View message_layout;

    @AndroidView(R.id.audio_length)
    private TextView audio_duration;

    @AndroidView(R.id.btn_play)
    ImageView audio_play;

    @AndroidView(R.id.audio_play_anim)
    AudioPlayView audio_anim_view;

    // Filled from the parsed content in onHandleData and read when the bubble is tapped, so it
    // always belongs to the message most recently bound.
    private String mAudioPath;

    @Override
    public void onHandleData() {
        // Any nonzero direct counts as received; only direct 0 is treated as the user's own
        // message.
        boolean isReceived = mCurrentMessage.direct == 0 ? false : true;
        audio_anim_view.setDraw(false);
        AudioContent audoContent = AudioContent.parse(mCurrentMessage.content);
        // A return of -1 leaves the layout's own width in place; any other value becomes the
        // bubble width below.
        int minWidth = DensityUtils.calcAudioWidth(audoContent.duration, mContext);
        mAudioPath = audoContent.path;
        // Shows the duration followed by a double quote, for example 12 becomes 12".
        audio_duration.setText(audoContent.duration + "\"");
        if (minWidth != -1) {
            // The new params fix the width to minWidth and let the height wrap the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            message_layout.setLayoutParams(params);
        }
        // Only received rows switch icons, so stat 4 shows the played icon and any other stat
        // shows the unplayed one; sent rows keep the layout's icon.
        if (isReceived) {
            if (mCurrentMessage.stat == 4) {
                audio_play.setImageResource(R.drawable.chat_icon_voice_play_others);
            } else {
                audio_play.setImageResource(R.drawable.chat_icon_voice_no_play_others);
            }
        }
        // Stat 0 hides the play button for both directions; every other stat shows it.
        if (mCurrentMessage.stat == 0) {
            audio_play.setVisibility(View.GONE);
        } else {
            audio_play.setVisibility(View.VISIBLE);
        }
        // Rows are reused, so the animation is hidden and stopped here to make sure a rebound row
        // never looks as if it were playing.
        audio_anim_view.setVisibility(View.GONE);
        audio_anim_view.setDraw(false);
        // Taps go to the base class onClick, which forwards them to onClickChild below.
        message_layout.setOnClickListener(this);
    }

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage data) {
        View convertView;
        if (data.direct == 0) {
            convertView = inflater.inflate(R.layout.msg_chance_audio_item_right, null);
        } else {
            convertView = inflater.inflate(R.layout.msg_chance_audio_item_left, null);
        }
        return convertView;
    }

    @Override
    protected void onClickRecendMsg(ChanceMessage msg) {
        // Resends the bound message, which is the same object the resend dialog passes in; the
        // listener refreshes the list whether the send succeeds, fails or is cancelled.
        ChanceEngine.getInstance().reSendAudioMsg(mCurrentMessage, new RefreshRepListener());
    }

    @Override
    protected void onClickChild(View view) {
        switch (view.getId()) {
            case R.id.msg_audio_layout:
                // A hidden animation view means nothing is playing here, so the tap starts
                // playback; otherwise the tap stops it.
                if (audio_anim_view.getVisibility() == View.GONE) {
                    audio_play.setVisibility(View.GONE);
                    audio_anim_view.setVisibility(View.VISIBLE);
                    audio_anim_view.setDraw(true);
                    // Captured so that the end callback updates the message that was played even
                    // if the row has since been rebound to another message.
                    final ChanceMessage playedMessage = mCurrentMessage;
                    AudioUtil.getInstance().playFile(mAudioPath, new AudioUtil.PlayEndListener() {
                        @Override
                        public void onEnd() {
                            audio_play.setVisibility(View.VISIBLE);
                            audio_anim_view.setVisibility(View.GONE);
                            audio_anim_view.setDraw(false);
                            if(playedMessage.direct != 0) {
                                // Changes the icon only while the row still shows the played
                                // message; otherwise the icon would land on an unrelated row.
                                if (mCurrentMessage == playedMessage) {
                                    audio_play.setImageResource(R.drawable.chat_icon_voice_play_others);
                                }
                                // Stat 4 is written only once, so replaying an already played
                                // message skips the database update.
                                if(playedMessage.stat != 4){
                                    playedMessage.stat = 4;
                                    MessageDAO.updateMsgStatus(playedMessage.rowid, 4, 0l);
                                }
                            }

                        }
                    });
                } else {
                    AudioUtil.getInstance().stopPlayback();
                }
                break;
            default:
                break;
        }
    }
}

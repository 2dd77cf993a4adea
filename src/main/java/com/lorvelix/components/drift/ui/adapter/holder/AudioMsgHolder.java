/*
 * Binds voice-message rows in the drift chat list and plays their audio when tapped. After the
 * base holder stores the message, onHandleData sizes the bubble from the audio length, picks the
 * play icon and resets the row to idle; onCreatView picks a left or right layout by box type. A
 * tap starts playback through the shared AudioUtil player, or stops it if the animation is already
 * showing, and the end callback restores the row and updates the message's status.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.AudioPlayView;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

@ViewHolder(type = {48, -48})
public class AudioMsgHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.audio_play_anim)
    AudioPlayView audio_anim_view;

    @AndroidView(R.id.audio_length)
    private TextView audio_duration;

    @AndroidView(R.id.btn_play)
    ImageView audio_play;

    @AndroidView(R.id.msg_audio_layout)
    private View message_layout;

    private String mAudioPath;

    @Override
    public void onHandleData() {
        // Box type 1 rows use the right-hand layout, and only rows of any other box type get the
        // status-dependent icon below.
        boolean isRight = mCurrentMessage.msg_box_type == 1;
        audio_anim_view.setDraw(false);
        String length = mCurrentMessage.msg_audio_length;
        // The length is stored as text, so parseInt throws NumberFormatException for null or
        // non-numeric values; a width of -1 leaves the layout's own width untouched.
        int width = DensityUtils.getAudioWidth(Integer.parseInt(length), mContext);
        // Kept in a field so that a later tap plays the file of whichever message is bound at that
        // moment.
        mAudioPath = mCurrentMessage.msg_audio_filename;
        Logger.log("onHandleData", "mAudioPath:" + mAudioPath);
        audio_duration.setText(length);
        Log.w("onHandleData", width + ">>" + length);
        if (width != -1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) message_layout.getLayoutParams();
            lp.width = width;
            message_layout.setLayoutParams(lp);
        }

        // needCopy is false, so the long-press menu offers delete but not copy.
        message_layout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showItemDialog(mCurrentMessage,false);
                return true;
            }
        });

        if (!isRight) {
            // Status 4 is the value the playback-end callback writes for incoming messages, so it
            // selects the other icon.
            if (mCurrentMessage.msg_status == 4) {
                audio_play.setImageResource(R.drawable.chat_icon_voice_play_others);
            } else {
                audio_play.setImageResource(R.drawable.chat_icon_voice_no_play_others);
            }
        }
        // Status 0 is the state in which the base holder shows the progress bar and which the
        // resend dialog sets, so no play icon is shown then.
        if (mCurrentMessage.msg_status == 0) {
            audio_play.setVisibility(View.GONE);
        } else {
            audio_play.setVisibility(View.VISIBLE);
        }

        // Every bind resets the row to idle: icon shown unless still sending, animation hidden and
        // not drawing.
        audio_anim_view.setVisibility(View.GONE);
        audio_anim_view.setDraw(false);
        // Taps reach the base onClick, which forwards them to onClickChild.
        message_layout.setOnClickListener(this);
    }

    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, DriftMessage msg) {
        View convertView = null;
        if (msg.msg_box_type == 1) {
            // With a null parent the inflated root gets no layout params from a container.
            convertView = inflater.inflate(R.layout.msg_audio_item_right, null);
            //语音使用自己的状态显示
            convertView.findViewById(R.id.msg_status_layout).setVisibility(View.GONE);
        } else {
            convertView = inflater.inflate(R.layout.msg_audio_item_left, null);
        }
        return convertView;
    }

    @Override
    protected void onClickChild(View view) {
        switch (view.getId()) {
            case R.id.msg_audio_layout: {
                // The animation's visibility serves as the playing flag: GONE means idle, so a tap
                // starts playback; otherwise the tap stops it.
                if (audio_anim_view.getVisibility() == View.GONE) {
                    audio_play.setVisibility(View.GONE);
                    audio_anim_view.setVisibility(View.VISIBLE);
                    audio_anim_view.setDraw(true);
                    // Captured now because the holder can be rebound to another message before
                    // playback ends, leaving mCurrentMessage pointing elsewhere.
                    final DriftMessage playedMsg = mCurrentMessage;
                    AudioUtil.getInstance().playFile(mAudioPath, new AudioUtil.PlayEndListener() {
                        @Override
                        public void onEnd() {
                            // Views are reset only while they still show the played message, but
                            // the status update below applies to that message either way.
                            boolean sameRow = mCurrentMessage == playedMsg;
                            if (sameRow) {
                                audio_play.setVisibility(View.VISIBLE);
                                audio_anim_view.setVisibility(View.GONE);
                                audio_anim_view.setDraw(false);
                            }
                            if (playedMsg.msg_box_type != 1) {
                                if (sameRow) {
                                    audio_play.setImageResource(R.drawable.chat_icon_voice_play_others);
                                }
                                if (playedMsg.msg_status != 4) {
                                    // The check skips the database write when a replay ends on a
                                    // message already at status 4.
                                    playedMsg.msg_status = 4;
                                    MessageDAO.updateMsgStatus(playedMsg.rowid, 4, 0L);
                                }
                            }

                        }
                    });
                } else {
                    AudioUtil.getInstance().stopPlayback();
                }
                break;
            }
            default:
                break;
        }
    }

    // Left empty, so for audio rows the resend dialog's confirm only resets status to 0 and
    // refreshes the list.
    @Override
    protected void onClickRecendMsg(DriftMessage msg) {
    }
}

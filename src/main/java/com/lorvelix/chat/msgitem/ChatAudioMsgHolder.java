/*
 * Binds audio chat messages to a list row. createView picks a right or left layout from
 * msg.direct. onBindExtra fills the avatar, send status, duration label and bubble width, sets the
 * play-button or playing-animation state, and installs click and long-click listeners that call
 * back into this holder. A long click leads to showMsgMenu, which either passes drift messages to
 * showMenu or builds a list dialog kept in menuDialog4. onMsgBound hands the message to the
 * sending engine that matches its runtime type.
 */
package com.lorvelix.chat.msgitem;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.AudioPlayView;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.DensityUtils;

import java.util.Arrays;
import java.util.List;

@ViewHolder(type = {10005, 10006})
public class ChatAudioMsgHolder extends BaseMsgViewHolder {
    @AndroidView(R.id.msg_audio_layout)
    private View audioLayout;
    @AndroidView(R.id.audio_play_anim)
    AudioPlayView audioAnim;
    @AndroidView(R.id.btn_play)
    ImageView playButton;
    @AndroidView(R.id.audio_length)
    private TextView audioLength;

    // Holds the last menu dialog built by showMsgMenu; it is null until the first long click.
    Dialog menuDialog4 = null;

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg msg) {
        // direct 0 selects the right-hand layout, and any other value selects the left-hand one.
        int layoutId = msg.direct == 0 ? R.layout.msg_audio_item_right : R.layout.msg_audio_item_left;
        return inflater.inflate(layoutId, null);
    }

    /**
     * 绑定
     */
    @Override
    protected void onBindExtra() {
        final QdBaseMsg msg = this.msg;
        if (msg != null) {
            bindAvatar(msg);

            //更新发送状态
            updateStatus(msg);
            // Drawing is switched off first so a recycled row does not keep animating; the
            // playback check below switches it back on only for the file now playing.
            audioAnim.setDraw(false);
            AudioContent content = AudioContent.parse(msg.content);

            // getAudioWidth maps the duration to a bubble width in pixels, and -1 leaves the
            // layout width as it is. The label is the raw duration followed by a double quote, so
            // a duration of 7 shows as 7".
            int length = DensityUtils.getAudioWidth(content.duration, context);
            audioLength.setText(content.duration + "\"");
            //调整宽度
            if (length != -1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
                lp.width = length;
                audioLayout.setLayoutParams(lp);
            }

            audioLayout.setOnLongClickListener(new MsgLongClickListener(this, msg));

            // Only rows with direct other than 0 swap the icon: stat 4 uses
            // chat_icon_voice_play_others, and any other stat uses the no_play variant.
            if (msg.direct != 0) {
                if (msg.stat == 4) {
                    playButton.setImageResource(R.drawable.chat_icon_voice_play_others);
                } else {
                    playButton.setImageResource(R.drawable.chat_icon_voice_no_play_others);
                }
            }

            if (msg.stat == 0) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }

            // When AudioUtil is playing this message's file, the row shows the animation instead
            // of the button. It also re-registers the end listener with this holder and message,
            // so the finish callback reaches the row that now shows it. Otherwise the button
            // follows the same stat 0 rule as above and the animation is hidden.
            if (AudioUtil.getInstance().isCurrentFile(content.filePath)) {
                playButton.setVisibility(View.GONE);
                audioAnim.setVisibility(View.VISIBLE);
                audioAnim.setDraw(true);

                AudioUtil.getInstance().setEndListener(new VoicePlayEndListener(this, msg));
            } else {
                playButton.setVisibility(msg.stat == 0 ? View.GONE : View.VISIBLE);
                audioAnim.setVisibility(View.GONE);
                audioAnim.setDraw(false);
            }

            audioLayout.setOnClickListener(new MsgClickListener(this, content, msg));
        }
    }

    // Drift messages get the shared showMenu with false as its flag. All others get a list dialog
    // from msg_menus_audio, titled with the sender name, whose item taps go to
    // MsgMenuItemListener.
    final void showMsgMenu(final QdBaseMsg msg, final int position) {
        if (msg instanceof DriftMessage) {
            showMenu((DriftMessage) msg, false, position);
            return;
        }
        String sender = getSenderName(msg);
        String[] menus = context.getResources().getStringArray(R.array.msg_menus_audio);
        List<String> data = Arrays.asList(menus);
        menuDialog4 = DialogUtils.generateListDialog(context, data, sender, new MsgMenuItemListener(this, msg, position));
        menuDialog4.show();
    }

    /**
     * 按消息类型发送消息
     *
     * @param msg
     */
    @Override
    protected void onMsgBound(QdBaseMsg msg) {
        // Dispatches by runtime type; a message that is none of the three types is not sent.
        if (msg instanceof QdOneMsg) {
            MessageManager.getInstance().deliverMsgQuiet((QdOneMsg) msg);
        } else if (msg instanceof QdGroupMsg) {
            GroupEngine.getInstance().sendMsg((QdGroupMsg) msg);
        } else if (msg instanceof DriftMessage) {
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage) msg, new ReplyCallback(this));
        }
    }
}

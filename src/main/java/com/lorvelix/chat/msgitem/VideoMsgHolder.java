/*
 * Binds video chat messages. createView picks a layout from msg.direct, and onBindExtra sets the
 * avatar and status and installs VideoLongClickListener and VideoClickListener. It then shows a
 * cached or freshly loaded preview scaled to a 250dp bound and toggles the progress and play
 * controls from msg.stat. A long press leads to showMsgMenu, which stores its dialog in
 * menuDialog5 for VideoMenuItemListener to dismiss. onMsgBound hands the message to the sender for
 * its runtime type, with VideoDriftReplyCallback for drift replies.
 */
package com.lorvelix.chat.msgitem;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.model.BitmapMemoryCache;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.Arrays;
import java.util.List;

@ViewHolder(type = {10007, 10008})
public class VideoMsgHolder extends BaseMsgViewHolder {
    @AndroidView(R.id.message_layout)
    private View messageLayout;

    @AndroidView(R.id.message_image)
    private ImageView messageImage;

    @AndroidView(R.id.btn_play)
    private ImageView playButton;

    @AndroidView(R.id.msg_image_progress)
    private ProgressBar progressBar3;

    // Optional in the layout, so every use checks it for null.
    @AndroidView(value = R.id.msg_image_progress_txt, required = false)
    private TextView progressText;

    // Set by showMsgMenu and dismissed by VideoMenuItemListener; null before the first menu.
    Dialog menuDialog5;

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg msg) {
        int layoutId = msg.direct == 0 ? R.layout.msg_video_item_right : R.layout.msg_video_item_left;
        return inflater.inflate(layoutId, null);
    }


    @Override
    protected void onBindExtra() {
        final QdBaseMsg msg = this.msg;
        if (msg != null) {
            bindAvatar(msg);
            //更新发送状态
            updateStatus(msg);
            messageLayout.setOnLongClickListener(new VideoLongClickListener(this, msg));
            // The parsed content is shared by the click listener and the preview code below.
            final VideoContent mediaInfo = VideoContent.parse(msg.content);
            messageLayout.setOnClickListener(new VideoClickListener(this, msg, mediaInfo));
            int size = DensityUtils.dp2px(QDApplication.getAppContext(), 250);
            String imageKey = mediaInfo.imagePath;
            // The cache is keyed by image path; on a miss the image is loaded within a 250dp
            // square and the result is stored.
            Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmap(imageKey);
            if (bitmap == null) {
                bitmap = AvatarLoader.loadBitmap(imageKey, size, size);
                BitmapMemoryCache.getInstance().putBitmap(imageKey, bitmap);
            }
            FrameLayout.LayoutParams mParam = (FrameLayout.LayoutParams) messageImage.getLayoutParams();
            if (bitmap != null) {
                // Scales so the longer side becomes 250dp; for example, a 500x250 bitmap where
                // 250dp is 750px gives a scale of 1.5 and a 750x375 view. Without a bitmap the
                // layout params are left as they were.
                float scale = DensityUtils.dp2px(QDApplication.getAppContext(), 250) * 1.0f / (Math.max(bitmap.getWidth(), bitmap.getHeight()));
                mParam.width = (int) (bitmap.getWidth() * scale);
                mParam.height = (int) (bitmap.getHeight() * scale);
                messageImage.setLayoutParams(mParam);
                messageImage.setImageBitmap(bitmap);
            }
            // stat 0 shows the progress bar and hides play; stats 1, 3 and 4 show play; any other
            // stat hides both controls.
            if (msg.stat == 0) {
                progressBar3.setVisibility(View.VISIBLE);
                if (progressText != null) {
                    // Progress is capped at 98 and written back into the message, so the label
                    // shows at most 98%. A progress of 0 or less leaves the label text unchanged
                    // but still shows it.
                    if (msg.img_progress > 0) {
                        if (msg.img_progress > 98) {
                            msg.img_progress = 98;
                        }
                        progressText.setText(msg.img_progress + "%");
                    }
                    progressText.setVisibility(View.VISIBLE);
                }
                playButton.setVisibility(View.GONE);
            } else if (msg.stat == 1 || msg.stat == 3 || msg.stat == 4) {
                progressBar3.setVisibility(View.GONE);
                if (progressText != null) {
                    progressText.setVisibility(View.GONE);
                }
                playButton.setVisibility(View.VISIBLE);
            } else {
                progressBar3.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                if (progressText != null) {
                    progressText.setVisibility(View.GONE);
                }
            }
        }
    }

    // Drift messages go to showMenu with false. Others get the msg_del_menus_arr list, whose
    // indexes VideoMenuItemListener maps to actions.
    final void showMsgMenu(final QdBaseMsg msg, final int position) {
        if (msg instanceof DriftMessage) {
            showMenu((DriftMessage) msg, false, position);
            return;
        }
        String sender = getSenderName(msg);
        String[] menus = context.getResources().getStringArray(R.array.msg_del_menus_arr);
        List<String> data = Arrays.asList(menus);
        menuDialog5 = DialogUtils.generateListDialog(context, data, sender, new VideoMenuItemListener(this, msg, position));
        menuDialog5.show();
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
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage) msg, new VideoDriftReplyCallback(this));
        }
    }
}

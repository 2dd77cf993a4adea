/*
 * Holder for view types 10 and 17 that draws a snapshot message's status line and handles opening
 * it. bind stores the adapter and, for each non-null item, sets msg and calls refreshMessageView.
 * That method installs the click listeners, colors the left line, and picks a status icon and text
 * from direction, stat, the screenshot flag and the user lists. openSnapshot does one of two
 * things. For incoming items at stat 3 or 2 it marks them stat 7 in the database and in memory,
 * then starts a download. Otherwise it launches SnapFinalActivity. refreshAdapter asks the single
 * or group adapter to refresh its snapshots after such a state change.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.GroupChatAdapter;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.SingleChatAdapter;
import com.lorvelix.chat.ui.adapter.holder.view.SnapshotMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.qdapp.R;
import com.lorvelix.snap.SnapRecordManager;
import com.lorvelix.ui.activity.SnapFinalActivity;
import com.lorvelix.ui.view.QDAnimUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

@ViewHolder(type = {10, 17})
public class SnapshotHolder extends BaseMessageHolder {
    private static final String TAG = SnapshotHolder.class.getSimpleName();
    // These fields are package-private, so other classes in this package can read the holder's
    // context, adapter and message.
    Context context;
    MessageAdapterBase adapter;
    // The message last bound; refreshMessageView reads it on every call.
    QdBaseMsg msg;
    private SnapshotMessageView messageView;

    public SnapshotHolder(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.messageView = (SnapshotMessageView) itemView;
    }

    @Override
    public void bind(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        Logger.log(TAG, "onBindChildHolderView >>> " + group.getType());
        this.adapter = adapter;
        // A null item is only logged, so the view keeps whatever the previous bind drew.
        for (IItemData itemData : group.getItems()) {
            if (itemData == null) {
                Logger.log(TAG, "msg is null");
            } else {
                bindMessage((QdBaseMsg) itemData);
            }
        }
    }

    public void refreshMessageView() {
        Logger.log(TAG, "refreshMessageView >>> " + msg.getDataType());
        // Both listeners are recreated on each refresh and receive this holder, not a fixed
        // message.
        messageView.setOnClickListener(new ItemClickListener(this));
        messageView.setOnLongClickListener(new ItemLongClickListener(this));
        setBubbleColor(msg, messageView.getLeftLineVerticalView());
        // These resets clear the icon and hide the progress views, undoing state left by a
        // recycled message. The branches below only set what they need, so skipping the resets
        // would leak an old countdown or icon into this row.
        messageView.getStatusView().setImageDrawable(null);
        KeepTimeMessageExtra extra = new KeepTimeMessageExtra(msg.reserve);
        messageView.getStatusView().setVisibility(View.VISIBLE);
        messageView.getProgressTV().setVisibility(View.GONE);
        messageView.getProgressView().setVisibility(View.GONE);

        // Only direct 1 goes through this stat ladder. Every other direct value goes to the
        // screenshot, reader and send-state branch below.
        if (msg.direct == 1) {
            if (msg.stat == 3) {
                messageView.getStatusView().setImageResource(R.drawable.chat_video_load);
                messageView.getStatusContentView().setText("点击加载随手拍");
            } else if (msg.stat == 8) {
                messageView.getStatusContentView().setText("点击查看");
                QDAnimUtils.doFrameAnim(messageView.getStatusView(), R.drawable.snapshot_finished_anim);
            } else if (msg.stat == 2) {
                messageView.getStatusView().setImageResource(R.drawable.chat_fail_send);
                messageView.getStatusContentView().setText("加载失败，点击重试");
            } else if (msg.stat == 7) {
                messageView.getStatusContentView().setText("加载中...");
                QDAnimUtils.doFrameAnim(messageView.getStatusView(), R.drawable.snapshot_loading_anim);
            } else if (msg.stat == 9) {
                // Stat 9 draws the same finished state as an expired or missing record under stat
                // 4: chat_screenshot when is_shot is 1, otherwise chat_video_ed.
                if (msg.is_shot == 1) {
                    messageView.getStatusView().setImageResource(R.drawable.chat_screenshot);
                    messageView.getStatusContentView().setText("已截屏");
                } else {
                    messageView.getStatusView().setImageResource(R.drawable.chat_video_ed);
                    messageView.getStatusContentView().setText("已销毁");
                }
            } else if (msg.stat == 4) {
                // Stat 4 shows a countdown while a SnapRecord exists for msg_uuid and keep_time
                // has not run out. curTime is in seconds, and start_time and keep_time are used in
                // the same units.
                SnapRecord record = null;
                if ((record = SnapRecordManager.getInstance().getRecord(msg.msg_uuid)) != null) {
                    long curTime = System.currentTimeMillis() / 1000;
                    long usedTime = curTime - record.start_time;

                    if (usedTime < record.keep_time) {
                        // For example, keep_time 10 with start_time 7 seconds ago gives usedTime
                        // 7, so left is 3 and the label reads 3.
                        int left = (int) (record.keep_time - usedTime);
                        messageView.getStatusContentView().setText("点击查看");
                        messageView.getProgressTV().setVisibility(View.VISIBLE);
                        messageView.getProgressView().setVisibility(View.VISIBLE);
                        messageView.getProgressTV().setText(String.valueOf(left));
                        if (left == 0) {
                            messageView.getProgressView().setProgress(0);
                        } else {
                            // Continuing that example, progress is 100 - 3/10*100 = 70, animated
                            // over 1000 ms. The float cast keeps left / keep_time fractional;
                            // integer division would make it 0 for every left below keep_time.
                            float progress = 100 - left / (float) (record.keep_time) * 100;
                            messageView.getProgressView().setProgressByAni(progress, 1000);
                        }
                        QDAnimUtils.doFrameAnim(messageView.getStatusView(), R.drawable.snapshot_finished_anim);
                    } else {
                        if (msg.is_shot == 1) {
                            messageView.getStatusView().setImageResource(R.drawable.chat_screenshot);
                            messageView.getStatusContentView().setText("已截屏");
                        } else {
                            messageView.getStatusView().setImageResource(R.drawable.chat_video_ed);
                            messageView.getStatusContentView().setText("已销毁");
                        }
                    }
                } else {
                    // With no record for this msg_uuid there is nothing to count down, so the item
                    // is shown as finished.
                    if (msg.is_shot == 1) {
                        messageView.getStatusView().setImageResource(R.drawable.chat_screenshot);
                        messageView.getStatusContentView().setText("已截屏");
                    } else {
                        messageView.getStatusView().setImageResource(R.drawable.chat_video_ed);
                        messageView.getStatusContentView().setText("已销毁");
                    }
                }
            } else {
                // Any other incoming stat only shows the view text, with the status icon left
                // cleared.
                messageView.getStatusContentView().setText("点击查看");
            }
        } else {
            // count and readCount are the sizes of the msg_snap_users and msg_readed_users lists
            // as measured by ExtraUtil.countUsers.
            int count = ExtraUtil.countUsers(msg.msg_snap_users);
            int readCount = ExtraUtil.countUsers(msg.msg_readed_users);
            boolean hasSnaped = false;
            if (msg instanceof QdOneMsg) {
                // For one-to-one messages, any non-empty msg_snap_users marks a screenshot, and
                // that takes precedence over the send state below.
                if (!TextUtils.isEmpty(msg.msg_snap_users) && msg.msg_snap_users.split(";").length > 0) {
                    hasSnaped = true;
                }
            } else if (msg instanceof QdGroupMsg) {
            }

            if (msg instanceof QdOneMsg && hasSnaped) {
                messageView.getStatusView().setImageResource(R.drawable.chat_screenshot);
                messageView.getStatusContentView().setText("对方截屏");
            } else if (msg instanceof QdGroupMsg && readCount > 0) {
                StringBuilder readedDes = new StringBuilder();
                readedDes.append(readCount).append("人已阅");
                if (count > 0) {
                    readedDes.append(" (").append(count).append("人截屏)");
                    messageView.getStatusView().setImageResource(R.drawable.chat_screenshot);
                } else {
                    messageView.getStatusView().setImageResource(R.drawable.chat_read);
                }
                messageView.getStatusContentView().setText(readedDes.toString());
            } else if (msg.stat == 0) {
                try {
                    // Decoding the GIF resource can throw IOException. In that case the status
                    // icon stays empty and only the text is set.
                    GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.color_loading_progress);
                    messageView.getStatusView().setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                messageView.getStatusContentView().setText("发送中...");
            } else if (msg.stat == 1) {
                messageView.getStatusView().setImageResource(R.drawable.chat_send);
                messageView.getStatusContentView().setText("已发送");
            } else if (msg.stat == 4) {
                messageView.getStatusView().setImageResource(R.drawable.chat_read);
                messageView.getStatusContentView().setText("已阅");
            } else if (msg.stat == 2) {
                messageView.getStatusView().setImageResource(R.drawable.chat_fail_send);
                messageView.getStatusContentView().setText("发送失败");
            }
        }
    }

    private void bindMessage(QdBaseMsg message) {
        Logger.log(TAG, "bindMessageView >>> " + message.getDataType());
        // msg must be assigned before refreshMessageView, which reads it throughout.
        this.msg = message;
        refreshMessageView();
    }

    // Incoming stat 3 or 2 starts a download. Incoming stat 8 or 4 opens the viewer and sets stat
    // 4 in memory if launch returns true. Other incoming stats do nothing. Every message whose
    // direct is not 1 opens the viewer.
    final void openSnapshot(QdBaseMsg msg) {
        Logger.log(TAG, "msg type >>> " + msg.msgtype + "; mag stat >>> " + msg.stat);
        if (msg.direct == 1) {
            if (msg.stat == 3 || msg.stat == 2) {
                JSONObject contentObject = JsonUtil.parse(msg.content);
                // Content that is not valid JSON returns before any state change, so the item
                // keeps its current stat.
                if (contentObject == null) {
                    Logger.log(TAG, "snapshot content is not valid json");
                    return;
                }
                KeepTimeMessageExtra extra = new KeepTimeMessageExtra(msg.reserve);
                boolean urlPrivacy = extra.urlPrivacy;
                // Message types 27 and 1029 always download with urlPrivacy false, whatever the
                // reserve extra holds.
                if (msg.msgtype == 27 || msg.msgtype == 1029)
                    urlPrivacy = false;
                // Each store (one-to-one, group, drift) saves stat 7 before the in-memory change.
                // from is the peer jid or the group id as a string, and stays null for any other
                // message type.
                String from = null;
                if (msg instanceof QdOneMsg) {
                    from = msg.jid;
                    QdOneMsgDAO.updateMsgStatus(msg.rowid, 7, 0);
                } else if (msg instanceof QdGroupMsg) {
                    from = String.valueOf(((QdGroupMsg) msg).gid);
                    QdGroupMsgDAO.updateMsgStatus(msg.rowid, 7, 0);
                } else if (msg instanceof DriftMessage) {
                    from = msg.jid;
                    DriftMsgDAO.updateMsgStatus(((DriftMessage) msg).rowid, 7, 0);
                }
                // Setting stat 7 in memory and then refreshing switches the row to the loading
                // animation while the download runs.
                msg.stat = 7;
                refreshAdapter();
                if (contentObject != null) {
                    // The download type is 1 for group, 6 for drift, and 0 for one-to-one or any
                    // other type. These match the extra.snap.type values used when opening the
                    // viewer.
                    int type = 0;
                    if (msg instanceof QdGroupMsg) {
                        type = 1;
                    } else if (msg instanceof DriftMessage) {
                        type = 6;
                    }
                    StoryShareTask.getInstance().startDownload(type,
                            from,
                            msg.msg_uuid,
                            msg.rowid,
                            contentObject.optString("url"),
                            urlPrivacy,
                            new SendStatusCallback(this, msg));
                }
            } else if (msg.stat == 8 || msg.stat == 4) {
                Intent intent = new Intent(context, SnapFinalActivity.class);
                // Both viewer paths pass state byte 6, an id (the group id string or the jid), a
                // type of 1, 0 or 6, and the message itself. Only the outgoing drift path also
                // adds the talker nickname.
                intent.putExtra("extra.snap.state", (byte) 6);
                if (msg instanceof QdGroupMsg) {
                    intent.putExtra("extra.snap.id", String.valueOf(((QdGroupMsg) msg).gid));
                    intent.putExtra("extra.snap.type", 1);
                } else if (msg instanceof QdOneMsg) {
                    intent.putExtra("extra.snap.id", msg.jid);
                    intent.putExtra("extra.snap.type", 0);
                } else if (msg instanceof DriftMessage) {
                    intent.putExtra("extra.snap.id", msg.jid);
                    intent.putExtra("extra.snap.type", 6);
                }
                intent.putExtra("extra.snap.msg", msg);
                // Stat 4 is set only in memory here, with no DAO update or adapter refresh.
                if (SnapFinalActivity.launch(context, intent)) {
                    msg.stat = 4;
                }
            }

        } else {
            Intent intent = new Intent(context, SnapFinalActivity.class);
            intent.putExtra("extra.snap.state", (byte) 6);
            if (msg instanceof QdGroupMsg) {
                intent.putExtra("extra.snap.id", String.valueOf(((QdGroupMsg) msg).gid));
                intent.putExtra("extra.snap.type", 1);
            } else if (msg instanceof QdOneMsg) {
                intent.putExtra("extra.snap.id", msg.jid);
                intent.putExtra("extra.snap.type", 0);
            } else if (msg instanceof DriftMessage) {
                intent.putExtra("extra.snap.id", msg.jid);
                intent.putExtra("extra.snap.talker.nickname", ((DriftMessage) msg).nick_name);
                intent.putExtra("extra.snap.type", 6);
            }
            intent.putExtra("extra.snap.msg", msg);
            SnapFinalActivity.launch(context, intent);
        }
    }

    // The two type checks run separately; an adapter of neither type is left unrefreshed.
    final void refreshAdapter() {
        if (adapter instanceof SingleChatAdapter) {
            ((SingleChatAdapter) adapter).refreshSnapshots();
        }
        if (adapter instanceof GroupChatAdapter)
            ((GroupChatAdapter) adapter).refreshSnapshots();
    }

}

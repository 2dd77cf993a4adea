/*
 * Renders one snapshot message row and handles taps on it. onBindExtra fills the row from the
 * bound msg. A received row shows a "sent you …" line whose suffix and icons follow stat, with a
 * countdown from SnapRecordManager when stat is 4. A sent row shows its send state or, for groups,
 * read and screenshot counts. Click and long click both lead to openMessage, which either opens
 * SnapFinalActivity or, for a received message at stat 2 or 3, marks it stat 7 and starts a
 * download whose ResendResultCallback later sets stat 8 or 2. onMsgBound hands the message to the
 * send engine that matches its class.
 */
package com.lorvelix.chat.msgitem;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.snap.SnapRecordManager;
import com.lorvelix.ui.activity.SnapFinalActivity;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.SnapLoadingView;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

@ViewHolder(type = {10021, 10022})
public class SnapshotViewHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.content)
    private TextView contentText;
    @AndroidView(R.id.sub_content)
    private TextView subContentText;
    @AndroidView(R.id.single_content)
    private TextView singleContentText;
    @AndroidView(value = R.id.snapshot_timer, required = false)
    private TextView timerText;
    @AndroidView(value = R.id.message_state_text, required = false)
    private TextView stateText;
    @AndroidView(R.id.main_item_layout)
    private View mainLayout;


    @AndroidView(value = R.id.snap_loading_view, required = false)
    private SnapLoadingView loadingView;

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg qdBaseMsg) {
        // direct 0 is the outgoing side and uses the right-hand layout, while any other value uses
        // the left-hand one. The view is inflated with no parent.
        return qdBaseMsg.direct == 0 ? inflater.inflate(R.layout.msg_snapshot_item_right, null)
                : inflater.inflate(R.layout.msg_snapshot_item_left, null);
    }

    @Override
    protected void onBindExtra() {
        QdBaseMsg snapshotMsg = msg;
        if(snapshotMsg != null) {
            bindAvatar(snapshotMsg);
            bindClickListeners(snapshotMsg);
            // Reads keep-time options from reserve. Only snapshotSelectMode is used here, to pick
            // the two-line layout.
            KeepTimeMessageExtra extraMsg = new KeepTimeMessageExtra(snapshotMsg.reserve);
            if (snapshotMsg.direct == 1) { //接收方
                // The icon, timer and loading view are reset first, so that only the status branch
                // below that matches can turn them back on.
                failedIcon.setOnClickListener(null);
                failedIcon.setVisibility(View.GONE);
                timerText.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // Group rows omit "to you". The type title comes from StoryShareTask for the
                // message type.
                String contentStr = snapshotMsg instanceof QdGroupMsg ? "发了" + StoryShareTask.getTypeTitle(snapshotMsg.msgtype) : "给你发了" + StoryShareTask.getTypeTitle(snapshotMsg.msgtype);

                // Received statuses: 3 asks for a tap to load, 8 shows tap to view with the
                // loading view in its finished mode, 2 shows failure with the no-send icon, 7
                // shows loading, 9 shows screenshotted or destroyed, and 4 depends on the viewing
                // countdown.
                if (snapshotMsg.stat == 3) {
                    contentStr = contentStr + "，点击加载";
                } else if (snapshotMsg.stat == 8) {
                    contentStr = contentStr + "，点击查看";
                    loadingView.display(true);
                    loadingView.setVisibility(View.VISIBLE);
                } else if (snapshotMsg.stat == 2) {
                    contentStr = contentStr + "，加载失败";
                    failedIcon.setImageResource(R.drawable.chat_icon_no_send);
                    failedIcon.setVisibility(View.VISIBLE);
                } else if (snapshotMsg.stat == 7) {
                    contentStr = contentStr + "，正在加载";
                    loadingView.display(false);
                    loadingView.setVisibility(View.VISIBLE);
                } else if (snapshotMsg.stat == 9) {
                    if (snapshotMsg.is_shot == 1) {
                        contentStr = contentStr + "，已截屏";
                        failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
                        failedIcon.setVisibility(View.VISIBLE);
                    } else {
                        contentStr = contentStr + "，已销毁";
                    }
                } else if (snapshotMsg.stat == 4) {
                    // stat 4 means the snap has been opened, and its record holds start_time and
                    // keep_time in seconds. A missing record is treated like an expired one.
                    SnapRecord record = SnapRecordManager.getInstance().getRecord(snapshotMsg.msg_uuid);
                    if (record != null) {
                        long time = System.currentTimeMillis() / 1000;
                        // Example: with start_time 1000, keep_time 10 and a current time of 1004,
                        // 4 < 10, so the timer shows 6. At 1010 the difference equals keep_time,
                        // so the snap counts as expired.
                        if ((time - record.start_time) < record.keep_time) {
                            int lastTime = (int) (record.keep_time - (time - record.start_time));
                            contentStr = contentStr + "，点击查看";
                            timerText.setText(String.valueOf(lastTime));
                            timerText.setVisibility(View.VISIBLE);
                        } else {
                            if (snapshotMsg.is_shot == 1) {
                                contentStr = contentStr + "，已截屏";
                                failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
                                failedIcon.setVisibility(View.VISIBLE);
                            } else {
                                contentStr = contentStr + "，已销毁";
                            }

                        }
                    } else {
                        if (snapshotMsg.is_shot == 1) {
                            contentStr = contentStr + "，已截屏";
                            failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
                            failedIcon.setVisibility(View.VISIBLE);
                        } else {
                            contentStr = contentStr + "，已销毁";
                        }
                    }
                } else {
                    // Any other status, including 0 and 1, falls back to "tap to view".
                    contentStr = contentStr + "，点击查看";
                }

                // In select mode the status line goes in contentText with a fixed subtitle under
                // it. Otherwise singleContentText alone holds the line.
                if (extraMsg.snapshotSelectMode) {
                    contentText.setText(contentStr);
                    subContentText.setText("对方由随机发找到你");
                    contentText.setVisibility(View.VISIBLE);
                    subContentText.setVisibility(View.VISIBLE);
                    singleContentText.setVisibility(View.GONE);
                } else {
                    singleContentText.setText(contentStr);
                    contentText.setVisibility(View.GONE);
                    subContentText.setVisibility(View.GONE);
                    singleContentText.setVisibility(View.VISIBLE);
                }
            } else {//发送方
                // Sender side: clearing the icon's listener here means only the failed-send branch
                // below binds a resend tap.
                failedIcon.setOnClickListener(null);
                // These counts come from msg_snap_users and msg_readed_users. The group branch
                // below shows them as screenshot and read totals.
                int userCount = ExtraUtil.countUsers(snapshotMsg.msg_snap_users);
                int userReadCount = ExtraUtil.countUsers(snapshotMsg.msg_readed_users);
                // The pronoun switches to the feminine form only when the bound user is known and
                // UserInfo.isGirl reports true.
                String he = "他";
                if (user != null && UserInfo.isGirl(user.gender)) {
                    he = "她";
                }
                String contentStr = null;
                boolean isShot = false;
                if (snapshotMsg instanceof DriftMessage || snapshotMsg instanceof QdOneMsg) {
                    contentStr = "给" + he + "发了" + StoryShareTask.getTypeTitle(snapshotMsg.msgtype);
                    // True unless the string is empty or made only of separators. Example: "a;b"
                    // splits into 2 parts, but ";" splits into 0, because trailing empty strings
                    // are dropped.
                    if(!TextUtils.isEmpty(snapshotMsg.msg_snap_users) && snapshotMsg.msg_snap_users.split(";").length > 0){
                        isShot = true;
                    }
                } else if (snapshotMsg instanceof QdGroupMsg) {
                    contentStr = "发了" + StoryShareTask.getTypeTitle(snapshotMsg.msgtype);
                }
                singleContentText.setText(contentStr);
                contentText.setVisibility(View.GONE);
                subContentText.setVisibility(View.GONE);
                singleContentText.setVisibility(View.VISIBLE);
                failedIcon.setVisibility(View.GONE);

                // isShot is also computed for drift messages, but only one-to-one rows show the
                // screenshot state from it. Drift rows fall through to the status text.
                if(snapshotMsg instanceof QdOneMsg && isShot) {
                    if(stateText != null)
                        stateText.setText(EmojiParser.getInstance(context).parse("对方截屏/EM017", stateText.getTextSize()));
                    failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
                    failedIcon.setVisibility(View.VISIBLE);
                }else if (snapshotMsg instanceof QdGroupMsg && userReadCount > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(userReadCount).append("人已阅");
                    if (userCount > 0) {
                        stringBuilder.append(",").append(userCount).append("人截屏");
                        failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
                        failedIcon.setVisibility(View.VISIBLE);
                    }
                    stateText.setText(stringBuilder.toString());
                } else {
                    // Sent statuses: 0 sending, 1 sent, 4 read by the other side, and 2 failed.
                    // Other values leave stateText as it was.
                    if (snapshotMsg.stat == 0) {
                        if(stateText != null)
                            stateText.setText("正在发送");
                    } else if (snapshotMsg.stat == 1) {
                        if(stateText != null)
                            stateText.setText("发送成功");
                    } else if (snapshotMsg.stat == 4) {
                        if(stateText != null)
                            stateText.setText("对方已阅");
                    } else if (snapshotMsg.stat == 2) {
                        if(stateText != null)
                            stateText.setText("发送失败!");
                        // Resend is bound only in the failed state, after the listener was cleared
                        // above.
                        bindResendClick();
                        failedIcon.setImageResource(R.drawable.chat_icon_no_send);
                        failedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    // Sets stateText to the screenshot notice, whose emoji token is parsed by EmojiParser at
    // stateText's text size, and shows the screenshot icon.
    public void showResendDialog() {
        stateText.setText(EmojiParser.getInstance(context).parse("对方截屏/EM017", stateText.getTextSize()));
        failedIcon.setImageResource(R.drawable.chat_icon_screenshot);
        failedIcon.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners(QdBaseMsg msg){
        // Both listeners capture this msg, so a tap always acts on the message of the latest bind.
        mainLayout.setOnLongClickListener(new ItemLongClickListener(this, msg));
        mainLayout.setOnClickListener(new ItemClickListener(this, msg));
    }

    // Called from the row's click and long-click listeners. A received message opens the viewer at
    // stat 8 or 4, starts a download at stat 2 or 3, and otherwise does nothing, so a row already
    // at 7 ignores further taps. A sent message always opens the viewer.
    final void openMessage(QdBaseMsg msgItem){
        if (msgItem.direct == 1) {//接收方逻辑
            if (msgItem.stat != 2 && msgItem.stat != 3) {
                // open snapshot read page
                if (msgItem.stat == 8 || msgItem.stat == 4) {
                    Intent intent = new Intent(context, SnapFinalActivity.class);
                    // Every path here opens SnapFinalActivity with this same state byte. Only the
                    // id, the type (1 group by gid, 0 one-to-one by jid, 6 drift by jid) and extra
                    // fields differ.
                    intent.putExtra("extra.snap.state", (byte) 6);
                    if (msgItem instanceof QdGroupMsg) {// group snap
                        intent.putExtra("extra.snap.id", String.valueOf(((QdGroupMsg) msgItem).gid));
                        intent.putExtra("extra.snap.type", 1);
                    } else if (msgItem instanceof QdOneMsg) {// single snap
                        intent.putExtra("extra.snap.id", msgItem.jid);
                        intent.putExtra("extra.snap.type", 0);
                    } else if (msgItem instanceof DriftMessage) {// drift snap
                        intent.putExtra("extra.snap.id", msgItem.jid);
                        intent.putExtra("extra.snap.type", 6);
                    }
                    intent.putExtra("extra.snap.msg", msgItem);
                    SnapFinalActivity.start(context, intent);
                    // Only the in-memory status changes here. On the next bind the row is drawn
                    // through the stat 4 countdown branch.
                    msgItem.stat = 4;
                }
                return;
            }
            // download
            JSONObject contentObj = JsonUtil.parseObject(msgItem.content);
            // Content that is not a JSON object starts no download and leaves the status as it is.
            if (contentObj == null) {
                return;
            }
            // The thumbmessage flag of reserve is read by GroupMessageExtra.
            boolean thumbMsg = new GroupMessageExtra(msgItem.reserve).thumbMessage;
            // Types 27 and 1029 are always downloaded with thumbMsg false, whatever reserve says.
            if (msgItem.msgtype == 27 || msgItem.msgtype == 1029)
                thumbMsg = false;
            String id = null;
            // Status 7 is written to the message's own table. A message of another class leaves id
            // null and skips the write.
            if (msgItem instanceof QdOneMsg) {
                id = msgItem.jid;
                QdOneMsgDAO.updateMsgStatus(msgItem.rowid, 7, 0);
            } else if (msgItem instanceof QdGroupMsg) {
                id = String.valueOf(((QdGroupMsg) msgItem).gid);
                QdGroupMsgDAO.updateMsgStatus(msgItem.rowid, 7, 0);
            } else if (msgItem instanceof DriftMessage) {
                id = msgItem.jid;
                DriftMsgDAO.updateMsgStatus(((DriftMessage) msgItem).rowid, 7, 0);
            }
            // Setting 7 and redrawing before the download starts means a second tap during loading
            // finds stat 7 and returns without starting another download.
            msgItem.stat = 7;
            notifyAdapter();
            if (contentObj != null) {
                // conversation type: 0 single, 1 group, 6 drift
                int type = 0;
                if (msgItem instanceof QdGroupMsg)
                    type = 1;
                else if (msgItem instanceof DriftMessage)
                    type = 6;
                // The callback moves the status to 8 on success or 2 on error, and refreshes the
                // adapter.
                StoryShareTask.getInstance().startDownload(type, id, msgItem.msg_uuid, msgItem.rowid, contentObj.optString("url"), thumbMsg, new ResendResultCallback(this, msgItem));
            }

        } else {
            // send
            Intent intent = new Intent(context, SnapFinalActivity.class);
            intent.putExtra("extra.snap.state", (byte) 6);
            if (msgItem instanceof QdGroupMsg) {
                intent.putExtra("extra.snap.id", String.valueOf(((QdGroupMsg) msgItem).gid));
                intent.putExtra("extra.snap.type", 1);
            } else if (msgItem instanceof QdOneMsg) {
                intent.putExtra("extra.snap.id", msgItem.jid);
                intent.putExtra("extra.snap.type", 0);
            } else if (msgItem instanceof DriftMessage) {
                intent.putExtra("extra.snap.id", msgItem.jid);
                // Only drift messages pass the talker's nickname to the viewer.
                intent.putExtra("extra.snap.talker.nickname", ((DriftMessage) msgItem).nick_name);
                intent.putExtra("extra.snap.type", 6);
            }
            intent.putExtra("extra.snap.msg", msgItem);
            SnapFinalActivity.start(context, intent);
        }
    }

    // Picks the sender by message class: one-to-one messages go through
    // MessageManager.deliverMsgQuiet, group messages through GroupEngine.sendMsg, and drift
    // replies through DriftMsgEngine with a callback that refreshes the adapter on the UI thread.
    // Any other class is not sent.
    @Override
    protected void onMsgBound(QdBaseMsg msg) {
        if(msg instanceof QdOneMsg)
            MessageManager.getInstance().deliverMsgQuiet((QdOneMsg)msg);
        else if(msg instanceof QdGroupMsg)
            GroupEngine.getInstance().sendMsg((QdGroupMsg) msg);
        else if(msg instanceof DriftMessage)
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage)msg, new SnapshotDriftReplyCallback(this));
    }
}

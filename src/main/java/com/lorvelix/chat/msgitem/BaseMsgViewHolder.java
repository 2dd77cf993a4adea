/*
 * Shared base for chat message rows. bind stores the message, its position and the cached sender
 * info, wires the failed-send icon and then calls onBindExtra. Subclasses build the row view and
 * use the helpers here for avatars, send status, sender names, deletion and menus. The listener
 * and runnable classes in this package keep a reference back to the holder and act on its msg,
 * resendDialog, context and fragmentRef. fragmentRef may be unset or cleared, so each use here
 * checks it before refreshing or editing the list.
 */
package com.lorvelix.chat.msgitem;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.ui.activity.ReplyChatActivity;
import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;
import com.lorvelix.components.drift.utils.DriftMsgAvatarController;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdAvatarView;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseMsgViewHolder extends BaseMessageViewHolder<QdBaseMsg> implements View.OnClickListener {
    @AndroidView(required = false, value = R.id.avatar)
    protected QdAvatarView avatarView;
    @AndroidView(required = false, value = R.id.message_state_failed)
    protected ImageView failedIcon;
    @AndroidView(required = false, value = R.id.progressBar1)
    protected ProgressBar progressBar;
    @AndroidView(required = false, value = R.id.msg_status_icon)
    protected ImageView statusIcon;
    @AndroidView(required = false, value = R.id.msg_status_text)
    protected TextView statusText;
    /**
     * bind sets these on each call. The resend listeners and subclasses read them, so they act on
     * the row shown now, not the one shown when a listener was made.
     */
    protected QdBaseMsg msg;
    protected int position;
    protected UserInfo user;
    /**
     * Created on the first drift-message avatar bind and reused for later binds of this holder.
     */
    protected DriftMsgAvatarController avatarController;

    @AndroidView(required = false, value = R.id.name)
    protected TextView nameView;

    public BaseMsgViewHolder() {
    }

    @Override
    protected View createItemView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg msg) {
        return createView(parent, inflater, msg);
    }

    protected abstract View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg msg);

    @Override
    public void handleData(QdBaseMsg data, int position) {
        bind(data, position);
    }

    /**
     * Final, so every bind follows the same order. The fields are assigned before bindResendClick
     * and onBindExtra, so overrides of those hooks already see the new msg, position and user.
     */
    public final void bind(QdBaseMsg msg, int position) {
        user = UserInfoCache.getInstance().getUserInfo(msg.jid, true);
        this.position = position;
        this.msg = msg;
        bindResendClick();
        onBindExtra();
    }

    protected void bindResendClick() {
        if (failedIcon != null)
            failedIcon.setOnClickListener(this);
    }

    protected void onBindExtra() {

    }

    /**
     * A tap on the failed icon opens the resend dialog. onChildClick is still called afterwards
     * for every click, that icon included, so subclasses handle their own ids there.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_state_failed:
                showResendDialog();
                break;
        }
        onChildClick(v);
    }

    protected void onChildClick(View v) {

    }

    Dialog resendDialog;

    /**
     * The dialog is built once per holder and then reused. Its listeners reach the message through
     * the holder, so a recycled holder resends the message it shows now. The isShowing check keeps
     * a second tap from showing it twice.
     */
    private void showResendDialog() {
        if (resendDialog == null)
            resendDialog = DialogUtils.generateDialog(context,
                    R.string.resend_dialog, new ResendConfirmListener(this), new ResendCancelListener(this));
        if (!resendDialog.isShowing())
            resendDialog.show();
    }

    protected void onMsgBound(QdBaseMsg msg) {
    }

    protected void notifyAdapter() {
        UiThreadHelper.runOnUiThread(new NotifyAdapterRunnable(this));
    }

    /**
     * One-to-one messages use the cached remote user's display nick, or empty text when that user
     * is not cached. Group messages use the group name, falling back to 群聊 when the group is
     * unknown or has no name. Any other type returns empty text.
     */
    protected String getSenderName(QdBaseMsg msg) {
        String nickname = "";
        if (msg instanceof QdOneMsg) {
            UserInfo remote = UserInfoCache.getInstance().getUserInfo(msg.jid);
            if (remote == null) {
                nickname = "";
            } else {
                nickname = remote.getDispalyNick();
            }
        } else if (msg instanceof QdGroupMsg) {
            GroupInfo info = GroupInfoCache.getInstance().getGroup(
                    ((QdGroupMsg) msg).gid, true);
            if (info != null) {
                nickname = info.name;
            }
            if (TextUtils.isEmpty(nickname))
                nickname = "群聊";
        }
        return nickname;
    }

    /**
     * Deletes by rowid from the table that matches the message type. The item at position leaves
     * the list only when that delete succeeded and fragmentRef holds a SnapshotListAdapter. Other
     * message types are left alone.
     */
    protected void deleteMessage(QdBaseMsg msg, int position) {
        if (msg instanceof QdOneMsg) {
            if (QdOneMsgDAO.deleteMsgByRid(msg.rowid) && fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof SnapshotListAdapter) {
                ((SnapshotListAdapter) fragmentRef.get()).removeItem(position);
            }
        } else if (msg instanceof QdGroupMsg && QdGroupMsgDAO.deleteMsgByRid(msg.rowid)) {
            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof SnapshotListAdapter) {
                ((SnapshotListAdapter) fragmentRef.get()).removeItem(position);
            }
        }
    }

    /**
     * Unlike AvatarClickListener, this sends isChatWith as true and no avatar extra.
     */
    protected void openProfile(String jid) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("isChatWith", true);
        context.startActivity(intent);
    }

    /**
     * Does nothing until a current user is loaded. For group and one-to-one messages, avatarView
     * is used without a null check, so subclasses that call this need the avatar view in their
     * layout.
     */
    protected void bindAvatar(QdBaseMsg msg) {
        if (CurrentUserHolder.getCurUserInfo() == null) {
            return;
        }
        String iconUrl = null;
        if (msg instanceof QdGroupMsg) {
            QdGroupMsg groupMsg = (QdGroupMsg) msg;
            avatarView.setTag(R.id.tag_0, msg.jid);
            GroupInfo info = GroupInfoCache.getInstance().getGroup(
                    ((QdGroupMsg) msg).gid, true);
            if (info != null) {
                // The sender's avatar is looked up in the group's member JSON and stored in tag_1
                // for AvatarClickListener.
                JSONArray array = JsonUtil.parseArray(info.member);
                String member_avatar = GroupEngine.getAvatar(msg.jid, array);
                avatarView.setTag(R.id.tag_1, member_avatar);
                AvatarLoader.loadAvatar(avatarView, null, member_avatar);

                // The sender's nick is shown only for messages with direct 1 of these types, and
                // only when the group's display_nick is 1. Every other group message hides the
                // name view, so a reused row shows no earlier name.
                if (msg.direct == 1 && (
                        msg.msgtype == 1003
                                || msg.msgtype == 1002
                                || msg.msgtype == 1001
                                || msg.msgtype == 1004
                                || msg.msgtype == 1014
                                || msg.msgtype == 1015
                                || msg.msgtype == 1005
                                || msg.msgtype == 1019
                                || msg.msgtype == 1020)) {
                    if (nameView != null) {
                        GroupInfo gp = GroupInfoCache.getInstance().getGroup(groupMsg.gid, true);
                        if (gp.display_nick == 1) {
                            JSONArray array1 = JsonUtil.parseArray(gp.member);
                            String nick = GroupInfo.getDisplayNick(msg.jid, array1);
                            nameView.setText(nick);
                            nameView.setVisibility(View.VISIBLE);
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (nameView != null) {
                        nameView.setVisibility(View.GONE);
                    }
                }
                // Set only when the group info was found. Without it, no avatar is loaded and no
                // listener is set here.
                avatarView.setOnClickListener(new AvatarClickListener(this));
            }
        } else if (msg instanceof QdOneMsg) {
            // direct 0 is drawn with the current user's own jid and avatar. Other values use the
            // sender's cached info, with a null gender and URL when the sender is not cached.
            if (msg.direct == 0) {
                if (CurrentUserHolder.getCurUser() != null) {
                    avatarView.setTag(R.id.tag_0, CurrentUserHolder.getCurUser().jid);
                    AvatarLoader.loadAvatar(avatarView, CurrentUserHolder.getCurUserInfo().gender, CurrentUserHolder.getCurUserInfo().avatar);
                }
            } else {
                avatarView.setTag(R.id.tag_0, msg.jid);
                avatarView.setTag(R.id.tag_1, user == null ? null : user.avatar);
                AvatarLoader.loadAvatar(avatarView, user == null ? null : user.gender, user == null ? iconUrl : user.avatar);
            }
            // One-to-one avatars open the profile through NameClickListener, which skips one fixed
            // jid.
            avatarView.setOnClickListener(new NameClickListener(this));
        } else if (msg instanceof DriftMessage) {
            if (avatarController == null) {
                avatarController = new DriftMsgAvatarController(context, avatarView);
            }
            avatarController.setDriftAvatar(msg);
        }
    }

    Dialog menuDialog;

    /**
     * Text messages get the text menu array and others get the delete menu. Each call creates a
     * new dialog that replaces menuDialog, and DriftMenuItemListener handles the chosen row.
     */
    protected void showMenu(DriftMessage driftMsg, boolean isText, int position) {
        int id = isText ? R.array.msg_menus_text2 : R.array.msg_del_menus_arr;
        List<String> menus = Arrays.asList(context.getResources().getStringArray(id));
        menuDialog = DialogUtils.generateListDialog(context, menus, new DriftMenuItemListener(this, isText, driftMsg));
        menuDialog.show();
    }

    /**
     * The list comes from fragmentRef only when it holds a DiftMsgAdapter. Without one, nothing is
     * deleted here and only the UI runnable is posted.
     */
    void removeDriftMessage(DriftMessage msg) {
        ArrayList<DriftMessage> mList = null;
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof DiftMsgAdapter) {
            mList = ((DiftMsgAdapter) fragmentRef.get()).getDataList();
        }

        if (mList != null) {
            Logger.log("WTEST", "00");
            // The index is taken before the delete, so the message can still be found.
            int index = mList.indexOf(msg);
            Logger.log("WTEST", "00 index:" + index);
            DriftMsgEngine.getInstance().deleteDriftMessage(msg);

            // If the removed message is the last one in the list and another comes before it, the
            // index is moved to that earlier message. For example, with five messages, deleting
            // index 4 updates the index with index 3. A single message at index 0 has nothing
            // before it, so nothing is updated. A message that is not found gives -1, which
            // matches only an empty list and then fails the index - 1 check.
            if (index == mList.size() - 1) {// 删除的消息是当前会话最新的一条
                Logger.log("WTEST", "01");
                if (index - 1 >= 0) {
                    Logger.log("WTEST", "02");
                    DriftMsgIndexDAO.updateMsgIndex(mList.get(index - 1));
                    if (context != null && context instanceof ReplyChatActivity) {
                        Logger.log("WTEST", "03");
                        ((ReplyChatActivity) context).setHasMsgDelete();
                    }
                }
            }
        }
        UiThreadHelper.runOnUiThread(new DriftRemoveRunnable(this, msg));

    }

    /**
     * Own messages (direct 0) choose their views by stat. Received messages only hide the progress
     * bar and make the failed icon INVISIBLE, which keeps its layout space, unlike GONE.
     */
    protected void updateStatus(QdBaseMsg msg) {
        if (msg.direct == 0) {
            // stat 2 or 6 shows the failed icon, whose click opens the resend dialog.
            if (msg.stat == 2 || msg.stat == 6) {
                if (failedIcon != null)
                    failedIcon.setVisibility(View.VISIBLE);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // The status icon and text change only together, and only when both exist.
                if (statusIcon != null && statusText != null) {
                    statusIcon.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

            } else if (msg.stat == 0) {
                // While stat is 0, msgtype 1 and 1001 show no progress bar; other types show it.
                if (msg.msgtype == 1
                        || msg.msgtype == 1001) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                if (failedIcon != null)
                    failedIcon.setVisibility(View.GONE);
                if (statusIcon != null && statusText != null) {
                    statusIcon.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                // stat 1 shows Sent and stat 4 shows Read. Any other stat leaves the status views
                // unchanged.
                if (msg.stat == 1) {
                    if (statusIcon != null && statusText != null) {
                        statusIcon.setImageResource(R.drawable.chat_icon_sent);
                        statusText.setText("Sent");
                        statusIcon.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);
                    }
                } else if (msg.stat == 4) {
                    if (statusIcon != null && statusText != null) {
                        statusIcon.setImageResource(R.drawable.chat_icon_read);
                        statusText.setText("Read");
                        statusIcon.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);
                    }
                }
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (failedIcon != null)
                    failedIcon.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if(failedIcon != null) {
                failedIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

}

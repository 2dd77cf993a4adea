/*
 * Shared base for drift chat message rows: binds the avatar and send-status indicators, then hands
 * off to subclass hooks. handleData stores the message in mCurrentMessage, which every later click
 * handler, dialog and callback reads, so they act on whatever message the holder shows at that
 * moment. Clicks go through the final onClick, which handles the failed-state icon and then calls
 * onClickChild. The class also provides shared actions: resend, delete through DriftMsgEngine with
 * a list index update, copy, and opening a profile or sending a buddy request from the avatar.
 * List refreshes are posted through UiThreadHelper to the adapter held in mAdapter.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.controller.adapter.holder.AbsBaseViewHolder;
import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.ui.activity.ReplyChatActivity;
import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.image.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseMsgViewHolder extends AbsBaseViewHolder<DriftMessage> implements View.OnClickListener {

    @AndroidView(R.id.avatar)
    protected ImageView avatar;
    /**
     * Not required, so layouts without a progress bar bind it as null; every use is null-checked.
     */
    @AndroidView(required = false, value = R.id.progressBar1)
    protected ProgressBar loadingProgressBar;
    @AndroidView(R.id.message_state_failed)
    protected ImageView messageFailed;
    protected DriftMessage mCurrentMessage;
    protected UserInfo mUserInfo;
    /**
     * Created once and reused; itemDialog and addBuddyDialog are rebuilt on every show.
     */
    Dialog mResendDialog;
    Dialog itemDialog;
    Dialog addBuddyDialog;

    @Override
    public final void handleData(DriftMessage msg, int position) {
        this.mCurrentMessage = msg;
        if (msg.msg_box_type == 1) {
            // For box type 1 the avatar belongs to the current user; the tag is null when no
            // current user info is loaded.
            avatar.setTag(CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().jid);
        } else {
            avatar.setTag(msg.msg_sender_jid);
        }

        if (msg.msg_box_type == 1) {
            setAvatar(msg, CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().gender);
        } else {
            setAvatar(msg, msg.msg_gender);
        }
        avatar.setOnClickListener(mOnClickListener);

        // Statuses 2 and 6 show the tappable failed icon, status 0 shows the progress bar, and any
        // other status hides both. The failed icon becomes INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (msg.msg_status == 2 || msg.msg_status == 6) {
            if (messageFailed != null) {
                messageFailed.setVisibility(View.VISIBLE);
                messageFailed.setOnClickListener(this);
            }

            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(View.GONE);
            }
        } else if (msg.msg_status == 0) {
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(View.VISIBLE);
            }

            if (messageFailed != null) {
                messageFailed.setVisibility(View.GONE);
            }
        } else {
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(View.GONE);
            }

            if (messageFailed != null) {
                messageFailed.setVisibility(View.INVISIBLE);
            }
        }

        onHandleData();
    }

    protected void onHandleData() {

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_state_failed:
                showResendDialog();
                break;
            default:
                break;
        }
        onClickChild(v);
    }

    /**
     * 子类需要用到Click事件,重写这个方法
     */
    protected void onClickChild(View v) {
    }

    private void showResendDialog() {
        if (mResendDialog == null) {
            // The confirm listener reads mCurrentMessage when clicked, so a reused dialog resends
            // the message bound at that time rather than the one bound when it was built.
            mResendDialog = DialogUtils.generateDialog(mContext, R.string.resend_dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting status to 0 before the refresh makes the row show its progress bar
                    // while the subclass resends.
                    mCurrentMessage.msg_status = 0;
                    if (mAdapter != null && mAdapter.get() != null) {
                        mAdapter.get().notifyDataSetChanged();
                    }
                    BaseMsgViewHolder.this.onClickRecendMsg(mCurrentMessage);
                    mResendDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResendDialog.dismiss();
                }
            });
        }
        // Guards against showing the same dialog twice on repeated taps.
        if (!mResendDialog.isShowing()) {
            mResendDialog.show();
        }

    }

    /**
     * 重发
     */
    protected void onClickRecendMsg(DriftMessage msg) {

    }

    private void setAvatar(DriftMessage msg, String gender) {
        // Precedence: a live cached bitmap, then the current user's avatar for own messages, then
        // a gender-based default when there is no URL, then the URL loaded through ImageLoader.
        // The gender is used only in the third branch.
        if (msg.mAvatarCache != null && msg.mAvatarCache.get() != null && !msg.mAvatarCache.get()
                .isRecycled()) {
            avatar.setImageBitmap(msg.mAvatarCache.get());
        } else if (msg.isSendByMe()) {
            //设置自己的头像
            AvatarLoader.loadCurrentUserAvatar(avatar);
        } else if (TextUtils.isEmpty(msg.msg_avatar_url)) {
            avatar.setImageResource(ChanceUtil.getDefaultDrawId(gender, false));
        } else {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(msg.msg_avatar_url, true
                    , "avatar"), avatar);
        }
    }

    protected void notifyRefresh() {
        // Posting lets result callbacks that run on other threads ask for a refresh; an adapter
        // that is gone or null is ignored.
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && mAdapter.get() != null) {
                    mAdapter.get().notifyDataSetChanged();
                }
            }
        });
    }

    protected void removeItem(final DriftMessage message) {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                // Removal only applies when the adapter is a DiftMsgAdapter; notifyRefresh then
                // posts a second runnable for the redraw.
                if (mAdapter != null && mAdapter.get() != null && mAdapter.get() instanceof DiftMsgAdapter) {
                    DiftMsgAdapter adapter = (DiftMsgAdapter) mAdapter.get();
                    adapter.removeItem(message.rowid);
                    notifyRefresh();
                }
            }
        });

    }


    protected void showItemDialog(final DriftMessage message, final boolean needCopy) {
        int menuItems;
        // needCopy picks a menu whose first entry copies text; without it, the first entry
        // deletes.
        if (needCopy)
            menuItems = R.array.msg_menus_text2;
        else
            menuItems = R.array.msg_del_menus_arr;
        List<String> menus = Arrays.asList(mContext.getResources().getStringArray(menuItems));
        itemDialog = DialogUtils.generateListDialog(mContext, menus, new AdapterView
                .OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://复制文字，否则删除
                        if (needCopy) {
                            // copy
                            ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Uses the android.content ClipboardManager and its setText, which
                            // puts plain text on the clipboard.
                            c.setText(message.content);
                        } else {
                            deleteDriftMessage(message);
                        }
                        break;
                    case 1://删除
                        deleteDriftMessage(message);
                        break;
                    default:
                        break;
                }
                // Any selection, including an unhandled position, closes the dialog.
                if (itemDialog.isShowing())
                    itemDialog.dismiss();
            }
        });
        itemDialog.show();
    }

    final void deleteDriftMessage(final DriftMessage message) {
        ArrayList<DriftMessage> datas = null;
        if (mAdapter != null && mAdapter.get() != null && mAdapter.get() instanceof DiftMsgAdapter) {
            datas = ((DiftMsgAdapter) mAdapter.get()).getDataList();
        }
        if(datas!=null){
            // The index is taken before the engine deletes the message. If the message is not in
            // the list, indexOf gives -1, and that matches size minus 1 only for an empty list,
            // where item - 1 = -2 skips the branch.
            int item = datas.indexOf(message);
            DriftMsgEngine.getInstance().deleteDriftMessage(message);

            // When the last row is deleted, the previous one becomes the conversation's latest.
            // For example, with 3 rows, deleting index 2 updates the index with row 1. A
            // single-row list (item 0) skips this because item - 1 is -1.
            if (item == datas.size() - 1 && item - 1 >= 0) {
                DriftMsgIndexDAO.updateMsgIndex(datas.get(item-1));
                //删除的是最后一条，标记有消息被删除
                if (mContext != null && mContext instanceof ReplyChatActivity)
                    ((ReplyChatActivity)mContext).setHasMsgDelete();
            }
        }

        // The row is removed from the adapter by rowid on the UI thread, and the list is refreshed
        // even when the adapter is not a DiftMsgAdapter.
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && mAdapter.get() != null){
                    if (mAdapter.get() instanceof DiftMsgAdapter) {
                        DiftMsgAdapter adapter = (DiftMsgAdapter) mAdapter.get();
                        adapter.removeItem(message.rowid);
                    }
                    notifyRefresh();
                }
            }
        });
    }

    /**
     * 调用成功失败都刷新界面
     */
    protected class RefreshRepListener implements ResultCallback {
        @Override
        public void onResp(Object data) {
            notifyRefresh();
        }

        @Override
        public void onError(Object errorMsg) {
            notifyRefresh();
        }

        @Override
        public void onCancel() {
            notifyRefresh();
        }
    }

    /**
     * Box type 1 opens the current user's profile if one is logged in. Otherwise the talker opens
     * a profile only when the cached UserInfo has is_buddy equal to 1; a null or non-buddy entry
     * shows the add-buddy dialog. The talker is looked up by talker_jid, not by the sender jid
     * used for the tag.
     */
    final private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCurrentMessage != null) {
                if (mCurrentMessage.msg_box_type == 1) {
                    if (CurrentUserHolder.getCurUser() != null) {
                        ProfileActivity.start(mContext, CurrentUserHolder.getCurUser().jid,
                                CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().avatar);
                    }
                } else {
                    UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(mCurrentMessage.talker_jid, true);
                    if (userInfo != null && userInfo.is_buddy == 1) {
                        ProfileActivity.start(mContext, mCurrentMessage.talker_jid, mCurrentMessage.msg_avatar_url);
                    }else {
                        showAddBuddyDialog();
                    }
                }
            }
        }
    };

    final void showAddBuddyDialog() {
        // Position 0 is the add action and position 1 the cancel entry, which only dismisses.
        List<String> list = new ArrayList<>();
        list.add("加好友");
        list.add("取消");
        addBuddyDialog = DialogUtils.generateListDialog(mContext, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        addBuddy();
                        break;
                }
                if (addBuddyDialog.isShowing()) {
                    addBuddyDialog.dismiss();
                }
            }
        });
        addBuddyDialog.show();
    }

    final void addBuddy() {
        if (mCurrentMessage != null) {
            // A non-null result from queryByMsg with arguments 6 and 1 chooses approveBuddy
            // instead of a new request.
            if (QdOneMsgDAO.queryByMsg(mCurrentMessage.talker_jid, 6, 1) != null) {//已经存在了认证
                UserManager.getInstance().approveBuddy(mCurrentMessage.talker_jid,
                        mCurrentMessage.nick_name, new ResultCallback() {
                            @Override
                            public void onResp(Object data) {
                                // Approval success posts an empty runnable, so nothing is shown;
                                // only an error shows the failure toast.
                                UiThreadHelper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                            @Override
                            public void onError(Object errorMsg) {
                                UiThreadHelper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, R.string.add_buddy_req_failed, Toast
                                                .LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // A new request passes the message's nick name, avatar URL, an empty string and 5;
                // success and error each show a toast, and cancel does nothing.
                UserManager.getInstance().addBuddy(mCurrentMessage.talker_jid, mCurrentMessage.nick_name,
                        mCurrentMessage.msg_avatar_url, "", 5, new ResultCallback() {
                            @Override
                            public void onResp(Object data) {
                                UiThreadHelper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, R.string.add_buddy_req_sent, Toast
                                                .LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void onError(Object errorMsg) {
                                UiThreadHelper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, R.string.add_buddy_req_failed, Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }

    }

}

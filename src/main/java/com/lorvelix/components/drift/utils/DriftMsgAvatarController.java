/*
 * Binds a drift message's avatar image and its tap behaviour to one ImageView. setDriftAvatar
 * picks whose avatar to show from msg_box_type, draws it through setAvatar and installs a click
 * listener. Tapping opens a profile when the talker is a buddy or the message belongs to the
 * current user. Otherwise showItemDialog offers an add-friend item, and choosing it runs addBuddy
 * against the message stored in mCurrentMessage. The request result is reported with a toast
 * posted to the UI thread.
 */
package com.lorvelix.components.drift.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.db.bean.QdBaseMsg;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DriftMsgAvatarController {
    Context mContext;
    /**
     * Written by setDriftAvatar and read by addBuddy. The click listener captures its own message,
     * but addBuddy uses this field, so a rebind before the dialog item is tapped sends the request
     * for the newer message's talker.
     */
    private QdBaseMsg mCurrentMessage;
    private ImageView mAvatar;

    public DriftMsgAvatarController(Context context, ImageView avatar) {
        this.mContext = context;
        this.mAvatar = avatar;
    }

    /**
     * Held in a field so the item listener can dismiss the same dialog it was created for.
     */
    Dialog addBuddyDialog;

    /**
     * A null or non-DriftMessage argument is ignored, which leaves the previous image, tag,
     * listener and mCurrentMessage in place.
     */
    public void setDriftAvatar(QdBaseMsg msg) {
        if (msg != null && msg instanceof DriftMessage) {
            this.mCurrentMessage = msg;
            final DriftMessage message = (DriftMessage) msg;
            // For box type 1 the avatar, tag and gender come from the current user; all are null
            // when no current user info is loaded.
            if (message.msg_box_type == 1) {
                mAvatar.setTag(CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().jid);
                setAvatar(message, CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().gender);
            } else {
                mAvatar.setTag(message.msg_sender_jid);
                setAvatar(message, message.msg_gender);
            }

            // A new listener replaces the old one on each bind, so a recycled view never keeps a
            // stale message.
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (message != null) {
                        if (message.msg_box_type == 1) {
                            if (CurrentUserHolder.getCurUser() != null) {
                                ProfileActivity.start(mContext, CurrentUserHolder.getCurUser().jid, CurrentUserHolder.getCurUserInfo() == null ? null : CurrentUserHolder.getCurUserInfo().avatar);
                            }
                        } else {
                            // A missing cache entry or any is_buddy value other than 1 leads to
                            // the add-friend dialog rather than the profile.
                            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(message.talker_jid, true);
                            if (userInfo != null && userInfo.is_buddy == 1) {
                                ProfileActivity.start(mContext, message.talker_jid, message.msg_avatar_url);
                            } else {
                                showItemDialog();
                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds a two-item list dialog; position 0 sends the friend request and position 1 only
     * closes it.
     */
    final void showItemDialog() {
        List<String> items = new ArrayList<>();
        items.add("加好友");
        items.add("取消");
        addBuddyDialog = DialogUtils
                .generateListDialog(mContext, items, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
                        switch (position) {
                            case 0:
                                addBuddy();
                                break;
                        }
                        // Every item tap closes the dialog, including the first after addBuddy has
                        // started its asynchronous request.
                        if (addBuddyDialog.isShowing()) {
                            addBuddyDialog.dismiss();
                        }
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });
        addBuddyDialog.show();
    }

    /**
     * When QdOneMsgDAO finds a record for the talker with arguments 6 and 1, the existing request
     * is approved; otherwise a new request is sent. Both paths toast the outcome.
     */
    final void addBuddy() {
        if (mCurrentMessage != null && mCurrentMessage instanceof DriftMessage) {
            DriftMessage driftMsg = (DriftMessage) mCurrentMessage;

            if (QdOneMsgDAO.queryByMsg(driftMsg.talker_jid, 6, 1) != null) {
                UserManager.getInstance().approveBuddy(driftMsg.talker_jid, driftMsg.nick_name, new ResultCallback() {

                    @Override
                    public void onResp(Object resp) {
                        // The toast is posted to the UI thread whatever thread delivers the
                        // callback.
                        UiThreadHelper.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Object error) {
                        UiThreadHelper.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.add_buddy_req_failed,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Cancellation shows no toast.
                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // The empty string and the constant 5 are passed through unchanged to
                // UserManager.addBuddy.
                UserManager.getInstance().addBuddy(driftMsg.talker_jid, driftMsg.nick_name, driftMsg.msg_avatar_url,
                        "", 5, new ResultCallback() {

                            @Override
                            public void onResp(Object resp) {
                                UiThreadHelper.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onError(Object error) {
                                UiThreadHelper.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, R.string.add_buddy_req_failed,
                                                Toast.LENGTH_SHORT).show();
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

    /**
     * The cached bitmap wins when present and not recycled. Next, messages sent by the current
     * user load their own avatar. A remote avatar comes from its URL, or from a default drawable
     * when the URL is empty; gender is used only for that default.
     */
    private void setAvatar(DriftMessage message, String gender) {
        if (message.mAvatarCache != null && message.mAvatarCache.get() != null && !message.mAvatarCache.get().isRecycled()) {
            mAvatar.setImageBitmap(message.mAvatarCache.get());
        } else if (message.isSendByMe()) {
            AvatarLoader.loadMyAvatar(mAvatar);
        } else {
            if (TextUtils.isEmpty(message.msg_avatar_url)) {
                mAvatar.setImageResource(ChanceUtil.getDefaultDrawId(gender, false));
            } else {
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(message.msg_avatar_url, true, "avatar"), mAvatar);
            }
        }
    }
}

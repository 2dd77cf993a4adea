/*
 * Holds the binding and click handling shared by the chance chat message rows. The final
 * handleData sets the avatar and the sending-state indicators and then calls the subclass hook
 * onHandleData. The final onClick handles taps on the failed icon and the avatar and then passes
 * every view to onClickChild. The resend dialog sets the message back to stat 0, refreshes the
 * list and calls onClickRecendMsg, and RefreshRepListener lets subclasses refresh the list on the
 * UI thread once a resend finishes.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.controller.adapter.holder.AbsBaseViewHolder;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseMsgViewHolder extends AbsBaseViewHolder<ChanceMessage> implements View.OnClickListener{

    /**
     * Set first in handleData and read by subclasses, the dialog listeners and the click handlers;
     * it always refers to the message most recently bound.
     */
    protected ChanceMessage mCurrentMessage;

    /**
     * Some row layouts may not contain this view or the failed icon, so both are null-checked
     * before use.
     */
    @AndroidView(R.id.progressBar1)
    protected ProgressBar loadingProgressBar;

    @AndroidView(R.id.message_state_failed)
    protected ImageView messageFailed;

    @AndroidView(R.id.avatar)
    protected ImageView avatar;

    protected UserInfo mUserInfo;

    /**
     * Created on first use and reused afterwards, so each holder has at most one resend dialog.
     */
    Dialog mResendDialog;

    @Override
    public final void handleData(ChanceMessage d, int position) {
        // Assigned before any other work so that onHandleData and any click handler attached later
        // read the new message.
        mCurrentMessage = d;

        if (d.direct == 0) { //自己
            // Clearing the listener makes a tap on the user's own avatar do nothing; the tag still
            // carries the user's jid.
            avatar.setOnClickListener(null);
            avatar.setTag(CurrentUserHolder.getCurUser().jid);
            // Falls back to the default drawable when there is no user info or the avatar string
            // is empty.
            if (CurrentUserHolder.getCurUserInfo() != null && !TextUtils.isEmpty(CurrentUserHolder.getCurUserInfo().avatar)) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                ImageUrlBuilder.init();
                imageLoader.displayImage(ImageUrlBuilder.build(CurrentUserHolder.getCurUserInfo().avatar, "avatar"), avatar);
            } else {
                avatar.setImageResource(ChanceUtil.getMyDefaultDrawId());
            }
        } else { //别人
            avatar.setOnClickListener(this);
            avatar.setTag(d.jid);
            setAvatar(d, d.gender);
        }

        // Stat 2 or 6 shows the failed icon and makes it clickable for resend, stat 0 shows the
        // progress bar, and any other stat hides both; INVISIBLE keeps the failed icon's space in
        // the layout.
        if (d.stat == 2 || d.stat == 6) {
            if(messageFailed != null) {
                messageFailed.setVisibility(View.VISIBLE);
                messageFailed.setOnClickListener(this);
            }
            if(loadingProgressBar != null)
                loadingProgressBar.setVisibility(View.GONE);
        }else if (d.stat == 0) {
            if(loadingProgressBar != null)
                loadingProgressBar.setVisibility(View.VISIBLE);
            if(messageFailed != null)
                messageFailed.setVisibility(View.GONE);
        } else {
            if(loadingProgressBar != null)
                loadingProgressBar.setVisibility(View.GONE);
            if(messageFailed != null)
                messageFailed.setVisibility(View.INVISIBLE);
        }

        // Runs last, so subclasses see the avatar and indicators already set.
        onHandleData();
    }

    private void setAvatar(ChanceMessage d, String gender) {
        // An empty avatar string uses the default drawable chosen by gender.
        if (TextUtils.isEmpty(d.avatar)) {
            avatar.setImageResource(ChanceUtil.getDefaultDrawId(gender,false));
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageUrlBuilder.init();
            imageLoader.displayImage(ImageUrlBuilder.build(d.avatar, "avatar"), avatar);
        }
    }

    /**
     * Empty hook for per-type binding; subclasses override it instead of the final handleData.
     */
    protected void onHandleData() {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_state_failed:
                showResendDialog();
                break;
            case R.id.avatar:
                Friend fr = ChanceEngine.getInstance().getCurrentFriend();
                // The profile opens only when a current friend exists with friendly equal to 100
                // and is_complelt_tip equal to 1; it uses that friend's jid and avatar, not the
                // view tag.
                if (fr != null && fr.friendly == 100&&fr.is_complelt_tip==1) {
                    toProfile(fr.jid, fr.avatar);
                }
                break;
        }

        // Runs for every click that reaches this method, so subclasses must check the view id to
        // tell which view was tapped.
        onClickChild(v);
    }

    private void toProfile(String jid, String avatar) {
        Intent toProfile = new Intent();
        toProfile.setClass(mContext, ProfileActivity.class);
        toProfile.putExtra("jid", jid);
        toProfile.putExtra("profile.avatar", avatar);
        toProfile.putExtra("isChatWith", true);
        mContext.startActivity(toProfile);
    }

    protected void onClickChild(View v) {

    }

    private void showResendDialog() {
        if (mResendDialog == null) {
            // The first listener confirms and the second cancels; tracing enter and exit calls
            // bracket each of them.
            mResendDialog = DialogUtils.generateDialog(mContext, R.string.resend_dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Resetting to stat 0 makes the redrawn row show the progress bar until the
                    // resend result comes back.
                    mCurrentMessage.stat = 0;
                    // The adapter reference can be empty, in which case the refresh is skipped.
                    if(mAdapter!=null&&mAdapter.get()!=null) {
                        mAdapter.get().notifyDataSetChanged();
                    }
                    onClickRecendMsg(mCurrentMessage);
                    mResendDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mResendDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Prevents calling show on a dialog that is already on screen.
        if (!mResendDialog.isShowing()) {
            mResendDialog.show();
        }
    }

    protected void onClickRecendMsg(ChanceMessage msg) {

    }

    protected void notifyRefresh() {
        // Posts to the UI thread, so this can be called from any thread, including resend
        // callbacks.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdapter!=null&&mAdapter.get()!=null)
                mAdapter.get().notifyDataSetChanged();
            }
        });
    }

    /**
     * Success, error and cancel all simply refresh the list, since the message object is expected
     * to carry the new state.
     */
    protected class RefreshRepListener implements ResultCallback {

        @Override
        public void onResp(Object o) {
            notifyRefresh();
        }

        @Override
        public void onError(Object o) {
            notifyRefresh();
        }

        @Override
        public void onCancel() {
            notifyRefresh();
        }
    }
}

/*
 * Dispatches MainActivity messages by their what code: refresh, finish, a throttled fans-count
 * request, tab badge updates, story-sent handling, opening the UGC camera, tab switches and
 * storing a new-effect timestamp. Handled cases and unknown codes then go on to
 * Handler.handleMessage; the one exception is code 278 with no current user, which returns early.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.Logger;

/**
 * MainActivity Handler, 用于 MainActivity
 */
class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 260:
            case 262:
                this.activity.refresh();
                break;
            case 265:
                this.activity.finish();
                break;
            case 278:
                Logger.d(MainActivity.TAG, "receive fans request!");
                if(CurrentUserHolder.getCurUser() != null && !TextUtils.isEmpty(CurrentUserHolder.getCurUser().jid)) {
                    // 300000 ms is five minutes, so a request four minutes after the last result
                    // is skipped and one six minutes after goes out.
                    if((System.currentTimeMillis() - this.activity.lastFansCheckTime) > 300000L) {
                        this.activity.requestFansCount();
                    }
                    break;
                }
                // 没有当前用户时不交给父类处理
                return;
            case 4134:
                this.activity.updateTabBadge(2);
                break;
            case 4162:
                // msg.obj must be a Snapshot. Only one at send_step 6 that is flagged as a story
                // triggers onStorySent and a panel refresh.
                if(((Snapshot) msg.obj).send_step == 6 && ((Snapshot) msg.obj).is_send_story) {
                    this.activity.onStorySent();
                    if(this.activity.storyPanel != null) {
                        this.activity.storyPanel.refresh();
                    }
                }
                break;
            case 4166:
                if(msg.obj != null) {
                    UGCCameraActivity.startWithIntent(this.activity, (Intent)msg.obj);
                }
                break;
            case 4167:
                if(msg.obj != null) {
                    Integer activeId = (Integer)msg.obj;
                    // Only indexes 0 to 4 switch tabs here; unlike case 4185 below, out-of-range
                    // values are dropped.
                    if(activeId >= 0 && activeId < 5) {
                        this.activity.switchTab(activeId);
                    }
                }
                break;
            case 4181:
                Long timeStamp = (Long)msg.obj;
                long lastTime = PreferenceManager.getInstance().getLong("time_show_new_effect", 0L);
                // 129600000 ms is 36 hours; the stored time advances only when the new stamp is
                // more than that past it.
                if(timeStamp - lastTime > 129600000L) {
                    PreferenceManager.getInstance().put("time_show_new_effect", timeStamp.longValue());
                }
                break;
            case 4185:
                this.activity.switchTab((Integer)msg.obj);
        }
        super.handleMessage(msg);
    }
}

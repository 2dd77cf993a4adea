/*
 * Background task that asks MassMessageManager for mass messages of the given type. Type 0 later
 * replaces the adapter's items, and other types add to them.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.MassMessageManager;
import com.lorvelix.task.BackgroundTask;

/**
 * 加载群发消息, 用于 MassMsgActivity
 */
class MassMsgLoadTask extends BackgroundTask {

    final MassMsgActivity activity;
    final int type;

    MassMsgLoadTask(MassMsgActivity massMsgActivity, int type) {
        this.activity = massMsgActivity;
        this.type = type;
    }

    @Override
    protected void run() {
        MassMessageManager.getInstance().loadMassMessages(this.type, new MassMsgLoadCallback(this));
    }
}

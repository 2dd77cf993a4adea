/*
 * On the UI thread after a group is created, closes the progress dialog and the picker, shows a
 * short toast and sends a notify through moneyHandler. It then opens GroupMessageActivity with the
 * new group id as "gid".
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.data.ProtocolHandlers;

class GroupCreatedRunnable implements Runnable {
    final GroupCreateCallback callback;
    /**
     * The raw result object passed on from GroupCreateCallback.onResp.
     */
    final Object groupId;

    GroupCreatedRunnable(GroupCreateCallback callback, Object groupId) {
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        callback.owner.dismissProgress();
        callback.owner.dismiss();
        Toast.makeText(callback.owner.getContext(), "创建成功", Toast.LENGTH_SHORT).show();
        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
        // The result must be a Long; any other type throws ClassCastException here.
        Long gid = (Long) groupId;

        Intent intent = new Intent(callback.owner.getContext(), GroupMessageActivity.class);
        intent.putExtra("gid", gid);
        callback.owner.getContext().startActivity(intent);
    }
}

/*
 * Handles the server reply to a public-state update. Only a non-null result whose ret equals
 * "succ" sends the new value as the online status and refetches the current user. That refetch
 * reports to a PublicStateCallback, which finishes the screen. Any other reply does nothing here.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.group.MessageManager;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.UserPropertyResult;

class PublicStateUpdateCallback extends UICallBack {

    final PublicStateActivity activity;
    final String value;

    PublicStateUpdateCallback(PublicStateActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onUICallBack(Object obj) {
        handleResult((UserPropertyResult) obj);
    }

    public void handleResult(UserPropertyResult result) {
        if (result != null && "succ".equals(result.ret)) {
            MessageManager.getInstance().sendOnlineStatus(value);
            UserManager.getInstance().fetchUserByKey(CurrentUserHolder.getCurUser().jid, new PublicStateCallback(this));
        }
    }
}

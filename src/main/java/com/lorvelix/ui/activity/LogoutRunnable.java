/*
 * Finishes a successful logout: switches to the guest user, closes the database, clears caches and
 * the guest_login flag, then replaces the whole task with NewLoginActivity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.CacheCleaner;

class LogoutRunnable implements Runnable {
    final LogoutResultCallback callback;

    LogoutRunnable(LogoutResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 清楚登录用户信息
        CurrentUserHolder.useGuestUser();
        IMDBHelper.getInstance().closeDB();
        CacheCleaner.getInstance().clearCache();
        PreferenceManager.getInstance().putBoolean("guest_login", false);
        Toast.makeText(callback.activity, R.string.logout_suc, Toast.LENGTH_SHORT).show();
        Intent gotoIntent = new Intent(callback.activity, NewLoginActivity.class);
        gotoIntent.putExtra("type_out", 0);
        // NEW_TASK with CLEAR_TASK drops every existing activity in the task, so back cannot
        // return to settings; EXCLUDE_FROM_RECENTS keeps the login screen out of the recents list.
        gotoIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callback.activity.startActivity(gotoIntent);
        callback.activity.finish();
        // pinHandler is notified last, after the login screen has been requested and this activity
        // finished.
        ProtocolHandlers.getInstance().pinHandler.sendNotify();
    }
}

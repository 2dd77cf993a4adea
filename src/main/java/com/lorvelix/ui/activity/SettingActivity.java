/*
 * Shows the settings screen and routes its switches and buttons. The four switches share one
 * SettingSwitchListener, and only the auto-download switch takes its state from PreferenceManager,
 * defaulting to on. Clearing the cache, clearing messages and logging out each open a confirm
 * dialog built by confirm and kept in its own field, with listeners from other classes.
 * confirmAction starts the logout through LoginEngine, and updateLimitSettings sends each given
 * limit through UserManager.
 */
package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Settings: who may chat with, comment on or look at the user (limit switches), automatic
 * download, changing the password, clearing the image cache or all messages, and logging out (back
 * to the login screen).
 */
public class SettingActivity extends QDActivity implements View.OnClickListener {

    Dialog clearCacheDialog;
    Dialog clearMessagesDialog;
    Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SettingSwitchListener switchListener = new SettingSwitchListener(this);
        // The other three switches keep the state from the layout. The listener is attached after
        // setChecked, so loading the saved value does not fire it.
        for (int id : new int[]{R.id.limit_chat_switch, R.id.limit_check_switch, R.id.limit_commit_switch, R.id.auto_load_switch}) {
            CompoundButton button = (CompoundButton) findViewById(id);
            if (id == R.id.auto_load_switch) {
                button.setChecked(PreferenceManager.getInstance().getBooleanOrDefault("auto_load", true));
            }
            button.setOnCheckedChangeListener(switchListener);
        }
        for (int id : new int[]{R.id.setting_back, R.id.setting_clear_cache, R.id.setting_clear_messages, R.id.setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket every branch, so the tracing agent sees each click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.setting_clear_cache) {
            clearCacheDialog = confirm(R.string.setting_clear_cache_tip, new ClearCacheClickListener(this), new CancelDialogClickListener(this));
        } else if (id == R.id.setting_clear_messages) {
            clearMessagesDialog = confirm(R.string.setting_clear_messages_tip, new ClearAllMessagesClickListener(this), new DismissClearDialogClickListener(this));
        } else if (id == R.id.setting_logout) {
            confirmDialog = confirm(R.string.setting_logout_tip, new DismissBlacklistDialogClickListener(this), new LogoutCancelClickListener(this));
        } else if (id == R.id.setting_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private Dialog confirm(int message, View.OnClickListener ok, View.OnClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ok);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancel);
        return dialog;
    }

    /**
     * The confirmed action of confirmDialog: log out.
     */
    void confirmAction() {
        LoginEngine.getInstance().logout(new LogoutResultCallback(this));
    }

    /**
     * Sends the limit flags that are not -1 (chat, commit, check, and one more), each as its own
     * setting field.
     */
    void updateLimitSettings(int chat, int commit, int check, int other) {
        // An index in this array is the setting field passed to UserManager: 0 chat, 1 commit, 2
        // check and 3 the other flag.
        int[] values = {chat, commit, check, other};
        for (int i = 0; i < values.length; i++) {
            // Negative values such as -1 mean unchanged and send nothing. For example, (1, -1, -1,
            // 0) sends field 0 as "1" and field 3 as "0", each with its own request and callback.
            if (values[i] >= 0) {
                showProgressDialog(R.string.new_reg_loading);
                UserManager.getInstance().updateUserSetting(i, String.valueOf(values[i]), new SettingResultCallback(this));
            }
        }
    }
}

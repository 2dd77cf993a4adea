/*
 * Collects the old password and the new one typed twice, and sends the change only when both new
 * entries match. One watcher object listens to all three fields. Each field has a clear control,
 * and every click on this screen goes through onClick. The submit button starts disabled, so it
 * can only be used once something outside onCreate enables it. The server's answer goes to a
 * separate callback object that holds this activity.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Changes the password: the old one, the new one twice. The server checks the old one
 * (AlterPwdResultCallback: error 13 means it was wrong).
 */
public class SettingAlterPwdActivity extends QDActivity implements View.OnClickListener {

    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    View oldPwdClear;
    View newPwdClear;
    View confirmPwdClear;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alter_pwd);
        oldPwdEdit = (EditText) findViewById(R.id.alter_pwd_old);
        newPwdEdit = (EditText) findViewById(R.id.alter_pwd_new);
        confirmPwdEdit = (EditText) findViewById(R.id.alter_pwd_confirm);
        oldPwdClear = findViewById(R.id.alter_pwd_old_clear);
        newPwdClear = findViewById(R.id.alter_pwd_new_clear);
        confirmPwdClear = findViewById(R.id.alter_pwd_confirm_clear);
        submitButton = (Button) findViewById(R.id.alter_pwd_submit);
        // One shared watcher instance, so whatever it decides is based on changes from any of the
        // three fields.
        PwdInputWatcher watcher = new PwdInputWatcher(this);
        oldPwdEdit.addTextChangedListener(watcher);
        newPwdEdit.addTextChangedListener(watcher);
        confirmPwdEdit.addTextChangedListener(watcher);
        // Back is looked up only here and is never kept in a field; all five controls share this
        // activity as listener.
        for (int id : new int[]{R.id.alter_pwd_old_clear, R.id.alter_pwd_new_clear, R.id.alter_pwd_confirm_clear,
                R.id.alter_pwd_submit, R.id.alter_pwd_back}) {
            findViewById(id).setOnClickListener(this);
        }
        // Set after the listeners are attached, so the screen always opens with submit unusable.
        submitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The trace hooks bracket the handler, and every branch falls through to the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.alter_pwd_old_clear) {
            oldPwdEdit.setText("");
        } else if (id == R.id.alter_pwd_new_clear) {
            newPwdEdit.setText("");
        } else if (id == R.id.alter_pwd_confirm_clear) {
            confirmPwdEdit.setText("");
        } else if (id == R.id.alter_pwd_submit) {
            String newPwd = newPwdEdit.getText().toString();
            // Uses exact String.equals, so case and spaces count: "abc " and "abc" mismatch, while
            // two empty entries match and are sent.
            if (!newPwd.equals(confirmPwdEdit.getText().toString())) {
                showToast(R.string.pwds_notequal);
            } else {
                // The old password is not checked here; it goes to the server together with the
                // new one.
                UserManager.getInstance().updatePassword(oldPwdEdit.getText().toString(), newPwd, new AlterPwdResultCallback(this));
            }
        } else if (id == R.id.alter_pwd_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

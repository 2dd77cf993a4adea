/*
 * Final registration screen. The action button either skips straight to MainActivity when the code
 * field is blank, or sends the trimmed code with the current user's jid to RegEngine behind a
 * progress dialog. InviteCodeCallback handles the reply, and onInviteSuccess opens MainActivity
 * with aim_tab 0 and closes this screen.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.group.RegEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Last step of the stepped registration: an invite code, or skip; then MainActivity.
 */
public class RegInviteCodeActivity extends QDActivity implements View.OnClickListener {

    EditText inviteInput;
    TextView actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_invite_code);
        inviteInput = (EditText) findViewById(R.id.reg_invite_input);
        actionButton = (TextView) findViewById(R.id.reg_invite_action);
        inviteInput.addTextChangedListener(new InviteCodeTextWatcher(this));
        findViewById(R.id.reg_invite_root).setOnTouchListener(new InviteCodeTouchListener(this));
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String code = inviteInput.getText().toString().trim();
        // A blank or whitespace-only field counts as a skip, since the text was trimmed; "  ab "
        // would be sent as "ab".
        if (TextUtils.isEmpty(code)) {
            onInviteSuccess();
        } else {
            showProgressDialog(R.string.new_reg_loading);
            RegEngine.getInstance().submitInviteCode(CurrentUserHolder.getCurUser().jid, code, new InviteCodeCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void onInviteSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("aim_tab", 0);
        startActivity(intent);
        // finish() after the start takes this step off the back stack.
        finish();
    }
}

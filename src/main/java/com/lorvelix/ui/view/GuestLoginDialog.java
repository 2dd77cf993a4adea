/*
 * Dialog with no title and two buttons. Either button starts the login or register screen from the
 * dialog's context and then dismisses the dialog.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.NewLoginActivity;
import com.lorvelix.ui.activity.NewRegisterAcitivty;

/**
 * Asks a guest to log in or register before an action that needs an account.
 */
public class GuestLoginDialog extends Dialog implements View.OnClickListener {

    public GuestLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guest_login);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_reg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the register button opens registration; any other id routes to login.
        Class<?> target = v.getId() == R.id.btn_reg ? NewRegisterAcitivty.class : NewLoginActivity.class;
        getContext().startActivity(new Intent(getContext(), target));
        // Dismissed after the start call, so the dialog stays open if starting the activity
        // throws.
        dismiss();
    }
}

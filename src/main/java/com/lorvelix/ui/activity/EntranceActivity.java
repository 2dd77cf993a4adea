package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Landing screen after the guide: enter as a guest, log in (NewLoginActivity) or register
 * (RegInfoActivity, the first step of the stepped registration).
 */
public class EntranceActivity extends QDActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        findViewById(R.id.entrance_enter).setOnClickListener(new EntranceClickListener(this));
        findViewById(R.id.entrance_login).setOnClickListener(new EntranceLoginClickListener(this));
        findViewById(R.id.entrance_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        mHandler.post(new EntranceRunnable(this));
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Enters as a guest; the guest_login pref makes the next start do the same.
     */
    void onEnterClick() {
        CurrentUserHolder.useGuestUser();
        PreferenceManager.getInstance().putBoolean("guest_login", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }

    void register() {
        Intent intent = new Intent(this, RegInfoActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }
}

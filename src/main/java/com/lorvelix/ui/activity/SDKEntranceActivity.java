package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.qdapp.R;

/**
 * Entry for another app that signs in with this one: log in (LoginActivity, for a result that is
 * handed back) or go into the app.
 */
public class SDKEntranceActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        findViewById(R.id.entrance_login).setOnClickListener(new OpenLoginClickListener(this));
        findViewById(R.id.entrance_enter).setOnClickListener(new SdkEntranceClickListener(this));
        findViewById(R.id.entrance_register).setVisibility(android.view.View.GONE);
    }

    void onEntranceClick() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Entry from outside the app: checks the login (auto-logging in when it can) and goes on to
 * MainActivity, or to the login screen.
 */
public class QDEntryActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoginCheckTask(this).start();
    }

    void onLoggedIn() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    void onNotLoggedIn() {
        startActivity(new Intent(this, NewLoginActivity.class));
        finish();
    }
}

/*
 * Shows the shared login layout with a country-code label for phone login. The code starts as 86
 * and is shown with a leading plus; tapping it opens CountryCodeActivity for a result under
 * request code 100, and a returned code replaces both the field and the label. The back view is
 * the other view sending clicks to onClick, and any click that is not the country label finishes
 * the screen. The login button has its own listener, and showLoading shows or hides the progress
 * dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Login with a country code and phone number; the country comes from CountryCodeActivity.
 */
public class LoginOverseasActivity extends QDActivity implements View.OnClickListener {

    EditText accountEdit;
    EditText passwordEdit;
    /**
     * Used until the picker returns another code.
     */
    String countryCode = "86";
    TextView countryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        accountEdit = (EditText) findViewById(R.id.new_login_account);
        passwordEdit = (EditText) findViewById(R.id.new_login_password);
        countryView = (TextView) findViewById(R.id.new_login_country);
        countryView.setVisibility(View.VISIBLE);
        countryView.setText("+" + countryCode);
        countryView.setOnClickListener(this);
        findViewById(R.id.new_login_btn).setOnClickListener(new OverseasLoginClickListener(this));
        findViewById(R.id.new_login_back).setOnClickListener(this);
        findViewById(R.id.new_login_third_party).setVisibility(View.GONE);
        findViewById(R.id.new_login_forget_pwd).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both branches sit between the enter and exit trace calls, so each enter is paired with
        // one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.new_login_country) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), 100);
        } else {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick does not give RESULT_OK and keeps the old code. On RESULT_OK, data is
        // read without a null check, so the picker has to return an intent that carries code.
        if (resultCode == RESULT_OK && requestCode == 100) {
            countryCode = data.getStringExtra("code");
            countryView.setText("+" + countryCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void showLoading(boolean show) {
        if (show) {
            // Unlike LoginActivity, this dialog records no cancellation.
            showProgressDialog(R.string.login_loading);
        } else {
            dismissProgressDialog();
        }
    }
}

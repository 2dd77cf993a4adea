/*
 * Starts a password reset by requesting a verification code for a phone number. The user picks a
 * country, either from CountryCodeActivity (request code 100) or from a list dialog, then types a
 * phone number and submits. The number is checked, prefixed with the country code and sent through
 * VerifyCodeApi with a ResetCodeCallback. updateSubmitState ties the submit button to the input
 * and the phoneValid flag.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.api.VerifyCodeApi;
import com.lorvelix.utils.KeyBytesUtil;

public class ForgetPwdActivity extends QDActivity implements View.OnClickListener {

	private static final String TAG = ForgetPwdActivity.class.getSimpleName();
	private ImageView backButton;
	private TextView titleView;
	TextView submitButton;
	TextView countryView;
	ImageView clearPhoneButton;
	private EditText phoneInput;
	TextView getCodeButton;

	private AlertDialog.Builder countryDialogBuilder;
	String phoneNumber;
	boolean phoneValid;
	boolean codeSent = true;
	/**
	 * Prefix joined in front of the phone number on submit; it is replaced when a country comes
	 * back from CountryCodeActivity.
	 */
	String countryCode = "0086";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd);

		initTitleBar();

		countryView = (TextView) findViewById(R.id.tv_country);
		countryView.setText("中国(+86)");
		countryView.setTextColor(getResources().getColor(R.color.black2));
		countryView.setOnClickListener(this);

		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		clearPhoneButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.edt_phone);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

		getCodeButton = (TextView) findViewById(R.id.get_verify_code_btn);
		getCodeButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.lable_forget_pwd);
		submitButton = (TextView) findViewById(R.id.right_text_button);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(this);
		findViewById(R.id.titlebar_bg).setBackgroundResource(R.drawable.register_titlebar_bg);
	}

	/**
	 * Submit is enabled only when the input has text and phoneValid is true; if either is missing,
	 * it is disabled.
	 */
	final void updateSubmitState() {
		String phone = phoneInput.getText().toString();
		if (!TextUtils.isEmpty(phone) && phoneValid) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.right_text_button:
            // Submit is disabled before the request is made, so a second tap cannot send another
            // one.
            submitButton.setEnabled(false);
			requestResetCode();
			break;
		case R.id.tv_country:
			Intent i = new Intent(this, CountryCodeActivity.class);
			startActivityForResult(i, 100);
			break;
		case R.id.clear_phone:
			phoneInput.setText("");
			break;
		case R.id.get_verify_code_btn:
			showCountryPicker();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 100 is handled. The label shows the country name and
		// raw code, while countryCode keeps the code as formatted by KeyBytesUtil.
		if (resultCode == RESULT_OK && requestCode == 100) {
			String cname = data.getStringExtra("cname");
			String ename = data.getStringExtra("ename");
			String code = data.getStringExtra("code");
			Logger.debug(TAG, "cname:" + cname + ", ename:" + ename + ", code:" + code);
			countryView.setText(cname + "(+" + code + ")");
            countryCode = KeyBytesUtil.formatCountryCode(code);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void requestResetCode() {
		phoneNumber = phoneInput.getText().toString();
		// The empty check runs before trimming, so input of only spaces passes it and reaches the
		// phone-number check after trimming.
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.no_phone_number);
			return;
		}
		phoneNumber = phoneNumber.trim();
		if (!KeyBytesUtil.isPhoneNumber(phoneNumber)) {
			showToast(R.string.invalid_phone_number);
			return;
		}
        // The country prefix is joined with no separator: "0086" and "1234567890" give
        // "00861234567890".
        phoneNumber = countryCode + phoneNumber;
		showProgressDialog(R.string.load_hint);
		VerifyCodeApi.getInstance().requestVerifyCode(phoneNumber, "sms_up", "rst_pwd",
				new ResetCodeCallback(this));
	}

	private void showCountryPicker() {
		// The builder is created once; each show() call builds and shows a fresh dialog from it.
		if (countryDialogBuilder == null) {
			countryDialogBuilder = new AlertDialog.Builder(this);
			countryDialogBuilder.setItems(R.array.country_codes,
					new CountryPickListener(this));
		}
		countryDialogBuilder.show();
	}
}

/*
 * Collects the sign-up data on one form and drives the registration calls. It keeps everything in
 * fields that its many listener and callback classes read back through this activity. onClick
 * routes the form's buttons. The get-code button asks for an SMS or voice code and disables itself
 * until CountdownTimer.onFinish or showError enables it again. onSubmitClick copies the inputs
 * into phoneNumber, smsCode, password, nickname and mobile, which every later step uses. Avatar
 * selection fills avatarPath from the camera or gallery result.
 */
package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.RegEngine;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Registration on one screen: phone, SMS or voice code, password, nickname, avatar and gender.
 * The code is checked (RegEngine.doVouchers), the account is created (doMobiles, reply jid),
 * logged in (LoginEngine.doLogin) and given its profile; then MainActivity opens.
 */
public class NewRegisterAcitivty extends QDActivity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    EditText phoneInput;
    EditText mobileEdit;
    String phoneNumber;
    /**
     * Put in front of the phone number to make mobile; for example, 13812345678 gives
     * 008613812345678.
     */
    String countryCode = "0086";
    String mobile;
    EditText codeInput;
    EditText voucherEdit;
    String smsCode;
    String password;
    EditText passwordInput;
    EditText passwordEdit;
    String nickname;
    EditText nicknameEdit;
    String gender;
    String jid;
    String token;
    int loginRetries;
    int profileRetries;
    String avatarPath;
    View avatarFrame;
    View avatarOverlay;
    ImageView avatarView;
    TextView countdownView;
    TextView tipView;
    View phoneClearButton;
    View codeClearButton;
    View passwordClearButton;
    Dialog confirmDialog;
    Dialog exitDialog;
    Dialog optionDialog;
    Dialog pickerDialog;
    Dialog smsTypeDialog;
    RegisterHandler registerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        // Each pair of names refers to the same EditText, so either name may be used.
        phoneInput = mobileEdit = (EditText) findViewById(R.id.new_reg_phone);
        codeInput = voucherEdit = (EditText) findViewById(R.id.new_reg_code);
        passwordInput = passwordEdit = (EditText) findViewById(R.id.new_reg_password);
        nicknameEdit = (EditText) findViewById(R.id.new_reg_nickname);
        phoneClearButton = findViewById(R.id.new_reg_phone_clear);
        codeClearButton = findViewById(R.id.new_reg_code_clear);
        passwordClearButton = findViewById(R.id.new_reg_password_clear);
        countdownView = (TextView) findViewById(R.id.new_reg_get_code);
        tipView = (TextView) findViewById(R.id.new_reg_tip);
        avatarFrame = findViewById(R.id.new_reg_avatar_frame);
        avatarView = (ImageView) findViewById(R.id.new_reg_avatar);
        avatarOverlay = findViewById(R.id.new_reg_avatar_overlay);

        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        // One onClick serves all nine controls and matches each id there.
        for (int id : new int[]{R.id.new_reg_phone_clear, R.id.new_reg_code_clear, R.id.new_reg_password_clear,
                R.id.new_reg_get_code, R.id.new_reg_avatar_frame, R.id.new_reg_male, R.id.new_reg_female,
                R.id.new_reg_submit, R.id.new_reg_back}) {
            findViewById(id).setOnClickListener(this);
        }

        registerHandler = new RegisterHandler(this);
        ProtocolHandlers.getInstance().roomHandler.registerObserver(registerHandler);
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().roomHandler.unRegisterObserver(registerHandler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.new_reg_phone_clear) {
            phoneInput.setText("");
        } else if (id == R.id.new_reg_code_clear) {
            codeInput.setText("");
        } else if (id == R.id.new_reg_password_clear) {
            passwordInput.setText("");
        } else if (id == R.id.new_reg_get_code) {
            // The number is read at this tap, so phoneNumber holds it for onOptionSelected.
            phoneNumber = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                showTip(getString(R.string.error_invalid_mobile), true);
                phoneInput.requestFocus();
            } else if (smsTypeDialog == null) {
                smsTypeDialog = listDialog(new String[]{getString(R.string.new_reg_sms_code), getString(R.string.new_reg_voice_code)},
                        new SmsTypeItemClickListener(this));
                smsTypeDialog.show();
            } else {
                showOptionDialog();
            }
        } else if (id == R.id.new_reg_avatar_frame) {
            // A new picker dialog is built on each tap.
            pickerDialog = listDialog(new String[]{getString(R.string.new_reg_take_photo), getString(R.string.new_reg_pick_photo)},
                    new PickerItemClickListener(this));
            pickerDialog.show();
        } else if (id == R.id.new_reg_male) {
            // gender stays null until one of the two buttons is tapped, and a null gender blocks
            // submission.
            gender = UserInfo.GENDER_MALE;
        } else if (id == R.id.new_reg_female) {
            gender = UserInfo.GENDER_FEMALE;
        } else if (id == R.id.new_reg_submit) {
            onSubmitClick();
        } else if (id == R.id.new_reg_back) {
            onBackPressed();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only asks; the dialog's buttons
        // decide what happens.
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.new_reg_exit)
                .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        // The buttons exist only after show. Setting their click listeners directly replaces
        // AlertDialog's own handling, so the dialog closes only if these listeners close it.
        exitDialog.show();
        ((AlertDialog) exitDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RegisterExitClickListener(this));
        ((AlertDialog) exitDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new RegisterDismissClickListener(this));
    }

    /**
     * Reads the fields; a missing one gets its tip, else the phone number is confirmed.
     */
    void onSubmitClick() {
        phoneNumber = phoneInput.getText().toString().trim();
        smsCode = codeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        nickname = nicknameEdit.getText().toString().trim();
        // Built on every submit, before the checks, from the current countryCode and phone number.
        mobile = countryCode + phoneNumber;
        // Checked in the order phone, code, password, nickname, gender; only the first missing one
        // is reported.
        if (TextUtils.isEmpty(phoneNumber)) {
            showTip(getString(R.string.error_invalid_mobile), true);
        } else if (TextUtils.isEmpty(smsCode)) {
            // A missing code gets its hint through a posted runnable, not through showTip.
            postRunOnUiThread(new ShowVerifyCodeHintRunnable(this));
        } else if (TextUtils.isEmpty(password)) {
            showTip(getString(R.string.error_invalid_password), true);
        } else if (TextUtils.isEmpty(nickname)) {
            showTip(getString(R.string.error_invalid_nickname), true);
        } else if (gender == null) {
            showTip(getString(R.string.error_invalid_gender), true);
        } else {
            confirmDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.new_reg_confirm, phoneNumber))
                    .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
            // Shown before its buttons are wired, for the same reason as the exit dialog.
            confirmDialog.show();
            ((AlertDialog) confirmDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ShowProgressClickListener(this));
            ((AlertDialog) confirmDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * The nickname is checked first; NicknameCheckCallback goes on with onNicknameValid.
     */
    void startRegister() {
        RegEngine.getInstance().checkNickname(nickname, new NicknameCheckCallback(this));
    }

    void onNicknameValid() {
        // The progress appears only once the nickname passes.
        postRunOnUiThread(new ShowProgressRunnable(this));
        // mobile and smsCode come from onSubmitClick; the voucher is checked with the types
        // sms_down and reg.
        RegEngine.getInstance().doVouchers(mobile, "sms_down", "reg", smsCode, new VoucherCallback(this));
    }

    /**
     * The code is good: the account is created with the password.
     */
    void onRegisterFinished() {
        RegEngine.getInstance().doMobiles(password, new RegisterMobilesCallback(this));
    }

    /**
     * Logs the new account in; RegisterCallback retries twice before it shows the error.
     */
    void register(Context context, String jid, String smsCode) {
        // Stored so later steps use the new account's jid; the login sends it together with mobile
        // and the password.
        this.jid = jid;
        LoginEngine.getInstance().doLogin(context, jid, mobile, password, true, new RegisterCallback(this, context, jid, smsCode));
    }

    void submitUserInfo() {
        // Sends the nickname and gender; the two other profile fields are passed as null.
        BuddyRequestApi.getInstance().updateProfile(nickname, gender, null, null, new RegisterVerifiedCallback(this));
    }

    void onRegisterError() {
        // Shows the network-failure tip, which also ends the progress.
        showTip(getString(R.string.error_net_falure), true);
    }

    /**
     * Option 0 asks for an SMS code, option 1 for a voice call.
     */
    void onOptionSelected(int option) {
        // For example, option 1 for 13812345678 requests 008613812345678 with auth type reg_voice;
        // any other option uses reg.
        requestSmsCode(countryCode + phoneNumber, "sms_down", option == 1 ? "reg_voice" : "reg");
    }

    void requestSmsCode(String phone, String voucherType, String authType) {
        // Disabled before the request so it cannot be tapped twice; showError with resetCountdown,
        // or the end of the countdown, enables it again.
        countdownView.setEnabled(false);
        RegEngine.getInstance().doSmsVouchers(phone, voucherType, authType, new CountdownCallback(this));
    }

    void showOptionDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] options = {getString(R.string.new_reg_sms_code), getString(R.string.new_reg_voice_code)};
        for (int i = 0; i < options.length; i++) {
            TextView option = new TextView(this);
            option.setText(options[i]);
            option.setPadding(40, 30, 40, 30);
            // Each row's tag is its index, 0 for the SMS text and 1 for the voice text, the order
            // onOptionSelected expects.
            option.setTag(i);
            option.setOnClickListener(new OptionClickListener(this));
            layout.addView(option);
        }
        // A new dialog on every call; the field keeps the latest one.
        optionDialog = new AlertDialog.Builder(this).setView(layout).create();
        optionDialog.show();
    }

    Dialog listDialog(String[] items, android.widget.AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        // Returned unshown; callers call show.
        return new AlertDialog.Builder(this).setView(list).create();
    }

    /**
     * A tip over the form; an error also ends the progress, and the tip fades after a while.
     */
    void showTip(String msg, boolean isError) {
        if (isError) {
            // An error closes any progress dialog first.
            dismissProgressDialog();
        }
        tipView.setText(msg);
        tipView.setVisibility(View.VISIBLE);
        // Full opacity undoes a fade still running from an earlier tip.
        tipView.setAlpha(1f);
        // Clears every pending callback and message on mHandler, not only an earlier fade, so the
        // 3000 ms fade restarts from this tip.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new ViewFadeRunnable(this, tipView), 3000);
    }

    void showError(String msg, boolean resetCountdown) {
        showTip(msg, true);
        if (resetCountdown) {
            countdownView.setEnabled(true);
            // Restores the button's label and lets the user ask for a code again.
            countdownView.setText(R.string.new_reg_get_code);
        }
    }

    void takePhoto() {
        // The same file every time, so a new photo overwrites the last; onActivityResult rebuilds
        // this path to read it.
        File file = new File(getExternalCacheDir(), "reg_avatar.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier avatarPath unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            avatarPath = new File(getExternalCacheDir(), "reg_avatar.jpg").getAbsolutePath();
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The URI's path is a fallback; the DATA column replaces it when the query returns a
            // row.
            avatarPath = data.getData().getPath();
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    avatarPath = cursor.getString(0);
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        if (avatarPath != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage("file://" + avatarPath, avatarView, new ImageLoadListener(this));
        }
    }

    /**
     * Counts down on the get-code button; at the end the button asks again.
     */
    class CountdownTimer extends CountDownTimer {
        final TextView view;

        CountdownTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.setEnabled(false);
            // Shows whole seconds left, since integer division drops the rest; for example, 45900
            // ms shows as 45.
            view.setText(getString(R.string.new_reg_countdown, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // At the end the button is enabled again and gets back its get-code label.
            view.setEnabled(true);
            view.setText(R.string.new_reg_get_code);
        }
    }
}

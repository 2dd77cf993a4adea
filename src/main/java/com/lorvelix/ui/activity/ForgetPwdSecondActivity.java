/*
 * Runs the second step of a password reset: it reads the phone number, SMS voucher and SMS
 * up-number from the launching Intent and shows one of two layouts. In the default mode the number
 * is shown with its country code, the SMS instructions are filled in, and the code input and the
 * header's Next action are made active at once. In self mode (the "isself" extra is true) only a
 * retry prompt and the resend button are shown; tapping the button starts ResendSmsTask and then
 * reveals the code input. Next checks the code locally and passes it to VerifyCodeApi, whose
 * ResetCodeCheckCallback receives this activity.
 */
package com.lorvelix.ui.activity;


import com.lorvelix.qdapp.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.api.VerifyCodeApi;
import com.lorvelix.utils.KeyBytesUtil;

public class ForgetPwdSecondActivity extends QDActivity implements View.OnClickListener {
    private final static String TAG = ForgetPwdSecondActivity.class.getSimpleName();
    /**
     * Expected to be a four-character numeric country-code prefix followed by the number, because
     * showMobileTips splits it at index 4.
     */
    String mobile;
    private ImageView backButton;
    private TextView titleView;
    private TextView nextButton;
    private TextView tipView;
    private TextView smsTipView;
    private TextView hintView;
    private EditText codeInput;
    private Button resendButton;
    ImageView clearButton;
    /**
     * Chooses the tip layout in onCreate and decides in onClick whether the resend button starts
     * ResendSmsTask.
     */
    private boolean isSelf = false;
    /**
     * Both SMS values are shown in the mobile-mode tip and are passed to ResendSmsTask, with smsUp
     * first and smsVoucher second.
     */
    private String smsVoucher;
    private String smsUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_second);
        // Extras are read before any view is set up. Missing extras leave the strings null and
        // isSelf false, which selects the mobile mode.
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            smsVoucher = getIntent().getStringExtra("sms-voucher");
            smsUp = getIntent().getStringExtra("sms-up");
            isSelf = getIntent().getBooleanExtra("isself",false);
        }
        initHeader();
        tipView = (TextView) findViewById(R.id.id_forget_second_tip);
        smsTipView = (TextView) findViewById(R.id.id_forget_second_smstip);
        hintView = (TextView) findViewById(R.id.id_forget_second_hint);
        codeInput = (EditText) findViewById(R.id.id_get_sms_code);
        resendButton = (Button) findViewById(R.id.id_forget_second_btn);
        clearButton = (ImageView) findViewById(R.id.id_forget_second_clear);
        clearButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        // CodeTextWatcher receives the activity, so it reacts to typing in the code field from
        // outside this class.
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        // The mode is chosen only after every view field is bound, because both tip methods change
        // those views.
        if(isSelf){
            showSelfModeTips();
        }else{
            showMobileTips();
        }
    }

    private void initHeader() {
        backButton = (ImageView) findViewById(R.id.id_setting_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.id_setting_title);
        titleView.setText(R.string.forget_pwd_title);
        nextButton = (TextView) findViewById(R.id.id_setting_menu_text);
        // The shared header's menu text is used as the Next action and starts disabled; only
        // enableCodeInput turns it on.
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        findViewById(R.id.id_header).setBackgroundResource(R.drawable.layer_title_background);
    }

    /**
     * 显示输入手机号模式的提示
     */
    private void showMobileTips(){
        // Precondition: mobile has at least four characters, or substring throws
        // StringIndexOutOfBoundsException. The prefix must be digits, or parseInt throws
        // NumberFormatException. For a prefix of "0086", parseInt gives 86, which drops the
        // leading zeros and produces "(+86)".
        String phone = mobile.substring(4);
        String countryCode = mobile.substring(0, 4);
        int c = Integer.parseInt(countryCode);
        countryCode = "(+" + c + ")";
        String temp = getResources().getString(R.string.forget_pwd_second_tip);
        // The number is wrapped in a font tag so that Html.fromHtml shows it in the highlight
        // colour inside the formatted resource text.
        temp = String.format(temp, "<font color=\"#49bafb\">" + countryCode + " " + phone + "</font>");
        String tip = temp;
        tipView.setText(Html.fromHtml(tip));
        String tip2 = getResources().getString(R.string.forget_pwd_second_smstip);
        // Two format arguments are passed, the voucher first and the up-number second, each
        // highlighted and padded with spaces.
        tip2 = String.format(tip2, " <font color=\"#49bafb\">" + smsVoucher + "</font> ", " <font color=\"#49bafb\">" + smsUp + "</font> ");
        smsTipView.setText(Html.fromHtml(tip2));
        codeInput.setVisibility(View.GONE);
        // btn  enable
        enableCodeInput();
    }

    /**
     * 显示 isself 模式的提示
     */
    private void showSelfModeTips(){
        // In self mode the resend button is the only active control, because Next stays disabled
        // as initHeader left it.
        tipView.setText(R.string.retry_send_sms);
        smsTipView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        codeInput.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
    }

    /**
     * btn enable
     */
    private void enableCodeInput(){
        // Shared by both modes: mobile mode calls it straight away, self mode after a resend tap.
        // Enabling Next is the only path to submitCode.
        codeInput.setVisibility(View.VISIBLE);
        codeInput.requestFocus();
        resendButton.setVisibility(View.GONE);
        nextButton.setEnabled(true);
    }

    /**
     * Opens a messaging app through an smsto: URI with the "sms_body" extra filled in, so the user
     * still sends the message. Being package-private, it can be called from other classes in this
     * package.
     */
    final void sendSms(String to, String msg) {
        Uri smsToUri = Uri.parse("smsto:" + to);
        Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        mIntent.putExtra("sms_body", msg);
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // No messaging app: the screen stays as it is.
        }
    }

    private void submitCode() {
        String code = codeInput.getText().toString();
        // Empty or badly formed codes stop here with a toast. No progress dialog is shown and no
        // request is sent.
        if (TextUtils.isEmpty(code) || !KeyBytesUtil.isValidCode(code)) {
            showToast(R.string.getcode_tip);
            return;
        }
        // The dialog opens before the request starts, and nothing in this class closes it.
        showProgressDialog(R.string.check_retrieve_pwd_code_waiting);
        // The verification result is handled by ResetCodeCheckCallback, which holds this activity.
        VerifyCodeApi.getInstance().verifyCode(mobile, "sms_down", "rst_pwd", code, 300, new ResetCodeCheckCallback(this));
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
            case R.id.id_setting_menu_text:
                submitCode();
                break;
            case R.id.id_setting_back:
                finish();
                break;
            case R.id.id_forget_second_btn:
                // The task runs only in self mode, but enableCodeInput runs in both modes. In
                // mobile mode the button was already hidden by enableCodeInput.
                if(isSelf){
                    new ResendSmsTask(this).execute(smsUp, smsVoucher);
                }
                enableCodeInput();
                break;
            case R.id.id_forget_second_clear:
                // Only the text is cleared; this class never changes the clear icon's visibility.
                codeInput.setText("");
                break;
            default:
                break;
        }
    }
}

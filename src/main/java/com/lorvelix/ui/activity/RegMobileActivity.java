/*
 * Runs the first registration step, where the user types a mobile number, which is checked,
 * prefixed with the chosen country code and sent to VerifyCodeApi to request a verification code,
 * with the reply going to RegMobileCallback. showCodeInput switches the same screen into a
 * code-entry stage: it hides the number widgets, sets inCodeStage and starts a 60-second countdown
 * driven by a Timer and CountdownTask. The typed code is checked locally, then sent with
 * fullMobile for server verification through RegMobileVerifyCallback. fullMobile is set only in
 * submitMobileNumber, and the resend, voice and verify requests all reuse it, so that step must
 * come first. Back presses open a confirmation dialog that is built on first use.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelix.api.VerifyCodeApi;
import com.lorvelix.model.NetworkState;
import com.lorvelix.qdapp.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.KeyBytesUtil;
import com.lorvelix.utils.ResourceText;
import com.lorvelix.utils.keyboard.KeyboardHelper;
import com.lorvelix.utils.keyboard.KeyboardLayout;

import java.util.Timer;

/**
 * 输入手机号码获取短信验证码，再输入验证码进行下一步。
 */
public class RegMobileActivity extends QDActivity implements View.OnClickListener {
    /**
     * Log tag used when onActivityResult reports the chosen country.
     */
    static final String TAG = RegMobileActivity.class.getSimpleName();

    private ImageView backButton;
    private TextView titleText;
    EditText mobileInput;
    private EditText codeInput;
    Button nextButton;//下一步
    Button getCodeButton;//提交验证码
    ProgressBar mobileProgress, codeProgress;
    TextView errorText;//提示信息
    TextView codeHintText;
    TextView tipText;
    TextView agreementText;
    private TextView resendText;//重新获取验证码文字
    private LinearLayout voiceLayout;
    private TextView voiceLinkText;
    private FrameLayout countdownLayout;
    private TextView countryCodeText;//国家代码
    CircularImageView avatarImage;
    private KeyboardLayout keyboardLayout;
    View errorView;
    ImageView clearMobileIcon, clearCodeIcon, clearButton;
    /**
     * False while the number is being entered; showCodeInput sets it to true, which makes the
     * clear button empty the code field instead of the number field.
     */
    private boolean inCodeStage = false;
    boolean isRequesting = false;
    /**
     * 是否请求发送验证码
     */
    private boolean smsRequested = false;
    private boolean resendEnabled = true;
    /**
     * 倒计时时间
     */
    int countdownSeconds = 60;

    /**
     * Replaced by a new Timer each time startCountdown runs.
     */
    Timer countdownTimer;
    /**
     * 用户输入的完整电话号码
     */
    String fullMobile;

    /**
     * Built on the first showExitDialog call and reused after that, so its listeners are created
     * only once.
     */
    Dialog exitDialog;
    /**
     * 国家代码
     */
    private String countryCode = "0086";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-less and full-screen window settings come before setContentView, because
        // requestWindowFeature is rejected once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(2130903410);
        KeyboardHelper.init(this);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.root_layout);
        // Both init methods look up views by id, so they must run after setContentView has
        // inflated the layout.
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(2131230772);
    }

    /**
     * @param number 完整电话号码
     * @param requestForMobile 请求类型，"sms_down" 或 "sms_up"
     */
    final void submitMobile(final String number, final String requestForMobile) {
        // When offline, no request is made and the number stage is restored: Next is shown again
        // and the progress bar hidden, undoing what submitMobileNumber set before calling here.
        if (!NetworkState.getInstance().isNetworkAvailable()) {//网络异常
            errorText.setText(ResourceText.getString("net_falure"));
            Animation animation = AnimationUtils.loadAnimation(this, 2130968582);
            errorView.startAnimation(animation);
            nextButton.setVisibility(View.VISIBLE);
            mobileProgress.setVisibility(View.GONE);
            avatarImage.setImageResource(2130838690);
            return;
        }
        // The soft keyboard is closed only if it is attached to the code field.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //软键盘关闭
        if (im.isActive(codeInput)) {
            im.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
        // Sends the number, the request type and the fixed purpose "reg"; the result arrives in
        // RegMobileCallback, which receives this activity and the same request type.
        VerifyCodeApi.getInstance().requestCode(number, requestForMobile, "reg", new RegMobileCallback(this, requestForMobile));
    }

    /**
     * The voucher argument is the code the user typed, passed in by submitVerifyCode and sent with
     * fullMobile and type "sms_down" for verification.
     */
    private void requestSmsCode(String voucher) {
        // When offline, the code stage is put back: the submit button is shown again, its progress
        // bar hidden, and the hint and tip texts are hidden under the error message.
        if (!NetworkState.getInstance().isNetworkAvailable()) {//网络异常
            errorText.setText(ResourceText.getString("net_falure"));
            Animation animation = AnimationUtils.loadAnimation(this, 2130968582);
            errorView.startAnimation(animation);
            getCodeButton.setVisibility(View.VISIBLE);
            codeProgress.setVisibility(View.GONE);
            codeHintText.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            avatarImage.setImageResource(2130838690);
            return;
        }
        // 提交验证码到服务器校验
       VerifyCodeApi.getInstance().verifyCode(fullMobile, "sms_down", "reg", voucher,
                0, new RegMobileVerifyCallback(this));
    }

    private void initViews() {
        mobileInput = (EditText) findViewById(R.id.mobile_input);// 手机号码编辑框
        // Each field gets its own watcher, which is given this activity.
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        codeInput = (EditText) findViewById(R.id.code_input);//输入验证码编辑框
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        getCodeButton = (Button) findViewById(R.id.get_code_button);
        codeProgress = (ProgressBar) findViewById(R.id.code_progress);
        errorText = (TextView) findViewById(R.id.error_text);
        codeHintText = (TextView) findViewById(R.id.code_hint);
        tipText = (TextView) findViewById(R.id.tip_text);
        mobileProgress = (ProgressBar) findViewById(R.id.progress);
        errorView = findViewById(R.id.error);
        clearMobileIcon = (ImageView) findViewById(R.id.clear_mobile);
        clearCodeIcon = (ImageView) findViewById(R.id.clear_code);
        avatarImage = (CircularImageView) findViewById(R.id.avatar);
        clearButton = (ImageView) findViewById(R.id.clear);
        agreementText = (TextView) findViewById(R.id.agreement);
        resendText = (TextView) findViewById(R.id.re_captcha);
        resendText.setOnClickListener(this);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        // The voice option stays hidden until updateResendViews shows it after a resend request
        // has gone out.
        voiceLayout.setVisibility(View.GONE);
        voiceLinkText = (TextView) findViewById(R.id.voice_link);
        voiceLinkText.setOnClickListener(this);
        countryCodeText = (TextView) findViewById(R.id.country_number);
        countryCodeText.setOnClickListener(this);
        countdownLayout = (FrameLayout) findViewById(R.id.countdown_layout);
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        agreementText.setText(buildAgreementText());
        // LinkMovementMethod lets the LinkSpan ranges set in buildAgreementText react to taps;
        // without it the text would not respond to taps on them.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildAgreementText() {
        UserAgreementListener userAgreementListener = new UserAgreementListener(this);
        PrivacyPolicyListener privacyPolicyListener = new PrivacyPolicyListener(this);
        SpannableString ssb = new SpannableString(getResources().getString(2131230829));
        // The second link always covers the last four characters; for example, a 30-character
        // string puts it at 26 to 30. The first link is fixed at characters 16 to 20 (end
        // exclusive), so the resource string must be at least 20 characters long, or setSpan
        // throws IndexOutOfBoundsException.
        int second = ssb.length() - 4, forth = ssb.length();
        ssb.setSpan(new LinkSpan(this, userAgreementListener), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new LinkSpan(this, privacyPolicyListener), second, forth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Switches the screen from number entry to code entry, reusing the same views.
     */
    final void showCodeInput() {
        errorText.setText(2131230825);
        avatarImage.setImageResource(2130838665);
        // Dropping the first four characters removes a four-character country prefix, as with the
        // default "0086": "00861234567890" becomes "1234567890" before formatting. The length
        // check requires at least one character after the prefix.
        if (fullMobile != null && fullMobile.length() > 4) {
            codeHintText.setText(KeyBytesUtil.formatMobile(fullMobile.substring(4)));
        }
        inCodeStage = true;
        tipText.setText(2131230826);
        errorText.setVisibility(View.VISIBLE);
        codeHintText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        // The country selector, number field and clear button belong to the number stage and are
        // hidden here.
        countdownLayout.setVisibility(View.GONE);
        countryCodeText.setVisibility(View.GONE);
        mobileInput.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        ((InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
        // Each switch into the code stage starts a fresh 60-second countdown.
        startCountdown();
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        // Resets the counter so that a second countdown starts again from 60.
        countdownSeconds = 60;
        String text = getResources().getString(2131230827);
        // The agreement text view is reused as the countdown label, with "*" in the resource text
        // replaced by the seconds left (at first "60").
        agreementText.setText(text.replace("*", String.valueOf(countdownSeconds)));
        agreementText.setVisibility(View.VISIBLE);
        // The resend link stays hidden while the countdown is shown.
        resendText.setVisibility(View.GONE);
        // CountdownTask first runs after 1000 ms and then every 1000 ms, on the Timer's own
        // background thread.
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }
    final void updateResendViews() {
        // Before any resend request, the resend link is offered. Once smsRequested is true, the
        // resend link is hidden and the voice option is shown instead.
        if (!smsRequested) {
            agreementText.setVisibility(View.GONE);
            resendText.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
        } else {
            agreementText.setVisibility(View.GONE);
            resendText.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // 返回按钮
                showExitDialog();
                break;
            case R.id.next_button:
                submitMobileNumber();
                break;
            case R.id.re_captcha:
                onResendClick();
                break;
            case R.id.get_code_button:
                submitVerifyCode();
                break;
            case R.id.voice_link:
                // The voice option requests again for the stored fullMobile, with type "sms_up".
                submitMobile(fullMobile, "sms_up");
                break;
            case R.id.agreement:
                intent = new Intent();
                break;
            case R.id.clear:
                // Clears whichever field belongs to the current stage.
                if (inCodeStage)
                    codeInput.setText("");
                else
                    mobileInput.setText("");
                break;
            case R.id.country_number:
                Intent countryIntent = new Intent(this, CountryCodeActivity.class);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(countryIntent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for request 100 are applied; the extras "cname", "ename" and
        // "code" are read from the returned intent.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            String cname = data.getStringExtra("cname");
            String ename = data.getStringExtra("ename");
            String code = data.getStringExtra("code");
            Logger.log(TAG, "cname:" + cname + ", ename:" + ename + ", code:" + code);
            // Shows the country name with its code; for example, a code of "86" gives "name(+86)".
            countryCodeText.setText(cname + "(+" + code + ")");
            // The new prefix affects only numbers submitted from now on, since fullMobile is built
            // in submitMobileNumber.
            countryCode = KeyBytesUtil.toCountryPrefix(code);
        }
        // Every result, handled or not, is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重新获取验证码
     */
    private void onResendClick() {
        // Resend works only once: after a request goes out smsRequested stays true, so later taps
        // do nothing here.
        if (!smsRequested) {
            // Network state is read before the request, so smsRequested becomes true only if the
            // request could go out. When offline, submitMobile shows the network error,
            // smsRequested stays false and the user can try again.
            boolean available = NetworkState.getInstance().isNetworkAvailable();
            submitMobile(fullMobile, "sms_down");
            smsRequested = available;
        }
    }
    /**
     * 提交电话号码并发送短信验证码
     */
    private void submitMobileNumber() {
        // Spaces are removed first, so a number typed as "123 4567 890" is checked as
        // "1234567890".
        String mobile = mobileInput.getText().toString().replace(" ", "");
        if (!KeyBytesUtil.isValidMobile(mobile)) {
            errorText.setText(2131230823);
            Animation animation = AnimationUtils.loadAnimation(this, 2130968582);
            errorView.startAnimation(animation);
            avatarImage.setImageResource(2130838690);
        } else {
            // The number field is locked, and Next gives way to the progress bar, while the
            // request is in flight.
            mobileInput.setEnabled(false);
            showMobileKeyboard();
            nextButton.setVisibility(View.GONE);
            mobileProgress.setVisibility(View.VISIBLE);
            // For example, the default prefix "0086" plus "1234567890" gives "00861234567890".
            fullMobile = countryCode + mobile;
            submitMobile(fullMobile, "sms_down");
        }
    }

    final void showMobileKeyboard() {
        InputMethodManager im = (InputMethodManager) mobileInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may choose not to act on.
        im.showSoftInput(mobileInput, InputMethodManager.SHOW_IMPLICIT);
    }

    final void hideKeyboard() {
        // HIDE_NOT_ALWAYS does not close a keyboard opened with SHOW_FORCED, as showCodeInput
        // does.
        InputMethodManager im = (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(codeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 用户输入验证码，开始提交。
     */
    private void submitVerifyCode() {
        String code = codeInput.getText().toString();
        // An empty code fails without reaching isValidCode; both failure cases show the same error
        // and hide the hint texts.
        if (TextUtils.isEmpty(code) || !KeyBytesUtil.isValidCode(code)) {
            errorText.setText(2131230824);
            Animation animation = AnimationUtils.loadAnimation(this, 2130968582);
            errorView.startAnimation(animation);
            codeHintText.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            avatarImage.setImageResource(2130838690);
        } else {
            // The submit button gives way to a progress bar before the network call;
            // requestSmsCode reverses this if offline.
            getCodeButton.setVisibility(View.GONE);
            codeProgress.setVisibility(View.VISIBLE);
            requestSmsCode(code);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The Back key is consumed here to open the exit dialog, so the superclass never sees it;
        // every other key goes to super.onKeyUp.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                ret = true;
                break;
        }
        if (!ret) {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // The dialog is created once with confirm and cancel listeners that both hold this
            // activity.
            exitDialog = DialogUtils.generateDialog(this, 2131230885,
                    new ExitConfirmListener(this),
                    new ExitCancelListener(this));
        }
        exitDialog.show();
    }

}

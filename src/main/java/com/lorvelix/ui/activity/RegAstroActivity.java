/*
 * Registration step that collects the user's birthday and submits the profile. onCreate reads the
 * mobile, nick, gender and avatar extras from the previous step and sets up a DatePicker that
 * cannot go past today and reports changes to RegAstroDateListener. Submitting with a year before
 * 1980 shows an error dialog; otherwise the network is checked, a progress dialog is shown and
 * updateProfile is called with RegAstroSubmitCallback. The back image and the back key both open
 * one cached exit confirmation dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.model.NetworkState;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.AgeUtil;
import com.lorvelix.utils.ResourceText;
import com.lorvelix.utils.keyboard.KeyboardHelper;

import java.util.Calendar;

public class RegAstroActivity extends QDActivity implements View.OnClickListener {

    private static final String TAG = RegAstroActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView topTitleText;
    private DatePicker datePicker;
    /**
     * Year checked by the submit button.
     */
    int year = 0;
    TextView errorText;
    Button submitButton;
    private TextView titleText;

    private String mobile;
    private String nick;
    private String avatar;
    String gender;
    String birthday;
    Dialog exitDialog;
    Dialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_astro);
        KeyboardHelper.init(this);

        if(getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            nick = getIntent().getStringExtra("nick");
            gender = getIntent().getStringExtra("gender");
            avatar = getIntent().getStringExtra("avatar");
        }
        initTopBar();
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        initDatePicker();
        errorText = (TextView) findViewById(R.id.error_text);
        titleText = (TextView) findViewById(R.id.title_text);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        // year and birthday are seeded with today, the picker's first date: submit checks year
        // and sends birthday.
        year = now.get(Calendar.YEAR);
        // Calendar months start at zero, so formatDate gets MONTH + 1, e.g. March is MONTH 2 and
        // is formatted as month 3, while datePicker.init below takes the zero-based value as it
        // is.
        birthday = AgeUtil.formatDate(year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Stops the user from choosing any date after now.
        datePicker.setMaxDate(System.currentTimeMillis());
        // Keeps the picker's inner fields from taking focus, so the date can only be changed by
        // scrolling, not typed.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH), new RegAstroDateListener(this));
    }

    private void initTopBar() {
        backButton = (ImageView) findViewById(R.id.leftBtnImg);
        backButton.setOnClickListener(this);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        topTitleText.setText(R.string.register);
    }

    @Override
    protected void onDestroy() {
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // Both dialogs are dismissed here so neither stays attached to the activity's window after
        // it is gone.
        if (errorDialog != null) errorDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtnImg:
                showExitDialog();
                break;
            case R.id.submit:
                // The check is a strict year < 1980: 1979 shows the error dialog and 1980 submits;
                // the dialog is built once and reused.
                if (year < 1980) {
                    if (errorDialog == null) {
                        errorDialog = DialogUtils.generateDoubleLineDialog(this, R.string.year_error_title, R.string.year_error_content,
                                new RegAstroDialogListener(this));
                    }
                    errorDialog.show();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Logged before the network check, so it appears even when nothing is sent.
        Logger.info(TAG, "nick:" + nick + ", gender:" + gender + ", avatar:" + avatar
                + ", birthday:" + birthday);
        // check network
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            // With no network the message goes into the title with a shake and no request is made.
            showError(ResourceText.getStringId("net_falure"));
            return;
        }

        // The progress dialog goes up before the request; the outcome reaches
        // RegAstroSubmitCallback.
        showProgressDialog(R.string.registering);
        BuddyRequestApi.getInstance().updateProfile(nick, gender, avatar, birthday, new RegAstroSubmitCallback(this));
    }

    /**
     * The title text doubles as the error line: it shows the message and then plays the shake
     * animation.
     */
    private void showError(int resId) {
        titleText.setText(resId);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        titleText.startAnimation(anim);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogUtils.generateDialog(this, R.string.exit_confirm,
                    new RegAstroExitConfirmListener(this), new RegAstroExitCancelListener(this));
        }
        exitDialog.show();
    }
}

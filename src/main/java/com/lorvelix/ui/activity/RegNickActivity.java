/*
 * Collects a nickname during registration. The mobile number arrives in the "mobile" extra, and
 * Next forwards it with the typed nickname to RegGenderActivity, then finishes this screen so that
 * Back from there does not return here. The back button and the Back key both open a confirmation
 * dialog that is built on first use.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.keyboard.KeyboardHelper;

public class RegNickActivity extends QDActivity implements View.OnClickListener {
    static final String TAG = RegNickActivity.class.getSimpleName();
    private String mobile;
    private EditText nickInput;
    /**
     * The clear button starts hidden; the watcher on the nickname field is given this activity and
     * can reach these views.
     */
    ImageView clearButton, avatarView;
    Button nextButton;
    Dialog exitDialog;
    boolean nickSubmitted = false;
    private TextView titleText;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903411);
        KeyboardHelper.init(this);
        // If there is no intent or no "mobile" extra, mobile stays null and is forwarded as null.
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
        // Sets up the title bar and its back button; it must run after setContentView so the ids
        // resolve.
        initViews();
        avatarView = (ImageView) findViewById(R.id.avatar);
        nickInput = (EditText) findViewById(R.id.nick_input);
        nickInput.addTextChangedListener(new RegNickTextWatcher(this));
        clearButton = (ImageView) findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        // Hidden until something makes it visible, so an empty field shows no clear button.
        clearButton.setVisibility(View.GONE);

        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(2131230772);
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
        switch (v.getId()) {
            case R.id.back:
                // 返回按钮
                showExitDialog();
                break;
            case R.id.next_button:
                Intent intent = new Intent(this, RegGenderActivity.class);
                intent.putExtra("mobile", mobile);
                // The nickname is forwarded exactly as typed, including an empty string.
                intent.putExtra("nick", nickInput.getText().toString());
                startActivity(intent);
                // Finishing removes this screen from the back stack once the next screen has
                // started.
                finish();
                break;
            case R.id.clear:
                nickInput.setText("");
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The Back key is consumed so that it opens the exit dialog instead of closing the screen;
        // other keys reach the superclass.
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
        // Built on first use and reused after that.
        if (exitDialog == null) {
            exitDialog = DialogUtils.generateDialog(this, 2131230885,
                    new NickExitConfirmListener(this),
                    new NickExitCancelListener(this));
        }
        exitDialog.show();
    }

}

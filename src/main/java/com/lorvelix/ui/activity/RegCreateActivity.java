/*
 * First registration step, which collects a nickname for the mobile number passed in as an extra.
 * The nickname field reports edits to RegCreateTextWatcher, and the next button goes to
 * RegCreateNextClickListener; both receive this activity and can call register and showError.
 * register passes the user and nick names to RegisterApi, with RegCreateRegisterCallback receiving
 * the outcome. The back image, the back key and onBackPressed all open one cached exit
 * confirmation dialog, while the home menu item closes the screen at once.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.api.RegisterApi;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.keyboard.KeyboardHelper;

public class RegCreateActivity extends QDActivity implements View.OnClickListener{
    ImageView avatarView;
    EditText nicknameEdit;
    Button nextButton;
    ProgressBar progressBar;
    ImageView clearButton;

    private TextView errorText;
    String mobile;
    Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_create);
        KeyboardHelper.init(this);

        if(getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
        initTopBar();
        avatarView = (ImageView) findViewById(R.id.avatar);
        nicknameEdit = (EditText) findViewById(R.id.nickname);
        clearButton = (ImageView) findViewById(R.id.edit_clear);
        clearButton.setOnClickListener(this);
        nicknameEdit.addTextChangedListener(new RegCreateTextWatcher(this));
        nextButton = (Button) findViewById(R.id.next);
        // Errors are written into the title text view, not into a separate error line.
        errorText = (TextView) findViewById(R.id.title_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        nextButton.setOnClickListener(new RegCreateNextClickListener(this));
    }

    /**
     * Sets the message and then plays the shake animation so the new text draws attention.
     */
    final void showError(int resId) {
        errorText.setText(resId);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        errorText.startAnimation(anim);
    }

    boolean clicked = false;

    final void register(Context context, String userName, String nickName){
        // The context comes in as a parameter apart from this activity; the outcome is delivered
        // to RegCreateRegisterCallback, which is bound to this activity.
        RegisterApi.getInstance().register(context, userName ,null, nickName, true ,new RegCreateRegisterCallback(this));
    }

    private void initTopBar() {
        ImageView backButton = (ImageView) findViewById(R.id.leftBtnImg);
        backButton.setOnClickListener(this);
        TextView topTitleText = (TextView) findViewById(R.id.topTitleText);
        topTitleText.setText(R.string.register);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Unlike back, the home item finishes straight away without asking for confirmation.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onMenuItemSelected(featureId, item);
                break;
        }
        return result;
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
            case R.id.leftBtnImg:
                showExitDialog();
                break;
            case R.id.edit_clear:
                // Clearing the text this way also fires the text watcher added in onCreate.
                nicknameEdit.setText("");
                break;
            default:
                break;
        }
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

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogUtils.generateDialog(this, R.string.exit_confirm,
                    new RegCreateExitConfirmListener(this), new RegCreateExitCancelListener(this));
        }
        exitDialog.show();
    }

}

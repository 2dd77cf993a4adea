/*
 * Edits the current user's nickname. The old value is loaded into the field, then save is
 * disabled. Save trims the text, ignores an empty result, shows the progress dialog and asks
 * RegEngine to check the nickname. The check's callback gets this activity and the trimmed nick.
 * submitNick then sends the nick through UserManager, and onNickRejected shows a tappable tip
 * popup.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.group.RegEngine;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;

/**
 * Edits the current user's nickname (opened from EditInfoListActivity with the old one under
 * "value"): the new one is first checked against the server's keyword list, then saved.
 */
public class EditNickActivity extends QDActivity {

    EditText nickEdit;
    View clearButton;
    View saveButton;
    /**
     * The value passed in "value"; it may be null.
     */
    String originalNick;
    PopupWindow tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick);
        originalNick = getIntent().getStringExtra("value");
        nickEdit = (EditText) findViewById(R.id.et_nick);
        clearButton = findViewById(R.id.btn_clear);
        saveButton = findViewById(R.id.btn_save);
        // The watcher is attached before setText, so it also sees the initial text.
        nickEdit.addTextChangedListener(new NickTextWatcher(this));
        nickEdit.setText(originalNick);
        // Disabled after setText, so save starts off even if that text change enabled it.
        saveButton.setEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher like any edit.
                nickEdit.setText("");
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = nickEdit.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and does nothing.
                if (TextUtils.isEmpty(nick)) {
                    return;
                }
                showProgressDialog(R.string.submit_loading);
                RegEngine.getInstance().checkNickname(nick, new NickUpdateCallback(EditNickActivity.this, nick));
            }
        });
    }

    /** The nickname passed the check: it is saved. */
    void submitNick(String nick) {
        // The callback gets the same nick that is sent.
        UserManager.getInstance().updateUserNickname(nick, new NickResultCallback(this, nick));
    }

    /** The nickname holds a forbidden word: a tip says so until tapped. */
    void onNickRejected() {
        TextView tip = new TextView(this);
        tip.setText("昵称包含敏感词，请重新输入");
        tip.setGravity(Gravity.CENTER);
        tip.setOnClickListener(new NickPopupDismissListener(this));
        // A focusable popup at the top of nickEdit's window; tapping the tip goes to
        // NickPopupDismissListener.
        tipPopup = new PopupWindow(tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tipPopup.showAtLocation(nickEdit, Gravity.TOP, 0, 0);
    }
}

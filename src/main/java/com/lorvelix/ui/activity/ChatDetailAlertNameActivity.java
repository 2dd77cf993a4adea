/*
 * Lets the user rename one thing, picked by the "mode" extra, and sends the new name to the
 * server. onCreate reads the extras, sets the title by mode and fills the field with the current
 * value. A save trims the text and hands it, with a callback built on this activity and the name,
 * to UserManager for a buddy remark or to GroupEngine for a group name or the user's own group
 * nick.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

/**
 * Edits one name: "mode" 0 a buddy's remark ("jid"), 1 a group's name, 2 my nick in a group
 * ("gid"); "value" is the name now. The saved name goes back as "alias", "group_name" or
 * "group_nick".
 */
public class ChatDetailAlertNameActivity extends QDActivity implements View.OnClickListener {

    TextView saveButton;
    int mode;
    private EditText nameEdit;
    private String jid;
    private long gid;
    private String initialValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        // A missing extra gives mode 0 (the remark) and gid 0.
        mode = getIntent().getIntExtra("mode", 0);
        jid = getIntent().getStringExtra("jid");
        gid = getIntent().getLongExtra("gid", 0);
        initialValue = getIntent().getStringExtra("value");
        findViewById(R.id.alert).setVisibility(View.GONE);
        findViewById(R.id.alert1).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.actionbar_title)).setText(mode == 0 ? R.string.alter_profile_remark
                : mode == 1 ? R.string.msg_detail_group_name : R.string.msg_detail_my_group_nick);
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.right_tv_btn);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.main_edit);
        nameEdit.setText(initialValue);
        // Only a remark needs text at the start: mode 0 with a null or empty value starts
        // disabled, and any other mode starts enabled.
        saveButton.setEnabled(mode != 0 || !TextUtils.isEmpty(initialValue));
        nameEdit.addTextChangedListener(new AlertNameTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_back) {
            finish();
            return;
        }
        // Every click other than back is a save, and the text is trimmed, so "  abc " is sent as
        // "abc".
        String name = nameEdit.getText().toString().trim();
        if (mode == 0) {
            showProgressDialog(R.string.submit_loading);
            UserManager.getInstance().updateBuddyRemark(jid, name, new AlertNameSaveCallback(this, name));
        } else if (mode == 1) {
            GroupEngine.getInstance().updateGroupName(gid, name, new RenameGroupNameCallback(this, name));
        } else {
            // An empty nick becomes the user's own nickname; the old value goes along with the
            // current user's jid.
            if (TextUtils.isEmpty(name)) {
                name = CurrentUserHolder.getCurUserInfo().nickname;
            }
            GroupEngine.getInstance().updateMemberNick(gid, name, CurrentUserHolder.getCurUser().jid, initialValue,
                    new RenameGroupNickCallback(this, name));
        }
    }
}

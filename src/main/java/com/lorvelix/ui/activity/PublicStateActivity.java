/*
 * Lets the current user edit the short text shown as their public state. onCreate wires back,
 * cancel and OK to one PublicStateClickListener, attaches a character counter and an editor action
 * listener to the box, and seeds the box from the cached user info. save reads the box, shows a
 * waiting dialog and sends the value to UserManager, whose PublicStateUpdateCallback receives the
 * outcome together with the value sent.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.req.UserProperty;
import com.lorvelix.qdapp.R;

/**
 * Edits the current user's public state (the intro line of the profile, at most 32 characters):
 * OK or the Send key saves it through the user property and broadcasts it as the online status.
 */
public class PublicStateActivity extends QDActivity {

    EditText stateEdit;
    TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_state);
        stateEdit = (EditText) findViewById(R.id.et_content);
        countView = (TextView) findViewById(R.id.tv_total);
        PublicStateClickListener clickListener = new PublicStateClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.btn_ok).setOnClickListener(clickListener);
        stateEdit.addTextChangedListener(new CharCountTextWatcher(this));
        stateEdit.setOnEditorActionListener(new SubmitEditorActionListener(this));
        UserInfo userInfo = CurrentUserHolder.getCurUserInfo();
        // With no cached user info, or no status in it, the box starts empty.
        if (userInfo != null && userInfo._status != null) {
            stateEdit.setText(userInfo._status);
            // The cursor moves to the end, so typing continues the existing text.
            stateEdit.setSelection(stateEdit.length());
        }
    }

    void save() {
        // Leading and trailing spaces are dropped; an empty string is sent unchanged.
        String value = stateEdit.getText().toString().trim();
        showProgressDialog(R.string.update_info_waiting);
        UserProperty info = new UserProperty();
        info.status = value;
        // The trimmed value travels with the callback, so it can be handed back without reading
        // the box again.
        UserManager.getInstance().updateUserProperty(info, new PublicStateUpdateCallback(this, value));
    }
}

package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;

/**
 * Who may reach the user through one limit setting (extra "field": 0 chat, as from the stranger
 * mailbox, 2 looking at the stories): everyone, buddies and collagemates, or buddies only
 * (privacyType 1, 2, 3; extra "privacy_type" is the current one). The switch is the fourth
 * setting field. Each choice is sent to the server at once.
 */
public class PrivacySelectActivity extends QDActivity {

    int field;
    int privacyType;
    int titleRes;
    int currentTipRes;
    TextView titleView;
    TextView limitTipView;
    View allCheck;
    View buddyCheck;
    View collagemateCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_select);
        field = getIntent().getIntExtra("field", 0);
        privacyType = getIntent().getIntExtra("privacy_type", 1);
        currentTipRes = field == 2 ? R.string.privacy_story_look_limit_tip : R.string.privacy_chat_limit_tip;
        titleView = (TextView) findViewById(R.id.privacy_title);
        limitTipView = (TextView) findViewById(R.id.privacy_limit_tip);
        limitTipView.setText(currentTipRes);
        allCheck = findViewById(R.id.privacy_all_check);
        collagemateCheck = findViewById(R.id.privacy_buddy_collagemate_check);
        buddyCheck = findViewById(R.id.privacy_buddy_check);
        int[] options = {R.id.privacy_all_layout, R.id.privacy_buddy_collagemate_layout, R.id.privacy_buddy_layout};
        int[] titles = {R.string.privacy_select_all, R.string.privacy_select_buddy_collagemate, R.string.privacy_select_buddy};
        View[] checks = {allCheck, collagemateCheck, buddyCheck};
        PrivacyOptionClickListener optionListener = new PrivacyOptionClickListener(this);
        for (int i = 0; i < options.length; i++) {
            findViewById(options[i]).setOnClickListener(optionListener);
            checks[i].setVisibility(privacyType == i + 1 ? View.VISIBLE : View.GONE);
        }
        titleRes = titles[privacyType - 1];
        titleView.setText(titleRes);
        limitTipView.setVisibility(privacyType != 1 && currentTipRes == R.string.privacy_story_look_limit_tip ? View.VISIBLE : View.GONE);
        ((CompoundButton) findViewById(R.id.privacy_switch)).setOnCheckedChangeListener(new PrivacyCheckedListener(this));
        findViewById(R.id.privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the chosen option's title and sends it as the value of this screen's field.
     */
    void refreshView() {
        titleView.setText(titleRes);
        int[] values = {-1, -1, -1, -1};
        values[field] = privacyType;
        updatePrivacy(values[0], values[1], values[2], values[3]);
    }

    /**
     * Sends the setting fields that are not -1 (chat, commit, check, and the switch), each as its
     * own field.
     */
    void updatePrivacy(int chat, int commit, int check, int other) {
        int[] values = {chat, commit, check, other};
        for (int i = 0; i < values.length; i++) {
            if (values[i] >= 0) {
                showProgressDialog(R.string.new_reg_loading);
                UserManager.getInstance().updateUserSetting(i, String.valueOf(values[i]), new PrivacyResultCallback(this));
            }
        }
    }
}

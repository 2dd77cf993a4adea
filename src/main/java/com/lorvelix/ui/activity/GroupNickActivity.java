/*
 * Edits either a group's name or the user's own nickname in that group, selected by the "type"
 * extra and prefilled from the "value" extra. The save button is set up in initActionBar, enabled
 * again when an initial value exists, and then watched by GroupNickTextWatcher. Tapping save sends
 * the text to GroupEngine with a callback that receives the saved value.
 */
package com.lorvelix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class GroupNickActivity extends QDActivity implements View.OnClickListener {
    private EditText nickEdit;
    private String initialValue;// 原值
    private long groupId;
    TextView saveButton;
    int nickType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        mTintManager.setStatusBarTintColor(Color.parseColor("#FFfa4743"));
        // Missing extras leave initialValue null and both type and gid 0, so the default mode is
        // group-name editing.
        if (getIntent() != null) {
            initialValue = getIntent().getStringExtra("value");
            nickType = getIntent().getIntExtra("type",0);
            groupId = getIntent().getLongExtra("gid", 0);
        }
        // The two alert views are hidden only in group-name mode.
        if (nickType == 0){
            findViewById(R.id.alert).setVisibility(View.GONE);
            findViewById(R.id.alert1).setVisibility(View.GONE);
        }

        // Must run before the block below, because it assigns saveButton.
        initActionBar();
        nickEdit = (EditText) findViewById(R.id.main_edit);
        nickEdit.setText(initialValue);
        // A prefilled value enables save and puts the cursor at the end of the text.
        if (!TextUtils.isEmpty(initialValue)) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(R.color.send_ugc_text));
            nickEdit.setSelection(nickEdit.getText().length());
        }
        nickEdit.addTextChangedListener(new GroupNickTextWatcher(this));
    }


    private void initActionBar() {
        View topbar = findViewById(R.id.action_bar);
        topbar.setBackgroundColor(getResources().getColor(R.color.global_bar_color));
        TextView title = (TextView) findViewById(R.id.actionbar_title);
        saveButton = (TextView) findViewById(R.id.right_tv_btn);
        saveButton.setOnClickListener(this);
        ImageView backButton = (ImageView) findViewById(R.id.actionbar_back);
        backButton.setImageResource(R.drawable.global_btn_top_return_selector);

        backButton.setOnClickListener(this);

        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.save);
        // Only group-name mode starts with save disabled; type 1 and any other value start
        // enabled.
        if (nickType == 0) {
            saveButton.setTextColor(getResources().getColor(R.color.color_alpha_40_ffffff));
            saveButton.setEnabled(false);
        }else{
            saveButton.setTextColor(getResources().getColor(R.color.send_ugc_text));
            saveButton.setEnabled(true);
        }
        saveButton.setOnClickListener(this);

        title.setTextColor(getResources().getColor(com.lorvelix.R.color.white));
        title.setText(nickType == 0 ? R.string.msg_detail_group_name : R.string.msg_detail_my_group_nick);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.right_tv_btn:                      // 保存群名和群昵称
                // Only type 1 saves the member nickname. Type 0, and any value other than 1,
                // renames the group, even though the title shows the nickname label for every type
                // except 0.
                if (nickType == 1){//我在本群的昵称
                    saveMyNick();
                }else{
                    saveGroupName();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void saveGroupName(){
        String name = nickEdit.getText().toString();
        GroupEngine.getInstance().updateGroupName(groupId,name, new GroupRenameCallback(this,name));
    }

    private void saveMyNick(){
        String nick = nickEdit.getText().toString();
        // An empty nickname falls back to the profile nickname. The initial value and the profile
        // nickname are also passed to updateMemberNick.
        if (TextUtils.isEmpty(nick)){
            nick = CurrentUserHolder.getCurUserInfo().nickname;
        }
        GroupEngine.getInstance().updateMemberNick(groupId,nick,initialValue,CurrentUserHolder.getCurUserInfo().nickname,new GroupNickCallback(this,nick));
    }


}

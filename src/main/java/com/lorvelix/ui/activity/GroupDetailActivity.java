/*
 * Shows the settings and members of the group given by the "gid" extra. The GroupInfo comes from
 * GroupInfoCache; its member JSON is parsed into members, which back a ListView with a header (a
 * more button and an owner-only action) and a footer (group name, my nick, quit). Toggles for
 * display nick, pin to top and mute start from GroupInfo flags, and their listeners hold this
 * activity. One GroupEventHandler is registered with the group and group-member protocol handlers
 * from onCreate to onDestroy, and it is also given to the adapter. Dialogs are built on first use
 * and reused; adding members goes through SelectBuddyActivity with request code 2000.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.entity.GroupMember;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.ui.adapter.GroupMembersAdapter;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends QDActivity implements View.OnClickListener {
    private ImageView backButton;
    private ListView membersList;
    private View headerView;
    private View footerView;
    private ToggleButton topToggle;
    private ToggleButton muteToggle;
    private ToggleButton displayNickToggle;
    private View clearHistoryView;
    TextView groupNameView;
    TextView nickView;
    AlertDialog nickDialog;
    View nickDialogView;
    Dialog quitDialog;
    AlertDialog nameDialog;
    View nameDialogView;
    Dialog clearHistoryDialog;
    /**
     * getLong returns 0 when "gid" is missing; the value stays null only if getIntent() returns
     * null.
     */
    Long groupId;
    GroupInfo groupInfo;
    GroupMembersAdapter membersAdapter;
    /**
     * This one list instance is shared with membersAdapter. parseMembers refills it in place, so
     * the adapter always sees the current contents.
     */
    List<GroupMember> members = new ArrayList<GroupMember>();
    /**
     * The current user's nick as stored in the group member JSON; it pre-fills the nick dialog.
     */
    String myNick;
    boolean dirtyFlag = false;

    /**
     * Built when the field is set up, with this activity; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    Handler handler = new GroupEventHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        if (getIntent() != null) {
            groupId = getIntent().getExtras().getLong("gid", 0);
        }
        // initMembersList dereferences groupInfo without a null check, so the cache must return a
        // group for this id.
        groupInfo = GroupInfoCache.getInstance().getGroup(groupId, true);
        initViews();
        initMembersList();
        //注册事件回调
        ProtocolHandlers.getInstance().groupHandler.registerObserver(handler);
        // Each registration is paired with an unregister call in onDestroy; until then both
        // protocol handlers keep a reference to handler.
        ProtocolHandlers.getInstance().groupMemberHandler.registerObserver(handler);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_setting_back);//返回
        backButton.setOnClickListener(this);
        refreshTitle();
    }

    /**
     * Fills the title template by replacing "$" with the group name, or the group_info string when
     * there is no name, and "*" with member_count. A 15-character name becomes its first 12
     * characters plus "...". When groupInfo is null the "*" is left as it is.
     */
    final void refreshTitle() {
        //标题
        TextView titleView = (TextView) findViewById(R.id.id_setting_title);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        String tip1 = getResources().getString(R.string.group_title);
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.name)) {
            String gname = groupInfo.name;
            if (gname.length() > 12) {
                gname = gname.substring(0, 12) + "...";
            }
            tip1 = tip1.replace("$", gname);
        } else {
            tip1 = tip1.replace("$", getResources().getString(R.string.group_info));
        }
        tip1 = groupInfo != null ? tip1.replace("*", String.valueOf(groupInfo.member_count)) : tip1;
        titleView.setText(tip1);
    }

    /**
     * 初始化成员列表
     */
    private void initMembersList() {
        membersList = (ListView) findViewById(R.id.id_group_chat_members);
        // The header and footer are inflated with a null parent and attached to the list below.
        headerView = getLayoutInflater().inflate(R.layout.item_group_member_header_button, null);
        footerView = getLayoutInflater().inflate(R.layout.item_group_bottom_footer, null);
        groupNameView = (TextView) footerView.findViewById(R.id.id_group_member_name_content);
        if (!TextUtils.isEmpty(groupInfo.name)) {
            groupNameView.setText(groupInfo.name);
        }
        //my nick
        nickView = (TextView) footerView.findViewById(R.id.id_group_member_nick_content);
        // Looks up the current user's jid in the group's member JSON; an empty result falls back
        // to the profile nickname.
        myNick = GroupInfoDAO.queryNick(groupInfo.member, CurrentUserHolder.getCurUser().jid);
        if (!TextUtils.isEmpty(myNick)) {
            nickView.setText(myNick);
        } else {
            nickView.setText(CurrentUserHolder.getCurUserInfo().nickname);
        }
        // Header and footer are added before setAdapter; older Android ListView versions throw
        // IllegalStateException when they are added afterwards.
        membersList.addHeaderView(headerView);
        membersList.addFooterView(footerView);
        //解析成员json数据
        parseMembers();
        //适配器
        membersAdapter = new GroupMembersAdapter(this, handler, R.layout.layout_contact_user_item, members, groupId);
        membersList.setAdapter(membersAdapter);
        View moreBtn = headerView.findViewById(R.id.id_group_member_more_btn);
        moreBtn.setOnClickListener(new MembersMoreClickListener(this));
        View ownerAction = headerView.findViewById(R.id.id_group_member_action);
        View ownerDivder = headerView.findViewById(R.id.divider);
        // Only the user whose jid equals groupInfo.owner sees the owner action and its divider.
        if (CurrentUserHolder.getCurUser().jid.equals(groupInfo.owner)) {//只有群主可见
            ownerAction.setVisibility(View.VISIBLE);
            ownerDivder.setVisibility(View.VISIBLE);
        } else {
            ownerAction.setVisibility(View.GONE);
            ownerDivder.setVisibility(View.GONE);
        }
        // The listener is attached even when the view is hidden, which has no effect for users
        // other than the owner.
        ownerAction.setOnClickListener(new OwnerActionClickListener(this));
        footerView.findViewById(R.id.id_group_member_name).setOnClickListener(this);
        footerView.findViewById(R.id.id_group_member_nick).setOnClickListener(this);
        footerView.findViewById(R.id.id_quit_btn).setOnClickListener(this);
        clearHistoryView = findViewById(R.id.id_clear_history);
        topToggle = (ToggleButton) findViewById(R.id.id_top_chat);
        muteToggle = (ToggleButton) findViewById(R.id.id_notify_group_btn);
        displayNickToggle = (ToggleButton) findViewById(R.id.id_display_nick_btn);
        clearHistoryView.setOnClickListener(this);
        // A flag value of 1 means on; any other value shows the toggle unchecked.
        displayNickToggle.setChecked(groupInfo.display_nick == 1);
        displayNickToggle.setOnCheckedChangeListener(new DisplayNickCheckListener(this));
        //top listener
        topToggle.setChecked(groupInfo.top == 1);
        topToggle.setOnCheckedChangeListener(new GroupTopCheckListener(this));
        //mute listener
        muteToggle.setChecked(groupInfo.mute == 1);
        muteToggle.setOnCheckedChangeListener(new GroupMuteCheckListener(this));
        // Gathers every member except the current user, then sends one user request per jid, each
        // with its own BuddyRequestCallback.
        ArrayList<String> jids = new ArrayList<String>();
        for (int i = 0; i < members.size(); i++) {
            String jid = members.get(i).jid;
            if (!CurrentUserHolder.getCurUser().jid.equals(jid)) {
                jids.add(members.get(i).jid);
            }
        }
        for (int i = 0; i < jids.size(); i++) {
            UserManager.getInstance().getUser(jids.get(i), 0, new BuddyRequestCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        //解绑事件回调
        ProtocolHandlers.getInstance().groupHandler.unRegisterObserver(handler);
        // Both unregister calls come before super.onDestroy, which stops the protocol handlers
        // from keeping this activity alive.
        ProtocolHandlers.getInstance().groupMemberHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    /**
     * 解析成员的json数据
     */
    final void parseMembers() {
        try {
            // The list is cleared first, so each parse replaces it. A JSONException part-way
            // through leaves only the members read before the error.
            members.clear();
            JSONArray jsonArray = new JSONArray(groupInfo.member);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                GroupMember member = GroupEngine.getInstance().parseGroupMember(json);
                members.add(member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_setting_back:
                finish();
                break;
            case R.id.id_clear_history:
                showClearHistoryDialog();
                break;
            case R.id.id_group_member_name:
                showNameDialog();
                break;
            case R.id.id_group_member_nick:
                showNickDialog();
                break;
            case R.id.id_quit_btn:
                showQuitDialog();
                break;
            case R.id.id_owner_action_add:
                selectMembers();
                break;
            default:
                break;
        }
    }

    private void showQuitDialog() {
        if (quitDialog == null) {
            // Built on first use only and reused after that, so its listeners are bound once.
            quitDialog = DialogUtils.generateDialog(this,
                    "确认退出该群聊？",
                    R.string.quit_group,
                    new QuitConfirmListener(this),
                    new QuitCancelListener(this));
        }
        quitDialog.show();
    }

    private void showClearHistoryDialog() {
        if (clearHistoryDialog == null) {
            clearHistoryDialog = DialogUtils.generateDialog(this,
                    R.string.clear_group_history,
                    new ClearHistoryConfirmListener(this),
                    new ClearHistoryCancelListener(this));
        }
        clearHistoryDialog.show();
    }

    final void reloadMembers() {
        // Fetches the group again through GroupEngine; MembersReloadCallback receives this
        // activity.
        GroupEngine.getInstance().getGroup(groupId, new MembersReloadCallback(this));
    }

    final void selectMembers() {
        Intent intent = new Intent(this, SelectBuddyActivity.class);
        intent.putExtra("mode", 1);//add members
        // Joins the current member jids with a comma after each one, for example "a,b,", and sends
        // them to the selection screen.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < members.size(); i++) {
            builder.append(members.get(i).jid).append(",");
        }
        intent.putExtra("jids", builder.toString());
        // Code 2000 is the value onActivityResult checks for.
        startActivityForResult(intent, 2000);
    }

    /**
     * 显示名字设置对话框
     */
    private void showNameDialog() {
        if (nameDialog == null) {
            LayoutInflater nickInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The name dialog and the nick dialog each inflate their own copy of the same layout;
            // the nick copy changes its title.
            nameDialogView = nickInflater.inflate(R.layout.activity_chat_room_set, null);
            nameDialog = new AlertDialog.Builder(this).setView(nameDialogView).create();
            nameDialogView.findViewById(R.id.id_cancel_btn).setOnClickListener(new NameDialogCancelListener(this));
            nameDialogView.findViewById(R.id.id_confirm_btn).setOnClickListener(new NameDialogOkListener(this));
        }
        EditText editText = (EditText) nameDialogView.findViewById(R.id.id_room_name);
        // A new listener is set every time the dialog is shown, replacing the one set before.
        editText.setOnEditorActionListener(new NameEditorActionListener(this));
        // When the name is empty, the reused view keeps whatever text it held the last time it was
        // shown.
        if (!TextUtils.isEmpty(groupInfo.name)) {
            editText.setText(groupInfo.name);
            // Moves the cursor to the end of the pre-filled text.
            Selection.setSelection(editText.getEditableText(), editText.getText().toString().length());
        }
        nameDialog.show();
    }

    /**
     * 显示昵称设置对话框
     */
    private void showNickDialog() {
        if (nickDialog == null) {
            LayoutInflater nickInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            nickDialogView = nickInflater.inflate(R.layout.activity_chat_room_set, null);
            nickDialog = new AlertDialog.Builder(this).setView(nickDialogView).create();
            TextView textView = (TextView) nickDialogView.findViewById(R.id.id_group_title);
            textView.setText(R.string.set_group_nick);
            nickDialogView.findViewById(R.id.id_cancel_btn).setOnClickListener(new NickDialogCancelListener(this));
            nickDialogView.findViewById(R.id.id_confirm_btn).setOnClickListener(new NickDialogOkListener(this));
        }
        EditText editText = (EditText) nickDialogView.findViewById(R.id.id_room_name);
        editText.setOnEditorActionListener(new NickEditorActionListener(this));
        // Same as the name dialog: an empty myNick leaves the reused view's earlier text in place.
        if (!TextUtils.isEmpty(myNick)) {
            editText.setText(myNick);
            Selection.setSelection(editText.getEditableText(), editText.getText().toString().length());
        }
        nickDialog.show();
    }

    final void updateMyNick(String nick) {
        //更新我的组昵称
        String myJid = CurrentUserHolder.getCurUser().jid;
        // Updates only the first member whose jid matches the current user, then redraws the list
        // through the adapter.
        for (int i = 0; i < members.size(); i++) {
            GroupMember member = members.get(i);
            if (myJid.equals(member.jid)) {
                member.nick = nick;
                break;
            }
        }
        if (membersAdapter != null) membersAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("GroupDetailActivity", "requestCode:" + requestCode + "resultCode:" + resultCode);
        // Only an OK result for request 2000 is handled; every other result passes straight to
        // super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {
                String strJids = data.getStringExtra("jids");
                String strMems = data.getStringExtra("mems");
                Logger.debug("GroupDetailActivity", "strJids:" + strJids);
                Logger.debug("GroupDetailActivity", "strMems:" + strMems);
                //解析成员json数组
                JSONArray memsArray = null;
                // If the members JSON fails to parse, memsArray stays null and no add request is
                // sent.
                if (!TextUtils.isEmpty(strMems)) {
                    try {
                        memsArray = new JSONArray(strMems);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                //请求添加新成员
                if (strJids != null && memsArray != null) {
                    List<String> jids = new ArrayList<String>();
                    // split drops trailing empty strings, so "a,b," gives ["a","b"]; an empty
                    // strJids still gives one empty element.
                    String[] array = strJids.split(",");
                    for (int i = 0; i < array.length; i++) {
                        jids.add(array[i]);
                    }
                    // The jids list and the members array are sent together; AddMembersCallback
                    // receives this activity.
                    GroupEngine.getInstance().addMembers(groupId, jids, memsArray, new AddMembersCallback(this));
                }
            }
        }
        // super.onActivityResult runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

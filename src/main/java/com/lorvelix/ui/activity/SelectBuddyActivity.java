/*
 * Lets the user tick buddies from the local buddy list and then either returns them or builds a
 * group chat with them. onCreate splits the comma-separated "jids" extra into existingJids, keeps
 * only the buddies not in it, and fills a multiple-choice list whose row positions match the
 * buddies list index for index. submit reads the ticked rows through getSelected. Mode 1 returns
 * them to the caller. Any other mode adds the existing users from UserInfoCache and calls
 * GroupEngine.createGroup, whose callbacks post back to the UI thread.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks buddies. "jids" ("a,b,") are the ones already in: with "mode" 1 (group detail) they are
 * left out and the picked ones go back as "jids" and "mems"; otherwise (chat detail) a group of
 * them and the picked ones is created and its chat opens.
 */
public class SelectBuddyActivity extends QDActivity {

    /**
     * Filled from the "jids" extra. A trailing comma, as in "a,b,", adds no empty entry, because
     * String.split drops trailing empty strings.
     */
    List<String> existingJids = new ArrayList<String>();
    /**
     * Kept in the same order as the names handed to the adapter, so a checked list position is an
     * index into this list.
     */
    List<UserInfo> buddies = new ArrayList<UserInfo>();
    int mode;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_buddy);
        mode = getIntent().getIntExtra("mode", 0);
        String jids = getIntent().getStringExtra("jids");
        if (!TextUtils.isEmpty(jids)) {
            existingJids.addAll(Arrays.asList(jids.split(",")));
        }
        List<String> names = new ArrayList<String>();
        List<UserInfo> all = UserInfoDAO.queryBuddys();
        if (all != null) {
            for (UserInfo user : all) {
                // This filter runs in every mode, so a member already present can never be ticked
                // again.
                if (!existingJids.contains(user.jid)) {
                    buddies.add(user);
                    names.add(user.getDispalyNick());
                }
            }
        }
        listView = (ListView) findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.actionbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    List<UserInfo> getSelected() {
        List<UserInfo> selected = new ArrayList<UserInfo>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Looping over buddies rather than the sparse array keeps the picks in list order; a
        // position never touched reads as false.
        for (int i = 0; i < buddies.size(); i++) {
            if (checked.get(i)) {
                selected.add(buddies.get(i));
            }
        }
        return selected;
    }

    void submit() {
        List<UserInfo> selected = getSelected();
        // With nothing ticked the tap does nothing: no result is set and the screen stays open.
        if (selected.isEmpty()) {
            return;
        }
        if (mode == 1) {
            // Builds the same trailing-comma format this screen reads, so picks a and b give
            // "a,b,". Alongside it goes a JSON array of objects with jid and nickname.
            StringBuilder jids = new StringBuilder();
            JSONArray mems = new JSONArray();
            for (UserInfo user : selected) {
                jids.append(user.jid).append(",");
                JSONObject mem = new JSONObject();
                try {
                    mem.put("jid", user.jid);
                    mem.put("nickname", user.nickname);
                } catch (JSONException e) {
                    // A failed put is only logged. The object, possibly missing that field, is
                    // still added below.
                    e.printStackTrace();
                }
                mems.put(mem);
            }
            Intent data = new Intent();
            data.putExtra("jids", jids.toString());
            data.putExtra("mems", mems.toString());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        List<UserInfo> users = new ArrayList<UserInfo>();
        for (String jid : existingJids) {
            // Existing members are looked up in the cache. A jid with no cached user is left out
            // of the new group instead of stopping the create.
            UserInfo user = UserInfoCache.getInstance().getUserInfo(jid, true);
            if (user != null) {
                users.add(user);
            }
        }
        users.addAll(selected);
        showProgressDialog(R.string.submit_loading);
        // Both outcomes are posted to runOnUiThread before they touch the dialog, show a toast or
        // start an activity.
        GroupEngine.getInstance().createGroup(users, new ResultCallback() {
            @Override
            public void onResp(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Intent intent = new Intent(SelectBuddyActivity.this, GroupMessageActivity.class);
                        // The result is cast to Long as the new group's id and passed as "gid".
                        // This screen then finishes, so back does not return to it.
                        intent.putExtra("gid", (Long) result);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(Object error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showToast(R.string.operate_failed);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

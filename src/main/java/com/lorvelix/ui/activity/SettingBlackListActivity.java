/*
 * Shows the blocked users in two steps. The locally stored list is displayed at once, then a
 * server request runs under a progress dialog and reports to BlacklistResultCallback. Each change
 * in the search box starts a new background thread with a String copy of the text. The adapter
 * keeps its own copy of any list it is given, and each row's delete button gets a listener holding
 * that row's position.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.db.dao.BlackUserInfoDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The block list: the stored dislikes first, then the server's list; each row unblocks its user.
 */
public class SettingBlackListActivity extends QDActivity {

    /**
     * Starts empty and is replaced, not filled, by the stored query in onCreate.
     */
    List<BlackUserInfo> blackList = new ArrayList<BlackUserInfo>();
    List<BlackUserInfo> filteredList = new ArrayList<BlackUserInfo>();
    BlacklistAdapter adapter;
    ListView listView;
    /**
     * Created with the activity on the main thread, so it uses that thread's looper; its messages
     * go to BlacklistMessageCallback.
     */
    Handler handler = new Handler(new BlacklistMessageCallback(this));
    EditText searchEdit;
    View searchHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_black_list);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchHint = findViewById(R.id.search_txt);
        searchEdit = (EditText) findViewById(R.id.search_input);
        searchHint.setOnClickListener(new ShowSearchClickListener(this));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts its own thread. The text is turned into a String ("" + s)
                // before leaving the UI thread, so later edits don't change it.
                new Thread(new BlacklistFilterRunnable(SettingBlackListActivity.this, "" + s)).start();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BlacklistAdapter(this);
        listView.setAdapter(adapter);
        // The stored list is shown before the dialog and the server call, so rows appear even
        // while the request runs.
        blackList = BlackUserInfoDAO.queryAllBlacks();
        adapter.setData(blackList);
        showProgressDialog(R.string.settting_blist_dialog_in);
        UserManager.getInstance().getDislikes(new BlacklistResultCallback(this));
    }

    class BlacklistAdapter extends BaseAdapter {
        final SettingBlackListActivity activity;
        List<BlackUserInfo> items = new ArrayList<BlackUserInfo>();

        BlacklistAdapter(SettingBlackListActivity activity) {
            this.activity = activity;
        }

        void setData(List<BlackUserInfo> list) {
            // Copies the list, so later changes to the caller's list stay hidden until setData is
            // called again. A null list shows as empty.
            items = list == null ? new ArrayList<BlackUserInfo>() : new ArrayList<BlackUserInfo>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions and change whenever the data is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every field below is set again so no old user's data
            // remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.black_list_item, parent, false);
            }
            BlackUserInfo user = items.get(position);
            ((TextView) convertView.findViewById(R.id.nick)).setText(user.nickname);
            AvatarLoader.loadAvatar((ImageView) convertView.findViewById(R.id.avatar), user.gender, user.avatar);
            // A fresh listener on each bind holds the current position, so a recycled row never
            // keeps the position of the user it showed before.
            convertView.findViewById(R.id.btn_delete).setOnClickListener(new RemoveBlacklistClickListener(this, position));
            return convertView;
        }
    }
}

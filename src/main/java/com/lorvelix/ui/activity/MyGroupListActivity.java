/*
 * Shows the active groups of the group cache as a list and keeps that list current. loadGroups
 * rebuilds allGroups from GroupInfoCache on the calling thread, then starts a
 * MyGroupListFilterRunnable on a new thread. The adapter keeps its own copy of the rows, set
 * through setData. The handler is registered with the friend-request protocol handler in onCreate
 * and removed in onDestroy, so it does not outlive the screen.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.GroupNameUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My groups: the active groups of the group cache; a tap opens the group chat. The list reloads
 * when a group is quit (code 263).
 */
public class MyGroupListActivity extends QDActivity {

    /**
     * Rebuilt in full by loadGroups and cleared first, so repeated reloads do not pile up
     * duplicates.
     */
    List<UGCSender> allGroups = new ArrayList<UGCSender>();
    List<UGCSender> filteredGroups = new ArrayList<UGCSender>();
    MyGroupListAdapter adapter;
    MyGroupListHandler handler = new MyGroupListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_list);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        // The empty view shows whenever the adapter has no rows, including before the first
        // setData.
        listView.setEmptyView(findViewById(R.id.empty_view));
        adapter = new MyGroupListAdapter(this);
        listView.setAdapter(adapter);
        ProtocolHandlers.getInstance().friendRequestHandler.registerObserver(handler);
        loadGroups();
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().friendRequestHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    void loadGroups() {
        allGroups.clear();
        List<GroupInfo> groups = GroupInfoCache.getInstance().getActiveGroups();
        for (GroupInfo g : groups) {
            UGCSender sender = new UGCSender();
            // Each group becomes a UGCSender whose uid is the gid in decimal; for example, gid 42
            // becomes "42".
            sender.uid = Long.toString(g.gid);
            // uicon takes the group's member field as it stands, and uname comes from
            // GroupNameUtil.
            sender.uicon = g.member;
            sender.uname = GroupNameUtil.getGroupName(g);
            sender.utype = 1;
            allGroups.add(sender);
        }
        new Thread(new MyGroupListFilterRunnable(this, null)).start();
    }

    class MyGroupListAdapter extends BaseAdapter {
        final Activity activity;
        List<UGCSender> groups = new ArrayList<UGCSender>();

        MyGroupListAdapter(Activity activity) {
            this.activity = activity;
        }

        void setData(List<UGCSender> list) {
            // Copies the list, so later changes to the caller's list leave the rows alone until
            // the next setData.
            groups = new ArrayList<UGCSender>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.my_group_list_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(groups.get(position).uname);
            // Set again on every bind, since a recycled row may change position.
            convertView.setOnClickListener(new MyGroupListItemClickListener(this, position));
            return convertView;
        }
    }
}

package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.AddBuddyActivity;
import com.lorvelix.ui.adapter.BuddyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the chat tab: the buddy list, with rows to who added me, my groups and add buddy on
 * top. The list reloads when the buddy list callback notifies code 259.
 */
public class BuddyFragment extends LazyFragment {

    List<UserInfo> allBuddies = new ArrayList<UserInfo>();
    List<UserInfo> filteredBuddies = new ArrayList<UserInfo>();
    BuddyListAdapter adapter;
    ListView listView;
    View refreshView;

    private Handler handler = new Handler(new BuddyHandlerCallback(this));

    public static BuddyFragment newInstance(boolean lazyLoad) {
        BuddyFragment fragment = new BuddyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_buddy);
        listView = (ListView) findViewById(R.id.buddy_list);
        View header = inflater.inflate(R.layout.buddy_list_header, listView, false);
        header.findViewById(R.id.layout_add_me).setOnClickListener(new AddMeClickListener(this));
        header.findViewById(R.id.layout_group_list).setOnClickListener(new GroupListClickListener(this));
        header.findViewById(R.id.layout_add_buddy).setOnClickListener(new AddBuddyClickListener(this));
        listView.addHeaderView(header);
        refreshView = findViewById(R.id.btn_refresh);
        refreshView.setOnClickListener(new BuddyRefreshClickListener(this));
        // The adapter keeps its own list: FilterBuddyTask refills filteredBuddies off the UI thread.
        adapter = new BuddyListAdapter(new ArrayList<UserInfo>(), getActivity());
        listView.setAdapter(adapter);
        ProtocolHandlers.getInstance().fileHandler.registerObserver(handler);
        updateBuddies();
    }

    @Override
    protected void onDestroyViewLazy() {
        ProtocolHandlers.getInstance().fileHandler.unRegisterObserver(handler);
        super.onDestroyViewLazy();
    }

    /**
     * Reads the buddies saved by the last buddy list reply, puts them in the cache and filters
     * them into the adapter.
     */
    void updateBuddies() {
        if (adapter == null) {
            return;
        }
        allBuddies.clear();
        List<UserInfo> buddies = UserInfoDAO.queryBuddys();
        if (buddies != null) {
            for (UserInfo buddy : buddies) {
                UserInfoCache.getInstance().cacheBuddy(buddy);
            }
            allBuddies.addAll(buddies);
        }
        new FilterBuddyTask(this, null).start();
    }

    /**
     * Shows or hides the refresh button; state 0 also reloads the list.
     */
    public void updateBuddy(int state, boolean show) {
        if (refreshView == null) {
            return;
        }
        refreshView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (state == 0) {
            updateBuddies();
        }
    }

    public void refreshData() {
        updateBuddies();
        if (listView != null) {
            listView.post(new ScrollToTopRunnable(this));
        }
    }

    void onRefreshClick() {
        refreshView.setVisibility(View.GONE);
        UserManager.getInstance().loadBuddyList();
    }

    public void onAddFriendClick() {
        startActivity(new Intent(getActivity(), AddBuddyActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateBuddies();
    }
}

package com.lorvelix.components.chance.ui.fragment;

import com.lorvelix.qdapp.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.chance.db.dao.MessageBoxDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessageBoxItem;
import com.lorvelix.components.chance.db.entity.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notices page of the friend list: one row per chance conversation with its last message and
 * unread count, titled with the friend's nickname when the friend is known. The owner calls
 * backGroundInit and setFriends off the UI thread; the rows are posted to it.
 */
public class NotifyFragment extends Fragment {

    Map<String, Friend> mFriends = new HashMap<>();
    List<ChanceMessageBoxItem> mItems = new ArrayList<>();
    ArrayAdapter<ChanceMessageBoxItem> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chance_notify, null);
        ListView listView = (ListView) view.findViewById(R.id.list_chance_notify);
        listView.setEmptyView(view.findViewById(R.id.tv_chance_notify_empty));
        mAdapter = new ArrayAdapter<ChanceMessageBoxItem>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, new ArrayList<ChanceMessageBoxItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ChanceMessageBoxItem item = getItem(position);
                Friend friend = mFriends.get(item.jid);
                ((TextView) row.findViewById(android.R.id.text1)).setText(friend != null && friend.nick_name != null
                        ? friend.nick_name : item.title != null ? item.title : item.jid);
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        item.msg_count > 0 ? "(" + item.msg_count + ") " + item.content : item.content);
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        show();
        return view;
    }

    /**
     * The friends by jid, for the row titles; fromLocal is true for the stored copy and false once
     * the server's list has been merged in.
     */
    public void setFriends(Map<String, Friend> friends, boolean fromLocal) {
        mFriends = friends;
        show();
    }

    /**
     * Reads the conversations from the database; called on the owner's background task.
     */
    public void backGroundInit() {
        List<ChanceMessageBoxItem> items = MessageBoxDAO.queryAll();
        mItems = items != null ? items : new ArrayList<ChanceMessageBoxItem>();
        show();
    }

    final void show() {
        if (getActivity() != null && mAdapter != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.clear();
                    mAdapter.addAll(mItems);
                }
            });
        }
    }
}

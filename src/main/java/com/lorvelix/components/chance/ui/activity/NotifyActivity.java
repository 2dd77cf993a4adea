/*
 * Lists the chance message box, one row per item from MessageBoxDAO.queryAll. Each row shows the
 * item's title, or its jid when the title is null, above its content, prefixed with the unread
 * count when there is one. mNotifyHandler is registered with ChanceEngine for the life of the
 * activity, and every message it gets calls loadItems, which clears the adapter and fills it
 * again. With no rows the list shows its empty view.
 */
package com.lorvelix.components.chance.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.chance.db.dao.MessageBoxDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessageBoxItem;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

import java.util.ArrayList;

/**
 * The chance notices: one row per stranger with the last message and the unread count, kept up
 * to date as ChanceEngine stores new messages.
 */
public class NotifyActivity extends QDActivity {

    /**
     * Created in onCreate with an empty list; loadItems alone decides what it holds.
     */
    ArrayAdapter<ChanceMessageBoxItem> mAdapter;

    private final Handler mNotifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadItems();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chance_notify);
        ListView listView = (ListView) findViewById(R.id.list_chance_notify);
        listView.setEmptyView(findViewById(R.id.tv_chance_notify_empty));
        // The built-in two-line row is used; getView lets super bind the row and then overwrites
        // both text views. Example: msg_count 3 and content "hi" give "(3) hi"; msg_count 0 gives
        // "hi".
        mAdapter = new ArrayAdapter<ChanceMessageBoxItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<ChanceMessageBoxItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ChanceMessageBoxItem item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.title != null ? item.title : item.jid);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        item.msg_count > 0 ? "(" + item.msg_count + ") " + item.content : item.content);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        // Registered after the adapter exists, since every handler message calls loadItems;
        // unregistered in onDestroy.
        ChanceEngine.getInstance().registerObserver(mNotifyHandler);
        loadItems();
    }

    @Override
    protected void onDestroy() {
        ChanceEngine.getInstance().unRegisterObserver(mNotifyHandler);
        super.onDestroy();
    }

    final void loadItems() {
        // Clearing first keeps a reload from repeating rows; when queryAll returns null the list
        // stays empty and the empty view shows.
        mAdapter.clear();
        if (MessageBoxDAO.queryAll() != null) {
            mAdapter.addAll(MessageBoxDAO.queryAll());
        }
    }
}

/*
 * Shows the stored LAN messages with MsgLanFragment as the input bar. onCreate loads up to 20
 * stored messages, reverses them so the oldest is at the top, and attaches LanMsgAdapter.
 * onMsgSent stores a sent message, appends it and scrolls to it. The adapter reads the messages
 * list directly, so that list and the adapter must change together.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.QdLanMsg;
import com.lorvelix.db.dao.QdLanMsgDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.MsgLanFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat of the local network: the stored LAN messages, oldest first, above the input bar of
 * MsgLanFragment; a message sent there is stored and shown.
 */
public class LanChatActivity extends QDActivity {

    private ListView listView;
    final List<QdLanMsg> messages = new ArrayList<QdLanMsg>();
    private LanMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan_chat);
        listView = (ListView) findViewById(R.id.lan_msg_list);
        // The stored order is the reverse of the display order, hence the reverse below. A null
        // result leaves the list empty.
        List<QdLanMsg> stored = QdLanMsgDAO.queryMsgList(0, 20);
        if (stored != null) {
            messages.addAll(stored);
            Collections.reverse(messages);
        }
        adapter = new LanMsgAdapter();
        listView.setAdapter(adapter);
        // After a recreation the fragment manager restores the fragment, so it is added only on a
        // first create to avoid a second input bar.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.lan_input_container, new MsgLanFragment()).commit();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void onMsgSent(QdLanMsg msg) {
        QdLanMsgDAO.save(msg);
        messages.add(msg);
        adapter.notifyDataSetChanged();
        // Jumps to the new last row, index size - 1.
        listView.setSelection(messages.size() - 1);
    }

    class LanMsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows. The root of simple_list_item_1 is a TextView, which makes the
            // cast below valid.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView).setText(messages.get(position).content);
            return convertView;
        }
    }
}

/*
 * Lists the stored conversation index rows in a two-line list and opens ReplyChatActivity for a
 * tapped row. The rows come only from DriftMsgIndexDAO.queryAll. While its view exists, the
 * fragment keeps a Handler registered with DriftMsgEngine, and any message on it rereads the whole
 * table. updateAlpha lets the host fade the page.
 */
package com.lorvelix.components.drift.ui.v2.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.ui.activity.ReplyChatActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.QDFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The second page of the drift home: the conversations about bottles (one per talker and
 * bottle), newest first; a row opens its reply chat. It fades in as the pager turns to it.
 */
public class ReplyFragment extends QDFragment {

    View rootView;
    ArrayAdapter<DriftMessageIndex> mAdapter;

    /**
     * The message content is not read: any notification posted by DriftMsgEngine triggers a full
     * reload.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_components_drift_reply, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.drift_reply_list);
        listView.setEmptyView(rootView.findViewById(R.id.layout_empty_drift_reply));
        mAdapter = new ArrayAdapter<DriftMessageIndex>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, new ArrayList<DriftMessageIndex>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The first line shows the unread count only when it is positive: nick "Ann" with
                // 3 unread shows "Ann (3)", and with 0 just "Ann".
                View view = super.getView(position, convertView, parent);
                DriftMessageIndex index = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(
                        index.msg_unreadnum > 0 ? index.nick_name + " (" + index.msg_unreadnum + ")" : index.nick_name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(index.content);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReplyChatActivity.class);
                intent.putExtra(ReplyChatActivity.ACTION_TYPE_KEY, ReplyChatActivity.ACTION_TYPE_FROM_MSGINDEX);
                // The index row itself travels in the intent, so DriftMessageIndex has to be
                // storable as an extra.
                intent.putExtra(ReplyChatActivity.EXTRA_MSGINDEX, mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Registered before the first load and removed in onDestroyView, so the engine reaches
        // this Handler only while the list exists.
        DriftMsgEngine.getInstance().registerObserver(mHandler);
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        DriftMsgEngine.getInstance().unRegisterObserver(mHandler);
        super.onDestroyView();
    }

    /**
     * Reads the conversations again from the database.
     */
    public void loadData() {
        // Before onCreateView there is no adapter, and the call does nothing.
        if (mAdapter == null) {
            return;
        }
        List<DriftMessageIndex> list = DriftMsgIndexDAO.queryAll();
        // Cleared first so a reload replaces the rows; a null result leaves the list empty, which
        // brings up the empty view.
        mAdapter.clear();
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    /**
     * 0 on the bottle page, 1 on this one.
     */
    public void updateAlpha(float alpha) {
        if (rootView != null) {
            // Clamped to 0..1: 1.3 becomes 1 and -0.2 becomes 0.
            rootView.setAlpha(Math.max(0f, Math.min(1f, alpha)));
        }
    }
}

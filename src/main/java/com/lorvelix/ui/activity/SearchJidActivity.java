/*
 * Searches for a user by a typed key and keeps the past queries in a list below the input. The
 * editor action listener calls search, which clears resultHandled, shows a progress dialog and
 * asks UserManager to fetch the user through a SearchJidCallback. saveHistory stores a query, and
 * refreshHistory reloads every stored entry by time into SearchHistoryAdapter, whose rows get
 * click and delete listeners. showTipDialog keeps the dialog it opens in the dialog field, and its
 * ok button goes to SearchJidDismissListener.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.HistorySearch;
import com.lorvelix.db.dao.HistorySearchDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search a user by jid or short id; a hit opens the user's profile. The last searches are kept.
 */
public class SearchJidActivity extends QDActivity {

    EditText searchInput;
    Dialog dialog;
    /**
     * Cleared to false at the start of every search, so a value left by the previous query does
     * not carry over to the next one.
     */
    boolean resultHandled;
    ListView historyView;
    View historyLayout;
    SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_jid);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new SearchJidEditorActionListener(this));
        historyLayout = findViewById(R.id.history_layout);
        historyView = (ListView) findViewById(R.id.listview);
        historyAdapter = new SearchHistoryAdapter(this);
        historyView.setAdapter(historyAdapter);
        refreshHistory();
    }

    void search(String query) {
        // A null or empty query starts no fetch and shows no progress dialog.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        resultHandled = false;
        showProgressDialog(R.string.load_url_process);
        UserManager.getInstance().fetchUserByKey(query, new SearchJidCallback(this, query));
    }

    void saveHistory(String query) {
        HistorySearch history = new HistorySearch();
        // The query text is also the history id, so searching the same text again reuses one id
        // and saveOrUpdate gives it a fresh time.
        history.history_id = query;
        history.content = query;
        history._time = System.currentTimeMillis();
        HistorySearchDAO.saveOrUpdate(history);
    }

    void refreshHistory() {
        List<HistorySearch> list = HistorySearchDAO.queryallBytime();
        // A null result from the DAO becomes an empty list, so getCount and the size check below
        // never see null.
        historyAdapter.items = list == null ? new ArrayList<HistorySearch>() : list;
        historyAdapter.notifyDataSetChanged();
        // With no history the whole history block is hidden rather than showing an empty list.
        historyLayout.setVisibility(historyAdapter.items.size() == 0 ? View.GONE : View.VISIBLE);
    }

    void showTipDialog(int titleId, int contentId, boolean cancelable) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.search_jid_tip_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(titleId);
        ((TextView) dialog.findViewById(R.id.content)).setText(contentId);
        dialog.findViewById(R.id.ok).setOnClickListener(new SearchJidDismissListener(this));
        // When cancelable is false, back and an outside tap leave the dialog open.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    class SearchHistoryAdapter extends BaseAdapter {
        final SearchJidActivity activity;
        List<HistorySearch> items = new ArrayList<HistorySearch>();

        SearchHistoryAdapter(SearchJidActivity activity) {
            this.activity = activity;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_history_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.content)).setText(items.get(position).content);
            // Listeners are set again on every bind because a recycled row still holds the
            // listeners for the position it showed before.
            convertView.setOnClickListener(new SearchHistoryItemClickListener(this, position));
            convertView.findViewById(R.id.delete).setOnClickListener(new SearchHistoryDeleteListener(this, position));
            return convertView;
        }
    }
}

package com.lorvelix.ui.activity;


import com.lorvelix.qdapp.R;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.event.EventCenter;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.model.OperBuddy;
import com.lorvelix.ui.adapter.BuddyReqAdapter;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing incoming buddy requests. Opening it also clears the new-buddy notification state.
 */
public class BuddyReqActivity extends QDActivity implements View.OnClickListener {

    private static final String TAG = BuddyReqActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;
    Dialog dialog;

    View emptyView;
    private ListView listView;
    BuddyReqAdapter adapter;
    List<OperBuddy> buddyRequests = new ArrayList<OperBuddy>();

    private Handler handler = new BuddyReqHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buddy_req);

        clearNewBuddyNotification();
        initViews();
        listView = (ListView) findViewById(R.id.require_list);
        emptyView = findViewById(R.id.empty_view);
        listView.setOnItemClickListener(new BuddyReqItemClickListener(this));
        // The adapter is given the buddyRequests list and the handler, so it works on the same
        // list object this activity holds.
        adapter = new BuddyReqAdapter(this, handler, R.layout.buddy_req_item, buddyRequests);
        listView.setAdapter(adapter);
    }

    /**
     * Clears both the in-memory counter and the stored "notification_new_buddy" entry. The entry
     * is only blanked if it already exists; none is created.
     */
    private void clearNewBuddyNotification() {
        EventCenter.getInstance().newBuddyCount = 0;
        ConfigData config = ConfigData.querySingle("notification_new_buddy");
        if(config != null) {
            config.value = "";
            ConfigData.saveOrUpdate(config);
        }
    }

    @Override
    protected void onResume() {
        // The list is reloaded on every resume, so requests that arrived while the screen was
        // stopped show up.
        loadBuddyRequests();
        // Handlers are registered in onResume and removed in onStop, so events are only delivered
        // while the screen is visible.
        EventCenter.getInstance().registerBuddyRequestHandler(handler);
        EventCenter.getInstance().registerBuddyNoticeHandler(handler);
        super.onResume();
    }

    final void loadBuddyRequests() {
        LoadBuddyReqTask loadTask = new LoadBuddyReqTask(this);
        loadTask.execute();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.buddy_req);
        moreButton = (ImageView) findViewById(R.id.right_button);
        moreButton.setImageResource(R.drawable.topbar_add_icon_selector);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(this);
        findViewById(R.id.titlebar_bg).setBackgroundResource(R.drawable.register_titlebar_bg);
    }

    @Override
    protected void onStop() {
        EventCenter.getInstance().unregisterBuddyRequestHandler(handler);
        EventCenter.getInstance().unregisterBuddyNoticeHandler(handler);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.right_button:
                // A new dialog is built on every tap, and the field keeps only the latest one.
                dialog = DialogUtils.generateDialog(this, R.string.buddy_req_add_confirm,
                        new BuddyReqDialogConfirm(this), new BuddyReqDialogCancel(this));
                dialog.show();
                break;
        }
    }
}

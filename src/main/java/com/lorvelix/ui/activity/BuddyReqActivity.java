/*
 * Shows the list of incoming buddy requests and lets the user confirm adding through a dialog. On
 * creation it blanks the stored new-buddy notification entry, wires the title bar and builds the
 * list adapter around buddyRequests and handler. Every onResume starts a LoadBuddyReqTask and
 * registers handler with both the contact handler and the receiver of ProtocolHandlers. onStop
 * removes it from both, so the observers are attached only between resume and stop.
 */
package com.lorvelix.ui.activity;


import com.lorvelix.qdapp.R;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.ui.adapter.BuddyReqAdapter;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BuddyReqActivity extends QDActivity implements View.OnClickListener {

    private static final String TAG = BuddyReqActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;
    Dialog dialog;

    View emptyView;
    private ListView listView;
    BuddyReqAdapter adapter;
    List<QdOneMsg> buddyRequests = new ArrayList<QdOneMsg>();

    /**
     * Single handler shared by the adapter and the two protocol observers; it is created at
     * construction, so it already exists when onCreate hands it to the adapter.
     */
    private Handler handler = new BuddyReqHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buddy_req);

        // Runs before the views are built, so the pending new-buddy marker is blanked as soon as
        // this screen opens.
        clearNewBuddyNotification();
        initViews();
        listView = (ListView) findViewById(R.id.require_list);
        emptyView = findViewById(R.id.empty_view);
        listView.setOnItemClickListener(new BuddyReqItemClickListener(this));
        adapter = new BuddyReqAdapter(this, handler, R.layout.buddy_req_item, buddyRequests);
        listView.setAdapter(adapter);
    }

    /**
     * Clears the stored "notification_new_buddy" entry. The entry is only blanked if it already
     * exists; none is created.
     */
    private void clearNewBuddyNotification() {
        ConfigData config = ConfigDataDAO.querySingle("notification_new_buddy");
        if(config != null) {
            config.value = "";
            ConfigDataDAO.saveOrUpdate(config);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only on creation, so requests that arrived while another
        // screen was in front are picked up when the user returns.
        loadBuddyRequests();
        ProtocolHandlers.getInstance().contactHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().receiver.registerObserver(handler);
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
        // Must mirror both registrations in onResume; skipping either one would keep delivering
        // messages to a stopped activity.
        ProtocolHandlers.getInstance().contactHandler.unRegisterObserver(handler);
        ProtocolHandlers.getInstance().receiver.unRegisterObserver(handler);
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
                // A new dialog is generated on each tap and stored in dialog, replacing the
                // reference to any earlier one.
                dialog = DialogUtils.generateDialog(this, R.string.buddy_req_add_confirm,
                        new BuddyReqDialogConfirm(this), new BuddyReqDialogCancel(this));
                dialog.show();
                break;
        }
    }
}

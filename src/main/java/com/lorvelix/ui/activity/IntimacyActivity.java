/*
 * Shows how close the current user is to the user whose jid arrives in the intent. onCreate looks
 * that user up in UserInfoCache, wires the back button and the pull-down header, and attaches an
 * empty RelatednessAdapter to the list. It then shows a progress dialog and starts the relatedness
 * request, whose listener receives this activity. isAtTop tells whether the list shows its very
 * top.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.RelatednessAdapter;

/**
 * The intimacy with the user "jid": stars, care and the contacts both have, from the user
 * relatedness query (RelatednessRespListener, RelatednessUpdater). The list pulls down only from
 * its top.
 */
public class IntimacyActivity extends QDActivity {

    ScrollerLayout headerView;
    ListView relatednessListView;
    TextView relationTitleView;
    RelatednessAdapter relatednessAdapter;
    UserInfo targetUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intimacy);
        String jid = getIntent().getStringExtra("jid");
        targetUser = UserInfoCache.getInstance().getUserInfo(jid, true);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView = (ScrollerLayout) findViewById(R.id.intimacy_scroller);
        headerView.setScrollStateProvider(new IntimacyScrollStateProvider(this));
        headerView.setOnPullListener(new IntimacyPullListener(this));
        relationTitleView = (TextView) findViewById(R.id.intimacy_title);
        relatednessListView = (ListView) findViewById(R.id.intimacy_list);
        relatednessAdapter = new RelatednessAdapter(this);
        relatednessListView.setAdapter(relatednessAdapter);
        showProgressDialog(R.string.load_url_process);
        // The request is started last, so every view and the adapter already exist whenever its
        // listener is called.
        UserManager.getInstance().getUserRelatedness(jid, 0, null, new RelatednessRespListener(this));
    }

    /**
     * True only when the first row is at position 0 and the list is either empty or its first
     * child has not slid above the list's top edge. For example, if item 0 is scrolled up by 12
     * px, getTop() is -12 and the result is false.
     */
    boolean isAtTop() {
        return relatednessListView.getFirstVisiblePosition() == 0
                && (relatednessListView.getChildCount() == 0 || relatednessListView.getChildAt(0).getTop() >= 0);
    }
}

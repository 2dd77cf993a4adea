/*
 * Builds the add-buddy screen inside a pull-to-refresh layout. A header view holding the search,
 * invite and QQ/WeChat share rows sits above a ListView whose RecommendAdapter is built on
 * recommendList. refresh() asks RecommendRequester for recommendations and hands the result to
 * AddBuddyRecommendCallback, which holds this activity. A share tap shows a progress dialog, then
 * asks ShareManager to build the invite template for AddBuddyResponseCallback;
 * AddBuddyFailRunnable closes that dialog if the template fails.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelix.group.ShareManager;
import com.lorvelix.network.http.data.RecommendRequester;
import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.RecommendAdapter;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Add buddy: search by jid, invite from the phone's contacts or by QQ / WeChat, and the
 * recommended users, each with its add button.
 */
public class AddBuddyActivity extends QDActivity {

    List<RecommendResult.RecommendInfo> recommendList = new ArrayList<RecommendResult.RecommendInfo>();
    RecommendAdapter adapter;
    ListView listView;
    QDPullToRefreshLayout refreshLayout;
    /**
     * Draws the eye to the invite row once the recommendations are shown.
     */
    Animator preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buddy);
        findViewById(R.id.actionbar_back).setOnClickListener(new AddBuddyCloseListener(this));
        // Inflated with a null parent, so the header's root layout parameters are not taken from
        // the list.
        View header = getLayoutInflater().inflate(R.layout.add_buddy_header, null);
        header.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddBuddyActivity.this, SearchJidActivity.class));
            }
        });
        View inviteView = header.findViewById(R.id.relation_invite);
        inviteView.setOnClickListener(new AddBuddyInviteClickListener(this));
        header.findViewById(R.id.item_qq).setOnClickListener(new ShareClickListener(1));
        header.findViewById(R.id.item_wx).setOnClickListener(new ShareClickListener(2));
        // Fades the invite row to 40% opacity and back to full over 600 ms; it is only built here,
        // not started.
        preview = ObjectAnimator.ofFloat(inviteView, "alpha", 1f, 0.4f, 1f).setDuration(600);

        listView = (ListView) findViewById(R.id.listview);
        // The header is added before setAdapter, which older Android releases require for ListView
        // headers.
        listView.addHeaderView(header);
        adapter = new RecommendAdapter(this, recommendList, R.layout.item_recommend_buddy);
        listView.setAdapter(adapter);
        refreshLayout = (QDPullToRefreshLayout) findViewById(R.id.qd_refresh_layout);
        refreshLayout.setViewEnableHandler(new AddBuddyRefreshChecker(this));
        refreshLayout.setOnRefreshListener(new AddBuddyRefreshListener(this));
        // The first load starts as soon as the screen is built.
        refresh();
    }

    /**
     * Each call sends a new request; nothing here stops two requests from running at once.
     */
    void refresh() {
        new RecommendRequester().loadRecommendations(new AddBuddyRecommendCallback(this));
    }

    /**
     * QQ (1) or WeChat (2): makes the invite picture, then shares it.
     */
    private class ShareClickListener implements View.OnClickListener {
        /**
         * 1 for QQ and 2 for WeChat, as wired in onCreate; passed unchanged to
         * AddBuddyResponseCallback.
         */
        final int index;

        ShareClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            showProgressDialog(R.string.load_url_process);
            // The template is laid out in root_layout at the screen's full pixel width.
            ShareManager.getInstance().loadTemplate(AddBuddyActivity.this, (ViewGroup) findViewById(R.id.root_layout),
                    getResources().getDisplayMetrics().widthPixels, new AddBuddyResponseCallback(AddBuddyActivity.this, index));
        }
    }
}

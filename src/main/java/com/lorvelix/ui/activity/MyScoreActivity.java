/*
 * Shows the user's score screen. onCreate builds the views, binds FriendRankAdapter to scoreList,
 * and asks UserManager for friend scores with a MyScoreCallback that holds this activity.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.group.UserManager;
import com.lorvelix.network.http.data.result.FriendScoreResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.FriendRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One's score, the share of users it beats, and the friends ranked by their scores
 * (MyScoreCallback fills them from UserManager.getFriendScore).
 */
public class MyScoreActivity extends QDActivity {

    TextView scoreView;
    TextView defeatTipsView;
    /**
     * Final because the adapter is built on this same list; it must be changed in place and the
     * adapter notified, never replaced.
     */
    final List<FriendScoreResult.Friend> scoreList = new ArrayList<FriendScoreResult.Friend>();
    FriendRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scoreView = (TextView) findViewById(R.id.my_score);
        defeatTipsView = (TextView) findViewById(R.id.my_score_defeat);
        adapter = new FriendRankAdapter(this, scoreList, R.layout.item_my_score_rank);
        ((ListView) findViewById(R.id.my_score_list)).setAdapter(adapter);
        // The request goes out after the adapter is attached, so an empty list shows until the
        // callback fills it.
        UserManager.getInstance().getFriendScore(new MyScoreCallback(this));
    }
}

/*
 * Host screen for the truth topic view, set up for either a group or one friend from the intent
 * extras. It registers its handler with `EventCenter` in `onCreate` and removes it in `onDestroy`,
 * so events reach it only while it is alive. `TruthTopicListener` and the public getters let
 * collaborators read the chosen mode and target.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.lorvelix.event.EventCenter;
import com.lorvelix.ui.view.interact.TruthTopicView;
import com.lorvelix.utils.ActivityUtil;

public class TruthTopicActivity extends QDActivity {

	private final static String TAG = TruthTopicActivity.class.getSimpleName();

	private boolean groupMode;

	private String groupId;

	private String friendJid;

	private TruthTopicView topicView;
	
	/**
	 * Incoming truth messages are handled by `TruthMessageHandlerCallback`, which gets this
	 * activity.
	 */
	Handler handler = new Handler(new TruthMessageHandlerCallback(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventCenter.getInstance().addTruthHandler(handler);
		if (getIntent() != null) {
			// `getExtras()` must be non-null; only the id that matches the mode is set.
			groupMode = getIntent().getExtras().getBoolean("qudian.intent.extra.truth.type");
			if (groupMode) {
				groupId = getIntent().getExtras().getString("qudian.intent.extra.truth.togid");
			} else {
				friendJid = getIntent().getExtras().getString("qudian.intent.extra.truth.tojid");
			}
		}
		topicView = new TruthTopicView(this);
		setContentView(topicView);
		mTintManager.setTintColor(Color.parseColor("#FFfd1e52"));
		// 设置activity的监听者
		topicView.setTruthTopipActivityListener(new TruthTopicListener(this));
	}

	public String getFriendJid() {
		return friendJid;
	}

	public String getGroupId() {
		return groupId;
	}

	public boolean isGroupMode() {
		return groupMode;
	}

	@Override
	protected void onDestroy() {
		// Removed before `super.onDestroy()`, paired with the registration in `onCreate`.
		EventCenter.getInstance().removeTruthHandler(handler);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

    @Override
    public void finish() {
        super.finish();
        ActivityUtil.applyExitTransition(this);
    }

}

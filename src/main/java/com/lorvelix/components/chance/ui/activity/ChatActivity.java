/*
 * Shows the one-to-one chance chat with the friend passed in EXTRA_FRIEND. loadMessages reads the
 * stored page of messages from MessageDAO, turns it to oldest first, replaces the adapter's data
 * and scrolls to the last row. mMsgHandler is registered with ChanceEngine in onCreate and removed
 * in onDestroy, and every message it gets triggers that reload. onClickSend hands the text to
 * ChanceEngine.sendTextMsg, shows the returned message at once, and both the success and the error
 * callback post to the same handler, so the list is then reread from the database. The picture and
 * audio actions do nothing on this screen.
 */
package com.lorvelix.components.chance.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.chance.adapter.ComponentsMsgAdapter;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.chance.ui.controller.InputViewController;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one-to-one chance chat with a friend (EXTRA_FRIEND): the stored messages, newest at the
 * bottom, new ones as ChanceEngine receives them, and the text the user sends through
 * ChanceEngine over IM.
 */
public class ChatActivity extends QDActivity implements InputViewController.ViewActionListener {

    /**
     * Holds a Serializable Friend; onCreate reads its nick_name and jid without a null check, so
     * every caller must put it in the intent.
     */
    public static final String EXTRA_FRIEND = "EXTRA_FRIEND";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final int TYPE_FROM_FRIEND = 1;
    /**
     * Passed as the count to MessageDAO.queryMsgList with a start of 0 on every reload, so each
     * reload begins again from the first page.
     */
    static final int PAGE_SIZE = 20;

    Friend mFriend;
    ListView mMsgLv;
    ComponentsMsgAdapter mAdapter;
    InputViewController mInputController;

    /**
     * Any message, whatever its what, reloads the list; onClickSend posts what 0.
     */
    final Handler mMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message of this friend arrived or changed state: show the stored list again.
            loadMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chance_chat);
        mFriend = (Friend) getIntent().getSerializableExtra(EXTRA_FRIEND);
        ((TextView) findViewById(R.id.actionbar_title)).setText(mFriend.nick_name);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMsgLv = (ListView) findViewById(R.id.lv_chance_msg);
        mAdapter = new ComponentsMsgAdapter(this);
        mMsgLv.setAdapter(mAdapter);
        // The controller gets the root layout, the message list and the tint config; with this
        // activity as its listener, its send, picture and audio actions land in the overridden
        // methods below.
        mInputController = new InputViewController(this, findViewById(R.id.root_layout), mMsgLv,
                mTintManager.getConfig());
        mInputController.setActionListener(this);
        // Registered only after the adapter and list exist, because every handler message calls
        // loadMessages, which uses both.
        ChanceEngine.getInstance().registerObserver(mMsgHandler);
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and runs before super.onDestroy.
        ChanceEngine.getInstance().unRegisterObserver(mMsgHandler);
        super.onDestroy();
    }

    final void loadMessages() {
        List<ChanceMessage> list = MessageDAO.queryMsgList(mFriend.jid, 0, PAGE_SIZE);
        // A copy is reversed, so the list the DAO returned is left as it was; a null result
        // becomes an empty list. Example: the DAO gives [m3, m2, m1]; after the reverse the
        // adapter gets [m1, m2, m3].
        ArrayList<ChanceMessage> ordered = list != null ? new ArrayList<ChanceMessage>(list) : new ArrayList<ChanceMessage>();
        // The DAO gives the newest first; the chat shows them oldest first.
        Collections.reverse(ordered);
        mAdapter.setData(ordered);
        // Scrolls to the newest message, the last row after the reverse.
        mMsgLv.setSelection(mAdapter.getCount() - 1);
    }

    @Override
    public void onClickSend() {
        String text = mInputController.getMsgEditText();
        // Empty text sends nothing and leaves the input as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // sendTextMsg returns the message straight away; the callbacks only trigger a reload,
        // which replaces the list with what is stored.
        ChanceMessage msg = ChanceEngine.getInstance().sendTextMsg(mFriend.jid, text, null, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                mMsgHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Object error) {
                mMsgHandler.sendEmptyMessage(0);
            }

            @Override
            public void onCancel() {
            }
        });
        // The sent message is appended and shown before any callback runs; the next reload swaps
        // in the stored list.
        mInputController.clearMsgEditText();
        mAdapter.addItem(msg);
        mAdapter.notifyDataSetChanged();
        mMsgLv.setSelection(mAdapter.getCount() - 1);
    }

    @Override
    public void onClickPic() {
    }

    @Override
    public boolean onTouchAudio(View v, MotionEvent event, boolean isEmojiVisible, int spaceHeight) {
        return false;
    }
}

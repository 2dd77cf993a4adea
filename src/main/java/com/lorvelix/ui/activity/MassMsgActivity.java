package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.chat.ui.adapter.SingleChatAdapter;
import com.lorvelix.qdapp.R;

/**
 * The mass messages (mailbox row of mail_type 8): the messages sent to many buddies at once,
 * newest at the bottom, older ones loaded on scrolling up; a button starts a new one.
 */
public class MassMsgActivity extends QDActivity {

    RecyclerView recyclerView;
    SingleChatAdapter adapter;
    int loadedCount;
    boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_msg);
        recyclerView = (RecyclerView) findViewById(R.id.mass_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SingleChatAdapter(this, "-10000");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MassMsgScrollListener(this));
        findViewById(R.id.mass_back).setOnClickListener(new MassMsgFinishListener(this));
        findViewById(R.id.mass_create).setOnClickListener(new MassMsgCreateClickListener(this));
        loadMessages(0);
    }

    /**
     * Loads the newest page (offset 0) or the page above the offset loaded ones; the task takes
     * the offset as its type, 0 replacing the rows and any other adding older ones.
     */
    void loadMessages(int offset) {
        if (offset == 0) {
            loadedCount = 0;
        }
        new MassMsgLoadTask(this, offset).start();
    }
}

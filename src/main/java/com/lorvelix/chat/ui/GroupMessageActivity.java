package com.lorvelix.chat.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.chat.ui.adapter.GroupChatAdapter;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.protocol.base.MsgType;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MsgBaseActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * The chat of the group gid (extra "gid"): its messages, loaded from the store page by page, and
 * the input bar that sends text to every member through GroupEngine. New group messages and send
 * states arrive as notices while the screen is open.
 */
public class GroupMessageActivity extends MsgBaseActivity {

    private static final int PAGE_SIZE = 20;

    long gid;
    GroupChatAdapter adapter;
    RecyclerView listView;
    LinearLayoutManager layoutManager;
    EditText inputView;
    TextView titleView;
    boolean isLastPage;
    boolean isLoading;
    int loadedCount;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 262:
                    if (msg.obj instanceof QdGroupMsg && ((QdGroupMsg) msg.obj).gid == gid) {
                        adapter.addMessage((QdGroupMsg) msg.obj);
                        loadedCount++;
                        MailBoxDAO.updateUnread(String.valueOf(gid), 1, 0);
                        scrollToBottom();
                    }
                    break;
                case 4115:
                    if (msg.obj instanceof JSONObject) {
                        JSONObject json = (JSONObject) msg.obj;
                        if (json.optInt("mail_type") == 1 && json.optLong("mail_id") == gid) {
                            adapter.updateStatus(json.optLong("msgid"), json.optInt("status"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_message);
        gid = getIntent().getLongExtra("gid", 0);
        titleView = (TextView) findViewById(R.id.chat_title);
        inputView = (EditText) findViewById(R.id.chat_input);
        listView = (RecyclerView) findViewById(R.id.chat_list);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        if (group != null) {
            titleView.setText(group.getDisplayGname(true));
        }
        adapter = new GroupChatAdapter(this, gid);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !isLastPage && !isLoading && layoutManager.findFirstVisibleItemPosition() == 0) {
                    loadPage(true);
                }
            }
        });
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        ProtocolHandlers.getInstance().friendHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().commentHandler.registerObserver(handler);
        MailBoxDAO.updateUnread(String.valueOf(gid), 1, 0);
        loadPage(false);
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().friendHandler.unRegisterObserver(handler);
        ProtocolHandlers.getInstance().commentHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    /**
     * Loads the newest page, or with isMore the page above the loaded ones.
     */
    void loadPage(final boolean isMore) {
        isLoading = true;
        final int offset = isMore ? loadedCount : 0;
        GroupEngine.getInstance().fetchHistoryAsync(gid, offset, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                @SuppressWarnings("unchecked")
                List<QdGroupMsg> msgs = (List<QdGroupMsg>) result;
                int size = msgs == null ? 0 : msgs.size();
                isLastPage = size < PAGE_SIZE;
                loadedCount = offset + size;
                isLoading = false;
                adapter.setData(MessageAdapterHelper.buildItems(msgs, isLastPage), isMore);
                if (!isMore) {
                    scrollToBottom();
                }
            }

            @Override
            public void onError(Object error) {
                isLoading = false;
            }

            @Override
            public void onCancel() {
                isLoading = false;
            }
        });
    }

    /**
     * Sends the typed text to the group (type 1001); an empty text is not sent.
     */
    void sendText() {
        String text = inputView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        GroupEngine engine = GroupEngine.getInstance();
        QdGroupMsg msg = engine.buildGroupMsg(1001, text, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        engine.saveMsg(msg, group == null ? null : group.name, text);
        engine.sendMsg(msg);
        inputView.setText("");
        adapter.addMessage(msg);
        loadedCount++;
        scrollToBottom();
    }

    /** The group of this chat. */
    public long getGroupId() {
        return gid;
    }

    /** A message sent from the input bar or an interaction: it shows at the bottom. */
    public void onMsgSent(QdGroupMsg msg) {
        adapter.addMessage(msg);
        loadedCount++;
        scrollToBottom();
    }

    /**
     * Sends a truth (json: its "truthid" and "question") to the group as a group truth message
     * (type 1016); listener hears the server's answer.
     */
    public void sendTruth(String json, ResultCallback listener) {
        GroupEngine engine = GroupEngine.getInstance();
        QdGroupMsg msg = engine.buildGroupMsg(MsgType.MSG_GROUP_TRUTH, json, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        engine.saveMsg(msg, group == null ? null : group.name, json);
        engine.deliverMsg(msg, listener);
        onMsgSent(msg);
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}

package com.lorvelix.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.lorvelix.ui.activity.ContextClickListener;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.ui.fragment.FunnyFragment;
import com.lorvelix.ui.fragment.MsgCommonFragment;
import com.lorvelix.ui.fragment.TruthFragment;
import com.lorvelix.ui.view.AudioViewForMsg;
import com.lorvelix.ui.view.IAudioCallBack;
import com.lorvelix.utils.group.GroupManager;

import org.json.JSONObject;

import java.util.List;

/**
 * The chat of the group gid (extra "gid"): its messages, loaded from the store page by page, and
 * the chat bar (MsgCommonFragment) whose text, voice and interactions go to every member through
 * GroupEngine. New group messages and send
 * states arrive as notices while the screen is open.
 */
public class GroupMessageActivity extends MsgBaseActivity implements ContextClickListener {

    private static final int PAGE_SIZE = 20;

    long gid;
    GroupChatAdapter adapter;
    RecyclerView listView;
    LinearLayoutManager layoutManager;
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
        // the bar (MsgCommonFragment) is made with the layout and reads the group from the screen
        gid = getIntent().getLongExtra("gid", 0);
        setContentView(R.layout.activity_single_message);
        titleView = (TextView) findViewById(R.id.chat_title);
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
        MsgCommonFragment bar = (MsgCommonFragment) getSupportFragmentManager().findFragmentById(R.id.chat_bar);
        bar.getMsgCommonView().setCurrentContextClickListener(this);
        new AudioViewForMsg(this, bar.getView()).setAudioCallBack(new IAudioCallBack() {
            @Override
            public void handleSendAudio(String path) {
                sendAudio(path);
            }
        });
        ProtocolHandlers.getInstance().friendHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().commentHandler.registerObserver(handler);
        MailBoxDAO.updateUnread(String.valueOf(gid), 1, 0);
        loadPage(false);
    }

    /** A shot sent from the bar's camera is in the group's messages: the page is loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MsgCommonFragment.TAKE_PHOTO_REQ_CODE && resultCode == RESULT_OK) {
            loadPage(false);
        }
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

    /** A recording (path) goes to the group as a voice message (type 1003). */
    void sendAudio(String path) {
        GroupEngine engine = GroupEngine.getInstance();
        QdGroupMsg msg = engine.buildGroupMsg(MsgType.MSG_GROUP_AUDIO, path, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        engine.saveMsg(msg, group == null ? null : group.name, "");
        engine.sendMsg(msg);
        onMsgSent(msg);
    }

    /** The bar's funny button: the funny dialog for the group, whose send comes back as sendFunny. */
    @Override
    public void onClickPopButton() {
        FunnyFragment.newInstance(null).showDialog(getSupportFragmentManager());
    }

    /** The bar's truth button: a question to the group, which speaks as the group's jid. */
    @Override
    public void onClickShowTruthBtn() {
        TruthFragment.newGroupInstance(1, gid, String.valueOf(GroupManager.getInstance().getGroupJid(gid)), null, null)
                .showDialog(getSupportFragmentManager());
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

    /** Sends a funny action (json: FunnyMessageCodec's) to the group as a group funny message (type 1018). */
    public void sendFunny(String json, ResultCallback listener) {
        GroupEngine engine = GroupEngine.getInstance();
        QdGroupMsg msg = engine.buildGroupMsg(MsgType.MSG_GROUP_FUNNY, json, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        engine.saveMsg(msg, group == null ? null : group.name, json);
        engine.deliverMsg(msg, listener);
        onMsgSent(msg);
    }

    /** Sends a gif (json: GifMsgEntity's) to the group as a group gif message (type 1019). */
    public void sendGif(String json) {
        GroupEngine engine = GroupEngine.getInstance();
        QdGroupMsg msg = engine.buildGroupMsg(MsgType.MSG_GROUP_GIF, json, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        engine.saveMsg(msg, group == null ? null : group.name, json);
        engine.sendMsg(msg);
        onMsgSent(msg);
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}

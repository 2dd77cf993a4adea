/*
 * Wires a one-to-one chat screen to three presenters built from the same intent:
 * SingleChatPresenter for the list, notices, unread count, background and user info,
 * ChatInputPresenter for text and the draft, and ChatIgnorePresenter for the stranger bar. The
 * first two call back through the ChatView and InputView methods here. Paging state (isLastPage,
 * isLoading, loadedCount) is shared between the scroll listener, which asks for older pages, and
 * showPage, which stores the answer. Handler observers are registered in onCreate and removed in
 * onDestroy, while onResume and onPause bracket the visible time with enterChat and exitChat.
 * Voice, truth, funny and gif sends are all built, saved to the mailbox, delivered and then shown
 * at the bottom.
 */
package com.lorvelix.chat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.presenter.ChatIgnorePresenter;
import com.lorvelix.chat.presenter.ChatInputPresenter;
import com.lorvelix.chat.presenter.SingleChatPresenter;
import com.lorvelix.chat.presenter.view.ChatView;
import com.lorvelix.chat.presenter.view.InputView;
import com.lorvelix.chat.ui.adapter.SingleChatAdapter;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.MessageManager;
import com.lorvelix.protocol.base.MsgType;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ContextClickListener;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.ui.fragment.FunnyFragment;
import com.lorvelix.ui.fragment.MsgCommonFragment;
import com.lorvelix.ui.fragment.TruthFragment;
import com.lorvelix.ui.view.AudioViewForMsg;
import com.lorvelix.ui.view.IAudioCallBack;
import com.lorvelix.ui.view.StrangerBottomView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * The one-to-one chat with the buddy jid (extras "jid" and "nick"): the messages, newest at the
 * bottom and older pages loaded on scrolling up, and the chat bar (MsgCommonFragment): text, hold-to-talk
 * voice and the interactions (funny actions, truth questions). Incoming
 * messages, send states, receipts, snap captures and the chat background arrive as notices of the
 * protocol handlers while the screen is open.
 */
public class SingleMessageActivity extends MsgBaseActivity implements ChatView, InputView, ContextClickListener {

    /**
     * The page size passed to loadMore; whether a page was the last one is decided by the
     * presenter and arrives in showPage.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The buddy's jid, read from the "jid" extra and also given to the adapter and every outgoing
     * message.
     */
    String jid;
    SingleChatPresenter presenter;
    ChatInputPresenter inputPresenter;
    ChatIgnorePresenter ignorePresenter;
    SingleChatAdapter adapter;
    RecyclerView listView;
    LinearLayoutManager layoutManager;
    EditText inputView;
    TextView titleView;
    TextView unreadView;
    TextView typingView;
    /**
     * Set only by showPage; once true, the scroll listener stops asking for older pages.
     */
    boolean isLastPage;
    /**
     * Set before each loadMore and cleared only in showPage, so one upward scroll gesture makes
     * one request instead of one per scroll event.
     */
    boolean isLoading;
    /**
     * Count of messages held so far, used as the offset of the next older page; showPage sets it
     * and addMessage bumps it.
     */
    int loadedCount;

    /**
     * Built with no looper argument, so it runs notices on the looper of the thread that creates
     * the activity; each notice code is handed to the matching presenter method with the whole
     * Message.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 260:
                    presenter.onNewMessage(msg);
                    break;
                case 4115:
                    presenter.onMailStatus(msg);
                    break;
                case 4186:
                    presenter.onReceiptNotify(msg);
                    break;
                case 4164:
                    presenter.onSnapNotify(msg);
                    break;
                case 4165:
                    // Notices of this code reach the presenter only when they carry a ChatBg; any
                    // other payload is dropped.
                    if (msg.obj instanceof ChatBg) {
                        presenter.onChatBgMessage(msg);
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
        // the bar (MsgCommonFragment) is made with the layout and reads the buddy from the screen
        jid = getIntent().getStringExtra("jid");
        // The same layout as the group chat screen; the views below are looked up by id from it.
        setContentView(R.layout.activity_single_message);
        titleView = (TextView) findViewById(R.id.chat_title);
        unreadView = (TextView) findViewById(R.id.chat_unread);
        typingView = (TextView) findViewById(R.id.chat_typing);
        inputView = (EditText) findViewById(R.id.chat_msg_et);
        listView = (RecyclerView) findViewById(R.id.chat_list);
        // A first title from the "nick" extra; showUserInfo may later replace it with the loaded
        // display nick.
        titleView.setText(getIntent().getStringExtra("nick"));

        // Both this presenter and the input presenter get the activity as their view, so their
        // results come back through the ChatView and InputView methods below.
        presenter = new SingleChatPresenter(this, getIntent());
        inputPresenter = new ChatInputPresenter(this, getIntent());
        ignorePresenter = new ChatIgnorePresenter(getIntent());
        adapter = new SingleChatAdapter(this, jid);
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list against the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only while scrolling upward (dy below zero) with the top row visible, more
                // pages left and no request pending.
                if (dy < 0 && !isLastPage && !isLoading && layoutManager.findFirstVisibleItemPosition() == 0) {
                    isLoading = true;
                    // Passes the current rows and loadedCount, so the next page starts after the
                    // messages already shown.
                    presenter.loadMore(adapter.getData(), loadedCount, PAGE_SIZE);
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
        // The bar's funny and truth buttons call back into onClickPopButton and
        // onClickShowTruthBtn here.
        bar.getMsgCommonView().setCurrentContextClickListener(this);
        // Recordings made through the bar come back as a path and are sent by sendAudio.
        new AudioViewForMsg(this, bar.getView()).setAudioCallBack(new IAudioCallBack() {
            @Override
            public void handleSendAudio(String path) {
                sendAudio(path);
            }
        });

        // Five handlers feed the one Handler; onDestroy must remove it from the same five.
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        handlers.contactHandler.registerObserver(handler);
        handlers.commentHandler.registerObserver(handler);
        handlers.receiptHandler.registerObserver(handler);
        handlers.typingHandler.registerObserver(handler);
        handlers.pushHandler.registerObserver(handler);

        // Startup order: peer info, unread cleared, newest page, background, unread count of other
        // chats, then the saved draft into the input.
        presenter.loadUserInfo();
        presenter.clearUnread();
        presenter.loadFirstPage();
        // Run once with no notice, unlike the handler path, which passes the incoming ChatBg
        // message.
        presenter.onChatBgMessage(null);
        presenter.loadUnreadCount();
        inputPresenter.loadDraft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with exitChat in onPause, so the chat counts as entered only while the screen is
        // in the foreground.
        presenter.enterChat();
    }

    /** A shot sent from the bar's camera is in the chat's messages: the page is loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MsgCommonFragment.TAKE_PHOTO_REQ_CODE && resultCode == RESULT_OK) {
            // Reloads from the first page rather than adding one row, so the new shot appears with
            // the rest.
            presenter.loadFirstPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.exitChat();
        // Unread is cleared on leaving as well as on creation, so messages that arrive while the
        // screen is open are also covered.
        presenter.clearUnread();
        // The current input text is kept as the draft that loadDraft restores on the next open.
        inputPresenter.saveDraft(inputView.getText());
    }

    @Override
    protected void onDestroy() {
        // Removes the Handler from the same five handlers it was registered with in onCreate.
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        handlers.contactHandler.unRegisterObserver(handler);
        handlers.commentHandler.unRegisterObserver(handler);
        handlers.receiptHandler.unRegisterObserver(handler);
        handlers.typingHandler.unRegisterObserver(handler);
        handlers.pushHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    @Override
    public void showPage(List<ChatItemGroup> data, boolean isMore, boolean isLastPage, int loadedCount, int pageIndex) {
        // The presenter's answer becomes the paging state; clearing isLoading here is what lets
        // the scroll listener ask again.
        this.isLastPage = isLastPage;
        this.loadedCount = loadedCount;
        this.isLoading = false;
        adapter.setData(data, isMore);
        // An older page goes above the rows and the view stays where it is; a first page replaces
        // the rows and jumps to the newest message.
        if (!isMore) {
            scrollToBottom();
        }
    }

    @Override
    public void updateMessages(List<ChatItemGroup> data) {
        // Replaces all rows in place, without scrolling and without touching the paging state.
        adapter.setData(data, false);
    }

    @Override
    public void addMessage(QdOneMsg msg) {
        adapter.addMessage(msg);
        // Keeps the paging offset in step: with 20 messages loaded, one new arrival makes it 21,
        // so the next older page starts at 21.
        loadedCount++;
        scrollToBottom();
    }

    @Override
    public void onMsgSent(QdOneMsg msg) {
        // The input is emptied before the sent message is shown.
        inputView.setText("");
        addMessage(msg);
    }

    /** The buddy of this chat. */
    public String getJid() {
        return jid;
    }

    /** The text typed in the bar goes to the buddy. */
    public void sendText(Editable text) {
        inputPresenter.sendText(text);
    }

    /** A recording (path) goes to the buddy as a voice message (type 3). */
    void sendAudio(String path) {
        MessageManager manager = MessageManager.getInstance();
        // Every outgoing message here carries an AutoDestroyExtra made from
        // ExtraUtil.getReserve(jid) as its extra json.
        QdOneMsg msg = manager.buildMsg(MsgType.MSG_P2P_AUDIO, path, new AutoDestroyExtra(ExtraUtil.getReserve(jid)).toJson(), jid);
        // Saved with empty text, where the truth, funny and gif sends save the message content.
        manager.saveMsgToMailBox(msg, "");
        // Delivered without a listener, unlike truth and funny, whose listener hears the server's
        // answer.
        manager.deliverMsgQuiet(msg);
        addMessage(msg);
    }

    /** The bar's funny button: the funny dialog, whose send comes back as sendFunny. */
    @Override
    public void onClickPopButton() {
        FunnyFragment.newInstance(null).showDialog(getSupportFragmentManager());
    }

    /** The bar's truth button: a question to the buddy, whose answer comes back as sendTruth. */
    @Override
    public void onClickShowTruthBtn() {
        TruthFragment.newInstance(1, jid, null, UserInfoCache.getInstance().getUserInfo(jid, true)).showDialog(getSupportFragmentManager());
    }

    /**
     * Sends a truth (json: its "truthid" and "question") to the buddy as a truth message (type
     * 15); listener hears the server's answer.
     */
    public void sendTruth(String json, ResultCallback listener) {
        MessageManager manager = MessageManager.getInstance();
        QdOneMsg msg = manager.buildMsg(MsgType.MSG_P2P_TRUTH, json, new AutoDestroyExtra(ExtraUtil.getReserve(jid)).toJson(), jid);
        manager.saveMsgToMailBox(msg, msg.content);
        manager.deliverMsg(msg, listener);
        addMessage(msg);
    }

    /** Sends a funny action (json: FunnyMessageCodec's) to the buddy as a funny message (type 17). */
    public void sendFunny(String json, ResultCallback listener) {
        MessageManager manager = MessageManager.getInstance();
        QdOneMsg msg = manager.buildMsg(MsgType.MSG_P2P_FUNNY, json, new AutoDestroyExtra(ExtraUtil.getReserve(jid)).toJson(), jid);
        manager.saveMsgToMailBox(msg, msg.content);
        manager.deliverMsg(msg, listener);
        addMessage(msg);
    }

    /** Sends a gif (json: GifMsgEntity's) to the buddy as a gif message (type 18). */
    public void sendGif(String json) {
        MessageManager manager = MessageManager.getInstance();
        QdOneMsg msg = manager.buildMsg(MsgType.MSG_P2P_GIF, json, new AutoDestroyExtra(ExtraUtil.getReserve(jid)).toJson(), jid);
        manager.saveMsgToMailBox(msg, msg.content);
        manager.deliverMsgQuiet(msg);
        addMessage(msg);
    }

    @Override
    public void setText(String text) {
        inputView.setText(text);
        // Puts the cursor after the last character of the restored text.
        inputView.setSelection(text.length());
    }

    @Override
    public void updateMailStatus(long msgId, int status) {
        adapter.updateStatus(msgId, status);
    }

    /**
     * The peer read the messages up to lastRowid: they show as read.
     */
    @Override
    public void showReceipt(ReceiptNotify notify) {
        // Walks every row and changes the message objects in place; one notifyDataSetChanged then
        // redraws them all.
        for (ChatItemGroup group : adapter.getData()) {
            for (IItemData item : group.getItems()) {
                if (item instanceof QdBaseMsg) {
                    QdBaseMsg msg = (QdBaseMsg) item;
                    // Only own messages still at state 1 with a rowid up to lastRowid move to
                    // state 4: with lastRowid 50, rowid 48 changes and rowid 52 stays.
                    if (msg.direct == QdBaseMsg.DIRECT_MINE && msg.rowid <= notify.lastRowid && msg.stat == 1) {
                        msg.stat = 4;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSnapNotify(SnapNotify notify) {
        // The notice's fields are not read; the adapter is only asked to refresh its snapshot
        // rows.
        adapter.refreshSnapshots();
    }

    /** The chat's wallpaper: chat_bg is the server's name of the picture (as ChatBgCurSetActivity loads it). */
    @Override
    public void showChatBg(ChatBg chatBg) {
        final View root = findViewById(R.id.chat_root);
        // A missing ChatBg or empty picture name removes the wallpaper.
        if (chatBg == null || TextUtils.isEmpty(chatBg.chat_bg)) {
            root.setBackground(null);
            return;
        }
        // The picture is fetched asynchronously and set only when loading completes, so a failed
        // load leaves the previous background in place.
        ImageLoader.getInstance().loadImage(ImageUrlBuilder.buildUrl(chatBg.chat_bg, false, "avatar"), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                root.setBackground(new BitmapDrawable(getResources(), loadedImage));
            }
        });
    }

    @Override
    public void setTyping(final boolean typing) {
        // The visibility change is posted instead of being made directly in the calling thread.
        postRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                typingView.setVisibility(typing ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showPeerInfo(UserInfo userInfo) {
        // The peer's info is shown the same way as loaded user info: title and stranger bar.
        showUserInfo(userInfo);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The title changes only for a non-empty display nick; otherwise the "nick" extra stays.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getDispalyNick())) {
            titleView.setText(userInfo.getDispalyNick());
        }
        // && binds before ||, so a buddy or the assistant hides the bar; with null info and no
        // assistant, null is passed as well, so the bar is hidden too.
        showStrangerBar(userInfo != null && userInfo.isBuddy() || presenter.isAssistant() ? null : userInfo);
    }

    /**
     * A chat with someone who is not a buddy offers to ignore them (their messages stop and the
     * chat is cleared) or to go on chatting.
     */
    private void showStrangerBar(UserInfo stranger) {
        final android.widget.FrameLayout bar = (android.widget.FrameLayout) findViewById(R.id.chat_stranger_bar);
        if (stranger == null) {
            bar.setVisibility(View.GONE);
            return;
        }
        // The StrangerBottomView is created once and reused when the bar is shown again.
        if (bar.getChildCount() == 0) {
            StrangerBottomView bottomView = new StrangerBottomView(this);
            bottomView.setEventCallback(new StrangerBottomView.OnHandleEventCallback() {
                @Override
                public void onEventIgnore() {
                    // notifyIgnored runs only when ignoreChat reports success, but the screen
                    // closes in both cases.
                    if (ignorePresenter.ignoreChat()) {
                        ignorePresenter.notifyIgnored();
                    }
                    finish();
                }

                @Override
                public void onEventChat() {
                    // Continuing to chat only hides the bar; a later showUserInfo for a non-buddy
                    // shows it again.
                    bar.setVisibility(View.GONE);
                }
            });
            bar.addView(bottomView);
        }
        bar.setVisibility(View.VISIBLE);
    }

    /**
     * The unread messages of the other conversations, shown beside the back arrow.
     */
    @Override
    public void setUnreadCount(int count) {
        // Zero or a negative count hides the badge; the text is set either way.
        unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(String.valueOf(count));
    }

    private void scrollToBottom() {
        // Guards an empty list, where the last position would be -1.
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}

/*
 * Drives the open one-to-one chat screen. It starts background jobs that load pages, user info,
 * backgrounds and unread counts and that clean up expired messages. It also reacts to incoming
 * Android Message events, filtered to this peer. The jobs write into the package-level fields:
 * allMsgs collects loaded messages, sourceData holds the latest page and adapterData holds the
 * rows last built. Receipts go out from the page jobs and ProcessMsgJob through sendReceipt.
 */
package com.lorvelix.chat.presenter;

import android.content.Intent;
import android.os.Message;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.presenter.view.ChatView;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.MessageFactory;
import com.lorvelix.message.StatusMessageFactory;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleChatPresenter extends BaseChatPresenter {
    private static final String TAG = SingleChatPresenter.class.getSimpleName();
    ChatView view;

    //messages
    List<QdOneMsg> allMsgs = new ArrayList<>();
    /**
     * Latest page from a load job. It is null until a load has run, and cleanExpiredMsgs does
     * nothing until then.
     */
    List<QdOneMsg> sourceData;
    /**
     * Rows last built from sourceData or allMsgs.
     */
    List<ChatItemGroup> adapterData = null;

    private boolean isFirstLoad = true;
    private boolean isLoading = false;
    int pageIndex;

    // lets the background jobs reach the private receipt sender
    static boolean accessSendReceipt(SingleChatPresenter presenter, QdOneMsg chatMsg) {
        return presenter.sendReceipt(chatMsg);
    }

    public SingleChatPresenter(ChatView view, Intent intent) {
        super(intent);
        this.view = view;
    }

    public void clearUnread() {
        new ClearUnreadJob(this).start();
    }

    /**
     * Integer.parseInt throws NumberFormatException if jid is not numeric, in which case activeKey
     * has already been set.
     */
    public void enterChat() {
        CacheCleaner.activeKey = "p2p_" + jid;
        CacheCleaner.getInstance().setActive("p2p_" + jid, Integer.parseInt(jid));
    }

    public void exitChat() {
        // Only the static key is cleared here.
        CacheCleaner.activeKey = null;
    }

    public void loadUserInfo() {
        new LoadUserInfoJob(this).start();
    }

    public boolean isAssistant() {
        return "10000001".equals(jid);
    }

    /**
     * Sends at most one receipt per page, stopping at the first message that qualifies. For
     * example, if qualifying messages sit at index 2 and 5, only index 2 gets a receipt.
     */
    final void sendReceipts() {
        if (sourceData != null && !sourceData.isEmpty()) {
            for (int i = 0; i < sourceData.size(); i++) {
                if (sendReceipt(sourceData.get(i))) {
                    break;
                }
            }
        }
    }

    /**
     * Only incoming messages (direct 1) with stat 3 whose type is outside the listed set get a
     * receipt. It is built by MessageFactory from the original uuid, copied into a ReceiptMsg and
     * sent. Returns true only when one was sent.
     */
    private boolean sendReceipt(QdOneMsg chatMsg) {
        boolean isSend = false;

        if (chatMsg.direct == 1 && chatMsg.stat == 3) {
            if (!(chatMsg.msgtype == 21 || chatMsg.msgtype == 22 || chatMsg.msgtype == 27
                    || chatMsg.msgtype == 3 || chatMsg.msgtype == 4 || chatMsg.msgtype == 31
                    || chatMsg.msgtype == 32 || chatMsg.msgtype == 33)) {
                QdOneMsg receiptMsg = MessageFactory.createMessage(chatMsg.msg_uuid, jid, null, 0, 0);
                ReceiptMsg rm = new ReceiptMsg();
                rm._content = receiptMsg.content;
                rm._reserve = receiptMsg.reserve;
                rm._jid = receiptMsg.jid;
                rm._uuid = receiptMsg.msg_uuid;
                rm._msgtype = receiptMsg.msgtype;
                MessageManager.getInstance().sendReceipt(rm);
                return true;
            }
        }
        return isSend;
    }

    public void loadFirstPage() {
        new LoadFirstPageJob(this).start();
    }

    /**
     * The page size comes from the job, which always asks for 20 rows.
     */
    public void loadMore(final List<ChatItemGroup> data, int startIndex, int offset) {
        new LoadMorePageJob(this, startIndex).start();
    }

    /**
     * A message carrying a ChatBg updates the view directly, but only for chat type 0 and this
     * peer. A missing message or payload reloads the background from storage instead.
     */
    public void onChatBgMessage(Message message) {
        if (message != null && message.obj != null) {
            ChatBg cb = (ChatBg) message.obj;
            if (cb.chat_type == 0 && cb.chat_id.equals(jid)) {
                view.showChatBg(cb);
            }
        } else {
            new LoadChatBgJob(this).start();
        }
    }

    public void onSnapNotify(Message message) {
        if (message != null && message.obj != null) {
            final SnapNotify sn = (SnapNotify) message.obj;
            // Group notices and notices for other peers are ignored.
            if (!sn.isGroup && sn.jid.equals(jid)) {
                new MarkSnapReadJob(this, sn).start();
                view.showSnapNotify(sn);
            }
        }
    }

    /**
     * In memory, outgoing messages with stat 0 are set to 2. All rows are then rebuilt from
     * allMsgs with isLastPage true, and the view receives the full list.
     */
    public void refreshAdapter() {
        for (int i = 0; i < allMsgs.size(); i++) {
            QdOneMsg chatmsg = allMsgs.get(i);
            if (chatmsg.direct == 0 && chatmsg.stat == 0) {
                chatmsg.stat = 2;
            }
        }
        List<ChatItemGroup> chatItemGroups = MessageAdapterHelper.buildItems(allMsgs, true);
        adapterData = MessageAdapterHelper.toAdapterData(chatItemGroups);
        view.updateMessages(adapterData);
    }

    public void onReceiptNotify(Message message) {
        if (message != null && message.obj != null) {
            ReceiptNotify receiptNotify = (ReceiptNotify) message.obj;
            if (!receiptNotify.isGroup && receiptNotify.jid.equals(jid)) {
                view.showReceipt(receiptNotify);
            }
        }
    }

    public void loadUnreadCount() {
        new LoadUnreadCountJob(this).start();
    }

    public void loadPeerInfo() {
        new LoadPeerInfoJob(this).start();
    }

    public void notifyTyping(boolean typing) {
        // Typing is shown only after userInfo has been loaded.
        if (userInfo != null) {
            view.setTyping(typing);
        }
    }

    /**
     * Messages for this peer are shown at once and then processed in the background. For any other
     * peer, only the unread badge is refreshed.
     */
    public void onNewMessage(Message message) {
        if (message == null || message.obj == null || !(message.obj instanceof QdOneMsg)) {
            return;
        }
        final QdOneMsg chatmsg = (QdOneMsg) message.obj;
        if (jid.equals(chatmsg.jid)) {
            view.addMessage(chatmsg);
            new ProcessMsgJob(this, chatmsg).start();
        } else {
            loadUnreadCount();
        }
    }

    public void onMailStatus(Message message) {
        if (message != null && message.obj != null) {
            JSONObject json = (JSONObject) message.obj;
            Logger.log(TAG, !(json instanceof JSONObject)?json.toString():NBSJSONObjectInstrumentation.toString(json));
            // Only mail_type 0 for this peer updates a message status. Missing keys read as 0 or
            // an empty string through the opt methods.
            int mailType = json.optInt("mail_type");
            if (mailType == 0) {
                String mailId = json.optString("mail_id");
                if (jid.equals(mailId)) {
                    long msgId = json.optLong("msgid");
                    int status = json.optInt("status");
                    view.updateMailStatus(msgId, status);
                }
            }
        }
    }

    public void sendReadStatus(int status) {
        final QdOneMsg statusMsg = StatusMessageFactory.createStatusMessage(jid, status);
        MessageManager.getInstance().sendOneMsg(statusMsg);
    }

    /**
     * Cleanup needs a loaded page to walk.
     */
    public void cleanExpiredMsgs() {
        if (sourceData != null) {
            new ExpiredMsgCleanJob(this).start();
        }
    }
}

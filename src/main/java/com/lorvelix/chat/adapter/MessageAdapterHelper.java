package com.lorvelix.chat.adapter;

import android.text.TextUtils;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.SenderNicknameMsg;
import com.lorvelix.entity.TimeTipMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Turns a page of messages into the rows of a chat list, oldest first: a time tip where five
 * minutes or more pass between two messages (and above the oldest), the sender's name where the
 * side or (in a group) the sender changes, the message itself, and a "send failed" row under an
 * own message that failed.
 */
public class MessageAdapterHelper {

    private static final long TIME_TIP_GAP = 5 * 60;

    public static List<ChatItemGroup> buildItems(List<? extends QdBaseMsg> msgs, boolean isLastPage) {
        List<ChatItemGroup> items = new ArrayList<>();
        if (msgs == null || msgs.isEmpty()) {
            return items;
        }
        List<QdBaseMsg> sorted = new ArrayList<QdBaseMsg>(msgs);
        Collections.sort(sorted, new Comparator<QdBaseMsg>() {
            @Override
            public int compare(QdBaseMsg a, QdBaseMsg b) {
                return a.rowid < b.rowid ? -1 : (a.rowid == b.rowid ? 0 : 1);
            }
        });
        QdBaseMsg prev = null;
        for (QdBaseMsg msg : sorted) {
            boolean timeTip = prev == null || msg._time - prev._time >= TIME_TIP_GAP;
            if (timeTip) {
                TimeTipMsg tip = new TimeTipMsg();
                tip.time = msg._time;
                items.add(new ChatItemGroup(0, tip));
            }
            if (timeTip || prev.direct != msg.direct || !TextUtils.equals(prev.jid, msg.jid)) {
                SenderNicknameMsg nick = new SenderNicknameMsg();
                nick.direct = msg.direct;
                nick.afterMsg = msg;
                items.add(new ChatItemGroup(3, nick));
            }
            items.add(new ChatItemGroup(getGroupType(msg), msg));
            if (msg.direct == QdBaseMsg.DIRECT_MINE && msg.stat == 2) {
                items.add(new ChatItemGroup(2, msg));
            }
            prev = msg;
        }
        return items;
    }

    public static List<ChatItemGroup> toAdapterData(List<ChatItemGroup> groups) {
        return groups == null ? null : new ArrayList<>(groups);
    }

    public static List<ChatItemGroup> toChatItems(List<? extends QdBaseMsg> msgs, boolean isLastPage) {
        return buildItems(msgs, isLastPage);
    }

    /**
     * The row type a message is shown in.
     */
    public static int getGroupType(QdBaseMsg msg) {
        switch (msg.msgtype) {
            case 6:
                return 15;
            case 7:
            case 20:
                return 6;
            case 26:
            case 1028:
                return 16;
            default:
                break;
        }
        switch (msg.getDataType()) {
            case 10001:
            case 10002:
                return 4;
            case 10009:
            case 10010:
                return 9;
            case 10013:
            case 10014:
                return 13;
            case 10015:
            case 10016:
                return 7;
            case 10020:
            case 10023:
                return 5;
            case 10021:
            case 10022:
                return 10;
            case 10026:
            case 10027:
                return 8;
            case 10028:
                return 17;
            default:
                return 10000;
        }
    }
}

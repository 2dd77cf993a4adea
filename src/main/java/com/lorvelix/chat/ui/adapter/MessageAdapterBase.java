/*
 * Keeps a chat's rows as a list of ChatItemGroup and turns each group's type into a holder and
 * view, with unlisted types falling back to the text holder. Pages of rows arrive through setData,
 * which either replaces the rows or puts them above the current ones. A single new message goes
 * below through addMessage, which rebuilds only the tail with MessageAdapterHelper so its time tip
 * and sender name rows are added with it. Send states arrive through updateStatus. Changes end in
 * a full notifyDataSetChanged, and subclasses read and edit data directly.
 */
package com.lorvelix.chat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.holder.BaseMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.BuddyAddedMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.BuddyOperMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.CardMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.ChatAdapter;
import com.lorvelix.chat.ui.adapter.holder.OnlineStateHolder;
import com.lorvelix.chat.ui.adapter.holder.SendFailedHolder;
import com.lorvelix.chat.ui.adapter.holder.SenderNicknameHolder;
import com.lorvelix.chat.ui.adapter.holder.SnapshotHolder;
import com.lorvelix.chat.ui.adapter.holder.StoryMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.SystemMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.ScoreWallpaperMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.TimeTipHolder;
import com.lorvelix.chat.ui.adapter.holder.TxtMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.UrlMessageHolder;
import com.lorvelix.chat.ui.adapter.holder.view.BuddyOperMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.CardMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.MultiGifMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.OnlineMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.SendFailedMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.SenderNicknameMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.SnapshotMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.StoryMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.SystemMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.TimeTipMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.TxtWithEmojiMessageView;
import com.lorvelix.chat.ui.adapter.holder.view.UrlMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.db.bean.QdBaseMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of a chat list: each row (a ChatItemGroup) is shown by the holder of its type.
 */
public abstract class MessageAdapterBase extends RecyclerView.Adapter<BaseMessageHolder> {

    protected final Context context;
    /**
     * Row order is display order, oldest at index 0 and newest last; getData hands out this same
     * list, so callers that change it must notify the adapter.
     */
    protected final List<ChatItemGroup> data = new ArrayList<>();

    public MessageAdapterBase(Context context) {
        this.context = context;
    }

    public ChatItemGroup getItem(int position) {
        return data.get(position);
    }

    public List<ChatItemGroup> getData() {
        return data;
    }

    /**
     * Replaces the rows, or puts older rows above them when isMore is true.
     */
    public void setData(List<ChatItemGroup> items, boolean isMore) {
        // For a first page the rows are cleared first; null items then leave the list empty.
        if (!isMore) {
            data.clear();
        }
        if (items != null) {
            // An older page goes in at index 0: with 20 rows and 5 new ones, the new rows take
            // positions 0 to 4 and the old rows move to 5 to 24.
            data.addAll(isMore ? 0 : data.size(), items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<ChatItemGroup> items) {
        setData(items, false);
    }

    /**
     * Puts an older page above the rows.
     */
    public void addItems(List<ChatItemGroup> items) {
        setData(items, true);
    }

    /**
     * Puts a new message below the others, with its time tip and sender name where they are due.
     */
    public void addMessage(QdBaseMsg msg) {
        QdBaseMsg last = getLastMessage();
        if (last == null) {
            // With no message in the list yet, all rows built for the message are added, time tip
            // included.
            data.addAll(MessageAdapterHelper.buildItems(Arrays.asList(msg), true));
        } else {
            // Building the last message and the new one together lets the helper decide which rows
            // the new message needs next to its neighbour.
            List<ChatItemGroup> rows = MessageAdapterHelper.buildItems(Arrays.asList(last, msg), true);
            int i = 0;
            // Finds the first row holding the new message, which is its content row.
            while (i < rows.size() && !rows.get(i).getItems().contains(msg)) {
                i++;
            }
            // the rows before the new message's content row that belong to it: time tip, name
            int start = i;
            // Steps back over rows holding neither message: for rows [tip, last, tip2, msg] the
            // content row is at 3 and start stops at 2, so [tip2, msg] are appended.
            while (start > 0 && !rows.get(start - 1).getItems().contains(last)) {
                start--;
            }
            data.addAll(rows.subList(start, rows.size()));
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the new send state of the message rowid; a failed message gets its "send failed" row.
     */
    public void updateStatus(long rowid, int status) {
        for (int i = 0; i < data.size(); i++) {
            ChatItemGroup group = data.get(i);
            // Send-failed rows (type 2) hold the same message object, so they are skipped and the
            // match lands on the message's own row.
            if (group.getType() == 2) {
                continue;
            }
            for (IItemData item : group.getItems()) {
                if (item instanceof QdBaseMsg && ((QdBaseMsg) item).rowid == rowid) {
                    QdBaseMsg msg = (QdBaseMsg) item;
                    msg.stat = status;
                    // For own messages with status 2, the send-failed row goes right under the
                    // message's row.
                    if (status == 2 && msg.direct == QdBaseMsg.DIRECT_MINE) {
                        data.add(i + 1, new ChatItemGroup(2, msg));
                    }
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Searches from the last row up and returns the first message found in the lowest row that
     * holds one; null when no row does.
     */
    private QdBaseMsg getLastMessage() {
        for (int i = data.size() - 1; i >= 0; i--) {
            for (IItemData item : data.get(i).getItems()) {
                if (item instanceof QdBaseMsg) {
                    return (QdBaseMsg) item;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public BaseMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TimeTipHolder(context, new TimeTipMessageView(context));
            case 2:
                return new SendFailedHolder(new SendFailedMessageView(context));
            case 3:
                return new SenderNicknameHolder(context, new SenderNicknameMessageView(context));
            case 5:
                return new SystemMessageHolder(context, new SystemMessageView(context));
            case 6:
                return new BuddyOperMessageHolder(context, new BuddyOperMessageView(context));
            case 7:
                return new CardMessageHolder(context, new CardMessageView(context));
            case 8:
                return new StoryMessageHolder(context, new StoryMessageView(context));
            case 9:
                return new UrlMessageHolder(context, new UrlMessageView(context));
            case 10:
            // Types 10 and 17 share the snapshot holder, and types 6 and 15 share
            // BuddyOperMessageView with different holders.
            case 17:
                return new SnapshotHolder(context, new SnapshotMessageView(context));
            case 13:
                return new ChatAdapter(context, new MultiGifMessageView(context));
            case 15:
                return new BuddyAddedMessageHolder(context, new BuddyOperMessageView(context));
            case 16:
                return new ScoreWallpaperMessageHolder(context, new SystemMessageView(context));
            case 18:
                return new OnlineStateHolder(context, new OnlineMessageView(context));
            // Any type not listed, including 1, 4, 11, 12 and 14, is shown as text.
            default:
                return new TxtMessageHolder(context, new TxtWithEmojiMessageView(context));
        }
    }

    @Override
    public void onBindViewHolder(BaseMessageHolder holder, int position) {
        // The holder receives the row, its position and this adapter.
        holder.bind(getItem(position), position, this);
    }
}

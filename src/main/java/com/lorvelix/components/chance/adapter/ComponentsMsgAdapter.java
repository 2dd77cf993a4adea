/*
 * Feeds the chance chat's message list through BaseMutiAdapter: the adapter starts with an empty
 * list of IItemData, onInit names the holder classes the base class uses for its rows, and
 * removeItem takes one ChanceMessage out by its row id.
 */
package com.lorvelix.components.chance.adapter;

import android.content.Context;

import com.lorvelix.components.chance.adapter.holder.AudioMsgHolder;
import com.lorvelix.components.chance.adapter.holder.IMGViewHolder;
import com.lorvelix.components.chance.adapter.holder.InviteResMsgHolder;
import com.lorvelix.components.chance.adapter.holder.LoadingViewHolder;
import com.lorvelix.components.chance.adapter.holder.RInviteMsgHolder;
import com.lorvelix.components.chance.adapter.holder.SInviteMsgHolder;
import com.lorvelix.components.chance.adapter.holder.TXTMsgHolder;
import com.lorvelix.components.chance.adapter.holder.TimeTipMsgHolder;
import com.lorvelix.components.chance.adapter.holder.TipMsgHolder;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.holder.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The chance chat's message list: text, audio, image and invite messages, time tips, tips and the
 * loading row, each drawn by the holder registered for its type.
 */
public class ComponentsMsgAdapter extends BaseMutiAdapter {

    public ComponentsMsgAdapter(Context context) {
        super(context, new ArrayList<IItemData>());
    }

    @Override
    protected List<Class<? extends IViewHolder>> onInit() {
        // Lists the nine holder classes; this method only returns the list, and how it is used is
        // up to the base class.
        ArrayList<Class<? extends IViewHolder>> list = new ArrayList<Class<? extends IViewHolder>>();
        list.add(TXTMsgHolder.class);
        list.add(AudioMsgHolder.class);
        list.add(IMGViewHolder.class);
        list.add(SInviteMsgHolder.class);
        list.add(RInviteMsgHolder.class);
        list.add(InviteResMsgHolder.class);
        list.add(TimeTipMsgHolder.class);
        list.add(TipMsgHolder.class);
        list.add(LoadingViewHolder.class);
        return list;
    }

    /**
     * Drops the message with the given row id (a burnt image), the last match only.
     */
    public void removeItem(long rid) {
        // Scans from the end, so when two rows share a rowid only the later one goes. Items that
        // are not ChanceMessage are skipped, and with no match nothing changes.
        for (int i = mData.size() - 1; i >= 0; --i) {
            if (mData.get(i) instanceof ChanceMessage && ((ChanceMessage) mData.get(i)).rowid == rid) {
                // Returns at once after the removal; no change notice is sent from this method.
                mData.remove(i);
                return;
            }
        }
    }
}

package com.lorvelix.ui.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The senders to pick from when sending or forwarding: checking a row adds the sender to the
 * selection, unchecking removes it; the callback hears of both.
 */
public class SenderSelectAdapter extends NearbySectionAdapter {

    public interface SenderActionCallback {
        void onSenderAdded(UGCSender sender);

        void onSenderRemoved(UGCSender sender);
    }

    private final SenderActionCallback callback;
    /** The checked senders and their uids. */
    public final List<UGCSender> selectedItems = new ArrayList<>();
    public final Set<String> selectedKeys = new HashSet<>();

    public SenderSelectAdapter(Context context, List<UGCSender> senders, SenderActionCallback callback) {
        super(context);
        this.callback = callback;
        setSenders(senders, null);
    }

    /**
     * Shows senders; the checked ones among selected (when given) show checked.
     */
    public void setSenders(List<UGCSender> senders, List<UGCSender> selected) {
        this.senders.clear();
        if (senders != null) {
            this.senders.addAll(senders);
        }
        if (selected != null) {
            for (UGCSender sender : this.senders) {
                sender.uischecked = selected.contains(sender);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(ViewHolder holder, final UGCSender sender) {
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(sender.uischecked);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sender.uischecked = isChecked;
                if (isChecked) {
                    selectedItems.add(sender);
                    selectedKeys.add(sender.uid);
                    callback.onSenderAdded(sender);
                } else {
                    removeSender(sender);
                }
            }
        });
    }

    /** Unchecks sender and tells the callback. */
    public void removeSender(UGCSender sender) {
        sender.uischecked = false;
        selectedItems.remove(sender);
        selectedKeys.remove(sender.uid);
        notifyDataSetChanged();
        callback.onSenderRemoved(sender);
    }

    /** Tells that the one checked contact cannot make a group with this chat's partner. */
    public void showTip(Context context) {
        Toast.makeText(context, R.string.select_tip_relation, Toast.LENGTH_SHORT).show();
    }
}

package com.lorvelix.ui.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.lorvelix.db.bean.UGCSender;

import java.util.List;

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
                    callback.onSenderAdded(sender);
                } else {
                    callback.onSenderRemoved(sender);
                }
            }
        });
    }
}

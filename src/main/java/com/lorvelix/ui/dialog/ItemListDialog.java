/*
 * Shows a list of strings in a RecyclerView that is the dialog's whole content. The constructor
 * builds the list with a vertical LinearLayoutManager, stores the listener on the adapter and lets
 * DialogUtils set the dialog width. Each row is the platform's single-TextView layout, so the view
 * holder uses the row view itself as its title.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

import java.util.List;

/**
 * A dialog listing items by their titles (the burn share's targets); a tap hands the item's
 * position to the listener.
 */
public class ItemListDialog extends Dialog {

    public ItemListDialog(Context context, List<String> items, OnItemClickListener listener) {
        super(context, R.style.FullScreenDialog_ScaleIn);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ItemAdapter adapter = new ItemAdapter(items);
        // Stored on the adapter rather than on each row, so the row click listeners created in
        // onCreateViewHolder all read this one field.
        adapter.itemClickListener = listener;
        list.setAdapter(adapter);
        setContentView(list);
        DialogUtils.processDialogWidth(this, context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        /**
         * The caller's list is kept, not copied: binding and getItemCount read it live, so later
         * changes need a notify call on the adapter to show.
         */
        final List<String> items;
        OnItemClickListener itemClickListener;

        ItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            // Attached once when a holder is created, not on every bind; it receives the holder,
            // whose position changes as rows are recycled.
            view.setOnClickListener(new BurnItemClickListener(this, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.title.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            final TextView title;

            ItemViewHolder(View itemView) {
                super(itemView);
                // The cast holds because the root view of simple_list_item_1 is a TextView.
                title = (TextView) itemView;
            }
        }
    }
}

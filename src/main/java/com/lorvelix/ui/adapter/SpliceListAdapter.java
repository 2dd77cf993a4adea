/*
 * Binds a RecyclerView whose cell 0 is a fixed add cell and whose other cells each show one
 * story's thumbnail and view count. setItems replaces the stories and addItems appends them, each
 * with a full refresh. removeItem drops one story by adapter position and animates only that cell.
 * The edit flag set through setEditing decides whether story cells show their delete button.
 * Clicks on a cell and on its delete button go to the one listener with the current adapter
 * position, and the view argument tells them apart.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.image.StoryImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories spliced onto one story, after a first cell that starts a new splice. Positions are
 * the adapter's: story i sits at position i + 1. In edit mode each story shows a delete button.
 */
public class SpliceListAdapter extends RecyclerView.Adapter<SpliceListAdapter.Holder> {

    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    /**
     * Changes made straight to this list show only after the caller notifies the adapter.
     */
    public final List<StoryInfo> items = new ArrayList<>();
    private final Context context;
    private OnItemActionListener listener;
    private boolean editing;

    public SpliceListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    public void setItems(List<StoryInfo> stories) {
        items.clear();
        items.addAll(stories);
        notifyDataSetChanged();
    }

    public void addItems(List<StoryInfo> stories) {
        items.addAll(stories);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Position 0 is the add cell and is never removed, so valid story positions run from 1 to
        // items.size(). Example: with 3 stories, position 3 removes items[2] and notifies position
        // 3.
        if (position > 0 && position <= items.size()) {
            items.remove(position - 1);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add cell at position 0.
        return items.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_splice_story, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (position == 0) {
            holder.thumb.setImageResource(R.drawable.story_btn_add_ed);
            holder.viewNum.setText(R.string.splice_add);
            holder.delete.setVisibility(View.GONE);
        } else {
            // Story cells are shifted by one, so position 1 binds items[0].
            StoryInfo info = items.get(position - 1);
            StoryImageUtil.displayThumbnail(holder.thumb, info);
            holder.viewNum.setText(info.viewnum);
            holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
        }
        // The position is read from the holder at click time, not taken from the bound position,
        // so after an earlier removal a click still reports where the cell now sits.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while a change is still
                    // pending, and the listener receives that value unchanged.
                    listener.onItemAction(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        // The delete button shares the cell's listener, and the view passed on is the one actually
        // tapped.
        holder.delete.setOnClickListener(click);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView viewNum;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.iv_story_thumb);
            viewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}

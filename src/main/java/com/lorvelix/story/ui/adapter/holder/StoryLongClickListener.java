/*
 * On a long press of a card image, shows the control overlay of the holder stored in the image
 * tag. It also redraws the previously selected row, which bind draws with its overlay hidden, and
 * records the new selection. Returning true marks the long press as handled.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class StoryLongClickListener implements View.OnLongClickListener {
    final StoryChannelViewHolder holder;

    StoryLongClickListener(StoryChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        StoryChannelViewHolder lastHolder = (StoryChannelViewHolder) v.getTag(R.id.tag_adapter_viewholder);
        if (lastHolder != null) {
            ViewVisibilityUtils.show(lastHolder.controlLayout);
        }
        int position = (Integer) v.getTag(R.id.tag_adapter_position);
        // The range check skips a selection that is no longer inside the current list, and a press
        // on the same row needs no redraw.
        if (position != holder.selectedPosition && holder.selectedPosition >= 0 && holder.selectedPosition < holder.adapter.getItemCount()) {
            holder.adapter.notifyItemChanged(holder.selectedPosition);
        }
        holder.selectedPosition = position;
        return true;
    }
}

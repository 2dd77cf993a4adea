/*
 * Row holder for view type 4, which hides or shows a title that opens AllFriendStoryActivity. bind
 * reads two things from a StoryListAdapter: its refreshing flag, which decides whether the root
 * layout is visible, and its owning fragment, which goes into a new AllFriendClickListener on the
 * title. With any other adapter, bind changes nothing.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

@ViewHolder(type = 4) public class AllFriendStoryViewHolder extends StoryBaseHolder {
    private static final String TAG = AllFriendStoryViewHolder.class.getSimpleName();

    private RelativeLayout rootLayout;
    private TextView titleView;

    /**
     * Package-visible so AllFriendClickListener can start the activity from it.
     */
    Context context;

    public AllFriendStoryViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        rootLayout = (RelativeLayout)itemView.findViewById(R.id.rl_all_friend_story);
        titleView = (TextView) itemView.findViewById(R.id.tv_all_friend_story);
    }
    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        // With another adapter type, the row keeps the visibility and click listener from its
        // previous bind.
        if (adapter instanceof StoryListAdapter) {
            boolean refreshing = ((StoryListAdapter) adapter).isRefreshing();
            Fragment parentFragment = ((StoryListAdapter) adapter).getFragment();
            // The root layout is visible only while the adapter reports refreshing, and hidden
            // otherwise.
            if (refreshing) {
                ViewVisibilityUtils.show(rootLayout);
            } else {
                ViewVisibilityUtils.hide(rootLayout);
            }
            // A new listener is made on each bind, so the fragment it flags is the one current at
            // the latest bind.
            titleView.setOnClickListener(new AllFriendClickListener(this, parentFragment));
        }
    }
}

/*
 * Binds a friend's story to a list row: display name, formatted send time, and an avatar with a
 * frame-animated loading indicator. It also plays a one-time background highlight for a newly
 * expanded friend. An all-stories entry appears below the last friend row while the adapter is
 * refreshing. Binding does its work only when the adapter is a StoryListAdapter. The holder shares
 * its adapter, context and layoutBuddy with the click, long-click and animation listeners, and
 * stores the position in layoutBuddy's tag for the click handlers.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.story.ui.fragment.StoryFragment;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.FrameAnimView;

import java.util.HashSet;

@ViewHolder(type = 3)
public class StoryFriendHolder extends StoryBaseHolder {

    private static final String TAG = StoryFriendHolder.class.getSimpleName();
    
    /**
     * The listener classes in this package read these fields directly. The adapter field is
     * reassigned on each bind.
     */
    BaseStoryAdapter adapter;
    Context context;
    StoryFragment fragment;
    
    View.OnClickListener clickListener = new StoryFriendClickListener(this);
    View layoutBuddy;
    private CircularImageView icon;
    private TextView nameText;
    private FrameAnimView loadingView;
    private TextView timeText;

    /*
    全部故事
     */
    private RelativeLayout allStoryLayout;
    private TextView allStoryText;

    public StoryFriendHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        icon = (CircularImageView) itemView.findViewById(R.id.circular_friend_icon);
        nameText = (TextView) itemView.findViewById(R.id.tv_friend_name);
        timeText = (TextView) itemView.findViewById(R.id.tv_send_time);
        layoutBuddy = itemView.findViewById(R.id.layout_buddy);

        loadingView = (FrameAnimView) itemView.findViewById(R.id.iv_loading_moment);
        allStoryLayout = (RelativeLayout) itemView.findViewById(R.id.rl_all_friend_story);
        allStoryText = (TextView) itemView.findViewById(R.id.tv_all_friend_story);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        this.adapter = adapter;

        ItemData data = item.getData();

        if (data instanceof StoryUserInfo) {
            final StoryUserInfo info = (StoryUserInfo) data;
            if (adapter instanceof StoryListAdapter) {
                boolean isRefreshing = ((StoryListAdapter) adapter).isRefreshing();
                HashSet<String> expandedJids = ((StoryListAdapter) adapter).getExpandedIds();

                // the entry is shown after the last friend item of the list
                boolean isOk = false;
                // isOk is true for the last item in the adapter, or when the next item is not type
                // 3, the type this holder declares. With types [2, 3, 3, 2], position 1 gives
                // false and position 2 gives true.
                if (position == adapter.getItemCount() - 1) {
                    isOk = true;
                } else {
                    isOk = adapter.getItemCount() > position + 1 && adapter.getItem(position+1).getType() != 3;
                }


                nameText.setText(CommonUtil.getDisplayName(info.userInfo.jid, info.userInfo.nickname, false));
                timeText.setText(CommonUtil.getStoryFormatTime(true,context,info.time));


                // The loading view is stored as the icon's tag because the progress listener
                // passes the icon to playLoadingAnim, which reads the animation view from that
                // tag.
                icon.setTag(loadingView);
                // Stopping first clears any animation left from a previous bind of this recycled
                // row.
                loadingView.stopAnim();
                ImageHelper.getInstance().displayImage(ImageUrlBuilder.build(info.thumUrl), icon,
                        optionsNoImage, new StoryFriendLoadingListener(this), new StoryFriendProgressListener(this));

                // The id is removed before animating, so the highlight plays only on the first
                // bind after the friend was expanded.
                if (expandedJids != null && expandedJids.contains(info.userInfo.jid)) {
                    expandedJids.remove(info.userInfo.jid);
                    Integer colorFrom = context.getResources().getColor(com.lorvelix.R.color.white);
                    Integer colorTo = context.getResources().getColor(R.color.color_fff8e1);
                    // Fades from white to the highlight color over 1000 ms, then one REVERSE
                    // repeat returns to white, 2000 ms in all.
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                    colorAnimation.setDuration(1000);
                    colorAnimation.setRepeatCount(1);
                    colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
                    colorAnimation.addUpdateListener(new StoryFriendAnimListener(this));
                    colorAnimation.start();
                }

                //然后判定是否需要显示
                if (isRefreshing) {
                    // The entry is visible only when refreshing and isOk are both true. Every
                    // other case hides it, so a recycled row never keeps a stale visible entry.
                    if (isOk) {
                        ViewVisibilityUtils.show(allStoryLayout);
                    } else {
                        ViewVisibilityUtils.hide(allStoryLayout);
                    }
                } else {
                    ViewVisibilityUtils.hide(allStoryLayout);
                }

                allStoryText.setOnClickListener(clickListener);
                // The boxed position is read back by the click and long-click listeners, which
                // cast the tag to Integer.
                layoutBuddy.setTag(Integer.valueOf(position));
                layoutBuddy.setOnClickListener(clickListener);
                layoutBuddy.setOnLongClickListener(new StoryFriendLongClickListener(this,adapter));
            }
        }
    }


}

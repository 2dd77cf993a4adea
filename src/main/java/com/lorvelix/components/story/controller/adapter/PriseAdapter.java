/*
 * Shows the users who liked a story as an avatar grid that starts collapsed to 18 cells and can
 * expand. With more than 18 users, the last collapsed cell is a more button that switches mMaxSize
 * to 99. The expanded grid ends with a hide button that switches it back. getCount and getView
 * both read mMaxSize, and each switch calls notifyDataSetChanged so the grid is rebuilt. Tapping
 * an avatar opens that user's profile.
 */
package com.lorvelix.components.story.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PriseAdapter extends BaseAdapter {
    /**
     * Display mode, either MAX_AVATAR_SIZE_MID (collapsed) or MAX_AVATAR_SIZE (expanded); only the
     * two button handlers in getView change it.
     */
    int mMaxSize = 18;
    private List<ComponentUserInfo> data = new ArrayList<>();
    Context mContext;
    private final static int MAX_AVATAR_SIZE_MID = 18;
    private final static int MAX_AVATAR_SIZE = 99;

    public PriseAdapter(Context context, List<ComponentUserInfo> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // With 25 users, collapsed gives 18 cells (17 avatars plus the more cell) and expanded
        // gives 26 (25 avatars plus the hide cell). At 18 or fewer users every user gets a cell.
        // At 99 or more the count is mMaxSize, so the expanded grid has 99 cells ending in the
        // hide cell.
        if (data.size() <= MAX_AVATAR_SIZE_MID) {
            return data.size();
        } else if (data.size() > MAX_AVATAR_SIZE_MID && data.size() < MAX_AVATAR_SIZE) {
            return (mMaxSize == MAX_AVATAR_SIZE_MID) ? mMaxSize : (data.size() + 1);
        } else {
            return mMaxSize;
        }
    }

    @Override
    public ComponentUserInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_story_prise_user, null);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.ivMore = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears the recycled avatar; each branch below sets both views' visibility so a reused
        // cell never shows the wrong one.
        holder.ivAvatar.setImageDrawable(null);
        // While collapsed, position 17 shows the more button instead of that user's avatar, so
        // that user appears only after expanding.
        if (mMaxSize == MAX_AVATAR_SIZE_MID && isShowMoreItem(position)) {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.ivAvatar.setVisibility(View.GONE);
            holder.ivMore.setImageResource(R.drawable.story_icon_comment_more_selector);
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mMaxSize = MAX_AVATAR_SIZE;
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (mMaxSize == MAX_AVATAR_SIZE && isShowHideItem(position)) {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.ivAvatar.setVisibility(View.GONE);
            holder.ivMore.setImageResource(R.drawable.story_icon_comment_hide_selector);
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mMaxSize = MAX_AVATAR_SIZE_MID;
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivAvatar.setVisibility(View.VISIBLE);
            // Reached only for avatar cells, whose positions are always below data.size(); the
            // button cells at index 17 or at the end of the expanded grid take the branches above.
            AvatarLoader.loadAvatar(holder.ivAvatar, getItem(position).gender, getItem(position).avatar);
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ProfileActivity.start(mContext, getItem(position).jid, getItem(position).avatar);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return convertView;
    }

    /**
     * Position 17 is the last collapsed cell; with exactly 18 users it stays an avatar because no
     * one is hidden.
     */
    private boolean isShowMoreItem(int position) {
        return position == MAX_AVATAR_SIZE_MID - 1 && data.size() != MAX_AVATAR_SIZE_MID;
    }

    private boolean isShowHideItem(int position) {
        // Checked only while expanded. With more than 18 users the last cell is the hide cell.
        return position == getCount() - 1 && data.size() > MAX_AVATAR_SIZE_MID;
    }

    /**
     * mMaxSize is left as it is, so an expanded grid stays expanded after new data arrives; the
     * list is refilled in place.
     */
    public void setData(List<ComponentUserInfo> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView ivAvatar;
        ImageView ivMore;
    }
}

/*
 * Lists a story's visitors in two sections, friends then other guests, each preceded by a header
 * row. getCount, getItemViewType and getItem each derive the layout from the two list sizes and
 * must agree. A non-empty friend list puts headers at position 0 and at friendList.size() + 1;
 * otherwise the only header is at 0. getView picks the header or visitor layout by type and
 * resolves visitor rows through getItem, while setData copies lists from a StoryVisitorList into
 * the adapter's own lists and refreshes.
 */
package com.lorvelix.components.story.controller.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryVisitorList;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 0;

    /**
     * Private and never reassigned, only cleared and refilled by setData, so both lists keep their
     * initial objects.
     */
    private List<StoryVisitorList.Visitor> friendList = new ArrayList<>();
    private List<StoryVisitorList.Visitor> guestList = new ArrayList<>();

    Context mContext;
    private Dialog mDeleteDialog;
    private StoryInfo mStory;

    public VisitorAdapter(Context context, StoryInfo story) {
        mContext = context;
        mStory = story;
    }

    @Override
    public int getCount() {
        int ret = 0;

        if (friendList != null && !friendList.isEmpty()) {
            ret += friendList.size() + 1;
        }

        if (guestList != null && !guestList.isEmpty()) {
            ret += guestList.size() + 1;
        }

        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_HEADER;
        // With 3 friends, position 0 is the friends header, 1 to 3 are friends, 4 is the guest
        // header and 5 onward are guests. With no friends, only position 0 is a header and every
        // later position is a guest.
        if (friendList != null && !friendList.isEmpty()) {
            if (position == 0 || position == friendList.size() + 1) {
                type = TYPE_HEADER;
            } else {
                type = TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                type = TYPE_HEADER;
            } else {
                type = TYPE_ITEM;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public StoryVisitorList.Visitor getItem(int position) {
        // Header positions fall through and return null; getView only calls this for item
        // positions.
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            // skip the header rows when mapping a position to a list index
            int index = -1;
            if (friendList != null && !friendList.isEmpty()) {
                index = position - 1;
                if (index >= 0 && index < friendList.size()) {
                    return friendList.get(index);
                }

                // Subtracts the friends header, the friends and the guest header: with 3 friends,
                // position 5 gives 5 - 1 - 3 - 1 = 0, the first guest.
                index = position - 1 - friendList.size() - 1;
                if (index >= 0 && index < guestList.size()) {
                    return guestList.get(index);
                }
            } else {
                index = position - 1;
                if (index >= 0 && index < guestList.size()) {
                    return guestList.get(index);
                }
            }
        }


        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder;
            if (convertView == null) {
                headerViewHolder = new HeaderViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_story_visitor_header_item, null);
                headerViewHolder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            // The first header shows the friend count followed by a fixed suffix. The header after
            // the friends, or the only header when there are no friends, shows one fixed label.
            if (friendList != null && !friendList.isEmpty()) {
                if (position == 0) {
                    headerViewHolder.title.setText(friendList.size() + "个好友");
                } else {
                    headerViewHolder.title.setText("其他");
                }
            } else {
                headerViewHolder.title.setText("其他");
            }
        } else {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_story_visitor_item, null);
                holder.ivAvatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.nick = (TextView) convertView.findViewById(R.id.nick);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Not null here, because an item-type position always falls inside one of the two
            // lists.
            final StoryVisitorList.Visitor item = getItem(position);
            holder.ivAvatar.setImageDrawable(null);
            // Name and avatar are reset first, because a visitor without userinfo would otherwise
            // keep a recycled row's previous name and image.
            holder.nick.setText(null);
            if (item.userinfo != null) {
                holder.nick.setText(CommonUtil.getDisplayName(item.userinfo.jid,item.userinfo.nickname,false));
                AvatarLoader.loadAvatar(holder.ivAvatar, item.userinfo.gender, item.userinfo.avatar);
            }
            // Set on every bind, even to null, so a recycled row does not keep another visitor's
            // status.
            holder.status.setText(item.userinfo != null ? item.userinfo.status : null);
            holder.status.setVisibility(View.VISIBLE);

            ((View) holder.ivAvatar.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (item.userinfo != null) {
                        ProfileActivity.start(mContext, item.userinfo.jid, item.userinfo.avatar);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            holder.time.setText(CommonUtil.getFormatTime(mContext, item.mtime));
        }

        return convertView;
    }

    /**
     * A null StoryVisitorList is ignored without a refresh. A null friendList or guestList inside
     * it leaves that section's previous rows in place while the other section is replaced.
     */
    public void setData(StoryVisitorList list) {
        if (list != null) {
            if (list.friendList != null) {
                friendList.clear();
                friendList.addAll(list.friendList);
            }
            if (list.guestList != null) {
                guestList.clear();
                guestList.addAll(list.guestList);
            }
            notifyDataSetChanged();
        }
    }

    public class HeaderViewHolder {
        TextView title;
    }

    public class ViewHolder {
        ImageView ivAvatar;
        TextView nick;
        TextView time;
        TextView status;
    }

}

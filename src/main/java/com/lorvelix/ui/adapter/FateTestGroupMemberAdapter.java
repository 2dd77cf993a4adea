/*
 * Shows the fate test's member strip in cells built in code: an avatar in a frame with a check
 * mark on top, and the name below. Cells are reused through GroupMemberViewHolder. The mark
 * follows each member's mSelected, which this adapter only reads. When a listener is set, every
 * getView reports the bound position and its mSelected. So the listener hears about each bind, not
 * only about a change in the pick.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.List;

/**
 * The group's members in the fate test's strip, over the list it is given: avatar and name, with
 * the mark of a picked member (its mSelected).
 */
public class FateTestGroupMemberAdapter extends BaseAdapter {

    private final Context context;
    private final List<InteractGroupMember> members;
    /**
     * Optional; while it is null, binds report nothing.
     */
    private GroupMemberSelectListener listener;

    public FateTestGroupMemberAdapter(Context context, List<InteractGroupMember> members) {
        this.context = context;
        this.members = members;
    }

    public void setGroupMemberListener(GroupMemberSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberViewHolder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            // The avatar is 48dp square.
            int side = DensityUtils.dp2px(context, 48);
            FrameLayout head = new FrameLayout(context);
            holder = new GroupMemberViewHolder();
            holder.avatar = new ImageView(context);
            holder.selectedMark = new ImageView(context);
            holder.selectedMark.setImageResource(android.R.drawable.checkbox_on_background);
            holder.name = new TextView(context);
            head.addView(holder.avatar, new FrameLayout.LayoutParams(side, side));
            // The mark is added after the avatar, so it draws on top of it at its own wrapped
            // size.
            head.addView(holder.selectedMark);
            cell.addView(head);
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (GroupMemberViewHolder) convertView.getTag();
        }
        InteractGroupMember member = members.get(position);
        AvatarLoader.displayAvatar(holder.avatar, null, member.avatar);
        holder.name.setText(member.nick);
        // The mark's visibility is set on every bind, because a recycled cell keeps the visibility
        // of the member it showed before.
        if (member.mSelected) {
            ViewVisibilityUtils.show(holder.selectedMark);
        } else {
            ViewVisibilityUtils.hide(holder.selectedMark);
        }
        if (listener != null) {
            // This runs on every bind, including scrolling and redraws, so the listener can get
            // the same position and value many times.
            listener.onClick(position, member.mSelected);
        }
        return convertView;
    }
}

/*
 * Shows the member picker's rows, built in code with avatar, name and checkbox, and reuses them
 * through GroupMemberListViewHolder. A box's state comes from selectedMembers, not from
 * member.mSelected. A toggle by the user updates both the list and mSelected. Picks are appended,
 * so selectedMembers keeps them in the order they were picked. getSelectedMembers returns the live
 * list that later toggles change, and setSelectedMembers replaces that list object.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.ui.view.interact.InteractGroupMembersSelectView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.List;
import java.util.LinkedList;

/**
 * The member picker's rows over the list it is given (the list object itself, so changes to it
 * show on notifyDataSetChanged). A row's box toggles the member in the pick, kept in pick order.
 */
public class GroupMemberListAdapter extends BaseAdapter {

    private final Context context;
    private final List<InteractGroupMember> members;
    /**
     * contains and remove use InteractGroupMember.equals, so members that are equal share one
     * pick.
     */
    private LinkedList<InteractGroupMember> selectedMembers = new LinkedList<InteractGroupMember>();
    private InteractGroupMembersSelectView.OnMemberSelectedCallBack callBack;

    public GroupMemberListAdapter(Context context, List<InteractGroupMember> members) {
        this.context = context;
        this.members = members;
    }

    public void setMemberSelectedCallBack(InteractGroupMembersSelectView.OnMemberSelectedCallBack callBack) {
        this.callBack = callBack;
    }

    public InteractGroupMember getMember(int position) {
        // An out-of-range position, such as -1 or members.size(), returns null instead of
        // throwing.
        return position >= 0 && position < members.size() ? members.get(position) : null;
    }

    public LinkedList<InteractGroupMember> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(LinkedList<InteractGroupMember> selected) {
        // This does not redraw; boxes reflect the new list only on their next getView.
        selectedMembers = selected;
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
        GroupMemberListViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int side = DensityUtils.dp2px(context, 40);
            holder = new GroupMemberListViewHolder();
            holder.avatar = new ImageView(context);
            holder.name = new TextView(context);
            holder.checkBox = new CheckBox(context);
            // A non-focusable checkbox leaves the row itself able to take the list's item clicks.
            holder.checkBox.setFocusable(false);
            row.addView(holder.avatar, new LinearLayout.LayoutParams(side, side));
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(holder.checkBox);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (GroupMemberListViewHolder) convertView.getTag();
        }
        final InteractGroupMember member = members.get(position);
        AvatarLoader.displayAvatar(holder.avatar, null, member.avatar);
        holder.name.setText(member.nick);
        // The old listener is removed before setChecked. Otherwise, restoring the box on a
        // recycled row would fire the listener of the member shown before and toggle that member.
        holder.checkBox.setOnCheckedChangeListener(null);
        // contains is a linear scan of the picks for each bound row.
        holder.checkBox.setChecked(selectedMembers.contains(member));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mSelected changes only on a toggle by the user; a rebind never resets it.
                member.mSelected = isChecked;
                // The contains check keeps one entry per member if the box reports checked again.
                if (isChecked && !selectedMembers.contains(member)) {
                    selectedMembers.add(member);
                } else if (!isChecked) {
                    selectedMembers.remove(member);
                }
            }
        });
        return convertView;
    }
}

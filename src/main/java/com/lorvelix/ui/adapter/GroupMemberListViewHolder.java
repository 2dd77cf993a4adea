package com.lorvelix.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of the member picker: the member's avatar, name and the box that marks the pick.
 */
public class GroupMemberListViewHolder {
    public ImageView avatar;
    public TextView name;
    public CheckBox checkBox;
}

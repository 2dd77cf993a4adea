package com.lorvelix.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A member of the fate test's member strip: avatar, name and the mark shown while picked.
 */
public class GroupMemberViewHolder {
    public ImageView avatar;
    public TextView name;
    public ImageView selectedMark;
}

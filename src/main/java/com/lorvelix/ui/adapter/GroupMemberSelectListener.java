package com.lorvelix.ui.adapter;

/**
 * A member of the fate test's member strip was marked (isSelected) or unmarked.
 */
public interface GroupMemberSelectListener {
    void onClick(int position, boolean isSelected);
}

package com.lorvelix.listener;

/**
 * Clicks in an interact view that need the hosting fragment's context: the about page, the group
 * member picker, closing the card, and the view's own context action.
 */
public interface BindContextClickListener {
    void onAboutClick();

    void onSelectMembersClick(boolean fromMore);

    void onClose();

    void onBindContextClick();
}

package com.lorvelix.ui.adapter;

/**
 * The items a flow layout lays out one panel each (CustomFlowLayout.setCustomAdapter).
 */
public interface ItemAdapter {
    int getCount();

    Object getItem(int position);

    boolean isEmpty();
}

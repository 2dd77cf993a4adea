package com.lorvelix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A fate test type row: its name, the score reached, and the lock (icon and mask) of a locked type.
 */
public class TestTypeViewHolder {
    public TextView name;
    public TextView score;
    public ImageView lockIcon;
    public View lockMask;
}

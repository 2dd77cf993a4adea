package com.lorvelix.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** A cell of the default funny actions' grid: the action's picture and its text. */
public class EmoticonViewHolder {
    public ImageView icon;
    public TextView name;
}

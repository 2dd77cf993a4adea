package com.lorvelix.components.drift.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvelix.qdapp.R;

/**
 * One row of "my bottles": thumbnail, length, likes, visits, when it was thrown and when it
 * expires; a long press offers to take it back.
 */
public class MineDeleteItemView extends FrameLayout {

    public MineDeleteItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_drift_mine_bottle, this, true);
    }
}

package com.lorvelix.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * A menu that slides up from the bottom of the camera: by default a row of levels (type 1, the
 * beauty levels), each tap reported as result 3 with the level as text. A tap outside the menu
 * closes it. Subclasses give their own view.
 */
public class BaseMenuController extends OverlayController {

    protected int type;
    /** The level selected for the camera in use. */
    protected int cameraIndex;

    public void setType(int type) {
        this.type = type;
    }

    public void setCameraIndex(int index) {
        cameraIndex = index;
    }

    /** Shows the menu in the shutter's container, the shutter staying above it. */
    public void attachShutter(View shutter) {
        ViewGroup container = (ViewGroup) shutter.getParent();
        show(container);
        shutter.bringToFront();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout menu = new LinearLayout(container.getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setBackgroundColor(0x99000000);
        String[] labels = container.getResources().getStringArray(R.array.camera_beauty_levels);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(container.getContext());
            item.setText(labels[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(24, 24, 24, 24);
            item.setSelected(i == cameraIndex);
            final int level = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraIndex = level;
                    if (resultListener != null) {
                        resultListener.onResult(3, String.valueOf(level), -1);
                    }
                }
            });
            menu.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.setLayoutParams(params);
        return menu;
    }

    /** A tap outside the menu closes it. */
    @Override
    public void onClick(View v) {
        if (isShowing()) {
            hide();
        }
    }
}

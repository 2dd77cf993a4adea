/*
 * Turns each child into a tab. Adding a child gives it a click listener that selects it by its
 * index at click time. select marks only that child as selected and then tells the listener.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: its children are the tabs, a tap selects one and tells the listener its index.
 */
public class NativBarLayout extends LinearLayout {

    public interface onNatiBarChangeListener {
        void onNatiBarChange(int index);
    }

    private onNatiBarChangeListener listener;

    public NativBarLayout(Context context) {
        super(context);
    }

    public NativBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNatiBarChangeListener(onNatiBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Every addView overload of ViewGroup ends here, so children inflated from a layout file
        // get the listener too; any click listener the child already had is replaced.
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(indexOfChild(v));
            }
        });
    }

    /**
     * An index out of range selects no tab but still reaches the listener, so select(-1) clears
     * all tabs.
     */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onNatiBarChange(index);
        }
    }
}

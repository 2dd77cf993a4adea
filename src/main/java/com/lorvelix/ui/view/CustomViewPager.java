/*
 * A ViewPager subclass that adds no behaviour; both constructors only pass their arguments to
 * ViewPager.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The story viewer's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

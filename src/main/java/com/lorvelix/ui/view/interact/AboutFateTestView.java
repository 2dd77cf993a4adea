/*
 * Inflates a layout holding one button into this RelativeLayout and passes a click on that button
 * to a host-supplied listener as onAction(null).
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.listener.CommonFragmentListener;

public class AboutFateTestView extends RelativeLayout {

    /**
     * AndroidAutowire.autowireView fills this from the inflated layout; no code assigns it
     * directly.
     */
    @AndroidView(R.id.about_button)
    private Button mBtnAbout;

    CommonFragmentListener mCommonFragmentListener;
    
    public AboutFateTestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AboutFateTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public AboutFateTestView(Context context) {
        super(context);
        init();

    }

    private void init() {

        // Inflation must come first, because autowiring finds the annotated ids among the inflated
        // children, and setListeners needs mBtnAbout to be bound.
        LayoutInflater.from(getContext()).inflate(R.layout.about_fate_test_layout, this);
        AndroidAutowire.autowireView(this, this.getClass(), getContext());

        setListeners();
    }

    public void setFragmengListener(CommonFragmentListener fragmentLister) {
        mCommonFragmentListener = fragmentLister;
    }

    private void setListeners() {
        mBtnAbout.setOnClickListener(mAboutViewClickListener);
    }

    private OnClickListener mAboutViewClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.about_button:
                    // setFragmengListener must have been called before the first click, since the
                    // field starts out null.
                    mCommonFragmentListener.onAction(null);
                    break;
            }

        }
    };
}

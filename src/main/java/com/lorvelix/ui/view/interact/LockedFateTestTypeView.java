/*
 * Shows a lock notice from its own layout with a single confirm button. Clicking that button calls
 * onConfirm(null) on the CommonFragmentListener set through setFragmengListener. That listener
 * must be set before the tap, because the click handler calls it without a check.
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.listener.CommonFragmentListener;

public class LockedFateTestTypeView extends RelativeLayout {
    @AndroidView(R.id.btn_confirm)
    private Button mBtnConfirm;

    CommonFragmentListener mCommonFragmentListener;

    public LockedFateTestTypeView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    public LockedFateTestTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockedFateTestTypeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_fate_test_type_lock_layout, this);
        // Runs after inflate so the annotated button can be found among the inflated views.
        AndroidAutowire.autowireView(this, getClass(), getContext());
        setListeners();
    }

    public void setFragmengListener(CommonFragmentListener mCommonFragmentListener) {
        this.mCommonFragmentListener = mCommonFragmentListener;
    }

    private void setListeners() {
        mBtnConfirm.setOnClickListener(mKnowViewClickListener);
    }

    private OnClickListener mKnowViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_confirm:
                    // Passes null because this view has no data to report, only that the user
                    // confirmed.
                    mCommonFragmentListener.onConfirm(null);
                    break;
                default:
                    break;
            }

        }
    };

}

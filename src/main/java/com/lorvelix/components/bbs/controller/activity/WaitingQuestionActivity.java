/*
 * Shows a waiting screen for a question using bbs_wait_question_layout and wires the title's back
 * icon so a tap behaves like the system back key. The annotated view fields are declared here, but
 * nothing in this class reads them.
 */
package com.lorvelix.components.bbs.controller.activity;


import com.lorvelix.qdapp.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.ui.activity.QDActivity;

public class WaitingQuestionActivity extends QDActivity {

    @AndroidView(R.id.layout_count_down)
    private LinearLayout mCountDownLayout;

    @AndroidView(R.id.tv_org_wait_count_up)
    private TextView mTvOrgWaitCountUp;

    @AndroidView(R.id.tv_org_wait_count_down)
    private TextView mTvOrgWaitCountDown;

    @AndroidView(R.id.layout_building)
    private LinearLayout mBuildingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_wait_question_layout);
        initTitle();
    }

    /**
     * Runs after setContentView so that title_back can be found in the inflated layout. It swaps
     * the icon to the back image and sends clicks to mOnClickListener.
     */
    private void initTitle() {
        ImageView setBtn = (ImageView) findViewById(R.id.title_back);
        setBtn.setImageResource(R.drawable.icon_back);
        setBtn.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Any id other than title_back falls through and does nothing.
            switch (view.getId()) {
                case R.id.title_back:
                    onBackPressed();
                    break;
            }
        }
    };
}

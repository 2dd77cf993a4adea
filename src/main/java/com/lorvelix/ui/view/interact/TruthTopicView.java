/*
 * Builds the truth-topic screen: a title bar, two radio tabs and a two-page ViewPager holding the
 * hot-topic fragment and the my-topic fragment. Tab checks and page changes drive each other
 * through changeTab, and a guard on the current page index stops the loop. An indicator line
 * slides under the tabs as the pages scroll. The context must be a TruthTopicActivity, because the
 * view casts it to reach the support fragment manager.
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.ui.activity.TruthTopicActivity;
import com.lorvelix.ui.adapter.MainPagerAdapter;
import com.lorvelix.ui.fragment.TruthHotTopicFragment;
import com.lorvelix.ui.fragment.TruthMyTopicFragment;
import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 真心话Topic界面
 */
public class TruthTopicView extends RelativeLayout {

    @AndroidView(R.id.topic_action_bar_right)
    ImageView mRightBtn;

    @AndroidView(R.id.topic_viewpager)
    ViewPager mViewPager;
    //fragments
    ArrayList<Fragment> mFragmentList;
    /**
     * Holds the last selected page, so onPageSelected ignores a repeat of the same page.
     */
    int mCurrentPageIndex = 0;

    TruthTopipActivityListener mTruthTopipActivityListener;

            //Tags
    @AndroidView(R.id.main_tab_layout)
    private RadioGroup mRadioGroup;

    @AndroidView(R.id.main_tab_hot)
    RadioButton mTabHot;

    @AndroidView(R.id.home_tab_my)
    private RadioButton mTabMy;

    @AndroidView(R.id.home_tab_my_line)
    private View mTabMyLine;

    @AndroidView(R.id.main_tab_hot_line)
    View mTabHotLine;
    /**
     * The screen width minus 268dp in pixels. For example, a 1080px screen at density 3 gives 1080
     * − 804 = 276.
     */
    int mTabMargin;
    public TruthTopicView(Context context) {
        super(context);
        init();
    }

    public TruthTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TruthTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_truth_topic, this);
        AndroidAutowire.autowireView(this, this.getClass(), getContext());
        mTabMargin = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth() -
                DensityUtils.dip2px(getContext(), 268.0F);
        initTitle();
        initTab();
        initViewPager();
    }

    private void initTitle() {
        findViewById(R.id.action_bar_root).setBackgroundResource(R.drawable.shape_action_bar_background_mm);
        ImageView mClose = (ImageView) findViewById(R.id.topic_action_bar_left);
        // Sets fixed drawable and string resource ids directly instead of R constants.
        mClose.setImageResource(2130837928);
        mClose.setOnClickListener(mTruthViewClickListener);
        TextView title = (TextView) findViewById(R.id.topic_action_bar_title);
        title.setTextColor(getResources().getColor(R.color.white_normal));
        title.setText(2131231301);
        mRightBtn.setImageResource(2130837881);
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setOnClickListener(mTruthViewClickListener);
    }

    private OnClickListener mTruthViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.topic_action_bar_right:
                    // The refresh button acts only on page 0, and only while the hot fragment
                    // reports itself visible to the user.
                    if (mViewPager.getCurrentItem() == 0 && mFragmentList.get(0) instanceof TruthHotTopicFragment) {
                        TruthHotTopicFragment mTruthHotTopicFragment = (TruthHotTopicFragment)mFragmentList.get(0);
                        boolean isVisible = mTruthHotTopicFragment.getUserVisibleHint();
                        if (isVisible) mTruthHotTopicFragment.onPullDown();
                    }
                    break;
                case R.id.topic_action_bar_left:
                    mTruthTopipActivityListener.onClose();
                    break;
            }
        }
    };

    private void initViewPager() {

        mFragmentList = new ArrayList<Fragment>();
        TruthHotTopicFragment mHotTopicFragment = new TruthHotTopicFragment();
        mFragmentList.add(mHotTopicFragment);
        TruthMyTopicFragment mMyTopicFragment = new TruthMyTopicFragment();
        mFragmentList.add(mMyTopicFragment);
        MainPagerAdapter mAdapter = new MainPagerAdapter(((TruthTopicActivity)getContext()).getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
    }

    /**
     * When updateDigital is true, a tab change moves the pager to the matching page with
     * animation. When it is false, a page change checks the matching radio button, and the
     * RadioGroup does not fire again for a button that is already checked.
     */
    final void changeTab(boolean hotOrMy, boolean updateDigital) {
        if (updateDigital) {
            mViewPager.setCurrentItem(hotOrMy ? 0 : 1, true);
        } else {
            if (hotOrMy) mTabHot.setChecked(true);
            else mTabMy.setChecked(true);
        }
    }

    public void setTruthTopipActivityListener(TruthTopipActivityListener truthTopipActivityListener) {
        mTruthTopipActivityListener = truthTopipActivityListener;
    }
    // ------------------------------------------------------tab------------------------------------------
    public interface TruthTopipActivityListener {
        void onClose();
    }

    /**
     * This runs before initViewPager, so the first check moves a pager that has no adapter yet.
     * initViewPager then selects page 0 itself.
     */
    private void initTab() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mTabHot.getId()) changeTab(true, true);
                else changeTab(false, true);
            }

        });

        // The my-tab line stays hidden, and the hot line alone serves as the sliding indicator.
        mTabMyLine.setVisibility(GONE);
        mTabHot.setChecked(true);
    }

    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        final TruthTopicView owner;

        public MyOnPageChangeListener(TruthTopicView owner) {
            this.owner = owner;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) { }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            // The indicator x is (position + offset) × (margin + line width) + left margin. For
            // example, with margin 276, line width 100 and left margin 20, halfway from page 0 to
            // page 1 gives 0.5 × 376 + 20 = 208.
            owner.mTabHotLine.setX((arg1 + position) * (owner.mTabMargin + owner.mTabHotLine.getWidth()) + ((RelativeLayout.LayoutParams)owner.mTabHotLine.getLayoutParams()).leftMargin);
        }

        @Override
        public void onPageSelected(int position) {
            // This guard ends the loop of tab check → setCurrentItem → onPageSelected → changeTab.
            if(position == owner.mCurrentPageIndex)
                return ;
            owner.mCurrentPageIndex = position;
            if (position == 0) {
                // The refresh button is shown only on the hot page, matching the page-0 check in
                // the click handler.
                owner.mRightBtn.setVisibility(VISIBLE);
                owner.changeTab(true, false);
            } else if (position == 1) {
                owner.mRightBtn.setVisibility(GONE);
                owner.changeTab(false, false);
            }
        }

    }

}

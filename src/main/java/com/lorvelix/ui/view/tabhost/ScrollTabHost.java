/*
 * Hosts a ViewPager loaded from a caller-chosen layout and reports page selections through an
 * OnTabChange callback. Each constructor installs a do-nothing callback, so selections can be
 * reported before setOnTabChange is called. init must then inflate the layout, which has to
 * contain a ViewPager with id vpi_vp, before any tab can be added or selected. Each added view
 * becomes one page of the pager.
 */
package com.lorvelix.ui.view.tabhost;

import com.lorvelix.qdapp.R;

import android.app.LocalActivityManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollTabHost extends FrameLayout{

	private ViewPager pager;
	private List<View> listViews;
	private Context mContext = null;
	/**
	 * Set only from onPageSelected and stays -1 until the first selection. getCurrentTab reads the
	 * pager instead of this field.
	 */
	protected int mCurrentTab = -1;
	private OnTabChange ontabchange;
	protected LocalActivityManager mLocalActivityManager = null;

	public ScrollTabHost(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pager = null;
		mContext = context;
		ontabchange = new OnTabChange() {
			
			@Override
			public void OnTabChange(int currentTab) {
			}
		};
	}

	public ScrollTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = null;
		this.mContext = context;
		ontabchange = new OnTabChange() {
			
			@Override
			public void OnTabChange(int currentTab) {
			}
		};
	}

	public ScrollTabHost(Context context) {
		super(context);
		pager = null;
		this.mContext = context;
		ontabchange = new OnTabChange() {
			
			@Override
			public void OnTabChange(int currentTab) {
			}
		};
	}

	public void setOnTabChange(OnTabChange change){
		ontabchange = change;
	}
	

	public void init(int layoutid) {
		listViews = new ArrayList<View>();
		// Inflated without a parent, so the layout's own root params are dropped and replaced by
		// MATCH_PARENT in both directions below.
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutid, null);
		this.addView(localLinearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		pager = (ViewPager) findViewById(R.id.vpi_vp);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mCurrentTab = position;
				// setOnTabChange may store null, hence the check.
				if (ontabchange != null) {
					ontabchange.OnTabChange(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setCurrentTab(int tabId){
		// Calling this or getCurrentTab before init fails, as pager is null until then.
		pager.setCurrentItem(tabId);
	}
	
	public int getCurrentTab(){
		return pager.getCurrentItem();
	}
	
	public void addTab(View view, int layout_id, String title) {
		if (view != null) {
			listViews.add(view);
			// A new adapter over the whole growing list is set on every add, so three addTab calls
			// leave one adapter holding three views.
			MyPageAdapter mPagerAdapter = new MyPageAdapter(listViews);
			pager.setAdapter(mPagerAdapter);
		}
	}
}

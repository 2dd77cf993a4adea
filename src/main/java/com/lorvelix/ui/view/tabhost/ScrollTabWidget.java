/*
 * Draws a horizontal strip of equally weighted tabs. Each tab is inflated from a caller layout
 * that must be a RelativeLayout holding a tv_title text and a line view. Tapping a tab reads its
 * stored index and passes it to setCurrentTab, which restyles the old and new tabs and then
 * notifies an OnScrollTabChangeListener. The first tab added is selected at once.
 */
package com.lorvelix.ui.view.tabhost;

import com.lorvelix.qdapp.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ScrollTabWidget extends LinearLayout{
	/**
	 * -1 means no tab has been selected yet, and addTab uses it to select the first tab.
	 */
	private int mCurrentTab = -1;
	private OnScrollTabChangeListener mOnTabChangeListener;
	private RelativeLayout mCurrentView;
	
	Context mContext;

	public ScrollTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		init();
	}
	
	private void init() {
		// The strip can take focus in touch mode, but only when none of its children takes it.
		this.setFocusableInTouchMode(true);
		this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		mCurrentTab = -1;
		mCurrentView = null;
		this.setOrientation(HORIZONTAL);
	}

	public void addTab(String title, int layoutid) {
		RelativeLayout view = (RelativeLayout)LayoutInflater.from(mContext)
				.inflate(layoutid, null);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        params.weight = 1.0f;
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(title);
        
		// The tag is the child count before adding, so the first tab gets 0 and the second gets 1.
		// This holds only while tabs are added through this method alone.
		view.setTag(getChildCount());
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				setCurrentTab(index);
			}
		});
		addView(view, params);
		if (mCurrentTab == -1) {
			// Pointing mCurrentView at the new tab first gives setCurrentTab a view to restyle as
			// unselected. That same tab is then styled as selected.
			mCurrentView = view;
			setCurrentTab(0);
		}
	}

	public void setCurrentTab(int index) {
		// Out-of-range or already-current indexes return early, so tapping the current tab does
		// not notify the listener.
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		if (index == mCurrentTab) {
			return;
		}
		// A missing tv_title or line view only prints a stack trace, and the selection still
		// moves.
		try {
			TextView txt = (TextView)mCurrentView.findViewById(R.id.tv_title);
			txt.setTextColor(Color.parseColor("#858585"));
			mCurrentView.findViewById(R.id.line).setBackgroundResource(R.drawable.white);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		mCurrentTab = index;
		// The cast requires every child to be a RelativeLayout, and it sits outside the try.
		mCurrentView = (RelativeLayout) getChildAt(index);
		
		try {
			TextView txt= (TextView)mCurrentView.findViewById(R.id.tv_title);
			txt.setTextColor(Color.parseColor("#4fa0fa"));
			mCurrentView.findViewById(R.id.line).setBackgroundResource(R.drawable.primary);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		
		// Called only after mCurrentTab is updated, so the listener sees the new index.
		invokeOnTabChangeListener();
	}
	
	private void invokeOnTabChangeListener() {
		if (mOnTabChangeListener != null) {
			mOnTabChangeListener.onTabChanged(mCurrentTab);
		}
	}
	

	public int getCurrentTab() {
		return mCurrentTab;
	}
	
	public void setOnScrollTabChangeListener(OnScrollTabChangeListener l) {
		mOnTabChangeListener = l;
	}

	public interface OnScrollTabChangeListener {

		void onTabChanged(int tabId);

	}
	 
}

/*
 * Shows three tabs of moments in one pull-to-refresh list. Each tab has its own list, adapter and
 * last-id cursor, and tab 1's adapter is shown first. All three first pages are requested when the
 * view is created. Pulling down or up requests a page for the tab whose index is stored in the
 * list's tag. Tab indexes map to categories 0→2, 1→1 and 2→3, and category 3 is sent as the six
 * categories 0, 3, 4, 5, 6 and 7.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvelix.entity.QdMoment;
import com.lorvelix.logic.CardManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.ActionGridAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewIssueFragment extends QDFragment implements
		OnRefreshListener2<ListView> {
	private static final String TAG = NewIssueFragment.class.getSimpleName();

	private View rootView;

	// Tab
	private RadioGroup tabGroup;
	RadioButton tabRadioOne, tabRadioTwo;
	private RadioButton tabRadioThree;
	// Placeholder
	View placeholderOne, placeholderTwo, placeholderThree;

	PullToRefreshListView pullListView;
	ListView listView;

	// Data
	ActionGridAdapter adapterOne, adapterTwo, adapterThree;

	/**
	 * Each list is passed both to its adapter and to its load callback, so results land in the
	 * list the adapter shows.
	 */
	List<QdMoment> momentsOne = new ArrayList<QdMoment>();
	List<QdMoment> momentsTwo = new ArrayList<QdMoment>();
	List<QdMoment> momentsThree = new ArrayList<QdMoment>();

	Handler handler = new Handler();

	/**
	 * Per-tab cursors, starting at 0, that are sent as the starting point when pulling up for
	 * more.
	 */
	long lastIdOne = 0, lastIdTwo = 0, lastIdThree = 0;

	/**
	 * The tab index last read from the list's tag by a refresh callback.
	 */
	int currentMode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "onCreate..");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_new_issue, null);
		initViews();
		initAdapters();
		Logger.debug(TAG, "onCreateView max memory:"
				+ Runtime.getRuntime().maxMemory() + ", cur used memory:"
				+ Runtime.getRuntime().totalMemory());
		return rootView;
	}

	private void initViews() {
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tabs_rg);
		tabRadioOne = (RadioButton) rootView.findViewById(R.id.tab_radio_1);

		tabRadioTwo = (RadioButton) rootView.findViewById(R.id.tab_radio_2);

		tabRadioThree = (RadioButton) rootView.findViewById(R.id.tab_radio_3);

		// Indicator
		placeholderOne = rootView.findViewById(R.id.indicator_img_1);
		placeholderTwo = rootView.findViewById(R.id.indicator_img_2);
		placeholderThree = rootView.findViewById(R.id.indicator_img_3);

		pullListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		pullListView.setShowIndicator(false);
		pullListView.getLoadingLayoutProxy().setPullLabel("向下拉刷新");
		// The tag holds the tab index that both refresh callbacks read and cast to Integer; it
		// starts at tab 0.
		pullListView.setTag(0);
		pullListView.setOnRefreshListener(this);
		// BOTH enables pull down for the newest page and pull up for the next page.
		pullListView.setMode(Mode.BOTH);
		tabGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initAdapters() {
		adapterOne = new ActionGridAdapter(getActivity(), momentsOne, 2, false,
				null);
		adapterTwo = new ActionGridAdapter(getActivity(), momentsTwo, 2, false,
				null);
		adapterThree = new ActionGridAdapter(getActivity(), momentsThree, 2,
				false, null);
		listView = pullListView.getRefreshableView();
		listView.setAdapter(adapterOne);
		// Tab 0 loads category 2, tab 1 category 1 and tab 2 category 3, matching the refresh
		// switches below.
		loadMoments(2, 0, momentsOne, adapterOne);
		loadMoments(1, 1, momentsTwo, adapterTwo);
		loadMoments(3, 2, momentsThree, adapterThree);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		Logger.debug(TAG, "onPause max memory:"
				+ Runtime.getRuntime().maxMemory() + ", cur used memory:"
				+ Runtime.getRuntime().totalMemory());
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载最新列表
		currentMode = (Integer) refreshView.getTag();
		int category = 0;
		// A tag outside 0 to 2 leaves category 0, which requests category 0 alone.
		switch (currentMode) {
		case 0:
			category = 2;
			break;
		case 1:
			category = 1;
			break;
		case 2:
			category = 3;
			break;
		default:
			break;
		}
		// Cursor 0 asks for the first page again, the same start as the initial loads.
		loadMomentsPage(0, category);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多列表
		currentMode = (Integer) refreshView.getTag();
		long current = 0;
		int category = 0;
		// For example, tag 2 gives category 3 with cursor lastIdThree, and a tag outside 0 to 2
		// gives category 0 with cursor 0.
		switch (currentMode) {
		case 0: {
			category = 2;
			current = lastIdOne;
			break;
		}
		case 1: {
			category = 1;
			current = lastIdTwo;
			break;
		}
		case 2: {
			category = 3;
			current = lastIdThree;
			break;
		}
		default:
			break;
		}
		loadMomentsPage(current, category);
	}

	/**
	 * Requests the first 10 moments from cursor 0. The callback receives the tab's own list, index
	 * and adapter.
	 */
	public void loadMoments(final int category, final int tabIndex,
			final List<QdMoment> moments, final ActionGridAdapter adapter) {
		List<Integer> categories = new ArrayList<Integer>();
		// Category 3 is a group and expands to the six categories 0, 3, 4, 5, 6 and 7; any other
		// value is sent alone.
		if (category != 3) {
			categories.add(category);
		} else {
			categories.add(0);
			categories.add(3);
			categories.add(4);
			categories.add(5);
			categories.add(6);
			categories.add(7);
		}
		CardManager.getInstance().requestMoments(0, 10, categories,
				new MomentLoadCallback(this, moments, tabIndex, adapter));
	}

	/**
	 * Despite its name, pos is a category and uses the same expansion. This callback receives only
	 * the cursor, not a tab list or adapter.
	 */
	public void loadMomentsPage(final long current, final int pos) {
		List<Integer> categories = new ArrayList<Integer>();
		if (pos != 3) {
			categories.add(pos);
		} else {
			categories.add(0);
			categories.add(3);
			categories.add(4);
			categories.add(5);
			categories.add(6);
			categories.add(7);
		}
		CardManager.getInstance().requestMoments(current, 10, categories,
				new MomentPageCallback(this, current));
	}

}

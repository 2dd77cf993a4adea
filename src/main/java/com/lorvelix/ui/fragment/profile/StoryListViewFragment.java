/*
 * Shows the profile "story" tab as a paged list of story dates for one jid, fetched ten at a time
 * from StoryRequestData.getDateIndex using the last loaded cdate as the cursor. Results return
 * through DateIndexCallback into onDateIndexLoaded, which merges them into dateList, adds marker
 * entries with special jid values for the empty and privacy cases, and switches between a loading
 * footer and a blank spacer footer. Reaching the bottom while idle asks for the next page until a
 * short page marks the end. Like the info tab, it resizes the background image from the holder's
 * scroll and nav-bar callbacks.
 */
package com.lorvelix.ui.fragment.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorvelix.components.common.controller.adapter.HeaderAndFooterAdapter;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView's implementation of ScrollTabHolderFragment.
 */
public class StoryListViewFragment extends ScrollTabHolderFragment {

    public static final String TAG = StoryListViewFragment.class.getSimpleName();
    private ListView listView;
    private ImageView bgImage;
    private FrameLayout.LayoutParams bgLayoutParams;
    /**
     * Reads dateList directly, so every change to that list is followed by notifyDataSetChanged.
     */
    private StoryDateListAdapter adapter;
    private String jid;
    int position;
    /**
     * Wraps the adapter so footers can be added and removed; having any footer is also what allows
     * paging in the scroll listener.
     */
    HeaderAndFooterAdapter headerFooterAdapter;
    private View loadingView;
    /**
     * True once a page shorter than ten entries arrives, which stops further page requests.
     */
    boolean isEnd;
    private View blankView;
    private View blankTextView;
    private QDActivity.TintManager tintManager;
    private int screenHeight;
    private int bgMaxHeight;
    private int bgMinHeight;
    private View limitView;
    /**
     * Kept on the instance, not in the arguments, so every use checks it for null.
     */
    private ListListener listener;

    public static Fragment newInstance(String jid, int position, int bg_max, int bg_min, ListListener listener) {
        StoryListViewFragment f = new StoryListViewFragment();
        Bundle b = new Bundle();
        b.putString("jid", jid);
        b.putInt("position", position);
        b.putInt("bg_max", bg_max);
        b.putInt("bg_min", bg_min);
        f.listener = listener;
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile_story_list_view, container, false);

        if (getArguments() != null) {
            jid = getArguments().getString("jid");
            position = getArguments().getInt("position");
            bgMaxHeight = getArguments().getInt("bg_max");
            bgMinHeight = getArguments().getInt("bg_min");
        }

        listView = (ListView) rootView.findViewById(R.id.listview);
        bgImage = (ImageView) rootView.findViewById(R.id.bg);

        tintManager = ((QDActivity) getActivity()).getTintManager();
        bgLayoutParams = (FrameLayout.LayoutParams) bgImage.getLayoutParams();

        // ListView header
        View header = inflater.inflate(R.layout.header_placeholder, listView, false);
        // The header placeholder takes list position 0, which is why adjustScroll positions item
        // 1.
        listView.addHeaderView(header);
        limitView = inflater.inflate(R.layout.story_list_limit_view, null);
        loadingView = inflater.inflate(R.layout.item_loading_with_txt, null);
        blankView = inflater.inflate(R.layout.story_profile_blank, null);
        blankTextView = blankView.findViewById(R.id.blank);
        adapter = new StoryDateListAdapter(getContext(),dateList);
        headerFooterAdapter = new HeaderAndFooterAdapter(adapter);
        listView.setAdapter(headerFooterAdapter);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // The first load is a refresh: no cursor, and the list is cleared when data arrives.
        loadDateIndex(true);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) {
                    // Example: 12 items with the last visible at position 11 gives 12 - 11 = 1, so
                    // the next page is requested.
                    if (headerFooterAdapter.getFooterCount() > 0 && !isEnd && absListView.getCount() - absListView.getLastVisiblePosition() == 1) {
                        // A list holding only a blank marker plus one other entry never pages.
                        if (dateList.size() == 2 && "-1000".equals(dateList.get(0).jid)) {
                            return;
                        }
                        loadDateIndex(false);
                    }

                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }
        });

        return rootView;
    }

    /**
     * Loaded story dates in order, plus any marker entries with jid "-1000", "-1001" or "-1002".
     */
    List<StoryDateIndex.DateList> dateList = new ArrayList<>();

    /**
     * Merges one page into dateList. A null result does nothing. A refresh with no entries shows a
     * privacy marker or a blank marker with a tall spacer and returns without calling onLoaded.
     */
    public void onDateIndexLoaded(boolean isRefresh, StoryDateIndex storyDateIndex) {
        int blank = 0;
        if (storyDateIndex != null) {
            List<StoryDateIndex.DateList> list = storyDateIndex.list;
            // priv stays 0 when getPriv is nonzero; otherwise pref_story_stranger 0 gives 2 and
            // any other value gives 1.
            int priv = 0;

            if (storyDateIndex.getPriv == 0) {
                if (storyDateIndex.pref_story_stranger == 0) {
                    priv = 2;
                } else {
                    priv = 1;
                }
            }

            if (isRefresh) {
                // With an empty first page, priv 2 gives a privacy marker and a 360dp spacer,
                // while any other value gives a blank marker, a 540dp spacer and onEmpty.
                if (list == null || list.size() == 0) {
                    if (priv == 2) {
                        blank = 2;
                        addPrivacyItem(priv);
                        setBlankHeight(blank);
                    } else {
                        blank = 3;
                        addBlankItem();
                        setBlankHeight(blank);

                        if (listener != null) {
                            listener.onEmpty();
                        }
                    }

                    return;
                }
                // Cleared only when the refresh actually has entries.
                dateList.clear();
            }
            if (list != null) {
                // A leading blank marker from an earlier empty load is dropped once real entries
                // arrive.
                if (dateList != null && dateList.size() > 0) {
                    if (dateList.get(0).jid.equals("-1000")) {
                        dateList.remove(0);
                    }
                }

                // Each incoming entry whose cdate equals the current last entry's cdate drops that
                // last entry, so the fresh copy replaces it instead of being listed twice.
                if (dateList.size() > 0) {
                    String cdate = dateList.get(dateList.size() - 1).cdate;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).cdate.equals(cdate)) {
                            dateList.remove(dateList.size() - 1);
                        }
                    }
                }

                // New entries go after the old ones, keeping the oldest-cursor order that
                // loadDateIndex relies on.
                dateList.addAll(list);

                // A page of fewer than ten, the requested page size, means the end: the privacy
                // marker goes at the bottom and paging stops.
                if (list.size() < 10) {
                    addPrivacyItem(priv);
                    hideLoadingFooter();
                } else {
                    showLoadingFooter();
                }
                // Pads short lists: one entry gives 3 × 180dp of spacer, and four or more entries
                // add none.
                blank = 4 - dateList.size();
                setBlankHeight(blank);

                adapter.notifyDataSetChanged();
            }

            // onLoaded is only reported for refreshes that returned entries.
            if (isRefresh && listener != null) {
                listener.onLoaded();
            }
        }

    }

    /**
     * A refresh sends a null cursor; a follow-up page sends the cdate of the last entry so the
     * server continues from there.
     */
    private void loadDateIndex(boolean isRefresh) {
        String time = null;
        if (!isRefresh && dateList != null && dateList.size() > 0) {
            time = dateList.get(dateList.size() - 1).cdate;
        }
        // The callback holds only a weak reference, so a pending request does not keep a destroyed
        // fragment in memory.
        new StoryRequestData().getDateIndex(jid, time, 10, new DateIndexCallback(isRefresh, this));
    }

    /**
     * Adds the loading view only when there is no footer yet, so it is not added while the blank
     * spacer is attached.
     */
    private void showLoadingFooter() {
        isEnd = false;
        if (headerFooterAdapter.getFooterCount() == 0) {
            headerFooterAdapter.addFooterView(loadingView);
        }
    }

    /**
     * Marks the end and removes the loading view if there is any footer.
     */
    private void hideLoadingFooter() {
        isEnd = true;
        if (headerFooterAdapter.getFooterCount() > 0) {
            headerFooterAdapter.removeFooterView(loadingView);
        }
    }

    /**
     * Adds an empty entry with jid "-1000" as a blank-state row; onDateIndexLoaded strips it when
     * real entries later arrive.
     */
    private void addBlankItem() {
        StoryDateIndex.DateList dl = new StoryDateIndex.DateList();
        dl.jid = "-1000";
        dateList.add(dl);
        adapter.notifyDataSetChanged();
    }

    /**
     * Zero or negative counts change nothing; otherwise the spacer is num × 180dp tall and is
     * attached only when no footer exists.
     */
    private void setBlankHeight(int num) {
        if (num > 0) {
            ((RelativeLayout.LayoutParams) blankTextView.getLayoutParams()).height = DensityUtils.dp2px(QDApplication.getContext(), num * 180);
            if (headerFooterAdapter.getFooterCount() == 0) {
                headerFooterAdapter.addFooterView(blankView);
            }
        }
    }

    /**
     * priv 1 adds jid "-1002", priv 2 adds "-1001", and priv 0 adds nothing.
     */
    private void addPrivacyItem(int priv) {
        if (priv != 0) {
            StoryDateIndex.DateList dl = new StoryDateIndex.DateList();
            if (priv == 1) {
                dl.jid = "-1002";
            } else if (priv == 2) {
                dl.jid = "-1001";
            }
            dateList.add(dl);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Aligns the list with the shared header by placing the first row after the header placeholder
     * scrollHeight pixels from the top.
     */
    @Override
    public void adjustScroll(int scrollHeight, int oldScrollHeight) {
        if (listView == null) return;

        // When the header is fully collapsed and the list is already past the placeholder, the
        // current position is kept.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }

        listView.setSelectionFromTop(1, scrollHeight);
    }

    /**
     * Same sizing as the info tab: minimum plus delta, capped at the maximum, with both bounds
     * lowered by max_height when isMax is set.
     */
    @Override
    public void onBgScoll(boolean isMax, int max_height, int delta) {
        if (bgLayoutParams != null) {
            int min_height = bgMinHeight > 0 ? bgMinHeight : DensityUtils.dp2px(getContext(), 444.0F);
            int max_height_default = bgMaxHeight > 0 ? bgMaxHeight : DensityUtils.dp2px(getContext(), 569.0F);
            if (isMax) {
                min_height = min_height - max_height;
                max_height_default = max_height_default - max_height;
            }
            // The params are changed in place; for example min 600, max 800 and delta 100 give
            // 700.
            bgLayoutParams.height = Math.min(max_height_default, min_height + delta);
            super.onBgScoll(isMax, max_height, delta);
        }
    }

    /**
     * Moves the background height by nav_height relative to its current value, then requests a new
     * layout.
     */
    @Override
    public void onNavBar(boolean exist, int nav_height) {
        if (bgLayoutParams != null) {
            if (exist) {
                bgLayoutParams.height = bgLayoutParams.height - nav_height;
            } else {
                bgLayoutParams.height = bgLayoutParams.height + nav_height;
            }
            bgImage.requestLayout();
            super.onNavBar(exist, nav_height);
        }
    }

    public interface ListListener {
        void onEmpty();

        void onLoaded();
    }

    /**
     * Delivers a page result back to the fragment through a WeakReference and drops it if the
     * fragment has already been collected.
     */
    private static class DateIndexCallback extends UICallBack {
        WeakReference<StoryListViewFragment> fragmentRef;
        private boolean isRefresh;

        @Override
        public void onUICallBack(Object obj) {
            handleIndex((StoryDateIndex) obj);
        }

        public DateIndexCallback(boolean isRefresh, StoryListViewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.isRefresh = isRefresh;
        }

        /**
         * The result and the isRefresh flag captured at request time are passed on together.
         */
        public void handleIndex(StoryDateIndex storyDateIndex) {
            StoryListViewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onDateIndexLoaded(isRefresh, storyDateIndex);
            }
        }
    }

}

/*
 * Builds and drives the camera filter overlay: a horizontal tab strip of categories above a
 * ViewPager, each page a five-column GridView. Page 0 holds the user's own filters and page n
 * shows category n-1 from the shared ControllerRegistry. Clicks on grid cells, tabs and the close
 * and my buttons go through small helper listener classes back into this class, which keeps the
 * selection in currentFilter and reports choices through resultListener. Lock checks, unlock
 * dialogs, the filter manager dialog and a new-category reminder limited to once every twelve
 * hours share the same state. createView must run before the pager, tab and bar fields are used,
 * and onShow creates the description text the first time it runs.
 */
package com.lorvelix.ui.controller;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.manager.ControllerRegistry;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.network.http.data.result.FilterList;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.holder.FilterItemHolder;
import com.lorvelix.ui.adapter.holder.FilterTabHolder;
import com.lorvelix.ui.dialog.FilterSelectDialog;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CameraFilterMenu extends OverlayController implements ControllerRegistry.FilterManagerListener {
    public static interface FilterMenuListener {
        boolean onNewFilterCount(int count);
        void onSettingsClicked();
        void onMenuDismissed();
    }

	/**
	 * Shared registry holding categories, myFilters, unlockedIds and filterMap; the adapters here
	 * read its lists live on each call.
	 */
	ControllerRegistry filterManager = ControllerRegistry.getInstance();
    FilterTabAdapter tabAdapter;
    FilterPagerAdapter pagerAdapter;
    RecyclerView tabRecyclerView;
    Filter currentFilter;
    ViewPager filterPager;
    /**
     * Caches one GridView per pager position so pages are reused rather than rebuilt; the
     * indicator bar and grid refreshes look grids up here by position.
     */
    SparseArray<GridView> gridViews = new SparseArray();
    ViewGroup parentContainer;
    TextView descText;
    /**
     * Indicator bar that slides horizontally during page swipes and is hidden while page 0 is
     * selected.
     */
    View barView;
    /** The view the menu is shown in; the share template is drawn over its root. */
    View anchorView;
    public FilterMenuListener listener;
    private FilterSelectDialog filterManagerDialog;
    private Context context;
    /**
     * Time of the last reminder the listener accepted, stored under new_filter_time and read back
     * in resetState.
     */
    private long lastNewFilterTime;
    private int newFilterCount;
    /**
     * Category key whose grid gets an extra banner cell at the end; FilterGridAdapter compares it
     * with FilterList.key.
     */
    private String faceFilterKey = "filter_change_face";
    /**
     * Wrapper category with id -5 around the registry's myFilters list; it backs page 0 and makes
     * that grid reserve position 0 for the settings cell.
     */
    private FilterList myFilterList;
    Dialog closeDialog;
    Dialog dialog;

    /**
     * resetState runs first, so the page-0 wrapper takes the myFilters reference the registry
     * holds after loadFilters; reloadFilterList builds the same wrapper again later.
     */
    public CameraFilterMenu(Context context) {
        this.context = context;
        resetState();
        FilterList filterList = new FilterList();
        filterList.categoryId = -5;
        filterList.hasNew = false;
        filterList.name = "my";
        filterList.filterList = filterManager.myFilters;
        myFilterList = filterList;
    }

    /**
     * Current pager position, set in onPageSelected: 0 is the my page and n maps to categories
     * index n-1.
     */
    int selectedIndex;
    /**
     * One listener instance serves every grid page.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new CameraFilterItemClickListener(this);

    public Context getContext2() {
        return context;
    }
    /**
     * Clears the selection and reads the reminder timestamp again before asking the registry to
     * load its filters.
     */
    public void resetState() {
        lastNewFilterTime = PreferenceManager.getInstance().getLong("new_filter_time");
        currentFilter = null;

        filterManager.loadFilters();
    }

    /**
     * Counts the categories flagged hasNew, then offers that count to the listener only if more
     * than twelve hours have passed since the last accepted reminder. The timestamp moves forward
     * and is stored only when onNewFilterCount returns true. Example: last reminder at T, now
     * T+13h with 3 flagged categories; the listener gets 3, and if it accepts, now is stored.
     */
    final void updateNewCount() {
        newFilterCount = 0;
        if(filterManager.categories != null) {
            for(int i=0; i<filterManager.categories.size(); i++) {
                if(filterManager.categories.get(i).hasNew) {
                    newFilterCount++;
                }
            }
        }

        if(listener == null) {
            return;
        }
        // 1000*60*60*12 = 43,200,000 ms, which is twelve hours.
        if(System.currentTimeMillis() - lastNewFilterTime > 1000 * 60 * 60 * 12
                && listener.onNewFilterCount(newFilterCount)) {
            lastNewFilterTime = System.currentTimeMillis();
            PreferenceManager.getInstance().putLong("new_filter_time", lastNewFilterTime);
        }
    }

    AdapterView.OnItemClickListener tabItemClickListener = new TabClickListener(this);

    /**
     * Fades the description in over 200 ms, then hides it one second after the fade ends. The
     * delayed hide runs only if getAnimation returns null at that moment, so a newer fade still in
     * progress keeps the text visible. Clearing any running animation first lets a second tap
     * restart the fade.
     */
    void applyFilter(Filter filter) {
        if(descText.getAnimation() != null) {
            descText.clearAnimation();
        }
        descText.setText(filter.desc);
        descText.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                descText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(descText.getAnimation() == null) {
                            descText.setVisibility(View.INVISIBLE);
                        }
                    }
                },1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        descText.startAnimation(animation);
    }
    /**
     * Requests the filter by id through the registry. FilterDownloadCallback receives the result
     * and, when nothing is selected, makes the matching filterMap entry the current filter.
     */
    public void downloadFilter(int filterId, final DialogInterface.OnCancelListener listener) {
        filterManager.requestFilter(filterId, new FilterDownloadCallback(this, filterId));
    }

    /**
     * Inflates the menu and wires its widgets. The tab and pager adapters are created once and
     * reused, so a re-created view keeps the same adapters. anchorView is set to the container,
     * not to the inflated view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_camera_filter_menu, container, false);
        anchorView = container;
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        // Clicks on the menu background reach onClick's default branch, which hides the menu.
        view.setOnClickListener(this);

        myButton = view.findViewById(R.id.btn_my);
        myButton.setOnClickListener(this);
        myButton.setSelected(true);
        filterPager = (ViewPager) view.findViewById(R.id.vp_filter);

        tabRecyclerView = (RecyclerView) view.findViewById(R.id.type_rv);
        // A one-row horizontal staggered grid lays the category tabs out in a single scrolling
        // line.
        tabRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        barView = view.findViewById(R.id.iv_bar);
        barView.setVisibility(View.INVISIBLE);
        // MenuScrollListener scrolls this parent in step with the tab strip so the bar stays under
        // the tabs.
        parentContainer = (ViewGroup)barView.getParent();

        if (tabAdapter == null) {
            tabAdapter = new FilterTabAdapter();
        }
        tabRecyclerView.setAdapter(tabAdapter);

        if(pagerAdapter == null) {
            pagerAdapter = new FilterPagerAdapter();
        }
        filterPager.setAdapter(pagerAdapter);
        tabRecyclerView.setOnScrollListener(new MenuScrollListener(this));

        filterPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int postition) {
                // Rebinds every tab so the highlight follows the page; the my button is selected
                // on page 0 or when there are no categories.
                selectedIndex = postition;

                tabAdapter.notifyDataSetChanged();
                myButton.setSelected(selectedIndex == 0 || tabAdapter.getItemCount() == 0);

                // On a category page the bar snaps to the right edge of that page's cached grid
                // minus the bar's own width; if that grid is not cached yet, the bar stays where
                // it is.
                if (postition == 0) {
                    barView.setVisibility(View.INVISIBLE);
                } else if (gridViews.get(postition) != null) {
                    barView.setVisibility(View.VISIBLE);
                    barView.setX(gridViews.get(postition).getRight() - barView.getWidth());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager is at rest, so the bar is not moved.
                if(positionOffset == 0) {
                    return;
                }
                barView.setVisibility(View.VISIBLE);

                // In the first half of a swipe the bar moves right from the current grid's right
                // edge by offset times grid width, capped at grid width minus bar width. In the
                // second half it is placed from the next grid's left edge instead. Example: grid
                // width 1000, right edge 1000, bar 100, offset 0.3: span = 300, x = 900, so the
                // bar sits at 1200.
                if(positionOffset < 0.5) {
                    float span = Math.min(positionOffset * gridViews.get(position).getWidth(), gridViews.get(position).getWidth() - barView.getWidth());
                    int right = gridViews.get(position).getRight();
                    int x = right - barView.getWidth();
                    barView.setX(x + span);
                } else {
                    float span = positionOffset * gridViews.get(position+1).getWidth();
                    int left = gridViews.get(position + 1).getRight() - gridViews.get(position + 1).getWidth();
                    int x = left - barView.getWidth();
                    barView.setX(x + span);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The pager opens on the first category when there is at least one, and otherwise on the
        // my page.
        if (filterManager.categories !=null && filterManager.categories.size() > 0) {
            filterPager.setCurrentItem(1, true);
        } else {
            filterPager.setCurrentItem(0, true);
        }

        return view;
    }

    /**
     * Selected whenever the my page is showing.
     */
    View myButton;
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.btn_close) {

            closeMenu();

        } else if(v.getId() == R.id.btn_my) {

            filterPager.setCurrentItem(0, true);

        } else {
            // Any other view, including the menu background set in createView, only hides the menu
            // and reports no result.
            hide();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * On first show, adds a full-size, centered, white description view to the container. On every
     * show it hides that view and clears the NEW flag of the selected category.
     */
    @Override
    public void onShow() {
        if(descText == null) {
            descText = new TextView(container.getContext());
            descText.setTextColor(Color.WHITE);
            descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            descText.setGravity(Gravity.CENTER);
            container.addView(descText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 清除特效描述
        descText.setVisibility(View.INVISIBLE);

        // 去掉 NEW 角标
        if(filterManager.categories != null && selectedIndex != 0
                && filterManager.categories.size() > selectedIndex - 1 && filterManager.categories.get(selectedIndex - 1) != null
                && filterManager.categories.get(selectedIndex - 1).hasNew) {
            // Saving the registry's category cache keeps the cleared flag. selectedIndex - 1 turns
            // the page into its category index, and the guard above rules out page 0.
            filterManager.categories.get(selectedIndex - 1).hasNew = false;
            ComponentCache.getInstance().saveObject(filterManager.categoryCache);
        }
    }

    /**
     * Reports a cleared selection (null path, id -1) before hiding, and refreshes the selected
     * page's grid so no cell stays marked.
     */
    private void closeMenu() {
        if(resultListener != null) {
            resultListener.onResult(1, null, -1);
        }

        if(currentFilter != null) {
            currentFilter = null;
            ((BaseAdapter)gridViews.get(selectedIndex).getAdapter()).notifyDataSetChanged();
        }
        hide();
    }

    /**
     * Recounts new categories on each hide, so the reminder check runs whenever the menu closes.
     */
    @Override
    protected void onHide() {
        descText.setVisibility(View.INVISIBLE);

        updateNewCount();
    }

    /**
     * Returns true when the current filter is still locked and a dialog or toast has been shown.
     * No selection or lockType 0 returns false. Type 1 is open once its id is in unlockedIds. Type
     * 2 shows the login dialog for guests and returns false; for other users it parses lockData as
     * an integer and reports locked only when that value is above the user's score, e.g. lockData
     * "500" with score 320 opens the score dialog. Any other lockType shows a toast and counts as
     * locked.
     */
    public boolean checkLockedFilter() {
        if(currentFilter == null || currentFilter.lockType == 0) {
            // 不上锁的
            return false;
        } else if(currentFilter.lockType == 1) {
            // 分享类型的
            if(filterManager.unlockedIds == null || !filterManager.unlockedIds.contains(currentFilter.id)) {
                // 未分享过
                showShareUnlockDialog();
                return true;
            }
            return false;
        } else if(currentFilter.lockType == 2) {
            if (CurrentUserHolder.isGuest()) {
                showGuestLoginDialog();
            } else {
                if (currentFilter.lockData != null && Integer.parseInt(currentFilter.lockData) > CurrentUserHolder.getCurUserInfo().score) {
                    // 积分类型的
                    showScoreUnlockDialog();
                    return true;
                }
            }
            return false;
        }

        Toast.makeText(getContext2(), "要下载最新版本才可以发哦！", 3000).show();

        return true;
    }

    /**
     * Adds the current id to unlockedIds once and saves the collection through ComponentCache;
     * with no selection or an id already present, nothing is saved.
     */
    public void unlockCurrentFilter() {

        if(currentFilter == null || filterManager.unlockedIds.contains(currentFilter.id)) {
            return;
        }

        filterManager.unlockedIds.add(currentFilter.id);
        ComponentCache.getInstance().saveObject(filterManager.unlockedIds);
    }

    /**
     * All three unlock dialogs share the dialog field, and each clears the field on dismiss so the
     * next request builds its own dialog.
     */
    public void showGuestLoginDialog() {
        if (dialog == null) {
            dialog = new GuestLoginDialog(getContext2());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
        }
        dialog.show();
    }

    /**
     * The dismiss handler hides the whole menu when the filter's id is still not in unlockedIds;
     * if unlockCurrentFilter ran before the dismiss, the menu stays open.
     */
    private void showShareUnlockDialog() {
        if(dialog == null) {
            dialog = DialogUtils.generalSingleBtnWithIconDialog(getContext2(), "分享伙星到朋友圈可解锁该特效", "分享", R.drawable.camera_pop_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if(currentFilter == null || filterManager.unlockedIds.contains(currentFilter.id)) {
                        dialog = null;
                        return;
                    }

                    hide();
                    dialog = null;
                }
            });
        }

        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The prompt shows lockData parsed as an integer, and both buttons only dismiss the dialog.
     */
    private void showScoreUnlockDialog() {
        if(dialog == null) {
            dialog = DialogUtils.generalSingleBtnWithDirectorDialog(getContext2(), Integer.parseInt(currentFilter.lockData)+"分可解锁该特效", "确定", "如何提高伙星的分数", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
        }
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds the manager dialog once, with FilterDeleteCallback to remove the chosen filters and
     * MenuDismissListener to show the menu again. setFilters is called after each show so the
     * dialog lists the registry's current myFilters.
     */
    public void showFilterManager() {

        if(filterManagerDialog == null) {
            filterManagerDialog = new FilterSelectDialog(getView().getContext());
            filterManagerDialog.setSelectionListener(new FilterDeleteCallback(this));
            filterManagerDialog.setOnDismissListener(new MenuDismissListener(this));
        }

        if(!filterManagerDialog.isShowing()) {
            filterManagerDialog.show();
            filterManagerDialog.setFilters(filterManager.myFilters);
        }
    }

    /**
     * Checks filterPager and its adapter for null, so it can run before createView; rebuilding the
     * pager makes the grids drop the selected mark.
     */
    public void resetCurrentFilter() {
        this.currentFilter = null;
        if(filterPager != null && filterPager.getAdapter() != null) {
            filterPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Built the first time it is needed, on the container's context; DialogCloseClickListener
     * dismisses it and nulls the field.
     */
    final void showVersionUnsupportedDialog() {
        if(closeDialog == null) {
            closeDialog = DialogUtils.generateDialog(container.getContext(), "当前版本的伙星不支持该功能，请下载新版本", new DialogCloseClickListener(this));
        }

        if(!closeDialog.isShowing()) {
            closeDialog.show();
        }
    }

    public void notifyFilterListChanged() {
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    //刷新新特效提醒
    @Override
    public void reloadFilterList(boolean update){
        // Builds the page-0 wrapper again around the registry's current myFilters, then posts
        // ReloadRunnable to the UI thread to recount new categories and refresh the tabs and
        // pages.
        FilterList filterList = new FilterList();
        filterList.categoryId = -5;
        filterList.hasNew = false;
        filterList.name = "my";
        filterList.filterList = filterManager.myFilters;
        myFilterList = filterList;

        UiThreadHelper.runOnUiThread(new ReloadRunnable(this));
    }

    /**
     * Adapter for one page's grid, with three view types: 0 is a filter cell, 2 is the settings
     * cell at position 0 of the my page, and 1 is the banner cell at the end of the category whose
     * key matches faceFilterKey.
     */
    class FilterGridAdapter extends BaseAdapter {

        List<Filter> filters;
        FilterList filterList;

        public FilterGridAdapter(FilterList filter) {
            this.filters = filter.filterList;
            this.filterList = filter;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            //点开自拍后将最后一个位置显示自拍图片
            if(faceFilterKey.equals(filterList.key)){
                if (filters == null)
                    return 1;
                // The banner gets an extra cell only when size mod 5 is between 0 and 3; at 4 it
                // takes the last filter's position. Example: 7 filters gives 7 mod 5 = 2, so 8
                // cells; 9 filters gives 9 mod 5 = 4, so 9 cells, the last one shown as the
                // banner.
                int mymod = filters.size()%5;
                if(mymod <=3){
                    return filters.size()+1;
                }
                else{
                    return filters.size();
                }
            }
            else if (filterList.categoryId == -5) {
                // The my page adds one cell at position 0 for the settings button.
                return filters.size() + 1;
            } else {
                return filters == null ? 0 : filters.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return getFilterAt(position);
        }

        /**
         * On the my page, position i maps to filters[i-1] and position 0 yields null. Elsewhere
         * positions map directly, and out-of-range positions yield null, including the banner's
         * extra position.
         */
        public Filter getFilterAt(int i) {
            if (filterList.categoryId == -5) {
                return i == 0 || filters == null || filters.size() == 0 ? null : filters.get(i - 1);
            } else {
                return filters == null || filters.size() <= i ? null : filters.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup container) {
            switch (getItemViewType(pos)) {

            case 0: {
                FilterItemHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_camera_filter, container, false);
                    holder = new FilterItemHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (FilterItemHolder) view.getTag();
                }
                Filter filter = getFilterAt(pos);
                // Filter cells reuse their holder through the view tag; the second bind argument
                // is true when the filter is not the current selection.
                if (filter != null)
                    holder.bind(filter, !(currentFilter != null && currentFilter.id == filter.id));
                break;
            }

            // The settings cell is built anew on every call and ignores the recycled view.
            case 2: {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dip2px(container.getContext(), 67), DensityUtils.dip2px(container.getContext(), 67)));
                int layoutMargin = DensityUtils.dip2px(container.getContext(), 5);
                imageView.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);
                view = imageView;
                imageView.setImageResource(R.drawable.camera_filter_setting_selector);
                break;
            }

            // The banner keeps a recycled view as it is and builds a 140 by 67 dp image only when
            // none is given.
            case 1: {
                //点开自拍后将最后一个位置显示自拍图片
                if (view == null) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dip2px(container.getContext(), 140), DensityUtils.dip2px(container.getContext(), 67)));
                    int layoutMargin = DensityUtils.dip2px(container.getContext(), 5);
                    imageView.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin);
                    view = imageView;
                    imageView.setImageResource(R.drawable.face_banner);
                }
                break;
            }

            }

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            //点开自拍后将最后一个位置显示自拍图片
            if(faceFilterKey.equals(filterList.key) && position == getCount()-1){
                return 1;
            }
            if (filterList.categoryId == -5 && position == 0) {
                return 2;
            }
            return 0;
        }

    }

    /**
     * Tab strip adapter with one tab per registry category; tab p matches pager page p + 1.
     */
    class FilterTabAdapter extends RecyclerView.Adapter {
        final CameraFilterMenu menu = CameraFilterMenu.this;

        private FilterTabAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTab((FilterTabHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return filterManager.categories == null ? 0 : filterManager.categories.size();
        }

        /**
         * Highlights the tab at selectedIndex - 1 and hides the bar while the my page is selected.
         * Each bind installs a listener that moves the pager to position + 1.
         */
        public void bindTab(FilterTabHolder holder, int position) {
            if (filterManager.categories != null && filterManager.categories.size() > position) {
                FilterList filterList = filterManager.categories.get(position);
                if (filterList.hasNew) {
                    Log.i("vvvvv", "hasNew");
                    holder.newBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.newBadge.setVisibility(View.GONE);
                }
                holder.nameText.setText(filterList.name);

                if (selectedIndex == 0) {
                    holder.nameText.setSelected(false);
                    barView.setVisibility(View.INVISIBLE);
                } else if(selectedIndex - 1 == position) {
                    holder.nameText.setSelected(true);
                } else {
                    holder.nameText.setSelected(false);
                }

                holder.itemView.setOnClickListener(new GridItemClickListener(holder, position));
            } else {
                holder.nameText.setSelected(false);
                barView.setVisibility(View.INVISIBLE);
            }
        }

        public FilterTabHolder createTabHolder(ViewGroup parent, int viewType) {
            return new FilterTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_filter_tab, parent, false));
        }

        private class GridItemClickListener implements View.OnClickListener {

            FilterTabHolder holder;
            int position;
            public GridItemClickListener(FilterTabHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }
            @Override
            public void onClick(View arg0) {
                filterPager.setCurrentItem(position + 1, true);
            }
        }

    }

    /**
     * Pager with categories.size() + 1 pages, or 1 page when categories is null; page 0 shows the
     * my list.
     */
    class FilterPagerAdapter extends PagerAdapter {
        final CameraFilterMenu menu = CameraFilterMenu.this;

        private FilterPagerAdapter() {
        }

        @Override
        public int getCount() {
            return filterManager.categories == null ? 1 : filterManager.categories.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        /**
         * Returns the cached grid for the position, creating and caching one on first use; a
         * position past the category list returns null. A cached grid is re-added if it has been
         * detached and refreshed 50 ms later, looked up again by position at that time.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            GridView grid = null;
            if(position == 0 || (filterManager.categories != null && filterManager.categories.size() > position-1)) {
                grid = gridViews.get(position);
                if(grid == null) {
                    FilterList filterList = position == 0 ? myFilterList : filterManager.categories.get(position - 1);

                    grid = new GridView(container.getContext());
                    int padding = DensityUtils.dip2px(container.getContext(), 8);
                    grid.setPadding(padding, padding, padding, padding);
                    grid.setClipChildren(false);
                    grid.setClipToPadding(false);
                    grid.setHorizontalSpacing(DensityUtils.dip2px(container.getContext(), 6));
                    grid.setVerticalSpacing(DensityUtils.dip2px(container.getContext(), 6));
                    grid.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
                    grid.setFadingEdgeLength(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        grid.setScrollBarSize(0);
                    }
                    // Five columns, matching the mod-5 arithmetic for the banner in
                    // FilterGridAdapter.getCount.
                    grid.setNumColumns(5);
                    grid.setAdapter(new FilterGridAdapter(filterList));
                    grid.setOnItemClickListener(gridItemClickListener);

                    gridViews.put(position, grid);

                    if(grid.getParent() == null) {
                        container.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } else {
                    if(grid.getParent() == null) {
                        container.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // 延迟刷新已缓存页面的列表
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GridView cached = gridViews.get(position);
                            if (cached != null) {
                                ((BaseAdapter) cached.getAdapter()).notifyDataSetChanged();
                            }
                        }
                    }, 50);
                }

                Log.i("ViewPager", "position"+ position + "name" + grid.hashCode());
            }
            return grid;
        }

        /**
         * POSITION_NONE makes each notifyDataSetChanged destroy and instantiate every page again;
         * instantiateItem then reuses the grids cached in gridViews.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Removes the page view only when its index in the container is above 0; the grid stays in
         * gridViews either way so it can be added back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i("ViewPager", "destroyItem" + position);
            int i = container.indexOfChild((View) object);
            if (i > 0) {
                container.removeView((View) object);
                Log.i("ViewPager", "destroyItem" + position + "success");
            }
        }

    }

}

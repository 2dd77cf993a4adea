/*
 * Builds a two-tab menu over one RecyclerView, where the scene tab shows the scene adapter and the
 * other tab shows a fixed list of six beauty filters. createView inflates the layout, creates both
 * layout managers and adapters, and starts on the scene tab. onClick swaps the RecyclerView's
 * layout manager and adapter at once and slides the indicator under the chosen tab. The
 * animation-end listeners then set the title selection. Beauty item taps flow from
 * ItemViewClickListener to FilterItemClickListener, which updates selectedPosition and reports the
 * result.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FilterMenuController extends BaseMenuController {

    BeautyFilterAdapter beautyAdapter;

    com.lorvelix.ui.adapter.FilterAdapter.FilterTabHolder filterTab;
    com.lorvelix.ui.adapter.FilterAdapter.FilterTabHolder sceneTab;

    private RecyclerView.LayoutManager filterLayoutManager;

    View indicator;

    /**
     * -1 marks no beauty filter; bindItem compares each position with it to decide whether to show
     * the selected mark.
     */
    int selectedPosition = -1;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        View root = inflater.inflate(R.layout.layout_ugc_edit_filter_menu, container, false);

        // Each tab gets its own single-row horizontal layout manager, swapped in together with
        // that tab's adapter.
        filterLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        sceneLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        recyclerView = (RecyclerView) root.findViewById(R.id.rv);

        beautyAdapter = new BeautyFilterAdapter();
        sceneAdapter = new SceneAdapter();

        filterTab = new com.lorvelix.ui.adapter.FilterAdapter.FilterTabHolder(root.findViewById(R.id.layout_filter));
        sceneTab = new com.lorvelix.ui.adapter.FilterAdapter.FilterTabHolder(root.findViewById(R.id.layout_sence));

        filterTab.itemView.setOnClickListener(this);
        sceneTab.itemView.setOnClickListener(this);

        indicator = root.findViewById(R.id.iv_bar);

        // The menu opens on the scene tab, matching the title selection set below.
        recyclerView.setLayoutManager(sceneLayoutManager);

        recyclerView.setAdapter(sceneAdapter);

        filterTab.line.setVisibility(View.GONE);
        sceneTab.line.setVisibility(View.GONE);

        filterTab.title.setText("美颜");
        sceneTab.title.setText("滤镜");

        filterTab.title.setSelected(false);

        sceneTab.title.setSelected(true);

        return root;
    }

    /**
     * As a field initializer, this listener exists as soon as the controller is constructed;
     * ItemViewClickListener skips the call if it is null.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new FilterItemClickListener(this);

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

        // Null until createView has run.
        if (beautyAdapter != null) {
            beautyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The name of the filter in use, marked in the filter tab (BaseMenuController's SceneAdapter).
     */
    public void selectFilter(String name) {
        // Only stores the name; nothing is refreshed here.
        selectedFilter = name;
    }

    private View.OnClickListener sceneItemClickListener = new ItemViewClickListener(this);

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.layout_filter:
                // Clicks on the tab already shown are ignored; the exit call is made before
                // returning so that enter and exit stay paired.
                if (filterTab.title.isSelected()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // The tab stays disabled until FilterAnimationEndListener re-enables it, so
                // repeated taps cannot start overlapping animations.
                view.setEnabled(false);
                // Slides one indicator width to the right; for example, with left 0 and width 120,
                // x animates from 0 to 120.
                ValueAnimator animator = ValueAnimator.ofFloat(indicator.getX(), indicator.getX() + indicator.getWidth());
                animator.addUpdateListener(new FilterIndicatorUpdateListener(this));


                animator.addListener(new FilterAnimationEndListener(this, view));

                // Halts any fling before the list's layout manager and adapter are replaced.
                recyclerView.stopScroll();

                animator.setDuration(200);
                animator.start();

                recyclerView.setLayoutManager(filterLayoutManager);

                recyclerView.setAdapter(beautyAdapter);

                break;

            case R.id.layout_sence:
                if (sceneTab.title.isSelected()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                view.setEnabled(false);
                // Slides back to the indicator's layout left, so with left 0 the x goes from 120
                // back to 0.
                ValueAnimator animator1 = ValueAnimator.ofFloat(indicator.getX(), indicator.getLeft());
                animator1.addUpdateListener(new SceneIndicatorUpdateListener(this));

                animator1.addListener(new SceneAnimationEndListener(this, view));

                animator1.setDuration(200);
                animator1.start();

                recyclerView.stopScroll();

                recyclerView.setLayoutManager(sceneLayoutManager);

                recyclerView.setAdapter(sceneAdapter);

                break;

            default:
                // Other ids go to the base controller's click handling.
                super.onClick(view);

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    class BeautyFilterAdapter extends RecyclerView.Adapter  {

        /**
         * Parallel to labels: getItemCount uses this length while bindItem indexes both arrays by
         * position, so the two arrays must stay the same length.
         */
        private int[] iconIds = new int[] {
                R.drawable.beauty_filter_origin,
                R.drawable.beauty_filter_slight,
                R.drawable.beauty_filter_natural,
                R.drawable.beauty_filter_white,
                R.drawable.beauty_filter_baby,
                R.drawable.beauty_filter_obscure,
        };

        private String[] labels = new String[] {
                "纯天然",
                "轻微",
                "自然",
                "亮白",
                "婴儿",
                "朦胧"
        };

        private BeautyFilterAdapter() {}

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((com.lorvelix.ui.adapter.FilterAdapter.FilterItemViewHolder) holder, position);
        }

        /**
         * The int here is the view type supplied by RecyclerView, not a position; createItem
         * doesn't use it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createItem(parent, position);
        }

        public void bindItem(com.lorvelix.ui.adapter.FilterAdapter.FilterItemViewHolder holder, int position) {
            // Beauty items never show the badge, new or tag markers.
            holder.badge.setVisibility(View.GONE);
            holder.newTag.setVisibility(View.GONE);
            holder.label.setText(labels[position]);
            holder.tag.setVisibility(View.GONE);
            holder.icon.setImageResource(iconIds[position]);

            if (position != selectedPosition) {
                holder.selectedMark.setVisibility(View.GONE);
            } else {
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
        }

        public com.lorvelix.ui.adapter.FilterAdapter.FilterItemViewHolder createItem(ViewGroup group, int position) {
            com.lorvelix.ui.adapter.FilterAdapter.FilterItemViewHolder viewHolder = new com.lorvelix.ui.adapter.FilterAdapter.FilterItemViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_camera_sence_filter, group, false));
            // All items share one listener, which finds its position from the clicked view.
            viewHolder.itemView.setOnClickListener(sceneItemClickListener);

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return iconIds.length;
        }
    }
}

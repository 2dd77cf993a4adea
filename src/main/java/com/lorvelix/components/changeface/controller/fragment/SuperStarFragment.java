/*
 * Shows the cached entries of one type in a three-column grid and returns the tapped entry to the
 * hosting activity. getInstance stores the type in the arguments. onCreateView inflates the
 * layout, autowires mRecyclerView and builds the grid and adapter, and onActivityCreated then
 * reads the type and fills the adapter from the cache. A tap puts the item and a true flag in the
 * result Intent, sets RESULT_OK and finishes the activity.
 */
package com.lorvelix.components.changeface.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.FilterAdapter;
import com.lorvelix.ui.adapter.SuperStarAdapter;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.util.LinkedList;

public class SuperStarFragment extends QDFragment {

    /**
     * Argument key for the type to show; the two public keys name the extras placed in the result
     * Intent.
     */
    private static final String EXTRA_SUPERSTAR_TYPE = "extra.superstar.type";
    public static final String EXTRA_SUPERSTAR_FLAG = "extra.superstar.flag";
    public static final String EXTRA_SUPERSTAR_DATA = "extra.superstar.data";

    private static final int CERTAIN_COLUMN = 3;
    private View mRootView;
    @AndroidView(R.id.recycler_superstar)
    private RecyclerView mRecyclerView;


    private SuperStarAdapter mAdapter;

    public static SuperStarFragment getInstance(String superstarType) {
        SuperStarFragment fragment =  new SuperStarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SUPERSTAR_TYPE, superstarType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_super_star, container, false);
        // Autowiring fills the @AndroidView fields from mRootView, so it must run before initView
        // uses mRecyclerView.
        AndroidAutowire.autowireFragment(this, this.getClass(), mRootView, this.getActivity());
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString(EXTRA_SUPERSTAR_TYPE);
            // Runs after onCreateView, so mAdapter already exists when loadData fills it.
            loadData(type);
        }
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), CERTAIN_COLUMN);
        // 17dp of space above the first row and 3dp on each side of every cell, both converted to
        // pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dipToPx(getActivity(), 17.0F),
                DensityUtils.dipToPx(getActivity(), 3.0F)));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mAdapter = new SuperStarAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SuperStarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The adapter passes the item as Object; the cast assumes it is a
                // FilterAdapter.FilterItem.
                FilterAdapter.FilterItem item = (FilterAdapter.FilterItem) data;
                Logger.d("select", "onItemClick >>> " + item.toString());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SUPERSTAR_DATA, (FilterAdapter.FilterItem) data);
                intent.putExtra(EXTRA_SUPERSTAR_FLAG, true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Spacing for a three-column grid; the literal 3s below must match CERTAIN_COLUMN.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int topSpace;
        private int space;
        public SpaceItemDecoration(int topSpace, int space) {
            this.topSpace = topSpace;
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // Positions 0 to 2 form the first row and get topSpace above them; every later row
            // gets 2 * space, because bottom offsets between rows are 0.
            if (itemPosition == 0 || itemPosition == 1 || itemPosition == 2) {
                outRect.top = topSpace;
            } else if (itemPosition != 0 && itemPosition != 1 && itemPosition != 2) {
                outRect.top = 2 * space;
            }
            // childCount is the last position. With 8 items it is 7: position 5 passes the lastRow
            // test ((7-5)/3 = 0), but 5/3 = 1 differs from 7/3 = 2, so only positions 6 and 7 in
            // the final row get topSpace below.
            int childCount = mAdapter.getItemCount() - 1;
            boolean lastRow = (childCount - itemPosition) / 3 == 0;
            if (lastRow) {
                if (itemPosition / 3 == childCount / 3) {
                    outRect.bottom = topSpace;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                outRect.bottom = 0;
            }
            // Space on both sides of every cell gives 2 * space between neighbours and space at
            // the grid edges.
            outRect.left = space;
            outRect.right = space;
        }
    }

    private void loadData(String type) {
        // Reads only from the component cache; if nothing is cached under this key, or the list is
        // null, the adapter is left unchanged.
        SuperStarResult starResult = ComponentCache.getInstance().loadObjectByKey("cache.changeface.superstar", SuperStarResult.class);
        if (starResult != null && starResult.list != null) {
            LinkedList<SuperStarResult.SuperStarEntity> children = new LinkedList<>();
            for (SuperStarResult.SuperStarEntity entity : starResult.list) {
                // Keeps the entries whose type equals the requested type, in cached order.
                if (type.equals(entity.type)) {
                    children.add(entity);
                }
            }
            mAdapter.setData(children);
        }
    }
}

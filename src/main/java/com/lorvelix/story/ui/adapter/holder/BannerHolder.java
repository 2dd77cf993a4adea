/*
 * Binds the banner row (view type 5). It reads the banner list from the item's data and runs an
 * ImageCycleView over it, hiding the pager area when there are no banners. A
 * StoryImageCycleListener built from this holder and the list is passed to the cycle view with the
 * images.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.components.story.model.net.data.StoryPageAreasEntity;
import com.lorvelix.components.story.view.ImageCycleView;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

import java.util.List;

@ViewHolder(type = 5)
public class BannerHolder extends StoryBaseHolder {
    private static final String TAG= BannerHolder.class.getSimpleName();
    Context context;
    private ImageCycleView cycleView;
    private LinearLayout pagerLayout;
    private View dividerView;

    public BannerHolder(Context context, View view) {
        super(view);
        this.context = context;
        cycleView = (ImageCycleView) view.findViewById(R.id.cycleView);
        pagerLayout = (LinearLayout) view.findViewById(R.id.layout_pager);
        dividerView = view.findViewById(R.id.layout_divider);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        // Acts only with a StoryListAdapter, which supplies the pull-to-refresh layout. With any
        // other adapter the row's views are left as they were.
        if (adapter instanceof StoryListAdapter) {
            // The item's data must be a StoryBannerListInfo, or the cast throws
            // ClassCastException.
            StoryPageAreasEntity.StoryBannerListInfo info = (StoryPageAreasEntity.StoryBannerListInfo) item.getData();
            // Set on every bind from the adapter's current pull-to-refresh layout. That value
            // stays null until setPullToRefreshLayout has been called.
            cycleView.setBindNestParent(((StoryListAdapter) adapter).getPullToRefreshLayout());
            List<StoryJumpEntity> bannerList = info.mBannerList;
            if (bannerList != null && !bannerList.isEmpty()) {
                ViewVisibilityUtils.show(pagerLayout);
                StoryImageCycleListener listener = new StoryImageCycleListener(this, bannerList);
                // A new listener is made on each bind so it refers to the list just read.
                cycleView.setImageResources(bannerList, listener);
                cycleView.startImageCycle();
            } else {
                ViewVisibilityUtils.hide(pagerLayout);
            }
            // The divider is shown whether or not there are banners.
            ViewVisibilityUtils.show(dividerView);
        }
    }
}

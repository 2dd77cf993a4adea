/*
 * When the list comes to rest, this listener can refresh the image on each attached row. It
 * extends the load-more scroll listener. On idle, if prefetchOnIdle is set, it walks the
 * RecyclerView's children and finds the view holder stored in each child's tag. It picks that
 * holder's image view by holder type and passes it, with a per-row flag from StoryImageUtil, to
 * StoryImageUtil.updateImage. Every state is then passed to the superclass, which may call
 * onLoadMore and onScrollPositions; both are empty here.
 */
package com.lorvelix.ui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.story.ui.adapter.StoryHomeHotAdapter;
import com.lorvelix.story.ui.adapter.StoryNewAdapter;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.StoryImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * <pre>
 *     <b>设置RecyclerView 滚动监听，停止滚动时更新可见项的图片</b>
 * </pre>
 */
public class ImageLoadScrollListener<T> extends LoadMoreScrollListener<T> {

    //udl(universal-image-loader) 图片加载框架
    private ImageLoader[] imageLoaders;
    private final boolean loadEnabled;
    private final boolean pauseOnFling;
    //预加载
    private final boolean prefetchOnIdle;

    /**
     * prefetchOnIdle is fixed to false here, so a listener built with this constructor never runs
     * the idle image pass.
     */
    public ImageLoadScrollListener(boolean loadEnabled, boolean pauseOnFling, ImageLoader... imageLoaders) {
        this.imageLoaders = imageLoaders;
        this.loadEnabled = loadEnabled;
        this.pauseOnFling = pauseOnFling;
        this.prefetchOnIdle = false;
    }

    public ImageLoadScrollListener(boolean loadEnabled, boolean pauseOnFling,
                                   boolean prefetchOnIdle, ImageLoader... imageLoaders) {
        this.imageLoaders = imageLoaders;
        this.loadEnabled = loadEnabled;
        this.pauseOnFling = pauseOnFling;
        this.prefetchOnIdle = prefetchOnIdle;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.log("WTEST", "SCROLL_STATE_IDLE");
                if(prefetchOnIdle){
                    prefetchVisibleImages(recyclerView);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Logger.log("WTEST", "SCROLL_STATE_DRAGGING");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Logger.log("WTEST", "SCROLL_STATE_SETTLING");
                break;
        }
        // The superclass runs after the switch, so the image pass finishes before the load-more
        // check and the position callback.
        super.onScrollStateChanged(recyclerView, scrollState);
    }

    /**
     * Only attached children are visited, not every adapter item. A holder is found only if the
     * adapter stored it on the item view under R.id.tag_adapter_viewholder; children without that
     * tag are skipped.
     */
    private void prefetchVisibleImages(RecyclerView recyclerView){
        if (recyclerView == null){
            return;
        }

        int count = recyclerView.getChildCount();
        for (int i=0; i<count; i++){
            //计算是否可容许加载图片
            boolean isLoadedImage = StoryImageUtil.shouldLoad(count, i, 3);

            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_adapter_viewholder);
            if (viewHolder == null){
                continue;
            }

            // A holder that matches none of the branches below, the header holder included, leaves
            // imageView null. That null is still passed to updateImage together with the flag.
            SimpleDraweeView imageView = null;
            if (viewHolder instanceof StoryHomeHotAdapter.HotViewHolder){
                imageView=((StoryHomeHotAdapter.HotViewHolder)viewHolder).image;
            }else if (viewHolder instanceof StoryHomeHotAdapter.NewViewHolder){
                imageView=((StoryHomeHotAdapter.NewViewHolder)viewHolder).image;
            }else if (viewHolder instanceof StoryNewAdapter.NotificationStoryHolder){
                imageView=((StoryNewAdapter.NotificationStoryHolder)viewHolder).image;
            }else if (viewHolder instanceof StoryAdapter.ItemViewHolder){
                imageView=((StoryAdapter.ItemViewHolder)viewHolder).storyImage;
            }else if (viewHolder instanceof StoryHomeHotAdapter.HeaderViewHolder){

            }

            StoryImageUtil.updateImage(imageView, isLoadedImage);
        }
    }

    /**
     * Empty, so scroll positions reported by the superclass have no effect in this listener.
     */
    @Override
    public void onScrollPositions(int scrollState, int scrollDx, int scrollDy) {

    }

    /**
     * Empty, so reaching the end of the list triggers nothing here.
     */
    @Override
    public void onLoadMore() {

    }
}

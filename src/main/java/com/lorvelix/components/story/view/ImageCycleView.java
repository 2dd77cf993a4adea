/*
 * Shows a looping banner carousel: a ViewPager with one page per StoryJumpEntity and a row of dot
 * indicators that mark the current page. setImageResources builds the dots and installs an adapter
 * whose huge count is mapped back to list indexes by modulo, so the pager can scroll either way
 * without an end. A Handler runnable moves one page forward every 3 seconds while isStop is false,
 * and startImageTimerTask and stopImageTimerTask are the only methods that flip that flag. Touches
 * on the pager stop the timer and report dragging to the bound pull-to-refresh parent, so
 * setBindNestParent must run before the first touch.
 */
package com.lorvelix.components.story.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ImageCycleView extends LinearLayout {
    static final String TAG = ImageCycleView.class.getSimpleName();

    private Context mContext;

    ViewPager mAdvPager = null;
    ImageCycleAdapter mAdvAdapter;
    QDPullToRefreshLayout mPullToRefreshLayout;

    private ImageView mImageView = null;
    private ImageView[] mImageViews = null;
    private ViewGroup mGroup;

    private int mImageIndex = 0;

    boolean isStop = true;
    Handler mHandler = new Handler();
    /**
     * Advances only when there are at least two real entries, then re-posts itself; the loop ends
     * once stopImageTimerTask has set isStop and removed the pending post.
     */
    Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mAdvAdapter != null && mAdvAdapter.getRealCount() > 1) {
                mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
            }
            if (!isStop) {
                mHandler.postDelayed(mImageTimerTask, 3 * 1000);
            }
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ImageCycleView(Context context) {
        super(context);
        this.init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.circle_viewpager, this);

        mAdvPager = (ViewPager) findViewById(R.id.viewpager_story_banners);
        mAdvPager.setPageMargin(DensityUtils.dp2px(getContext(),5));
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // Returns false so the ViewPager still receives every event and can swipe; this listener
        // only manages the timer and the parent's drag flag.
        mAdvPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 Logger.log(TAG, "onTouch event >>> " + event.getAction());
                switch (event.getAction()) {
                    // On release or cancel the parent may drag again and auto-advance resumes
                    // after a full 3-second delay.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        mPullToRefreshLayout.setChildDragging(false);
                        startImageTimerTask();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        mPullToRefreshLayout.setChildDragging(true);
                        // falls through: the carousel stops while dragging
                    }
                    // ACTION_DOWN and any other action land here, so the timer stops as soon as a
                    // finger touches the pager.
                    default:
                    {
                        stopImageTimerTask();
                        break;
                    }
                }
                return false;
            }
        });

        mGroup = (ViewGroup) findViewById(R.id.circles);
    }

    /**
     * Only the first non-null parent is kept; later calls are ignored.
     */
    public void setBindNestParent(QDPullToRefreshLayout qdPullToRefreshLayout) {
        if (mPullToRefreshLayout == null)
            mPullToRefreshLayout = qdPullToRefreshLayout;
    }

    /**
     * 装填图片数据
     */
    public void setImageResources(List<StoryJumpEntity> adList, ImageCycleViewListener mAdCycleViewListener) {
        // 清除所有子视图
        if (adList != null && adList.size() > 0) {
            // An empty or null list hides the whole view instead, leaving the previous adapter and
            // dots in place.
            setVisibility(View.VISIBLE);
            // Dots from an earlier call are removed before one new dot per entry is added.
            mGroup.removeAllViews();
            // 图片广告数量
            final int imageCount = adList.size();
            // Its length must equal the list size, because onPageSelected maps pager positions to
            // dots by taking them modulo this length.
            mImageViews = new ImageView[imageCount];

            for (int i = 0; i < imageCount; i++) {
                mImageView = new ImageView(mContext);

                int lrMargin = DensityUtils.dp2px(getContext(),2.5f);

                LinearLayout.LayoutParams  param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                param.rightMargin = lrMargin;
                param.leftMargin = lrMargin;

                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setLayoutParams(param);
                mImageViews[i] = mImageView;
                // The first dot starts highlighted because the start position set below is a
                // multiple of the entry count, for example 4 entries give position 400, and 400 %
                // 4 is 0.
                if (i == 0) {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_point_ing);
                } else {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_point);
                }
                mGroup.addView(mImageViews[i]);
            }
            mAdvAdapter = new ImageCycleAdapter(mContext, adList, mAdCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
            // Starting at a hundred full cycles leaves room to swipe backwards, since the adapter
            // count is Integer.MAX_VALUE and positions below zero do not exist.
            mAdvPager.setCurrentItem(mAdvAdapter.getRealCount() * 100);
            startImageTimerTask();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    final void startImageTimerTask() {
        // The guard keeps a second call from posting a second runnable while the timer is running;
        // the stop call before posting clears any pending post first.
        if (isStop) {
            Logger.log(TAG, "startImageTimerTask");
            stopImageTimerTask();
            isStop = false;
            mHandler.postDelayed(mImageTimerTask, 3 * 1000);
        }
    }

    /**
     * Stops auto-advance only; startImageCycle resumes it.
     */
    public void pushImageCycle(){
        stopImageTimerTask();
    }

    /**
     * 停止轮播(对应的有开始轮播 startImageCycle())
     */
    final void stopImageTimerTask() {
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * 轮播控件的监听事件
     */
    public static interface ImageCycleViewListener {
        public void onImageClick(int position, View imageView);
        public void displayImage(StoryJumpEntity imageURL, ImageView imageView);
    }

    /**
     * 填充ViewPager的页面适配器
     */
    class ImageCycleAdapter extends PagerAdapter {

        ImageCycleViewListener mImageCycleViewListener;

        List<StoryJumpEntity> mAdList = new ArrayList<>();
        private ArrayList<ImageView> mImageViewCacheList;
        private ArrayList<LinearLayout> mViewCacheList;
        private Context mContext;

        public ImageCycleAdapter(Context context, List<StoryJumpEntity> adList, ImageCycleViewListener listener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = listener;
            mImageViewCacheList = new ArrayList<ImageView>();
            mViewCacheList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // An effectively unbounded count makes the pager look endless; every position is
            // reduced modulo getRealCount when it is used.
            return Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Maps a virtual position to an entry, for example position 401 with 4 entries gives
            // index 1.
            StoryJumpEntity ad = mAdList.get(position % mAdList.size());
            ImageView imageView = null;
            LinearLayout view = null;
            // Reuses wrappers that destroyItem returned to the cache; a new wrapper always holds
            // its ImageView as child 0, which the reuse branch relies on.
            if (mViewCacheList.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = new LinearLayout(mContext);
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.addView(imageView);

            } else {
                view = mViewCacheList.remove(0);
                imageView = (ImageView) view.getChildAt(0);
            }
            // Set again on every bind because a recycled view may now stand for a different
            // position.
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The click reports the list index, not the virtual pager position.
                    mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            imageView.setTag(ad);
            container.addView(view);
            // The listener loads the image into the view after the view is attached; it must not
            // be null.
            mImageCycleViewListener.displayImage(ad, imageView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LinearLayout view = (LinearLayout) object;
            // Removes the page from the pager that owns this adapter and keeps the wrapper so
            // instantiateItem can reuse it.
            mAdvPager.removeView(view);
            mViewCacheList.add(view);
        }
    }

    /**
     * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Restarts the timer once a swipe or an automatic scroll settles; during
                    // auto-advance the timer is already running, so this call does nothing.
                    startImageTimerTask();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Reduces the pager position to a dot index, then highlights that dot and resets every
            // other one.
            int newPosition = position % mImageViews.length;
            mImageIndex = newPosition;
            mImageViews[newPosition].setBackgroundResource(R.drawable.banner_point_ing);
            for (int i = 0; i < mImageViews.length; i++) {
                if (newPosition != i) mImageViews[i].setBackgroundResource(R.drawable.banner_point);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

    }

}

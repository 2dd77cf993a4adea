/*
 * Shows a pull-to-refresh list of truth topics that runs in one of two modes fixed at
 * construction: hot topics, or the user's own topics with an added header row and long-press
 * delete. The owner fills the adapter through refreshData, addSingleData and refresh, and ends the
 * spinner with stopRefresh. Pulls, taps, header taps and delete choices all go out through one
 * TruthTopicFragmentListener, which must be set before the user can touch the list.
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.entity.interact.TruthTopicEntity;
import com.lorvelix.ui.adapter.TruthTopicAdapter;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.ui.view.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

public class TruthTopicFragmentView extends RelativeLayout{

    private static final String TAG = TruthTopicFragmentView.class.getSimpleName();

    /**
     * Filled by AndroidAutowire from the inflated layout, so it is only usable after init has run.
     */
    @AndroidView(R.id.topic_refresh_list)
    PullToRefreshListView mTopicRefreshListView;

    protected TruthTopicAdapter mTruthTopicAdapter;
    protected ListView mListView;
    TruthTopicFragmentListener mTruthTopicFragmentListener;

    Dialog dialog;

    /**
     * True means hot topics and false means my topics; the XML constructors keep the default of
     * true.
     */
    boolean isHotOrMyTopic = true;

    public TruthTopicFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TruthTopicFragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The mode is stored before init because initContentView reads it to decide whether to add the
     * header.
     */
    public TruthTopicFragmentView(Context context, boolean isHotOrMyTopic) {
        super(context);
        this.isHotOrMyTopic = isHotOrMyTopic;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_truth_topic_fragment, this);
        AndroidAutowire.autowireView(this, this.getClass(), getContext());
        initContentView();
    }

    private void initContentView() {

        // Only pulling from the top is allowed, so the refresh listener fires for refresh requests
        // and never for loading more.
        mTopicRefreshListView.setShowIndicator(false);
        mTopicRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mTopicRefreshListView.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        mTopicRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载...");
        mTopicRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mTruthTopicAdapter = new TruthTopicAdapter(getContext());
        mListView = mTopicRefreshListView.getRefreshableView();
        // In my-topic mode the header is added before setAdapter, and the 10dp negative top margin
        // pulls the whole list up by 10dp.
        if (!isHotOrMyTopic) {
            setHeaderView();
            RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(
                    mTopicRefreshListView.getLayoutParams());
            mLp.setMargins(0, -DensityUtils.dip2px(getContext(), 10.0F), 0, 0);
            mTopicRefreshListView.setLayoutParams(mLp);
        }
        mListView.setAdapter(mTruthTopicAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setOnItemLongClickListener(onItemLongClickListener);
    }

    public void refreshData(List<TruthTopicEntity>  topicEntities){
        mTruthTopicAdapter.setData(topicEntities);
    }

    public void refresh(){
        mTruthTopicAdapter.notifyDataSetChanged();
    }

    public List<TruthTopicEntity> getData(){
        return mTruthTopicAdapter.getData();
    }

    public void addSingleData(TruthTopicEntity topicEntity){
        mTruthTopicAdapter.addData(topicEntity);
    }

    /**
     * The isRefreshing check keeps a second call from restarting a refresh that is already
     * running, which would call onPullDown again.
     */
    public void starRefresh(){
        if(mTopicRefreshListView != null && !mTopicRefreshListView.isRefreshing()){
            mTopicRefreshListView.setRefreshing();
        }
    }

    public void ScrollToTop(){
        mListView.smoothScrollToPosition(0);
    }

    /**
     * Completion waits 500 ms, so a refresh that finishes at once still shows its spinner for half
     * a second before it closes.
     */
    public void stopRefresh(){
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTopicRefreshListView != null && mTopicRefreshListView.isRefreshing()){
                    mTopicRefreshListView.onRefreshComplete();
                }
            }
        }, 500);
    }

    private View mHeaderView;
    /**
     * Casts the context to Activity, so my-topic mode needs a view built with an Activity context.
     */
    private void setHeaderView() {
        mHeaderView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.dialog_mm, null);
        mHeaderView.findViewById(R.id.dialog_mm_question_close_layout).setVisibility(View.VISIBLE);
        mHeaderView.setBackgroundResource(R.drawable.shape_bg_mm_topic_bottom);
        TextView questionCloseTextView = (TextView) mHeaderView.findViewById(R.id.dialog_mm_question_close_tv);
        questionCloseTextView.setTextColor(getResources().getColor(R.color.white_normal));
        mListView.addHeaderView(mHeaderView);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The topic index is the position minus one leading row, and minus one more for the
            // header in my-topic mode. For example, in my-topic mode position 2 gives index 0 (the
            // first topic) and position 1 gives -1 (the header).
            int index = position - 1;// 获取点击position
            if (!isHotOrMyTopic) index--;

            if(index >= 0 && index < mTruthTopicAdapter.getCount()) {
                mTruthTopicFragmentListener.onItemClick(mTruthTopicAdapter.getTopic(index));
            }
            // Index -1 can occur in hot mode as well, when position is 0, so onClickHeader can
            // fire there too.
            if (index == -1) {
                mTruthTopicFragmentListener.onClickHeader();
            }

        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                       long id) {
            // In hot mode a long press is never consumed, so it returns false.
            final int index;
            if (isHotOrMyTopic) {
                index = position - 1;// 获取点击position
            } else {
                // Uses the same two-row offset as the click handler, so position 2 is the first
                // topic. Out-of-range positions fall through to return false.
                index = position - 2;
                if (index >= 0 && index < mTruthTopicAdapter.getCount()) {
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.shutup_del_arrays));
                    dialog = DialogUtils.generateListDialog(getContext(), list, "删除该条真心话？", new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only the first entry in the array confirms the delete. The captured
                            // index chooses the topic whose truthid is passed on, and every choice
                            // closes the dialog.
                            if (position == 0) mTruthTopicFragmentListener.onDelTruth(mTruthTopicAdapter.getTopic(index).getTruthid());
                            if (dialog != null) dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            }
            return false;
        }
    };



    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            mTruthTopicFragmentListener.onPullDown();
        }
    };

    public void setTruthTopicFragmentListener(TruthTopicFragmentListener truthTopicFragmentListener) {
        mTruthTopicFragmentListener = truthTopicFragmentListener;
    }

    public interface TruthTopicFragmentListener {
        void onPullDown();

        void onItemClick(TruthTopicEntity entity);

        void onDelTruth(String truthid);

        void onClickHeader();
    }

}

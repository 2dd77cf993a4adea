/*
 * Shows a full-screen dialog listing the viewers of one story. onCreate reads the StoryDetail and
 * a view-count string stored by newInstance, and onCreateView autowires the views and sets up the
 * list and its adapters. onActivityCreated then calls loadVisitors, which requests the visitor
 * list when none is held; showVisitors fills the title, adapter and empty view from it. The back
 * and close buttons both clear the parent's visitor flag and dismiss.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.controller.adapter.HeaderAndFooterAdapter;
import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.story.controller.adapter.VisitorAdapter;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryVisitorList;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.StoryFinalFragment;

public class StoryVisitorFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = StoryVisitorFragment.class.getSimpleName();

    @AndroidView(R.id.btn_close_visitor)
    protected View closeBtn;

    @AndroidView(R.id.btn_back)
    protected View backBtn;

    @AndroidView(R.id.layout_scroll_visitor_list)
    protected ScrollerLayout scrollLayout;

    @AndroidView(R.id.story_visitor_list)
    protected ListView visitorList;

    @AndroidView(R.id.tv_visitor_title)
    protected TextView titleText;

    @AndroidView(R.id.empty_visitor)
    protected View emptyView;

    private View rootView;

    private StoryInfo storyInfo;

    private StoryDetail storyDetail;

    /**
     * Count shown in the title until a visitor list arrives.
     */
    private String viewNum;

    private VisitorAdapter visitorAdapter;

    HeaderAndFooterAdapter headerAdapter;

    /**
     * Null until a visitor list is held; loadVisitors requests one while it is null and otherwise
     * shows the held list.
     */
    StoryVisitorList visitors;

    String pendingText = null;

    /**
     * The bundle keys here must match the keys read back in onCreate.
     */
    public static StoryVisitorFragment newInstance(StoryDetail storyDetail, String viewNum) {
        StoryVisitorFragment fragment = new StoryVisitorFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.detail", storyDetail);
        args.putString("extra.story.view.num", viewNum);
        fragment.setArguments(args);
        return fragment;
    }

    public StoryVisitorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.FullBaseDialog);
        if (getArguments() != null) {
            storyDetail = (StoryDetail) getArguments().getSerializable("extra.story.detail");
            viewNum = getArguments().getString("extra.story.view.num");
            if (storyDetail != null) {
                storyInfo = storyDetail.info;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_story_visitor, container);
        AndroidAutowire.autowireFragment(this, StoryVisitorFragment.class, rootView, getActivity());
        initViews();
        bindClickListeners();
        return rootView;
    }

    private void initViews() {
        // Temporary title from the passed count; showVisitors replaces it with visitors.viewnum.
        titleText.setText(viewNum + "次观看");
        visitorAdapter = new VisitorAdapter(getActivity(), storyInfo);
        headerAdapter = new HeaderAndFooterAdapter(visitorAdapter);
        visitorList.setAdapter(headerAdapter);
        visitorList.setOnItemClickListener(new StoryVisitorItemClickListener(this));
        scrollLayout.setScrollStateProvider(new StoryVisitorScrollStateProvider(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowLayout();
        getDialog().setOnKeyListener(new StoryVisitorKeyListener(this));
        loadVisitors();
    }

    /**
     * @deprecated
     */
    @Deprecated
    private void loadVisitors() {
        // When storyInfo is null nothing is requested and the list stays empty.
        if (visitors == null) {
            if (storyInfo != null) {
                new StoryRequestData().getStoryVisitor(storyInfo.jid, storyInfo.storyId, new StoryVisitorListCallBack(this));
            }
        } else {
            showVisitors();
        }
    }

    /**
     * Needs visitors to be non-null. The empty view is used only when the friend and guest lists
     * are both null or empty.
     */
    final void showVisitors() {
        if ((visitors.friendList != null && !visitors.friendList.isEmpty())
                || (visitors.guestList != null && !visitors.guestList.isEmpty())) {
            visitorList.setEmptyView(null);
        } else {
            visitorList.setEmptyView(emptyView);
        }
        titleText.setText(visitors.viewnum + "次观看");
        visitorAdapter.setData(visitors);
    }

    //////initialize

    private void bindClickListeners() {
        closeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and close do the same thing.
        switch (v.getId()) {
            case R.id.btn_back:
                closeVisitor();
                break;
            case R.id.btn_close_visitor:
                closeVisitor();
                break;
        }
    }

    /**
     * Clears the parent's visitorShowing flag and resumes it before dismissing, allowing state
     * loss.
     */
    final void closeVisitor() {
        if (isAdded() && getParentFragment() != null && getParentFragment() instanceof StoryFinalFragment) {
            ((StoryFinalFragment) getParentFragment()).visitorShowing = false;
            ((StoryFinalFragment) getParentFragment()).resume();
        }
        dismissAllowingStateLoss();
    }

}

/*
 * Shows a profile's blackboard posts, read from BitmapCache for the user's own profile and from
 * CardStore for anyone else. loadData runs in onActivityCreated, after onCreateView has bound the
 * views, and creates the adapters that onResume later refreshes. A handler is registered with
 * EventCenter for blackboard events in onCreate and removed in onDestroy. On the own profile the
 * pick button opens BlackActivity and a second list uses BlackboardGridAdapter.
 */
package com.lorvelix.ui.fragment.profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvelix.db.model.Blackboard;
import com.lorvelix.event.EventCenter;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;
import com.lorvelix.ui.activity.BlackActivity;
import com.lorvelix.ui.adapter.BlackboardAdapter;
import com.lorvelix.ui.adapter.BlackboardGridAdapter;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.utils.DensityUtils;

import java.util.List;

public class BlackShowFragment extends QDFragment implements View.OnClickListener, ResultCallback {

    private RadioGroup tabGroup;
    private View slideView;
    private View otherPanel;
    ListView blackListView;
    ListView blackGridView;
    private ImageView pickButton;
    List<Blackboard> blackboards;
    private List<Blackboard> gridBlackboards;
    RadioButton tabButton;
    private BlackboardAdapter blackAdapter;
    String targetJid;
    Dialog dialog;
    private boolean isMyself = false;
    /**
     * Built together with the fragment, so onCreate can register it and onDestroy can remove this
     * same instance.
     */
    private Handler eventHandler = new BlackHandler(this);

    public static BlackShowFragment newInstance(Bundle bundle) {
        BlackShowFragment fragment = new BlackShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter.getInstance().addBlackboardHandler(eventHandler);
    }

    @Override
    public void onDestroy() {
        EventCenter.getInstance().removeBlackboardHandler(eventHandler);
        // Drops any messages still queued on the handler, so none arrive after the fragment is
        // destroyed.
        eventHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903064, container, false);
        pickButton = (ImageView) rootView.findViewById(2131165269);
        tabGroup = (RadioGroup) rootView.findViewById(2131165496);
        tabButton = (RadioButton) rootView.findViewById(2131165497);
        slideView = rootView.findViewById(2131165499);
        otherPanel = rootView.findViewById(2131165500);
        slideView.setVisibility(View.VISIBLE);
        otherPanel.setVisibility(View.GONE);
        blackListView = (ListView) rootView.findViewById(2131165494);
        blackGridView = (ListView) rootView.findViewById(2131165495);
        //添加footerView
        View footerView = new LinearLayout(getActivity());
        // Gives both lists a blank 40dp footer at the end.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40)));
        blackListView.addFooterView(footerView);
        View gridFooterView = new LinearLayout(getActivity());
        gridFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40)));
        blackGridView.addFooterView(gridFooterView);
        pickButton.setOnClickListener(this);

        tabGroup.setOnCheckedChangeListener(new BlackTabListener(this));
        return rootView;
    }

    /**
     * Reads the "ismyself" and "jid" arguments, loads the matching blackboard lists, and sets up
     * the adapters. It must run after onCreateView, because it hides views and sets adapters on
     * them.
     */
    final void loadData() {
        if (getArguments() != null) {
            isMyself = getArguments().getBoolean("ismyself", false);
            targetJid = getArguments().getString("jid");
        }
        if (isMyself) {
            blackboards = BitmapCache.getInstance().getBlackboards();
            gridBlackboards = BitmapCache.getInstance().getGridBlackboards();
        } else {
            blackboards = CardStore.getInstance().getBlackboards();
            gridBlackboards = CardStore.getInstance().getGridBlackboards();
        }
        // On another user's profile, the tabs, both panels and the pick button are hidden, and
        // only the main list adapter is created, with an item listener.
        if (!isMyself) {
            tabGroup.setVisibility(View.GONE);
            slideView.setVisibility(View.GONE);
            otherPanel.setVisibility(View.GONE);
            pickButton.setVisibility(View.GONE);
            blackAdapter = new BlackboardAdapter(getActivity(), blackboards, isMyself, targetJid);
            blackAdapter.setListener(new BlackItemListener(this));
        } else {
            blackAdapter = new BlackboardAdapter(getActivity(), blackboards, isMyself, targetJid);
            // The fragment itself is passed in as the grid adapter's callback, which is how onResp
            // can fire.
            BlackboardGridAdapter adapter = new BlackboardGridAdapter(getActivity(),
                    gridBlackboards, this);
            if(blackGridView!=null){
                blackGridView.setAdapter(adapter);
            }
        }
        blackListView.setAdapter(blackAdapter);
    }

    /**
     * The slide distance is the screen width minus 180dp. The animation runs for 100 ms and the
     * view stays at its end position.
     */
    void animateSlide(boolean toLeft) {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenWith = width - DensityUtils.dp2px(getActivity(), 180);
        TranslateAnimation translateAnimation;
        if (toLeft) {
            translateAnimation = new TranslateAnimation(screenWith, 0, 0, 0);
        } else {
            translateAnimation = new TranslateAnimation(0, screenWith, 0, 0);
        }
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(100);
        slideView.startAnimation(translateAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131165269:
                openBlackActivity();
                break;
        }
    }

    @Override
    public void onResp(Object data) {
        showToast("重新发布成功");
        blackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Object data) {
    }

    @Override
    public void onCancel() {
    }

    private void openBlackActivity() {
        startActivity(new Intent(getActivity(), BlackActivity.class));
        // Applies a custom transition pair right after starting BlackActivity.
        getActivity().overridePendingTransition(2130968644, 2130968585);
    }

    @Override
    public void onResume() {
        // blackAdapter is created in loadData during onActivityCreated, which runs before
        // onResume, so it is set here.
        blackAdapter.notifyDataSetChanged();
        super.onResume();
    }
}

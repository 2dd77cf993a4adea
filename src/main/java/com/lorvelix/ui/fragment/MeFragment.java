/*
 * Shows the current user's profile tab: a profile header above a three-column grid of the user's
 * stories, built lazily in onLazyCreateView. StoryProfileManager loads cached and network stories
 * and the user record, then reports back through onStoriesLoaded, onUserLoaded and onCountsChanged
 * while this fragment is its listener (from resume to pause). A Handler registered with
 * reconnectHandler for the fragment's whole life removes deleted stories from both the manager and
 * the adapter. The header buttons open a QR code dialog or the settings screen. Changing the
 * avatar runs in two steps through onActivityResult: request 10001 returns a path that is sent to
 * UGCSelectActivity, and request 10003 returns the final image, which is applied locally and then
 * uploaded.
 */
package com.lorvelix.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.VersionChecker;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.SettingActivity;
import com.lorvelix.ui.activity.UGCSelectActivity;
import com.lorvelix.ui.adapter.ProStoryAdapter;
import com.lorvelix.ui.controller.ProfileHeaderController;
import com.lorvelix.ui.controller.StoryProfileManager;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.StoryImageUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MeFragment extends LazyFragment implements View.OnClickListener, StoryProfileManager.StoryProfileListener {

    private final static String TAG = MeFragment.class.getSimpleName();

    RecyclerView recyclerView;
    private View rootView;
    private View headerView;
    ProfileHeaderController proInfoController;
    private ProStoryAdapter adapter;
    StoryProfileManager dataController;
    private UserInfo userInfo;
    Dialog qrcodeDialog;
    private boolean skipNextResume;
    /**
     * Receives story-deleted notifications; created and registered in onCreate and unregistered in
     * onDestroy so the observer's lifetime matches the fragment's.
     */
    private Handler handler;

    public static MeFragment newInstance(boolean lazyLoad) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new StoryDeleteHandler();
        ProtocolHandlers.getInstance().reconnectHandler.registerObserver(handler);
    }

    /**
     * Drops the deleted story from StoryProfileManager's data first and then from the adapter's
     * list, so the manager cannot later hand the adapter that story again.
     */
    private class StoryDeleteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive while the fragment is detached and has no views; they are
            // ignored then.
            if(!isAdded())
                return;
            switch (msg.what) {
                // story deleted notification
                case 4182: {
                    String storyId = (String) msg.obj;
                    Logger.debug("WTEST","NOTIFY_STORY_DELETED_FLAG>>>"+storyId);
                    if (TextUtils.isEmpty(storyId) || !isAdded()) {
                        break;
                    }
                    if (dataController != null) {
                        dataController.removeStory(storyId);
                    }
                    if (adapter==null||null == adapter.getStories()) {
                        break;
                    }
                    // Walks backwards and stops at the first story whose storyId matches, so only
                    // one entry is removed per message and indices below it stay valid.
                    for (int i = adapter.getStoryCount() - 1; i >= 0; i--) {
                        Logger.debug("WTEST","Delete:storyId>>>"+storyId);
                        if (storyId.equals(adapter.getStories().get(i).storyId)) {
                            Logger.debug("WTEST","Delete:storyId>>>"+storyId);
                            adapter.getStories().remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onLazyCreateView(Bundle savedInstanceState){
        super.onLazyCreateView(savedInstanceState);
        Logger.info(TAG, "onCreateView---start");
        // The inflater field comes from LazyFragment; the inflated root is handed over with
        // setContentView rather than returned.
        rootView = inflater.inflate(R.layout.fragment_me, null, false);
        setContentView(rootView);
        bindClickListeners();
        initRecyclerView();

        userInfo = CurrentUserHolder.getCurUserInfo();

        // The header view is shared: ProfileHeaderController fills it with user data, and the
        // adapter shows it as item 0 of the grid.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_pro_info_header, null);
        proInfoController = new ProfileHeaderController(getContext(), headerView, null, true);
        adapter = new ProStoryAdapter(getContext(), headerView);
        recyclerView.setAdapter(adapter);

        dataController = new StoryProfileManager(getActivity(), CurrentUserHolder.getCurUser().jid, true);
        dataController.setListener(this);
        // Cached stories are shown first, and then loadStories(true) requests the first page,
        // whose result comes back through onStoriesLoaded.
        dataController.loadCachedStories();
        dataController.loadStories(true);
        recyclerView.setOnScrollListener(new MeLoadMoreListener(this,true, true,ImageLoader.getInstance()));
        adapter.setItemClickListener(new MeItemClickListener(this));

        //检查更新的小图标
        boolean needToUpdate = VersionChecker.isUpdateAvailable();
        // The new-version badge is set once, when the view is created, and does not change
        // afterwards.
        findViewById(R.id.iv_new_version).setVisibility(needToUpdate ? View.VISIBLE : View.GONE);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_pro);
        // Three columns; SpacingItemDecoration relies on this count when it assigns column gaps.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dip2px(getActivity(),5)));
        recyclerView.setOverScrollMode(recyclerView.OVER_SCROLL_NEVER);
    }

    private void bindClickListeners(){
        rootView.findViewById(R.id.iv_left).setOnClickListener(this);
        rootView.findViewById(R.id.iv_right).setOnClickListener(this);
    }

    /**
     * Needs dataController, which is created in onLazyCreateView. The listener was cleared in
     * onLazyPause, so it is set again here before any reload.
     */
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        Logger.info(TAG, "onResume--end");
        dataController.setListener(this);

        // A true flag skips one user-info reload and turns itself off, so only the resume right
        // after returning from the avatar screens is skipped.
        if (skipNextResume) {
            skipNextResume = !skipNextResume;
        } else {
            dataController.loadUserInfo();
        }

    }

    @Override
    public void onDestroy() {
        ProtocolHandlers.getInstance().reconnectHandler.unRegisterObserver(handler);
        super.onDestroy();
    }
    @Override
    public void onLazyPause() {
        super.onLazyPause();
        // Clearing the listener stops manager callbacks from reaching this fragment while it is
        // paused.
        dataController.setListener(null);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_left:
                showQrcodeDialog();
                break;
            case R.id.iv_right:
                {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SettingActivity.class);
                    startActivity(intent);
                    ActivityUtil.applyEnterTransition(getActivity());
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Does nothing until userInfo is known. The dialog is built once with the userInfo of that
     * moment and reused on later clicks.
     */
    private void showQrcodeDialog() {
        if (null != userInfo) {
            if (null == qrcodeDialog) {
                qrcodeDialog = DialogUtils.generateQrcodeActDialog(getContext(), userInfo, new DismissDialogClickListener(this));
            }
            if (!qrcodeDialog.isShowing()) {
                qrcodeDialog.show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the first avatar step: a non-empty path is passed on to UGCSelectActivity,
        // whose result comes back under 10003.
        if (10001 == requestCode) {
            if (data != null) {
                String imgPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(imgPath)) {
                    Intent intent = new Intent(getActivity(), UGCSelectActivity.class);
                    intent.putExtra("path", imgPath);
                    intent.putExtra("mode", 13);
                    startActivityForResult(intent, 10003);
                }
                // Set whenever data came back, even with an empty path, so the next onLazyResume
                // does not reload user info.
                skipNextResume = true;
            }
        } else if (10003 == requestCode) {
            if (data != null) {
                String imgPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(imgPath)) {
                    // The avatar is updated locally first (stored path and header image) so it
                    // shows at once, and the upload through UserManager follows.
                    UserInfo userInfo = CurrentUserHolder.getCurUserInfo();
                    userInfo.local_avatar = imgPath;
                    proInfoController.loadAvatar(imgPath, true);

                    UserManager.getInstance().updateAvatarUrl(imgPath, new MeRefreshCallback(this));
                }
                skipNextResume = true;
            }
        }
    }

    @Override
    public void onStoriesLoaded(List<StoryInfo> dataSource, boolean isFirstPage) {
        // The first page replaces the adapter's list through setStories, and later pages go
        // through replaceStories.
        if (isFirstPage) {
            adapter.setStories(dataSource);
        } else {
            adapter.replaceStories(dataSource);
        }
        // With no stories the grid background turns white, otherwise it uses the dark color.
        if(adapter.getStoryCount() == 0){
            recyclerView.setBackgroundResource(com.lorvelix.R.color.white);
        } else {
            recyclerView.setBackgroundResource(R.color.color_303030);
        }
    }

    @Override
    public void onUserLoaded(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            proInfoController.bindUser(userInfo);
            // Sets the header again after binding so the grid shows the refreshed header contents.
            adapter.setHeaderView(headerView);
        } else {
            showToast(R.string.getinfo_failed);
        }
    }

    /**
     * Has no effect before onLazyCreateView has built dataController. Marks the adapter as pending
     * a reload, then asks for the first page again.
     */
    public void refreshData() {
        if(dataController != null) {
            adapter.setPendingReload();
            dataController.loadStories(true);
        }
    }

    @Override
    public void onCountsChanged(int visiableCount, int hideCount) {
        // The eye indicator is shown only when no stories are hidden, and the header score shows
        // the visible count.
        adapter.setShowEye(hideCount == 0 ? true : false);
        proInfoController.setScore(visiableCount);
    }

    /**
     * Adapter position 0 is the header and gets no offsets. Each later item is shifted down by one
     * to get its grid index, and its column is that index mod 3. For example, with spacing 10 px,
     * every item gets top 2. Items in the first column (index 0, 3, …) get right 1, items in the
     * middle column get left 1 and right 1, and items in the third column get left 1. Integer
     * division rounds small values to zero: with spacing 8 the top is 1 and the side gaps are 0.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position > 0)//header 不处理
            {
                position -= 1;
                outRect.top = spacing / 5;
                if (position % 3 == 0) {
                    //is First Column
                    outRect.right = spacing / 10;
                } else if (position % 3 == 1) {
                    //is Second Column
                    outRect.left = spacing / 10;
                    outRect.right = spacing / 10;
                } else {
                    //is Third Column
                    outRect.left = spacing / 10;
                }
            }
        }

    }

    public void scrollToTop(){
        if(isAdded() && recyclerView != null){
            // Posting defers the scroll to the RecyclerView's message queue.
            recyclerView.post(new MeScrollToTopRunnable(this));
        }
    }

    /**
     * Each attached child's ViewHolder is read from the tag stored under tag_adapter_viewholder.
     * Only a StoryViewHolder supplies a thumbnail, so for any other holder, such as the header's,
     * StoryImageUtil receives null along with the visibility flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(recyclerView != null) {
            if (isVisibleToUser){
                Logger.debug(TAG,"User Visible:"+recyclerView.getChildCount());
            } else {
                Logger.debug(TAG,"User GONE:"+recyclerView.getChildCount());
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View v = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder obj = (RecyclerView.ViewHolder) v.getTag(R.id.tag_adapter_viewholder);
                if(obj != null){
                    ImageView thumbView = null;
                    if (obj instanceof  ProStoryAdapter.StoryViewHolder){
                        ProStoryAdapter.StoryViewHolder svh = (ProStoryAdapter.StoryViewHolder)obj;
                        thumbView = svh.image;
                    }
                    StoryImageUtil.setVisibleToUser(thumbView,isVisibleToUser);
                }
            }
        }
    }
}

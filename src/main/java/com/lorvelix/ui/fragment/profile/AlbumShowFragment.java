/*
 * Shows a profile's photos in two views: a list whose rows each hold up to six moments, and a grid
 * of single moments. The data comes from BitmapCache on the user's own profile and from CardStore
 * for anyone else. loadData runs in onActivityCreated, after onCreateView has bound the views;
 * refreshData later rebuilds the same pageMaps, gridMoments and FinalPage lists and pushes them
 * into the existing adapters. Picked images come back through onActivityResult and each one
 * becomes a UGCJob that is saved and queued with JobManager, while setLoadState starts paged loads
 * through CardManager, 12 moments per request.
 */
package com.lorvelix.ui.fragment.profile;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.dao.UGCJobDAO;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.event.EventCenter;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.logic.CardManager;
import com.lorvelix.logic.JobManager;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.adapter.AlbumPageAdapter;
import com.lorvelix.ui.adapter.MomentGridAdapter;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GridViewWithHeaderAndFooter;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AlbumShowFragment extends QDFragment implements View.OnClickListener, ResultCallback {

    private static final String TAG = AlbumShowFragment.class.getSimpleName();

    private RadioGroup tabGroup;
    private View slideView;
    private View otherPanel;
    ScrollerLayout pageScroller;
    ScrollerLayout gridScroller;
    ListView pageListView;
    GridViewWithHeaderAndFooter momentGridView;
    ImageView pickButton;
    TextView moreButton;
    /**
     * One map per list row, filled by buildPages. The keys are the string positions "0" to "5"
     * within the row. refreshData clears and refills the same list.
     */
    List<Map<String, QdMoment>> pageMaps;
    AlbumPageAdapter pageAdapter;
    MomentGridAdapter gridAdapter;
    View emptyView;
    TextView emptyTipText;
    View loadMoreView;
    private TextView loadingText;
    private ProgressBar loadingProgress;
    Dialog albumDialog;

    UserInfo userInfo;
    /**
     * Album moments for the list view. loadData reassigns this to whatever the chosen cache
     * returns, and onResp inserts into it.
     */
    List<QdMoment> albumMoments = new ArrayList<QdMoment>();
    /**
     * Filled by copying the grid moments. On the user's own profile, index 0 holds a null
     * placeholder that toFinalPages skips.
     */
    List<QdMoment> gridMoments = new ArrayList<QdMoment>();
    boolean isMyself = false;
    /**
     * Chooses which empty-state indicator is used: emptyView for the list, or the pronoun tip for
     * the grid.
     */
    boolean listMode = true;
    RadioButton momentTab;
    /**
     * Stays "" only until loadData reads the "jid" argument.
     */
    private String targetJid = "";
    private int starCount = 0;

    /**
     * FinalPage lists given to the grid adapter (album mode 4) and the list adapter (album mode
     * 3). They are rebuilt each time data loads or refreshes.
     */
    List<FinalPage> gridPages = new ArrayList<FinalPage>();
    List<FinalPage> listPages = new ArrayList<FinalPage>();

    public static AlbumShowFragment newInstance(Bundle bundle) {
        AlbumShowFragment fragment = new AlbumShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created together with the fragment, so it already exists when onCreate registers it for
     * moment and album events. onDestroy unregisters this same instance.
     */
    Handler eventHandler = new AlbumHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter.getInstance().addMomentHandler(eventHandler);
        EventCenter.getInstance().addAlbumHandler(eventHandler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903053, container, false);

        bindViews(rootView);
        //添加footerView
        View footerView = new LinearLayout(getActivity());
        // Adds a blank 40dp footer to the end of both the list and the grid. The list footer uses
        // AbsListView params and the grid footer uses FrameLayout params.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40)));
        pageListView.addFooterView(footerView);

        footerView = new LinearLayout(getActivity());
        footerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40)));
        momentGridView.addFooterView(footerView);

        // The loading footer is attached only to the list scroller. setLoadState later changes its
        // text and progress bar.
        loadMoreView = inflater.inflate(2130903326, pageScroller, false);
        loadingText = (TextView) loadMoreView.findViewById(2131166635);
        loadingProgress = (ProgressBar) loadMoreView.findViewById(2131166634);
        loadMoreView.setVisibility(View.VISIBLE);
        pageScroller.addBottomView(loadMoreView);
        bindListeners();

        momentGridView.setOnItemClickListener(new GridItemClickListener(this));
        // Both scrollers share one state provider, and each has its own pull listener. These are
        // field initialisers, so they are already non-null when onCreateView runs.
        pageScroller.setScrollStateProvider(scrollStateProvider);
        gridScroller.setScrollStateProvider(scrollStateProvider);
        pageScroller.setOnPullListener(pagePullListener);
        gridScroller.setOnPullListener(gridPullListener);
        return rootView;
    }

    /**
     * Checks whichever view is showing: the list when pageScroller is visible, otherwise the grid.
     * It returns true only when the view has items, its last item is visible, and the last child's
     * bottom is within the view's height. An empty view gives false. Example: a count of 10 with
     * last visible position 9, but a last child bottom of 820 in an 800-high view, gives false.
     */
    protected boolean isAtBottom() {
        boolean result = true;
        if (pageScroller.getVisibility() == View.VISIBLE) {
            if (pageListView.getCount() == 0) {
                result = false;
            } else if (pageListView.getLastVisiblePosition() == (pageListView.getCount() - 1)) {
                View bottomChildView = pageListView.getChildAt(pageListView.getChildCount() - 1);
                if (bottomChildView.getBottom() > pageListView.getHeight())
                    result = false;
            } else {
                result = false;
            }
        } else {
            if (momentGridView.getCount() == 0) {
                result = false;
            } else if (momentGridView.getLastVisiblePosition() == (momentGridView.getCount() - 1)) {
                View bottomChildView = momentGridView.getChildAt(momentGridView.getChildCount() - 1);
                if (bottomChildView.getBottom() > momentGridView.getHeight())
                    result = false;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Must run before bindListeners and loadData, since both use these views. It also starts the
     * fragment with the slide view shown and the other panel hidden.
     */
    private void bindViews(View rootView) {
        pickButton = (ImageView) rootView.findViewById(2131165269);
        moreButton = (TextView) rootView.findViewById(2131165360);
        tabGroup = (RadioGroup) rootView.findViewById(2131165367);
        momentTab = (RadioButton) rootView.findViewById(2131165368);
        slideView = rootView.findViewById(2131165370);
        otherPanel = rootView.findViewById(2131165371);
        slideView.setVisibility(View.VISIBLE);
        otherPanel.setVisibility(View.GONE);
        pageScroller = (ScrollerLayout) rootView.findViewById(2131165361);
        gridScroller = (ScrollerLayout) rootView.findViewById(2131165363);
        pageListView = (ListView) rootView.findViewById(2131165362);
        emptyView = rootView.findViewById(2131165365);
        emptyTipText = (TextView) rootView.findViewById(2131165366);
        momentGridView = (GridViewWithHeaderAndFooter) rootView.findViewById(2131165364);

        moreButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
    }

    private void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    /**
     * Reads the "ismyself" and "jid" arguments and picks BitmapCache or CardStore. It then builds
     * the list rows and both FinalPage lists and creates the two adapters. For another user's
     * profile, the pick button is hidden and the grid adapter also gets the star count and jid.
     */
    private void loadData() {
        if (getArguments() != null) {
            isMyself = getArguments().getBoolean("ismyself", false);
            targetJid = getArguments().getString("jid");
        }

        // starCount stays 0 when no user info is found for the jid.
        userInfo = UserInfoCache.getInstance().getUserInfo(targetJid, true);
        if (userInfo != null) {
            starCount = userInfo.star;
        }
        pageMaps = new ArrayList<Map<String, QdMoment>>();
        if (isMyself) {
            albumMoments = BitmapCache.getInstance().getAlbumMoments();
        } else {
            albumMoments = CardStore.getInstance().getAlbumMoments();
        }
        List<QdMoment> newMoments = null;
        if (isMyself) {
            newMoments = BitmapCache.getInstance().getGridMoments();
        } else {
            newMoments = CardStore.getInstance().getGridMoments();
        }

        // Copied into the existing list instead of reassigning it, so gridMoments keeps its
        // identity. newMoments must be non-null, because addAll rejects null.
        gridMoments.clear();
        gridMoments.addAll(newMoments);

        if (albumMoments != null) {
            buildPages(albumMoments, -1);
        }
        //添加占位项
        if(isMyself) gridMoments.add(0, null);

        // The null placeholder must already be at index 0 on the own profile, because toFinalPages
        // in grid mode skips that slot.
        gridPages = toFinalPages(gridMoments, 1);
        listPages = toFinalPages(albumMoments, 0);

        if (!isMyself) {
            pickButton.setVisibility(View.GONE);
            pageAdapter = new AlbumPageAdapter(getActivity(), pageMaps, listPages);
            gridAdapter = new MomentGridAdapter(getActivity(), gridMoments, isMyself, starCount, targetJid, gridPages);
        } else {
            pageAdapter = new AlbumPageAdapter(getActivity(), pageMaps, listPages);
            gridAdapter = new MomentGridAdapter(getActivity(), gridMoments, isMyself, gridPages);
        }

        pageListView.setAdapter(pageAdapter);
        momentGridView.setAdapter(gridAdapter);

        // In list mode, emptyView follows the list adapter and the tip stays hidden. In grid mode,
        // emptyView is hidden and the tip shows only when the grid adapter is empty. The tip is
        // formatted with 她 when UserInfo.isGirl accepts the gender and 他 otherwise, including when
        // userInfo is null.
        if (listMode) {
            if (pageListView.getAdapter().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            emptyTipText.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (momentGridView.getAdapter().isEmpty()) {
                String gender = "";
                if (userInfo != null) {
                    gender = userInfo.gender;
                }
                emptyTipText.setText(String.format(getString(2131231146), UserInfo.isGirl(gender) ? "她" : "他"));
                emptyTipText.setVisibility(View.VISIBLE);
            } else {
                emptyTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits momentList into row maps appended to pageMaps. With cap -1, moments whose state is -1
     * are left out and do not advance the position. For lists of 6 or more, a row closes once key
     * "5" is reached, and the last index closes whatever row is open. Example: 8 valid moments
     * give one row with keys "0"-"5" (i = 0..5) and a second row with keys "0","1" (i = 6, 7). An
     * empty list adds no rows.
     */
    final void buildPages(List<QdMoment> momentList, int cap) {
        Map<String, QdMoment> map = new HashMap<String, QdMoment>();
        int position = 0;
        for (int i = 0; i < momentList.size(); i++) {
            QdMoment account = momentList.get(i);
            // With a cap other than -1, moments at index cap or later whose state is -1 are
            // skipped entirely. Earlier ones are still placed.
            if (cap != -1 && i > cap - 1 && account.state == -1) {
                continue;
            }
            if (!(account.state == -1 && cap == -1)) {
                map.put(position + "", account);
            }
            // A list shorter than 6 always forms a single row, which is added at the last index.
            if (momentList.size() < 6) {
                if (i == momentList.size() - 1) {
                    pageMaps.add(map);
                    map = new HashMap<String, QdMoment>();
                    position = 0;
                } else {
                    if (!(account.state == -1 && cap == -1)) {
                        position++;
                    }
                }
            } else {
                // If position is 5 when a state -1 moment arrives, it is not stored but the row
                // still closes, so that row has only five entries.
                if (position == 5) {
                    pageMaps.add(map);
                    map = new HashMap<String, QdMoment>();
                    position = 0;
                } else if (i == momentList.size() - 1 && position != 5) {
                    pageMaps.add(map);
                } else {
                    if (!(account.state == -1 && cap == -1)) {
                        position++;
                    }
                }
            }
        }
    }

    /**
     * Repeats loadData's steps against the existing adapters. It does not reassign albumMoments;
     * the list rows and list pages come from a local copy of the cache's album moments.
     */
    final void refreshData() {
        List<QdMoment> momentList = null;
        if (isMyself) {
            momentList = BitmapCache.getInstance().getAlbumMoments();
        } else {
            momentList = CardStore.getInstance().getAlbumMoments();
        }
        List<QdMoment> newList = null;
        if (isMyself) {
            newList = BitmapCache.getInstance().getGridMoments();
        } else {
            newList = CardStore.getInstance().getGridMoments();
        }
        gridMoments.clear();
        gridMoments.addAll(newList);
        if(isMyself) gridMoments.add(0, null);
        pageMaps.clear();

        if (momentList != null) {
            buildPages(momentList, -1);
        }


        gridPages = toFinalPages(gridMoments, 1);
        listPages = toFinalPages(momentList, 0);
        // The new FinalPage lists are set on the adapters before setData and notifyDataSetChanged,
        // so the redraw uses them.
        pageAdapter.finalPages = listPages;
        gridAdapter.finalPages = gridPages;
        pageAdapter.setData(pageMaps);
        gridAdapter.notifyDataSetChanged();

        if (listMode) {
            if (pageListView.getAdapter().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            emptyTipText.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (momentGridView.getAdapter().isEmpty()) {
                String gender = "";
                if (userInfo != null) {
                    gender = userInfo.gender;
                }
                emptyTipText.setText(String.format(getString(2131231146), UserInfo.isGirl(gender) ? "她" : "他"));
                emptyTipText.setVisibility(View.VISIBLE);
            } else {
                emptyTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The offset is the screen width minus 180dp. Sliding to the left moves from that offset back
     * to 0, and the other direction moves from 0 out to the offset.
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
        // Keeps the view at the end position after the 100 ms animation.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(100);
        slideView.startAnimation(translateAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Pick button: opens the picker with "isOriginal" set to 1 under request 4096, which
            // onActivityResult maps to a moments job.
            case 2131165269: {
                Intent intentM = new Intent(getActivity(), PickerAlbumActivity.class);
                intentM.putExtra("isOriginal", 1);
                // When nested, the request is started from the parent fragment, so the result is
                // delivered to the parent instead of here.
                if (getParentFragment() != null) {
                    getParentFragment().startActivityForResult(intentM, 4096);
                } else {
                    startActivityForResult(intentM, 4096);
                }
            }
            break;
            case 2131165360:
                // The dialog is built on the first click and reused on later ones.
                if (albumDialog == null) {
                    albumDialog = DialogUtils.generateDialogForAlbum(getActivity(),
                            2130903285, 0, new AlbumDialogListener(this), null);
                }
                albumDialog.show();
                break;
        }
    }

    @Override
    public void onResp(Object data) {
        showToast("重新发布成功");
        QdMoment moment = (QdMoment) data;
        albumMoments.add(0, moment);
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Object data) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Same picker launch as the pick button, but under request 4097, which publishes to the album
     * instead of moments.
     */
    final void pickAlbumImages() {
        Intent intentAlbum = new Intent(getActivity(), PickerAlbumActivity.class);
        intentAlbum.putExtra("isOriginal", 1);
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intentAlbum, 4097);
        } else {
            startActivityForResult(intentAlbum, 4097);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventCenter.getInstance().removeMomentHandler(eventHandler);
        EventCenter.getInstance().removeAlbumHandler(eventHandler);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requests 4096 and 4097 with a non-null data intent are handled; resultCode is not
        // checked. A missing "isOriginal" extra counts as 0, so each path is replaced by the
        // result of BitmapHelper.getHdImage for the current user's jid.
        if (requestCode == 4096 || requestCode == 4097) {
            if (data != null) {
                ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
                int isHd = data.getIntExtra("isOriginal",0);
                Logger.d(TAG, ">>>>>> imgs:" + (imgs != null ? imgs.size() : 0)+", isHd:"+isHd);
                // 4096 gives true, and publishJob stores it as publicalbum 1; 4097 gives
                // publicalbum 0.
                boolean isMoment = requestCode == 4096 ? true : false;

                // Handed to runOnUiThread before the jobs are created, even when imgs is null.
                runOnUiThread(new PublishRunnable(this, imgs));

                if (imgs != null) {
                    for (int i = 0; i < imgs.size(); i++) {
				        String hdImagePath = imgs.get(i);
                        Logger.d(TAG, ">>>>>> imgs:" + hdImagePath);
                        if (isHd == 0) {
                            hdImagePath = BitmapHelper.getHdImage(hdImagePath,
                                    CurrentUserHolder.getCurUser().jid);
                        }
				        Logger.d(TAG, ">>>>>> imgs.getHdImage:"+hdImagePath);
                        publishJob(isMoment, hdImagePath);
                    }
                    // The toast appears only when a non-null image list was processed.
                    showToast(2131231026);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The job's id is the file path itself, and the job has empty jids and gids arrays and empty
     * text. It is saved through UGCJobDAO before being added to JobManager.
     */
    private void publishJob(boolean isUGCMoment, String filePath) {
        UGCJob job = new UGCJob();
        job.jobid = filePath;
        job.job_type = 0;
        job.jids = new JSONArray().toString();
        job.gids = new JSONArray().toString();
        job.ugc_text = "";
        //保存到朋友圈或相册
        job.publicalbum = isUGCMoment ? 1 : 0;
        job.jstate = 0;
        UGCJobDAO.saveOrUpdate(job);
        JobManager.getInstance().addJob(job);
    }

    /**
     * Converts moments into FinalPage entries and skips any moment whose state is -1. Album mode 0
     * gives mode 3 and mode 1 gives mode 4. Example: own-profile grid [null, A, B(state -1), C]
     * starts at index 1, skips B, and returns [A, C].
     */
    public List<FinalPage> toFinalPages(List<QdMoment> momentList, int albumMode) {
        List<FinalPage> pageList = new ArrayList<FinalPage>();
        boolean isNormal = true;
        for (int i = 0; i < momentList.size(); i++) {
            if (albumMode == 1 && isNormal && isMyself) {
                //第一个是占位项 所以不添加
                i++;
                isNormal = false;
                // A list holding only the placeholder yields no pages.
                if (momentList.size() == 1) {
                    break;
                }
            }
            if (momentList.get(i).state == -1) {
                continue;
            }
            FinalPage finalPage = new FinalPage();
            finalPage.setId(momentList.get(i).id);
            finalPage.jid = targetJid;
            finalPage.setMode(1);
            finalPage.setJsonStr(momentList.get(i).getJSONData().toString());
            // Set to 0 on the user's own profile and 1 otherwise.
            finalPage.setIsMySelf(isMyself ? 0 : 1);
            if(albumMode == 0) {
                finalPage.setAlbumMode(3);
            }else {
                finalPage.setAlbumMode(4);
            }
            pageList.add(finalPage);
        }
        return pageList;
    }

    /**
     * Requests 12 moments for targetJid, relative to timestamp. LoadCallback receives the latest
     * flag so it knows which direction was asked for.
     */
    private void loadMoments(long timestamp, boolean latest) {
        CardManager.getInstance().requestMoments(targetJid, latest, timestamp,
                12, new LoadCallback(this, latest));
    }

    /**
     * State 0 blanks the loading text and hides the progress bar. State 3 shows loading and starts
     * a request: latest loads use the grid adapter's lastTime, and older loads use the list
     * adapter's. State 7 shows loading without requesting. Any other state changes nothing.
     */
    protected void setLoadState(byte state, boolean latest) {
        switch (state) {
            case 0:
                loadingText.setText("");
                loadingProgress.setVisibility(View.GONE);
                break;
            case 3:
                loadingText.setText(2131231284);
                loadingText.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                if (latest) {
                    loadMoments(gridAdapter.lastTime, latest);
                } else {
                    loadMoments(pageAdapter.lastTime, latest);
                }
                break;
            case 7:
                loadingText.setText(2131231284);
                loadingText.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    ScrollerLayout.OnPullListener pagePullListener = new PagePullListener(this);

    ScrollerLayout.OnPullListener gridPullListener = new GridPullListener(this);

    ScrollerLayout.ScrollStateProvider scrollStateProvider = new AlbumScrollStateProvider(this);


}

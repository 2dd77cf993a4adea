/*
 * Runs the drift-bottle home screen: a button fetches a bottle, a result card shows the fetch
 * outcome, and a list below holds the bottles already collected. A fetch first asks DriftEngine
 * for a bottle at the list's size. If none is ready, the card shows a loading state and waits for
 * HomeDriftBottleListener, which after a delay shows a bottle card, an empty card, an error card
 * or the no-chance state. Tapping a bottle card plays the open animation, starts the video player
 * and then moves the bottle to the head of the list, while onActivityResult applies deletions or
 * updates made in the player. Between onResume and onPause a one-second runnable keeps redrawing
 * the list, and observers registered in initData refresh the card when the message engine reports
 * shielding.
 */
package com.lorvelix.components.drift.ui.v2.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.dao.DriftBottleDAO;
import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.ui.activity.DriftVideoPlayerActivity;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.drift.ui.v2.adapter.BottleAdapter;
import com.lorvelix.components.drift.ui.v2.view.BottleResultView;
import com.lorvelix.components.drift.ui.v2.view.BottleResultView;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BottleFragment extends QDFragment implements View.OnClickListener{
    private static final String TAG = "BottleFragment";
    /**
     * Preference key that becomes true after the first successful share while the server's share
     * switch is on. Once it is set, the share button is no longer offered and the share bonus is
     * not requested again.
     */
    public static final String PREF_BOTTLE_SHOW_SHARE_BTN = "pref.bottle.show.share.btn.1";

    /**
     * All three delays are in milliseconds and go to UiThreadHelper.postDelayed. An error, for
     * example, shows its card 1800 ms after the callback and brings the button back 2500 ms later,
     * 4300 ms in all.
     */
    private static final int DELAY_TIME = 1800;
    private static final int DELAY_BACK_TIME = 2500;
    /**
     * Wait after a bottle is opened before it is put into the list and the fetch button returns.
     */
    private static final int DELAY_GOT_TIME = 1000;

    View rootView;
    View mBtnGetBottle;
    BottleResultView mBottleResultView;
    ListView mListView;
    BottleAdapter mAdapter;

    private View mUpLayout;
    private ScrollerLayout mScrollerLayout;
    private RelativeLayout mRootLayout;


    /**
     * Request code for the video player, checked again in onActivityResult.
     */
    private static final int ACTIVITY_PLAY = 1;
    /**
     * Card views addressed by index; deleteBottleCard and changeNone2Loading pass these indices to
     * getBottle as engine positions.
     */
    List<BottleResultView> mBottleViews = new ArrayList<BottleResultView>();
    /**
     * Kept as a field so this fragment owns the instance it hands to DriftEngine. The listener
     * itself holds the fragment only weakly.
     */
    private HomeDriftBottleListener mDriftBottleListener;
    /**
     * True between onStart and onStop; showBottleAnimView plays the full drift animation only
     * while it is true.
     */
    private boolean mIsActivityStarted = false;

    /**
     * Only logs Integer deltas; other payloads are ignored.
     */
    private Observer mDriftCountObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof Integer) {
                int delta = (Integer) data;
                Logger.i(TAG, "update, count = " + delta);
            }
        }
    };

    /**
     * Acts only on String notifications: it refreshes the message engine, redraws the list and
     * recomputes the card state. An exception from notifyDataSetChanged is printed and swallowed,
     * so updateResultView still runs.
     */
    private Observer mDriftShieldObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            if(o instanceof String){
                DriftMsgEngine.getInstance().refresh();
                try {
                    if(mAdapter!=null)
                        mAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
                updateResultView();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so engine results for this fragment arrive through a
        // listener that holds it only weakly.
        mDriftBottleListener = new HomeDriftBottleListener(this);
        DriftEngine.getInstance().setDriftBottleListener(mDriftBottleListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_components_drift_bottle, container, false);
        // initData must run before initViews only for ordering of side effects; initViews creates
        // mAdapter, which LoadData needs later in onActivityCreated.
        initData();
        initViews();
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mAdapter already exists when the engine's bottles are handed
        // to it.
        LoadData();
    }

    private void LoadData(){
        // Replaces the adapter's contents with the engine's current bottle list.
        mAdapter.setData(DriftEngine.getInstance().getBottles());
    }

    private void initData() {
        DriftEngine.getInstance().loadHalfHourBottles();

        DriftEngine.getInstance().addDriftCountObserver(mDriftCountObserver);
        DriftMsgEngine.getInstance().addDriftShieldObserver(mDriftShieldObserver);
    }

    private void initViews() {
        mRootLayout = (RelativeLayout)rootView.findViewById(R.id.drift_main_root_layout);
        mUpLayout = rootView.findViewById(R.id.layout_up);
        // Assumes the host activity is a QDActivity; any other host throws ClassCastException
        // here.
        QDActivity.TintManager tintManager = ((QDActivity) getActivity()).getTintManager();
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) mUpLayout.getLayoutParams());
        // The header is 274 dp minus the status bar. At density 3 with a 72 px status bar, for
        // example, it is 822 - 72 = 750 px.
        params.height = DensityUtils.dip2px(getActivity(), 274.0F) - tintManager.getStatusBarHeight();
        mUpLayout.setLayoutParams(params);

        mBtnGetBottle = rootView.findViewById(R.id.btn_get_bottle);
        mBtnGetBottle.setOnClickListener(this);

        mBottleResultView = (BottleResultView)rootView.findViewById(R.id.layout_bottle_result);

        mBtnGetBottle.setVisibility(View.VISIBLE);
        mBottleResultView.setVisibility(View.GONE);

        mListView = (ListView)rootView.findViewById(R.id.lv_bottle);

        // A blank 90 dp footer adds empty space after the last row. It also adds a list position
        // past the adapter's count, which is why both item listeners check the position against
        // mAdapter.getCount().
        View view = new View(getActivity());
        view.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 90.0F)));
        mListView.addFooterView(view);
        mAdapter = new BottleAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Rejects the footer position and any out-of-range index before reading the
                // adapter.
                if (position >= 0 && position < mAdapter.getCount()) {
                    DriftBottle bottle = mAdapter.getItem(position);
                    playVideo(bottle);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < mAdapter.getCount()) {
                    DriftBottle bottle = mAdapter.getItem(position);
                    // Only BOX_TYPE bottles open the delete dialog. The handler returns true for
                    // every position, so a long press never also fires the normal click.
                    if ("BOX_TYPE".equals(bottle.type)) {
                        showDeleteCardDialog(bottle);
                    }
                }
                return true;
            }
        });

        mScrollerLayout = (ScrollerLayout)rootView.findViewById(R.id.layout_scroll_bottle_list);
        // The container may never be pulled up. It may be pulled down only when the list sits at
        // its very top, meaning the first visible row is position 0 and that row's top is not
        // above the list's edge.
        mScrollerLayout.setScrollStateProvider(new ScrollerLayout.ScrollStateProvider() {
            @Override
            public boolean canPullUp() {
                return false;
            }

            @Override
            public boolean canPullDown() {
                return mListView != null && mListView.getFirstVisiblePosition() == 0
                        && mListView.getChildAt(0) != null && mListView.getChildAt(0).getTop() >= 0;
            }
        });
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        // Starts the one-second refresh loop; onPause removes it, so the loop runs only while the
        // fragment is resumed.
        mListView.postDelayed(mCountDownTimer, 1000);
        updateResultView();
    }

    final void updateResultView() {
        // Re-evaluates whether the user may fetch again each time the fragment resumes.
        boolean checkSuccess = DriftEngine.getInstance().checkHasChance();
        updateNoneChanceState(checkSuccess);
    }

    /**
     * Does nothing while the card reports a fetch in progress, so a loading card is never
     * replaced. With a chance left, the card is hidden and the button shown. Without one, the card
     * switches to type 4 and its text is chosen in order: the daily-limit hint when
     * canAddDriftCount is false, the share hint when the server switch is 1 and the share
     * preference is unset, and otherwise the reply hint when the list has rows or the send hint
     * when it is empty.
     */
    final void updateNoneChanceState(boolean checkSuccess) {
        if(!mBottleResultView.isGettingBottle()) {
            if (checkSuccess) {
                ViewVisibilityUtils.hide(mBottleResultView);
                ViewVisibilityUtils.show(mBtnGetBottle);
            } else {
                ViewVisibilityUtils.hide(mBtnGetBottle);
                mBottleResultView.setVisibility(View.VISIBLE);
                mBottleResultView.setCardType(4);
                if (!DriftEngine.getInstance().canAddDriftCount()) {
                    mBottleResultView.switchNoneHead(false);
                    mBottleResultView.setNoneText(getString(R.string.drift_home_none_card_hint_today));
                    mBottleResultView.displayShareBtn(false, null);
                } else {
                    mBottleResultView.switchNoneHead(true);
                    boolean canShowShareBtn = DriftEngine.getInstance().getSetting().share_switch == 1;
                    // The share button is offered only until PREF_BOTTLE_SHOW_SHARE_BTN is set,
                    // which mShareListener does after the first successful share.
                    if (canShowShareBtn && !PreferenceManager.getInstance().getBoolean(PREF_BOTTLE_SHOW_SHARE_BTN)) {
                        mBottleResultView.displayShareBtn(true, mOnClickListener);
                        mBottleResultView.setNoneText(getString(R.string.drift_home_none_card_share_hint));
                    } else {
                        mBottleResultView.displayShareBtn(false, null);
                        if (mAdapter != null && mAdapter.getCount() > 0) {
                            mBottleResultView.setNoneText(getString(R.string.drift_home_none_card_reply_hint));
                        } else {
                            mBottleResultView.setNoneText(getString(R.string.drift_home_none_card_send_hint));
                        }
                    }
                }
            }
        }
    }

    /**
     * Click target of the share button on the card; it opens the share dialog wired to
     * mShareListener.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            DialogUtils.generateShareDriftDialog(getActivity(), mShareListener).show();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Lets the host report a share success through the same path as the dialog.
     */
    public void shareSucc() {
        if (mShareListener != null)
            mShareListener.onSucc();
    }

    /**
     * On success it always toasts and refreshes the card. Only the first success while the switch
     * is 1 sets the preference and calls updateShareBonus, and because the preference is now set,
     * the refresh hides the share button. Failure and cancel leave the state unchanged.
     */
    AppInstallChecker.ShareDriftInfo mShareListener = new AppInstallChecker.ShareDriftInfo() {

        @Override
        public void onSucc() {
            showToast("分享成功");
            if (DriftEngine.getInstance().getSetting().share_switch == 1 && !PreferenceManager.getInstance().getBoolean(PREF_BOTTLE_SHOW_SHARE_BTN)) {
                PreferenceManager.getInstance().putBoolean(PREF_BOTTLE_SHOW_SHARE_BTN, true);
                DriftEngine.getInstance().updateShareBonus();
            }
            updateResultView();
        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Re-posts itself every 1000 ms while the fragment is added, redrawing a non-empty list on
     * each tick. The loop ends once isAdded is false or onPause removes the callback.
     */
    Runnable mCountDownTimer = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                if (mAdapter != null && mAdapter.getCount() > 0)
                    mAdapter.notifyDataSetChanged();

                if (mListView != null)
                    mListView.postDelayed(mCountDownTimer, 1000);
            }
        }
    };

    @Override
    public void onStart() {
        Logger.i(TAG, "onStart");
        super.onStart();
        mIsActivityStarted = true;
    }

    @Override
    public void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
        mIsActivityStarted = false;
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
        mListView.removeCallbacks(mCountDownTimer);
    }

    final void playVideo(DriftBottle bottle) {
        // Bottles with an empty md5 are neither played nor marked visited.
        if (!TextUtils.isEmpty(bottle.md5)) {
            Intent intent = new Intent(getActivity(), DriftVideoPlayerActivity.class);
            intent.putExtra("extra.drift.from.chat", false);
            intent.putExtra("extra.drift.video.bottle", bottle);
            startActivityForResult(intent, ACTIVITY_PLAY);
            // The visit is recorded right after the player is launched, not when playback ends.
            DriftEngine.getInstance().visitBottle(bottle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("WTEST", "BottleFragment:onActivityResult");
        Logger.d("WTEST", "BottleFragment:requestCode "+ requestCode);
        Logger.d("WTEST", "BottleFragment:resultCode "+ resultCode);
        // Results that arrive after detachment are dropped before mAdapter or the host activity is
        // touched.
        if(!isAdded()) return;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTIVITY_PLAY) {
                if (data != null) {
                    // A "DELETE" extra takes priority over "BOTTLE". The row is found through
                    // indexOf, so a match depends on DriftBottle's equality. Database rows with
                    // that md5 and both media files are then removed.
                    DriftBottle delete = (DriftBottle) data.getSerializableExtra("DELETE");
                    if (delete != null) {
                        DriftBottle custom = delete;
                        int indexof = mAdapter.getData().indexOf(custom);
                        if (indexof >= 0)
                            mAdapter.getData().remove(indexof);
                        mAdapter.notifyDataSetChanged();
                        DriftBottleDAO.deleteBottlesByMd5(custom.md5);
                        VideoEngine.deleteVideoFile(custom.videofilename, custom.imagefilename);
                    } else {
                        // Without a deletion, an updated bottle is merged into the list through
                        // updateData. A "JUMP" value of 1 with a DriftActivity host switches that
                        // activity to page 1 and refreshes its replies.
                        DriftBottle bottle = (DriftBottle) data.getSerializableExtra("BOTTLE");
                        if (bottle != null) {
                            Logger.d("WTEST", "bottle : " + bottle.goodnum);
                            mAdapter.updateData(bottle);
                        }
                        int jump = data.getIntExtra("JUMP", 0);
                        if(jump == 1 && getActivity() instanceof DriftActivity){
                            ((DriftActivity)getActivity()).setPage(jump);
                            ((DriftActivity)getActivity()).refreshReply();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches for a specific card: a null result from the engine starts that card's load
     * animation, otherwise the bottle is shown without forcing the animation.
     */
    final void getBottle(final BottleResultView item, int position) {
        DriftBottle bottle = DriftEngine.getInstance().getBottle(position);
        if (bottle == null) {
            item.startLoadAnimation();
        } else {
            showBottle(bottle, false);
        }
    }

    /**
     * The card is disabled while its open animation runs and re-enabled once it finishes, but it
     * stays non-clickable. The bottle is then marked opened and played, and after DELAY_GOT_TIME
     * it is added to the list head while the card gives way to the fetch button.
     */
    View.OnClickListener mOnBottleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            final BottleResultView resultView = (BottleResultView)v;
            resultView.setEnabled(false);
            resultView.showOpenBottleAnim(new BottleResultView.BottleOpenedListener() {
                @Override
                public void onOpened() {
                    Logger.d("WTEST", "onOpened");
                    resultView.setClickable(false);
                    resultView.setEnabled(true);
                    final DriftBottle bottle = resultView.getBottle();
                    DriftEngine.getInstance().openedBottle(bottle);
                    playVideo(bottle);
                    UiThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBottle2List(bottle);
                            mBottleResultView.setVisibility(View.GONE);
                            mBtnGetBottle.setVisibility(View.VISIBLE);
                        }
                    }, DELAY_GOT_TIME);
                }
            });
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the engine singleton's state and removes both observers added in initData.
        DriftEngine.getInstance().clear();
        DriftEngine.getInstance().delDriftCountObserver(mDriftCountObserver);
        DriftMsgEngine.getInstance().delDriftShieldObserver(mDriftShieldObserver);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.btn_get_bottle:
                getBottle();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The engine is asked for the bottle at the list's current size. With 3 rows, for example, it
     * is asked for position 3. A null result means the bottle is still being fetched, so the
     * button gives way to a loading card of type 0 until HomeDriftBottleListener reports back.
     */
    private void getBottle() {
        Logger.d("WTEST", "==========");
        int count = mAdapter.getCount();
        DriftBottle bottle = DriftEngine.getInstance().getBottle(count);
        if (bottle == null) {
            //捞取瓶子中
            mBtnGetBottle.setVisibility(View.GONE);
            mBottleResultView.setCardType(0);
            mBottleResultView.setVisibility(View.VISIBLE);
            mBottleResultView.startLoadAnimation();
        } else {
            //已有瓶子，则加入list头部
            addBottle2List(bottle);
        }
    }

    /**
     * Posted to the UI thread. The contains check stops the same bottle from being inserted twice,
     * and new bottles go to index 0.
     */
    final void addBottle2List(final DriftBottle bottle) {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (!mAdapter.getData().contains(bottle)) {
                    mAdapter.getData().add(0, bottle);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * After the engine deletes the bottle, the view that shifts into the removed index is
     * refreshed: card type 0 fetches for that index, and types 1 or 2 show the bottle it already
     * holds.
     */
    final void deleteBottleCard(BottleResultView delView, DriftBottle bottle) {
        DriftEngine.getInstance().deleteBottle(bottle);
        int index = mBottleViews.indexOf(delView);
        if (index >= 0) {
            mBottleViews.remove(delView);
            BottleResultView newView = mBottleViews.get(index);
            if (newView.getCardType() == 0)
                getBottle(newView, index);
            else if (newView.getCardType() == 1 || newView.getCardType() == 2)
                showBottle(newView.getBottle(), false);
        }
    }

    /**
     * Acts on the last card: with 3 views, index 2 is used. A type 4 card is switched to 0 before
     * the fetch, and a card of any other type is fetched without changing its type.
     */
    final void changeNone2Loading() {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                int num = mBottleViews.size() - 1;
                if (num >= 0) {
                    BottleResultView newView = mBottleViews.get(num);
                    if (newView.getCardType() == 4)
                        newView.setCardType(0);
                    getBottle(newView, num);
                }
            }
        });
    }

    /**
     * Matches only type 1 cards whose bottle md5 equals the given one, taking the first match. The
     * deletion itself is posted to the UI thread.
     */
    final void deleteBottleCard(String md5) {
        if (!TextUtils.isEmpty(md5)) {
            BottleResultView delView = null;
            for (BottleResultView view : mBottleViews) {
                if (view.getCardType() == 1 && view.getBottle() != null && md5.equals(view.getBottle().md5)) {
                    delView = view;
                    break;
                }
            }

            if (delView != null) {
                final BottleResultView delViewFinal = delView;
                UiThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        BottleResultView delView = delViewFinal;
                        deleteBottleCard(delView, delView.getBottle());
                    }
                });
            }
        }
    }

    /**
     * Only switches the card to its thumbnail view, on the UI thread; the path and bottle are not
     * read here.
     */
    private void setThumbNailImage(final BottleResultView view, String filepath, DriftBottle bottle) {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                view.showBottleAnimThumbView();
            }
        });
    }

    /**
     * Requests the bottle's image by jid and icon_md5 with a "_jpg" suffix. The listener keeps
     * only weak references to this fragment and the card.
     */
    private void downloadThumbNailImage(final BottleResultView view, DriftBottle bottle) {
        VideoEngine.getInstance().downloadBottleFile(bottle, bottle.jid, bottle.icon_md5, "_jpg",
                new ImageDownloadStatusListener(this, view));
    }

    private void onImageDownloadFinish(final BottleResultView view, final String filepath, DriftBottle object) {
        setThumbNailImage(view, filepath, object);
    }

    /**
     * Card type, bottle and display are all set inside one UI-thread post, so they change
     * together.
     */
    private void showBottleCard(final DriftBottle bottle, final boolean mustAnimation) {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                mBottleResultView.setCardType(1);
                mBottleResultView.setBottle(bottle);
                showBottleAnimView(mBottleResultView, bottle, mustAnimation);
            }
        });
    }

    /**
     * mustAnimation is true only on the TwinkleStarRunnable path. Even then, the animation plays
     * only while the fragment is started, and otherwise the bottle is placed straight at the
     * center. A missing local image starts a download. The card is made clickable with the open
     * listener in either case.
     */
    final void showBottleAnimView(BottleResultView card, DriftBottle bottle, boolean mustAnimation) {
        card.showDriftBottleView();
        if (mustAnimation && mIsActivityStarted) {
            // 在bottle list页面时，保证动画效果
            card.showDriftBottleAnim();
        } else {
            // 在video play页面，直接显示图片
            card.showDriftBottleCenter();
        }

        String imagefilepath = bottle.imagefilename;

        if (!DriftUtil.fileExists(imagefilepath)) {
            downloadThumbNailImage(card, bottle);
        }
        card.setClickable(true);
        card.setOnClickListener(mOnBottleClickListener);
    }


    /**
     * Shows card type 3 for DELAY_BACK_TIME and then restores the fetch button.
     */
    private void showEmptyCard() {
        Logger.d("WTEST", "showEmptyCard");
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                mBottleResultView.setVisibility(View.VISIBLE);
                mBottleResultView.setCardType(3);
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBottleResultView.setVisibility(View.GONE);
                        mBtnGetBottle.setVisibility(View.VISIBLE);
                    }
                }, DELAY_BACK_TIME);
            }
        });
    }

    /**
     * After DELAY_TIME the card is forced into the no-chance state, whatever checkHasChance would
     * return.
     */
    private void showNoneCard() {
        Logger.d("WTEST", "showNoneCard");
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNoneChanceState(false);
            }
        }, DELAY_TIME);
    }

    /**
     * Waits DELAY_TIME, shows card type 5 for DELAY_BACK_TIME and then restores the fetch button.
     */
    private void showErrorCard() {
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottleResultView.setVisibility(View.VISIBLE);
                mBottleResultView.setCardType(5);
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBottleResultView.setVisibility(View.GONE);
                        mBtnGetBottle.setVisibility(View.VISIBLE);
                    }
                }, DELAY_BACK_TIME);
            }
        }, DELAY_TIME);
    }

    Dialog mDeleteDialog;

    /**
     * Options come from a string array; only the first entry deletes, and any choice dismisses the
     * dialog.
     */
    final void showDeleteCardDialog(final DriftBottle bottle) {
        String[] deleteType = getResources().getStringArray(R.array.delete_home_bottle_list);
        List<String> strList = Arrays.asList(deleteType);
        mDeleteDialog = DialogUtils.generateListDialog(getActivity(),
                strList,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        switch (position) {
                            case 0:
                                deleteBottle(bottle);
                                break;
                        }
                        mDeleteDialog.dismiss();
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });

        mDeleteDialog.show();
    }

    /**
     * to delete drift bottle
     *
     * @param bottle item bottle
     */
    final void deleteBottle(DriftBottle bottle) {
        // The row is removed from the list first. For a non-empty md5, the matching database rows
        // are deleted, and if any message index still refers to that md5 the method returns before
        // deleting the media files. A bottle with an empty md5 skips the database step and goes
        // straight to file deletion.
        if (bottle != null) {
            mAdapter.getData().remove(bottle);
            mAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(bottle.md5)) {
                //在删除本地数据库数据和相关的视频以及文件

                DriftBottleDAO.deleteBottlesByMd5(bottle.md5);
                List<DriftMessageIndex> driftmsglist = DriftMsgIndexDAO.queryAll();
                for (DriftMessageIndex index : driftmsglist) {
                    if (index != null && bottle.md5.equals(index.bottle_md5)) {
                        return;
                    }
                }
            }
            VideoEngine.deleteVideoFile(bottle.videofilename, bottle.imagefilename);
        }
    }

    private void showBottle(DriftBottle bottle, boolean mustAnimation) {
        // Bottles of any type other than BOX_TYPE are not shown.
        if ("BOX_TYPE".equals(bottle.type)) {
            showBottleCard(bottle, mustAnimation);
        }
    }

    private void onGotBottle(DriftBottle bottle) {
        Logger.d("WTEST", "onGotBottle");
        // Only BOX_TYPE bottles are reported to TalkingData; every bottle still goes on to the
        // delayed reveal.
        if ("BOX_TYPE".equals(bottle.type)) {
            TCAgent.onEvent(getActivity(), "drift_getbox");
        }
        UiThreadHelper.postDelayed(new TwinkleStarRunnable(this, bottle), DELAY_TIME);
    }

    private void onGotEmpty() {
        Logger.d("WTEST", "onGotEmpty");
        // Passing a null bottle makes the runnable show the empty card.
        UiThreadHelper.postDelayed(new TwinkleStarRunnable(this, null), DELAY_TIME);
    }

    private void onNetworkError() {
        showErrorCard();
    }

    private void onGotNone() {
        showNoneCard();
    }

    /**
     * Holds both the fragment and the bottle weakly. When the fragment is gone, nothing happens.
     * When the fragment is alive but the bottle is null, whether passed as null or already
     * collected, the empty card is shown.
     */
    private static class TwinkleStarRunnable implements Runnable {

        private final WeakReference<BottleFragment> mActivity;
        private final WeakReference<DriftBottle> mBottle;//引用数据对象

        public TwinkleStarRunnable(BottleFragment activity, DriftBottle bottle) {
            mActivity = new WeakReference<BottleFragment>(activity);
            mBottle = new WeakReference<DriftBottle>(bottle);
        }

        @Override
        public void run() {
            BottleFragment activity = mActivity.get();
            DriftBottle bottle = mBottle.get();
            if (activity != null && bottle != null) {
                activity.showBottle(bottle, true);
            } else if (activity != null && bottle == null) {
                activity.showEmptyCard();
            }

        }
    }

    /**
     * Forwards each engine callback to the matching fragment method; the what argument is not
     * used. Callbacks arriving after the fragment has been collected are dropped.
     */
    private static class HomeDriftBottleListener implements DriftEngine.DriftBottleListener {
        private final WeakReference<BottleFragment> mActivity;

        public HomeDriftBottleListener(BottleFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onGotBottle(int what, DriftBottle bottle) {
            Logger.d("WTEST", "9");
            BottleFragment activity = mActivity.get();
            if (activity != null) {
                Logger.d("WTEST", "10");
                activity.onGotBottle(bottle);
            }
        }

        @Override
        public void onGotEmpty(int what) {
            Logger.d("WTEST", "onGotEmpty");
            BottleFragment activity = mActivity.get();
            if (activity != null) {
                activity.onGotEmpty();
            }
        }

        @Override
        public void onNetworkError(int what) {
            BottleFragment activity = mActivity.get();
            if (activity != null) {
                activity.onNetworkError();
            }
        }

        @Override
        public void onGotNone(int what) {
            BottleFragment activity = mActivity.get();
            if (activity != null) {
                activity.onGotNone();
            }
        }
    }

    /**
     * On finish, a non-null object is cast to DriftBottle and its image path is saved through the
     * engine, even if the fragment is gone. The card is switched only when both the fragment and
     * the card are still reachable. Failures are ignored.
     */
    private static class ImageDownloadStatusListener implements VideoEngine.DownloadStatusListener {

        private final WeakReference<BottleFragment> mActivity;
        private final WeakReference<BottleResultView> mCardView;

        public ImageDownloadStatusListener(BottleFragment activity, BottleResultView view) {
            mActivity = new WeakReference<BottleFragment>(activity);
            mCardView = new WeakReference<BottleResultView>(view);
        }

        @Override
        public void onFinish(Object object, String filepath) {
            Logger.i(TAG, "onDownloadFinish " + filepath);
            if (object != null) {
                DriftBottle bottle = (DriftBottle) object;
                DriftEngine.getInstance().saveImageFile2Bottle(bottle, filepath);
                BottleFragment activity = mActivity.get();
                BottleResultView card = mCardView.get();
                if (activity != null && card != null) {
                    activity.onImageDownloadFinish(card, filepath, bottle);
                }
            }
        }

        @Override
        public void onFailed(Object object, String filepath) {

        }
    }
}

/*
 * Shows a two-page drift screen: a ViewPager with a bottle page and a reply page, two top tabs
 * that switch between them, and buttons to leave, open the user's own bottles, or start recording.
 * mHandler is registered with the drift message engine and the protocol timeout handler in
 * onCreate and unregistered in onDestroy. It reacts to code 20 by refreshing the new-message dot
 * and to code 4177 by passing a share success to the bottle page. mCurTab, kept current by
 * onPageSelected, decides whether that dot may appear. onPostCreate requests config and tip words
 * and starts a copy service when the filter files are absent.
 */
package com.lorvelix.components.drift.ui.v2.activity;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.widget.FragmentAdapter;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.network.http.data.DriftRequestData;
import com.lorvelix.components.drift.network.http.data.response.DriftConfigResponse;
import com.lorvelix.components.drift.network.http.data.response.DriftWordResponse;
import com.lorvelix.components.drift.service.CopyFileService;
import com.lorvelix.components.drift.ui.activity.MineBottlesActivity;
import com.lorvelix.components.drift.ui.activity.VideoRecordActivity;
import com.lorvelix.components.drift.ui.v2.activity.fragment.BottleFragment;
import com.lorvelix.components.drift.ui.v2.activity.fragment.ReplyFragment;
import com.lorvelix.ui.activity.QDActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;

public class DriftActivity extends QDActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    String TAG = DriftActivity.class.getSimpleName();

    @AndroidView(R.id.iv_tab_home)
    ImageView mTabHome;
    @AndroidView(R.id.iv_tab_reply)
    private ImageView mTabReply;

    @AndroidView(R.id.drift_main_bottles_pager)
    ViewPager mViewPager;

    private FragmentAdapter mAdapter;
    @AndroidView(R.id.drift_main_mine_btn)
    private View mBtnMine;
    @AndroidView(R.id.drift_main_home_btn)
    private View mBtnBack;
    @AndroidView(R.id.drift_main_bottle_btn)
    private View mBtnBottle;
    @AndroidView(R.id.drift_main_new_msg_iv)
    private View mNewMsgIv;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * observer messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.d(TAG, "handleMessage - what - " + msg.what);
            switch (msg.what) {
                case 4177:
                    shareSucc();
                    break;
                case 20: {
                    // The engine flag is raised only while the bottle page is current;
                    // onPageSelected clears it when the reply page is chosen.
                    if (mCurTab == TAB_BOTTLE) {
                        DriftEngine.getInstance().setNewMsgFlag(true);
                    }
                    checkDisplayNotify();
                }
                break;
            }
        }
    };

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the home tab scrolls to
     * page 0 and the other tab to page 1, with animation. The selected states themselves are
     * updated later by onPageSelected.
     */
    private View.OnClickListener clickTopTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                if (v == mTabHome)
                    mViewPager.setCurrentItem(0, true);
                else
                    mViewPager.setCurrentItem(1, true);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // Re-reads the engine flag on every return to the screen so the dot matches it.
        checkDisplayNotify();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
    }


    public static final String EXTRA_JUMP_TAB = "extra.drift.jump.tab";

    /**
     * The flag is read in onCreate: start(context, TAB_REPLY) opens the reply page directly, and
     * TAB_BOTTLE keeps the default first page.
     */
    public static void start(Context context, int flag) {
        Intent ints = new Intent();
        ints.setClass(context, DriftActivity.class);
        ints.putExtra(EXTRA_JUMP_TAB, flag);
        context.startActivity(ints);
    }


    /**
     * The dot shows only when the bottle page is current and the engine reports a new message; on
     * the reply page it is always hidden.
     */
    final void checkDisplayNotify() {
        // update msg notification
        if (mCurTab == TAB_BOTTLE) {
            if (DriftEngine.getInstance().hasNewMsg()) {
                mNewMsgIv.setVisibility(View.VISIBLE);
            } else {
                mNewMsgIv.setVisibility(View.GONE);
            }
        } else {
            mNewMsgIv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the handler from both observers registered in onCreate so neither posts to this
        // activity after it is destroyed.
        DriftMsgEngine.getInstance().unRegisterObserver(mHandler);
        ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(mHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_components_drift_main_v2);
        // Fills the @AndroidView fields from the inflated layout. It must come after
        // setContentView and before initViews, which uses those fields.
        AndroidAutowire.autowire(this, getClass());

        DriftEngine.getInstance().loadTodaySetting();

        ProtocolHandlers.getInstance().timeoutHandler.registerObserver(mHandler);

        mTintManager.setStatusBarTintResource(com.lorvelix.qdapp.R.color.transparent);
        initViews();
        initTitleBar();
        DriftMsgEngine.getInstance().registerObserver(mHandler);

        if (getIntent().getExtras() != null) {
            // A missing extra defaults to TAB_BOTTLE and leaves page 0 in place; a flag of 1 moves
            // to the reply page without animation.
            int flag = getIntent().getExtras().getInt(EXTRA_JUMP_TAB, TAB_BOTTLE);
            if (flag != TAB_BOTTLE) {
                // The page listener set in initViews fires onPageSelected, so tab states, mCurTab
                // and the dot follow the jump.
                setPage(flag);
            }
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        DriftRequestData data = new DriftRequestData();
        data.getConfig(new UICallBack<DriftConfigResponse>() {
            @Override
            public void onUICallBack(DriftConfigResponse response) {
                // A null response leaves the stored emoticons unchanged; the tip-words callback
                // below skips null the same way.
                if (response != null) {
                    DriftEngine.getInstance().saveCustomEmoj(response.emoti);
                }
            }
        });
        DriftRequestData data2 = new DriftRequestData();
        data2.getTipWords(new UICallBack<DriftWordResponse>() {
            @Override
            public void onUICallBack(DriftWordResponse o) {
                if (o != null) {
                    DriftEngine.getInstance().updateRecordTips(o);
                }
            }
        });
        //滤镜数据拷贝服务
        boolean has = DriftEngine.checkPrefsHasCopyFilter();
        File filterDir = new File(DriftEngine.getFilterDirPath());
        // Starts the copy service when either check fails, e.g. when the preference says the copy
        // was done but the filter directory is missing.
        if (!has || !filterDir.exists()) {
            Intent intent = new Intent(this, CopyFileService.class);
            startService(intent);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    final void shareSucc() {
        // Forwards only when page 0 is a BottleFragment that is currently added to the activity.
        if (mAdapter.getItem(0) instanceof BottleFragment) {
            BottleFragment fragment = (BottleFragment) mAdapter.getItem(0);
            if (fragment != null && fragment.isAdded()) {
                fragment.shareSucc();
            }
        }
    }

    public void setPage(int p) {
        mViewPager.setCurrentItem(p, false);
    }


    static public final int TAB_BOTTLE = 0;
    static public final int TAB_REPLY = 1;

    /**
     * Starts at the bottle page, matching the tab selection made in initViews.
     */
    int mCurTab = TAB_BOTTLE;

    public void refreshReply() {
        // Reloads reply data only when page 1 holds a ReplyFragment.
        if (mAdapter.getItem(1) instanceof ReplyFragment) {
            ((ReplyFragment) mAdapter.getItem(1)).loadData();
        }
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.layout_drift_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // The top margin equals the status bar height, so the title bar sits below the transparent
        // status bar set in onCreate.
        params.setMargins(0, mTintManager.getStatusBarHeight(), 0, 0);
        titleBar.setLayoutParams(params);
    }

    private void initViews() {
        mTabHome.setSelected(true);
        mTabReply.setSelected(false);
        mTabHome.setOnClickListener(clickTopTabListener);
        mTabReply.setOnClickListener(clickTopTabListener);
        mBtnMine.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnBottle.setOnClickListener(this);

        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        // Adding order fixes the indexes: BottleFragment is item 0 (TAB_BOTTLE) and ReplyFragment
        // is item 1 (TAB_REPLY). shareSucc, refreshReply and onPageScrolled all depend on this
        // order.
        mAdapter.addFragment(new BottleFragment());
        mAdapter.addFragment(new ReplyFragment());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int s) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixes) {
        Fragment f = mAdapter.getItem(1);
        if (f instanceof ReplyFragment) {
            ((ReplyFragment) f).updateAlpha(position + offset * offset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == TAB_BOTTLE) {
            mTabHome.setSelected(true);
            mTabReply.setSelected(false);
        } else {
            mTabHome.setSelected(false);
            mTabReply.setSelected(true);
            // Choosing the reply page clears the engine's new-message flag, so the dot stays
            // hidden on return to the bottle page until code 20 raises it again.
            DriftEngine.getInstance().setNewMsgFlag(false);
        }
        mCurTab = position;
        checkDisplayNotify();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drift_main_home_btn:
                finish();
                break;
            case R.id.drift_main_mine_btn:
                startActivity(new Intent(this, MineBottlesActivity.class));
                break;
            case R.id.drift_main_bottle_btn:
                // Records the analytics event before opening the recorder.
                TCAgent.onEvent(this, "drift_send_box");
                startActivity(new Intent(this, VideoRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

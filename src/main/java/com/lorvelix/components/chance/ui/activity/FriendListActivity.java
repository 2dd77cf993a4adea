/*
 * Shows two pages in a ViewPager, a notification page and a friend list, switched by two checkable
 * tab labels. In onCreate it registers a Handler with ChanceEngine and then starts an AsyncTask.
 * The task loads stored friends from FriendDAO into a list and a jid-keyed map, gives them to both
 * fragments, and requests the server's friend list, which it merges back and saves. Later engine
 * messages change a Friend's state through the map and push the list to the friend fragment again.
 * The observer is removed in onDestroy.
 */
package com.lorvelix.components.chance.ui.activity;


import com.lorvelix.qdapp.R;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.engine.ChanceEngine;
import com.lorvelix.components.chance.network.http.data.ChanceRequestData;
import com.lorvelix.components.chance.ui.fragment.FriendListFragment;
import com.lorvelix.components.chance.ui.fragment.NotifyFragment;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.ui.activity.QDActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListActivity extends QDActivity {
    @AndroidView(R.id.btn_back)
    private View mBtnBack;
    @AndroidView(R.id.fragment_container)
    ViewPager mFragmentContioner;
    @AndroidView(R.id.left_tab_text)
    CheckedTextView mleftTabView;
    @AndroidView(R.id.right_tab_text)
    CheckedTextView mRightTabView;
    /**
     * mFriends keeps display order, and mFriendsMap indexes the same Friend objects by jid. A
     * state change made through the map therefore shows up in the list that is handed to the
     * fragments.
     */
    List<Friend> mFriends;
    HashMap<String, Friend> mFriendsMap;
    FriendListFragment mFriendListFrament;
    NotifyFragment mNotifyFragment;
    ChanceRequestData mRequestData;
    /**
     * These are the request codes that onActivityResult accepts when deciding whether to close
     * this screen.
     */
    public static final int CODE_LIST = 1;
    public static final int CODE_NOTIFY = 2;


    private Handler mHndler = new Handler() {
        public void handleMessage(Message msg) {
            // Only messages with what 17 carry a ChanceMessage; all others are ignored, as are
            // messages that arrive before the map is built. Each branch looks the sender up by jid
            // and sets a new state on that Friend.
            if (msg.what == 17 && mFriendsMap != null) {
                ChanceMessage m = (ChanceMessage) msg.obj;
                if (m.msgtype == 1000008) {
                    Friend update = mFriendsMap
                            .get(m.jid);
                    if (update != null) {
                        update.state = 6;
                    }
                    // The list is pushed again even when the jid had no match, so the refresh does
                    // not depend on finding the sender.
                    mFriendListFrament.setFriends(mFriends);
                } else if (m.msgtype == 1000005) {
                    Friend update = mFriendsMap.get(m.jid);
                    if (update != null) {
                        update.state = 0;
                    }
                    mFriendListFrament.setFriends(mFriends);
                } else if (m.msgtype == 1000004) {
                    Friend update = mFriendsMap.get(m.jid);
                    if (update != null) {
                        update.state = 2;
                    }
                    mFriendListFrament.setFriends(mFriends);
                } else if (m.msgtype == 1000006) {
                    Friend update = mFriendsMap
                            .get(m.jid);
                    if (update != null) {
                        // For this type the new state depends on direct: 0 gives 4, and any other
                        // value gives 3.
                        if (m.direct == 0) {
                            update.state = 4;
                        } else {
                            update.state = 3;
                        }
                    }
                    mFriendListFrament.setFriends(mFriends);
                }
            }
        };
    };

    private View.OnTouchListener mSwitchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only a touch on the currently unchecked tab changes anything. It swaps both checked
            // flags and jumps to page 0 or 1 without animation. Returning false lets the view go
            // on handling the touch.
            if (view == mleftTabView) {
                if (mRightTabView.isChecked()) {
                    mleftTabView.setChecked(true);
                    mRightTabView.setChecked(false);
                    mFragmentContioner.setCurrentItem(0, false);
                }
            } else {
                if (mleftTabView.isChecked()) {
                    mleftTabView.setChecked(false);
                    mRightTabView.setChecked(true);
                    mFragmentContioner.setCurrentItem(1, false);
                }
            }
            return false;
        }
    };

    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Page 0 is the notification fragment and page 1 the friend list, matching the left
            // and right tabs. getCount is 2, so the null branch is not reached through the pager.
            if (i == 0)
                return mNotifyFragment;
            else if (i == 1) {
                return mFriendListFrament;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chance_friend_list);
        mTintManager.setStatusBarTintResource(R.drawable.red_title_bar);
        // Binds the @AndroidView fields. It must run after setContentView and before the listeners
        // below use those views.
        AndroidAutowire.autowire(this, getClass());
        mleftTabView.setOnTouchListener(mSwitchListener);
        mRightTabView.setOnTouchListener(mSwitchListener);
        // Registered before the task builds mFriendsMap, so messages that arrive earlier are
        // dropped by the handler's null check.
        ChanceEngine.getInstance().registerObserver(mHndler);
        mleftTabView.setChecked(true);
        mRightTabView.setChecked(false);
        mAdapter = new MyPageAdapter(getSupportFragmentManager());
        mFragmentContioner.setAdapter(mAdapter);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both fragments exist before the task starts, because doInBackground calls setFriends on
        // them directly.
        mFriendListFrament = new FriendListFragment();
        mNotifyFragment = new NotifyFragment();
        new InitAsyncTask(this).execute("");
    }

    private PagerAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the engine stops delivering to this handler.
        ChanceEngine.getInstance().unRegisterObserver(mHndler);
    }

    class InitAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * The activity argument is not kept; the task reaches the activity's fields through the
         * inner-class reference.
         */
        InitAsyncTask(FriendListActivity mContext) {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            android.util.Log.w("AsyncTask", "init");
            mFriends = FriendDAO.getInstance().queryAllFriends();
            mFriendsMap = new HashMap<>();
            // If two stored friends share a jid, the map keeps the later one while the list holds
            // both.
            for (int i = 0; i < mFriends.size(); i++) {
                Friend f = mFriends.get(i);
                mFriendsMap.put(f.jid, f);
            }
            mFriendListFrament.setFriends(mFriends);
            // The flag is true for this call with stored data and false for the call after the
            // network merge.
            mNotifyFragment.setFriends(mFriendsMap, true);
            mRequestData = new ChanceRequestData();
            mRequestData.getFriends(new NetCallback<ArrayList<Friend>, String>() {
                @Override
                public void onSuccess(ArrayList<Friend> data) {
                    // A jid that is not yet known is appended to the list. A known one copies
                    // has_send_invite, lables, is_distribute and local_stat from the stored
                    // Friend, then replaces it at the same index, and the map is pointed at the
                    // new object. Example: stored [A, B] and server [B', C] give [A, B', C], with
                    // B' carrying B's local fields.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            Friend nF = data.get(i);
                            Friend f = mFriendsMap.get(nF.jid);
                            if (f == null) {
                                //全新添加好友
                                mFriends.add(nF);
                            } else {
                                nF.has_send_invite = f.has_send_invite;
                                nF.lables = f.lables;
                                nF.is_distribute = f.is_distribute;
                                nF.local_stat = f.local_stat;
                                //!!!保证顺序引用不改变
                                int index = mFriends.indexOf(f);
                                mFriends.remove(index);
                                mFriends.add(index, nF);
                            }
                            mFriendsMap.put(nF.jid, nF);
                        }

                        // Saves the merged list, then posts the refresh of both fragments through
                        // runOnUiThread.
                        FriendDAO.getInstance().saveOrUpdate(mFriends);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFriendListFrament.setFriends(mFriends);
                                mNotifyFragment.setFriends(mFriendsMap, false);
                            }
                        });

                    }
                }

                @Override
                public void onFailed(String err) {
                }
            });

            mNotifyFragment.backGroundInit();
            android.util.Log.w("AsyncTask", "init-finish");
            // No onPostExecute is defined, so this return value is not read.
            return true;
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // Only CODE_NOTIFY or CODE_LIST together with result 277 closes this screen, passing the
        // request code on as its own result. The superclass is called in every case.
        if ((request == CODE_NOTIFY || request == CODE_LIST) && result == 277) {
            setResult(request);
            finish();
        }
        super.onActivityResult(request, result, data);
    }
}

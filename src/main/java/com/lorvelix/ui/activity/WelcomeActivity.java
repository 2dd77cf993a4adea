/*
 * Splash screen that decides whether to open the main screen or the guide pages. onCreate posts a
 * NavigateRunnable 500 ms later. InitTask chooses the destination off the main thread, loading
 * local caches on the way. Its onPostExecute hands the result to navigateNext, which starts the
 * next activity and finishes this one. onDestroy cancels initTask if it is set, so a pending
 * result is not delivered after the screen is gone.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.MailBoxCache;
import com.lorvelix.model.NetworkState;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.PrefsUtil;

import java.util.List;

public class WelcomeActivity extends QDActivity {
    private static final String logTag = WelcomeActivity.class.getSimpleName();

    /**
     * Not assigned in this class; onDestroy only cancels it when it is non-null.
     */
    InitTask initTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        UiThreadHelper.postDelayed(new NavigateRunnable(this), 500);

    }


    /**
     * Caches each buddy from the database and replaces the mailbox cache; a null buddy list is
     * skipped, but the mailbox list is passed on even if null.
     */
    private void loadLocalData() {
        List<UserInfo> buddyList = UserInfoDAO.queryBuddyInfos();
        if(buddyList != null){
            for(int i = 0; i < buddyList.size(); i++){
                UserInfoCache.getInstance().cacheBuddy(buddyList.get(i));
            }
        }
        List<MailBox> mailBoxList = MailBoxDAO.queryMailBoxList();
        MailBoxCache.getInstance().setMailBoxes(mailBoxList);

    }


    @Override
    protected void onDestroy() {
        if (initTask != null) {
            initTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Destination codes: 10 opens MainActivity with no transition animation, 11 opens
     * GuidePageActivity, and any other value does nothing, leaving this screen open.
     */
    private void navigateNext(int destination) {

        if (destination == 10) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else if (destination == 11) {
            Intent intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    class InitTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return initAndCheckLogin(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            dispatchResult(integer);
        }

        /**
         * A stored user with network goes to 10; a stored non-guest user without network also goes
         * to 10; everything else goes to 11. For example, a stored guest offline gets 11, then 10
         * if the guest_login preference is true, but without the database init or cache loading.
         */
        protected Integer initAndCheckLogin(String... params) {
            int destination;
            MailBoxCache.getInstance().refresh();
            if (UserDAO.getCurUser() != null && NetworkState.getInstance().isNetworkAvailable()) {
                // Initialises the per-user database by jid before loadLocalData and reSetSendState
                // run their DAO queries.
                IMDBHelper.init(WelcomeActivity.this.getApplicationContext(), UserDAO.getCurUser().jid);
                destination = 10;
                loadLocalData();
                SnapshotDAO.reSetSendState();
            } else if (UserDAO.getCurUser() != null && !CurrentUserHolder.isGuest() && !NetworkState.getInstance().isNetworkAvailable()) {
                IMDBHelper.init(WelcomeActivity.this.getApplicationContext(), UserDAO.getCurUser().jid);
                destination = 10;
                loadLocalData();
                SnapshotDAO.reSetSendState();
            } else {
                destination = 11;
            }

            // guest auto login
            if (destination == 11 && PrefsUtil.getBoolean(getApplicationContext(), "qdconfig", "guest_login", false)) {
                CurrentUserHolder.useGuestUser();
                destination = 10;
            }

            return destination;
        }

        protected void dispatchResult(Integer integer) {
            // AsyncTask's own onPostExecute does nothing, so navigation happens here on the main
            // thread.
            super.onPostExecute(integer);
            navigateNext(integer);
        }
    }
}

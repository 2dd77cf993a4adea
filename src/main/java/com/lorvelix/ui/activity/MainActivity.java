package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.group.FansManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryFragment;
import com.lorvelix.ui.fragment.ChatFragment;
import com.lorvelix.ui.fragment.DiscoveryFragment;
import com.lorvelix.ui.fragment.GuestFragment;
import com.lorvelix.ui.fragment.MeFragment;
import com.lorvelix.ui.fragment.UGCCameraFragment;
import com.lorvelix.utils.web.WebUrlHandler;
import com.video.cache.VideoCacheServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five tabs (story, chat, discovery, camera, me), the chat tab's badges, the story
 * and notify tips, and the sync that follows a login. Guests get GuestFragment on the chat and me
 * tabs. Extra "aim_tab" picks the first tab.
 */
public class MainActivity extends QDActivity {

    static final String TAG = MainActivity.class.getSimpleName();

    static final int TAB_STORY = 0;
    static final int TAB_CHAT = 1;
    static final int TAB_DISCOVERY = 2;
    static final int TAB_CAMERA = 3;
    static final int TAB_ME = 4;

    long lastFansCheckTime;
    int fansCount;
    int unreadMsgCount;
    int unreadNotifyCount;
    List<String> notifyJids = new ArrayList<>();
    TextView fansCountText;
    TabBadge fansBadge;
    StoryFragment storyPanel;

    private final Fragment[] tabs = new Fragment[5];
    private final View[] tabViews = new View[5];
    private int currentTab = -1;
    private View storyTip;
    private View notifyTip;
    private MainActivityHandler mainHandler;
    private MainMessageHandler messageHandler;
    private VideoCacheServer videoCacheServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int[] ids = {R.id.main_tab_story, R.id.main_tab_chat, R.id.main_tab_discovery, R.id.main_tab_camera, R.id.main_tab_me};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
        fansCountText = (TextView) findViewById(R.id.main_fans_count);
        fansBadge = new TabBadge(fansCountText);
        storyTip = findViewById(R.id.main_story_tip);
        notifyTip = findViewById(R.id.main_notify_tip);

        mainHandler = new MainActivityHandler(this);
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        // The screens a send closes (camera, edit) go back to this one, which stays.
        handlers.moneyHandler.unRegisterObserver(mHandler);
        handlers.contactHandler.registerObserver(mainHandler);
        handlers.friendHandler.registerObserver(mainHandler);
        handlers.pinHandler.registerObserver(mainHandler);
        handlers.blacklistHandler.registerObserver(mainHandler);
        handlers.roomSettingHandler.registerObserver(mainHandler);
        handlers.roomQrHandler.registerObserver(mainHandler);
        handlers.chanceHandler.registerObserver(mainHandler);
        messageHandler = new MainMessageHandler(this);
        StoryMsgEngine.getInstance().registNotify(StoryMsgEngine.N_FLAG_COMMENT_OR_REPLY, messageHandler);
        StoryMsgEngine.getInstance().registNotify(StoryMsgEngine.N_FLAG_NEW_SNAPSHOT, messageHandler);

        switchTab(getIntent().getIntExtra("aim_tab", TAB_STORY));
        openLink(getIntent());
        new MainSyncTask(this).start();
        new StoryUnreadTask(this).start();
        requestFansCount();
    }

    /**
     * The me tab's header starts the avatar picker from this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tabs[TAB_ME] != null) {
            tabs[TAB_ME].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("aim_tab")) {
            switchTab(intent.getIntExtra("aim_tab", TAB_STORY));
        }
        openLink(intent);
    }

    /**
     * A notification's qdinner:// link (a component's event) opens through the app's link handler.
     */
    private void openLink(Intent intent) {
        if (intent.getData() != null && WebUrlHandler.getInstance().canHandle(intent.getData())) {
            WebUrlHandler.getInstance().handle(intent.getData(), this);
        }
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        handlers.contactHandler.unRegisterObserver(mainHandler);
        handlers.friendHandler.unRegisterObserver(mainHandler);
        handlers.pinHandler.unRegisterObserver(mainHandler);
        handlers.blacklistHandler.unRegisterObserver(mainHandler);
        handlers.roomSettingHandler.unRegisterObserver(mainHandler);
        handlers.roomQrHandler.unRegisterObserver(mainHandler);
        handlers.chanceHandler.unRegisterObserver(mainHandler);
        StoryMsgEngine.getInstance().unRegistAllNotify(messageHandler);
        super.onDestroy();
    }

    /**
     * Shows tab 0..4; the camera tab is the capture fragment (BaseCameraFragment shows its own
     * bottom bar when MainActivity hosts it).
     */
    public void switchTab(int index) {
        if (index < 0 || index >= tabs.length || index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            ft.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            ft.add(R.id.main_content, tabs[index]);
            // the chat tab made after the counts came (a login's messages stored while another
            // tab showed) shows them once its views are there
            ft.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    updateTabBadge(3);
                }
            });
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        currentTab = index;
    }

    /**
     * Shows a tab by index; a negative index counts from the last tab (-1 is the me tab).
     */
    public void selectTab(int index) {
        switchTab(index < 0 ? tabs.length + index : index);
    }

    /**
     * The cache the story list plays its videos through, one for the screen.
     */
    public VideoCacheServer getVideoCacheServer() {
        if (videoCacheServer == null) {
            videoCacheServer = new VideoCacheServer(getApplicationContext());
        }
        return videoCacheServer;
    }

    private Fragment createTab(int index) {
        boolean guest = CurrentUserHolder.isGuest();
        switch (index) {
            case TAB_STORY:
                storyPanel = StoryFragment.newInstance(false);
                return storyPanel;
            case TAB_CHAT:
                return guest ? guestTab(1) : ChatFragment.newInstance(false);
            case TAB_DISCOVERY:
                return DiscoveryFragment.newInstance(false);
            case TAB_CAMERA:
                return new UGCCameraFragment();
            default:
                return guest ? guestTab(3) : MeFragment.newInstance(false);
        }
    }

    private Fragment guestTab(int tabSelect) {
        GuestFragment fragment = new GuestFragment();
        Bundle args = new Bundle();
        args.putInt("tab_select", tabSelect);
        args.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Buddies or groups changed: the chat tab reloads.
     */
    void refresh() {
        if (tabs[TAB_CHAT] instanceof ChatFragment) {
            ((ChatFragment) tabs[TAB_CHAT]).refreshCurrentTab();
        }
        loadUnreadCounts();
    }

    void requestFansCount() {
        if (CurrentUserHolder.isGuest()) {
            return;
        }
        FansManager.getInstance().getFansCount(CurrentUserHolder.getCurUser().jid, new FansCountCallback(this));
    }

    /**
     * A count behind the chat tab changed (2: group settings, 3: mailboxes, 4: fans): its badges
     * are shown again.
     */
    void updateTabBadge(int which) {
        if (tabs[TAB_CHAT] instanceof ChatFragment) {
            ((ChatFragment) tabs[TAB_CHAT]).setBindTipsCount(unreadMsgCount, fansCount);
        }
    }

    void loadUnreadCounts() {
        if (!CurrentUserHolder.isGuest()) {
            unreadMsgCount = MailBoxDAO.getUnreadItemCount();
        }
        updateTabBadge(3);
    }

    void onStorySent() {
        switchTab(TAB_STORY);
    }

    void updateNotifyBadge() {
        showNotifyTip(unreadNotifyCount > 0);
    }

    void refreshUnreadState() {
        showStoryTip(unreadNotifyCount > 0 || !notifyJids.isEmpty());
    }

    void showNotifyTip(boolean show) {
        notifyTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void showStoryTip(boolean show) {
        storyTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A count shown on a tab; hidden when not shown.
     */
    static class TabBadge {
        private final TextView view;

        TabBadge(TextView view) {
            this.view = view;
        }

        void setCount(int count, boolean show) {
            view.setText(String.valueOf(count));
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

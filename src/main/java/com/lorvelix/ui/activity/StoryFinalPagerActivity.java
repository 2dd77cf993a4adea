/*
 * Shows stories one per page in a swipeable pager, taken from one of several sources, and fetches
 * more stories as the user nears either end of the list. The static launchers write a source byte,
 * a start position and source-specific extras into the Intent. Lists are not put in the Intent:
 * they are put in QDApplication's data store, and the Intent carries only the store key. onCreate
 * reads everything back, builds the adapter in setupPager, then dispatchState fills it, either
 * from the handed list or by starting a request or a local loader. onPageSelected starts the next
 * or previous request for the current source, guarded by one-shot hasMoreData and
 * hasMoreBeforeData flags. Results come back through setupData, addStories and insertStories.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.network.http.core.HttpRequestManager;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.StoryFinalPagerAdapter;
import com.lorvelix.ui.controller.MainTabController;
import com.lorvelix.ui.view.CustomViewPager;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.EventBusHelper;
import com.video.cache.VideoCacheServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事详情页容器，包含多类不同来源的故事列表内容，并管理对应的分页状态
 */
public class StoryFinalPagerActivity extends QDActivity implements
        View.OnClickListener, CustomViewPager.OnPageChangeListener {

    /**
     * Used as the log tag and also as the key passed to DensityUtils.release in onDestroy.
     */
    private static final String TAG = StoryFinalPagerActivity.class.getSimpleName();

    /**
     * Holds one STATE_* byte; onCreate reads it with STATE_INDEX as the default, so an Intent
     * without it opens as an index list.
     */
    private final static String KEY_STATE = "extra.story.state";  // 当前列表来源
    private final static String KEY_POSITION = "extra.story.position";  // 列表当前位置
    /**
     * The value stored here is itself a key into QDApplication's data store. The launcher and
     * onCreate must use the same string, or storyList stays null.
     */
    private final static String KEY_LIST_KEY = "extra.story.list.key";  // 列表名称，用来从QDApplication获取列表对象

    /**
     * Store key for the index list. The other list sources use "extra.story.list.key" plus a
     * number: channel hot 1, channel new 2, plain list 3, and startState uses the state byte. For
     * example, STATE_HOT (8) becomes "extra.story.list.key8". Each source therefore gets its own
     * slot (key0–key3, key7–key10), and a new launch of the same source overwrites it.
     */
    private final static String KEY_LIST1_KEY = "extra.story.list.key0";
    /**
     * Page number of the handed list, read into hotPage. Launchers that do not set it leave
     * hotPage at 0, because getInt defaults to 0.
     */
    private final static String KEY_CHANNEL_HOT_PAGE = "extra.story.channel.hot.page";
    private final static String KEY_BUDDY_UINFO = "extra.story.buddy.userinfo";
    private final static String KEY_DATE_INFO = "extra.story.date.info";
    private final static String KEY_CHANNEL_ID = "extra.story.channel.id";
    private final static String KEY_CHAT_STORY_INFO = "extra.story.chat.storyinfo";
    /**
     * The notification message and its base message travel in the Intent as Serializable extras;
     * dispatchState links them before use.
     */
    private final static String KEY_NOTIFY_MSG = "extra.story.notify.msg";
    private final static String KEY_NOTIFY_BASE_MSG = "extra.story.notify.base.msg";
    private final static String KEY_USER_JID = "extra.story.user.jid";

    // extra.story.state - STATE
    public final static byte STATE_INDEX = 0;
    public final static byte STATE_CHANNEL_HOT = 1;  // 频道热门
    public final static byte STATE_CHANNEL_NEW = 2;  // 频道最新
    public final static byte STATE_LIST = 3;
    public final static byte STATE_NOTIFY = 4;  // 通知
    public final static byte STATE_PROFILE = 5;  // 用户的故事列表
    public final static byte STATE_DATE = 6;  // 按天分割的用户个人故事列表
    /**
     * STATE_FRIEND through STATE_USER page forward through loadMoreFeedStories, while the older
     * list states each have their own loader in onPageSelected.
     */
    public final static byte STATE_FRIEND = 7;  // home feed: friends
    public final static byte STATE_HOT = 8;  // home feed: hot, paged by page number
    public final static byte STATE_NEW = 9;  // home feed: newest
    public final static byte STATE_USER = 10;  // one user's stories from the profile grid

    /**
     * Filled by AndroidAutowire.autowire in onCreate, which must run after setContentView so the
     * view exists.
     */
    @AndroidView(R.id.viewpager_story_final)
    private CustomViewPager viewPager;   // 卡片滑动界面的父容器
    private StoryFinalPagerAdapter pagerAdapter;

    /**
     * Set in onCreate from the data store and replaced by setupData. The channel-new and profile
     * loaders read its first or last storyId as the request cursor.
     */
    private ArrayList<StoryInfo> storyList;
    /**
     * Page to open on, taken from the Intent (0 when absent). setupData moves the pager here
     * without animation.
     */
    private int position;
    StoryUserInfo userInfo;
    private StoryDateIndex.DateList dateList;
    private String channelId;
    private StoryInfo storyInfo;
    private StoryNotifyMsg notifyMsg;
    private BaseNotifyMsg baseNotifyMsg;

    private String listKey;  // storyList在QDApplication中存放的key
    /**
     * Both pageState and state are set from the same extra. pageState selects the adapter mode,
     * the data source and the paging rule.
     */
    byte pageState = STATE_INDEX;  // 当前列表来源，见STATE_*
    private byte state = STATE_INDEX;
    /**
     * Page cursor, advanced differently per source. If the handed page is 2: loadNextIndexPage
     * requests 3 (pre-increment), loadNextHotPage requests 2 and leaves 3 (post-increment), and
     * home hot requests 3.
     */
    private int hotPage = 1;
    /**
     * Last storyId sent as the cursor for channel-new and profile paging; it is "" when the list
     * is empty.
     */
    private String lastStoryId = "";
    ArrayList<StoryNotifyMsg> pendingStories = null;
    protected boolean destroyed;
    /**
     * One-shot guard for forward loading. It is cleared before each forward request, so selecting
     * several pages near the end fires only one request. Only onStoriesLoaded(true) sets it again.
     */
    private boolean hasMoreData = true;
    /**
     * Same guard for loading earlier stories. onEarlierStoriesLoaded sets it again only when the
     * result is non-empty.
     */
    private boolean hasMoreBeforeData = true;
    private String userJid;
    /**
     * Created on first use in getProxyServer.
     */
    private VideoCacheServer proxyServer;

    // get data from index
    public static void launchFromIndex(Fragment fragment, ArrayList<StoryInfo> data, int position, int page, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), StoryFinalPagerActivity.class);
        intent = putIndexExtras(intent, data, position, page);
        fragment.startActivityForResult(intent, requestCode);
        applyOpenAnimation(fragment.getActivity());
    }

    /**
     * Writes the list into the application store under KEY_LIST1_KEY and passes only that key in
     * the Intent.
     */
    private static Intent putIndexExtras(Intent intent, ArrayList<StoryInfo> data, int position, int page) {
        intent.putExtra(KEY_STATE, STATE_INDEX);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CHANNEL_HOT_PAGE, page);
        intent.putExtra(KEY_LIST_KEY, KEY_LIST1_KEY);
        QDApplication.getInstance().putData(KEY_LIST1_KEY, data);
        return intent;
    }

    private static void applyOpenAnimation(Activity activity) {
        ActivityUtil.applyEnterTransition(activity);
    }

    // get data from channel hot
    public static void launchFromChannelHot(Fragment fragment, ArrayList<StoryInfo> data, String channelId, int page, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), StoryFinalPagerActivity.class);
        intent = putChannelHotExtras(intent, data, channelId, page, position);
        fragment.startActivityForResult(intent, requestCode);
        applyOpenAnimation(fragment.getActivity());
    }

    private static Intent putChannelHotExtras(Intent intent, ArrayList<StoryInfo> data, String channelId, int page, int position) {
        intent.putExtra(KEY_STATE, STATE_CHANNEL_HOT);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_CHANNEL_HOT_PAGE, page);
        intent.putExtra(KEY_LIST_KEY, "extra.story.list.key1");
        QDApplication.getInstance().putData("extra.story.list.key1", data);
        return intent;
    }

    // get data from channel new
    public static void launchFromChannelNew(Fragment fragment, ArrayList<StoryInfo> data, String channelId, int position, int requestCode, View view) {
        Intent intent = new Intent(fragment.getActivity(), StoryFinalPagerActivity.class);
        intent = putChannelNewExtras(intent, data, channelId, position);
        fragment.startActivityForResult(intent, requestCode);
        applyOpenAnimation(fragment.getActivity());
    }

    private static Intent putChannelNewExtras(Intent intent, ArrayList<StoryInfo> data, String channelId, int position) {
        intent.putExtra(KEY_STATE, STATE_CHANNEL_NEW);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_LIST_KEY, "extra.story.list.key2");
        QDApplication.getInstance().putData("extra.story.list.key2", data);
        return intent;
    }

    // get data from buddy
    public static void launchFromUserInfo(Context context, StoryUserInfo userInfo, int position) {
        Intent intent = new Intent(context, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, StoryFinalPagerActivity.STATE_PROFILE);
        intent.putExtra(KEY_BUDDY_UINFO, userInfo);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
        applyOpenAnimation((Activity) context);
    }

    // get data from a date list
    public static void launchFromDateList(Context context, StoryDateIndex.DateList dateList) {
        Intent intent = new Intent(context, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, STATE_DATE);
        intent.putExtra(KEY_DATE_INFO, dateList);
        context.startActivity(intent);
        applyOpenAnimation((Activity) context);
    }

    // get data from list
    public static void launchFromList(Context context, ArrayList<StoryInfo> data, int position) {
        Intent intent = new Intent(context, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, STATE_LIST);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_LIST_KEY, "extra.story.list.key3");
        QDApplication.getInstance().putData("extra.story.list.key3", data);
        context.startActivity(intent);
        applyOpenAnimation((Activity) context);
    }

    // get data from notification
    public static void launchFromNotify(Activity activity, StoryNotifyMsg notifyMsg, BaseNotifyMsg baseNotifyMsg) {
        Intent intent = new Intent(activity, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, STATE_NOTIFY);
        intent.putExtra(KEY_NOTIFY_MSG, notifyMsg);
        intent.putExtra(KEY_NOTIFY_BASE_MSG, baseNotifyMsg);
        activity.startActivity(intent);
        applyOpenAnimation(activity);
    }

    // home feed lists: the pager pages on through the same feed
    public static void startFriend(Activity activity, ArrayList<StoryInfo> data, int position) {
        startState(activity, STATE_FRIEND, data, position, 1);
    }

    public static void startHot(Activity activity, ArrayList<StoryInfo> data, int page, int position) {
        startState(activity, STATE_HOT, data, position, page);
    }

    public static void startNew(Activity activity, ArrayList<StoryInfo> data, int position) {
        startState(activity, STATE_NEW, data, position, 1);
    }

    /**
     * Shared by the three home feeds. The store key suffix is the state byte, so each feed keeps
     * its own list.
     */
    private static void startState(Activity activity, byte state, ArrayList<StoryInfo> data, int position, int page) {
        Intent intent = new Intent(activity, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, state);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CHANNEL_HOT_PAGE, page);
        intent.putExtra(KEY_LIST_KEY, "extra.story.list.key" + state);
        QDApplication.getInstance().putData("extra.story.list.key" + state, data);
        activity.startActivity(intent);
        applyOpenAnimation(activity);
    }

    // one user's stories, paged on through the user's story list
    public static void start(Activity activity, ArrayList<StoryInfo> data, int position, String jid, int requestCode) {
        Intent intent = new Intent(activity, StoryFinalPagerActivity.class);
        intent.putExtra(KEY_STATE, STATE_USER);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_USER_JID, jid);
        intent.putExtra(KEY_LIST_KEY, "extra.story.list.key" + STATE_USER);
        QDApplication.getInstance().putData("extra.story.list.key" + STATE_USER, data);
        activity.startActivityForResult(intent, requestCode);
        applyOpenAnimation(activity);
    }

    /**
     * Copies into an ArrayList only when needed, because the store value is later cast to
     * ArrayList in onCreate.
     */
    public static void start(Context context, List<StoryInfo> data, int position) {
        launchFromList(context, data instanceof ArrayList ? (ArrayList<StoryInfo>) data : new ArrayList<StoryInfo>(data), position);
    }

    /**
     * showBottom (the page's "paging" flag) is not needed here: a given list always pages.
     */
    public static void start(Context context, List<StoryInfo> data, int position, boolean showBottom) {
        start(context, data, position);
    }

    /**
     * From a web page: index is the story to start on; idx and showBottom are the page's own.
     */
    public static void start(Context context, List<StoryInfo> data, int index, int idx, boolean showBottom) {
        start(context, data, index);
    }

    public static void start(Activity activity, List<StoryInfo> data) {
        start(activity, data, 0);
    }

    /**
     * Wraps a single story in a one-item list and opens it at position 0.
     */
    public static void start(Context context, StoryInfo story) {
        ArrayList<StoryInfo> data = new ArrayList<StoryInfo>();
        data.add(story);
        start(context, data, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_story_final_pager);
        AndroidAutowire.autowire(this, this.getClass());
        if (getIntent().getExtras() != null) {
            // getByte is used because the launchers write the STATE_* constants as bytes.
            pageState = state = getIntent().getExtras().getByte(KEY_STATE, STATE_INDEX);
            listKey = getIntent().getExtras().getString(KEY_LIST_KEY);
            Logger.log("WTEST", listKey);
            // The stored object is used only when it is a List; it is then cast to ArrayList, so
            // anything else stored under the key leaves storyList null.
            if (!TextUtils.isEmpty(listKey)) {
                Object tempData = QDApplication.getInstance().getData(listKey);
                if (tempData != null && tempData instanceof List<?>)
                    storyList = (ArrayList<StoryInfo>) tempData;
            }
            position = getIntent().getExtras().getInt(KEY_POSITION);
            hotPage = getIntent().getExtras().getInt(KEY_CHANNEL_HOT_PAGE);
            userInfo = (StoryUserInfo) getIntent().getExtras().getSerializable(
                    KEY_BUDDY_UINFO);
            dateList = (StoryDateIndex.DateList) getIntent().getExtras().getSerializable(
                    KEY_DATE_INFO);
            channelId = getIntent().getExtras().getString(KEY_CHANNEL_ID);
            userJid = getIntent().getExtras().getString(KEY_USER_JID);
            storyInfo = (StoryInfo) getIntent().getExtras().getSerializable(
                    KEY_CHAT_STORY_INFO);
            notifyMsg = (StoryNotifyMsg) getIntent().getExtras().getSerializable(KEY_NOTIFY_MSG);
            baseNotifyMsg = (BaseNotifyMsg) getIntent().getExtras().getSerializable(KEY_NOTIFY_BASE_MSG);
        }

        // Paired with release in onDestroy.
        HttpRequestManager.getInstance().retain();
        setupPager();  // 初始化pagerAdapter
        dispatchState();  // 给adapter设置data
        EventBusHelper.getInstance().attach(this);
        if (EventBusHelper.getInstance().hasPending(this)) {
            EventBusHelper.getInstance().consumePending(this);
        }
    }

    /**
     * Offscreen limit 0 and the page listener are set here, but the adapter is attached to the
     * pager only later, in setupData.
     */
    private void setupPager() {
        pagerAdapter = new StoryFinalPagerAdapter(getSupportFragmentManager(),
                pageState);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * List states show storyList directly, even when it is null. A notification shows its one
     * story. Profile and date sources load asynchronously. If the notification message or its
     * story is null, setupData is never called and the pager gets no adapter.
     */
    private void dispatchState() {
        switch (pageState) {
            case STATE_INDEX:
            case STATE_CHANNEL_HOT:
            case STATE_CHANNEL_NEW:
            case STATE_LIST:
            case STATE_FRIEND:
            case STATE_HOT:
            case STATE_NEW:
            case STATE_USER:
                setupData(storyList);
                break;
            case STATE_NOTIFY:
                if (notifyMsg != null) {
                    // Links the base message into the notification message before the adapter
                    // receives both.
                    notifyMsg.mMsg = baseNotifyMsg;
                    if (notifyMsg.storyInfo != null) {
                        ArrayList<StoryInfo> storyInfos = new ArrayList<StoryInfo>();
                        storyInfos.add(notifyMsg.storyInfo);
                        setupData(storyInfos);
                    }
                }
                break;
            case STATE_PROFILE:
                loadLocalStories();
                break;
            case STATE_DATE:
                loadDateStories();
                break;
        }
    }

    // 设置当前分页的原始数据列表
    void setupData(ArrayList<StoryInfo> list) {
        Logger.log(TAG, "setupData");
        if (list != null) {
            storyList = list;
            pagerAdapter.setUserInfo(userInfo);
            pagerAdapter.setStories(list);
            pagerAdapter.setNotifyMsg(notifyMsg, baseNotifyMsg);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position, false);

        if (pageState == STATE_DATE && isNearStart(position)) {
            Logger.log(TAG, "STATE_PROFILE - 0 - onPageZeroVisible");
            onFirstPageVisible();
        }
    }

    // 在最后面追加
    void addStories(List<StoryInfo> storyInfos) {
        if (storyInfos != null) {
            pagerAdapter.appendStories(storyInfos);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // startHold为true时在最前面插入并保持当前页，否则在最后面追加
    private void insertStories(List<StoryInfo> storyInfos, boolean startHold) {
        if (storyInfos != null) {
            int currentItem = viewPager.getCurrentItem();

            if (startHold)
                pagerAdapter.prependStories(storyInfos);
            else
                pagerAdapter.appendStories(storyInfos);

            if (startHold && !storyInfos.isEmpty())
                viewPager.setCurrentItem(currentItem + storyInfos.size(), false);
        }
    }

    /**
     * Null becomes an empty list and any list is copied, so setupData always replaces the
     * adapter's stories.
     */
    void onDateStoriesLoaded(List<StoryInfo> list) {
        setupData(list == null ? new ArrayList<StoryInfo>() : new ArrayList<StoryInfo>(list));
    }

    /**
     * A non-empty result is appended and forward loading is re-enabled. An empty or null result
     * leaves hasMoreData false, so no further forward requests are made.
     */
    void onMoreStoriesLoaded(List<StoryInfo> list) {
        if (list != null && !list.isEmpty()) {
            addStories(list);
            onStoriesLoaded(true);
        } else {
            onStoriesLoaded(false);
        }
    }

    /**
     * Prepends while keeping the visible story. An empty result stops further earlier-story
     * requests.
     */
    void onEarlierStoriesLoaded(List<StoryInfo> list) {
        insertStories(list, true);
        setHasMoreBeforeData(list != null && !list.isEmpty());
    }

    /**
     * Days whose list is null are skipped; each remaining day is appended in the given order.
     */
    void appendDateStories(List<StoryDateIndex.DateList> days) {
        for (StoryDateIndex.DateList day : days) {
            if (day.list != null) {
                addStories(day.list);
            }
        }
    }

    // true lets the pager ask for the next page when it nears the end again
    void onStoriesLoaded(boolean hasMore) {
        setHasMoreData(hasMore);
    }

    /**
     * True when there is no adapter, or when the pager is on the last page and hasMoreData is
     * false. For example, with count 10, current 9 and a request in flight, this is true, because
     * the flag is cleared while the request runs.
     */
    public boolean isLastPage() {
        return pagerAdapter == null
                || (viewPager.getCurrentItem() >= pagerAdapter.getCount() - 1 && !hasMoreData());
    }

    // the proxy that streams and caches the videos of the pages
    public VideoCacheServer getProxyServer() {
        if (proxyServer == null) {
            proxyServer = new VideoCacheServer(getApplicationContext());
        }
        return proxyServer;
    }

    // a date page's "earlier stories": the next page, or the next request when none is held
    public void showEarlierStories() {
        if (pagerAdapter != null && viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            setCurrentPage(viewPager.getCurrentItem() + 1);
        } else if (hasMoreData()) {
            setHasMoreData(false);
            loadMoreProfileStories();
        }
    }

    /**
     * Reads the adapter's own list rather than storyList; returns null when nothing is held.
     */
    private String lastHeldStoryId() {
        List<StoryInfo> held = pagerAdapter == null ? null : pagerAdapter.getStories();
        return held == null || held.isEmpty() ? null : held.get(held.size() - 1).storyId;
    }

    /**
     * Friend, new and user feeds use the last held storyId as the cursor; hot uses the next page
     * number. Any other state does nothing here.
     */
    private void loadMoreFeedStories() {
        switch (pageState) {
            case STATE_FRIEND:
                new StoryRequestData().getHomeFriendStory(lastHeldStoryId(), new StoryHomeListCallback(this));
                break;
            case STATE_HOT:
                new StoryRequestData().getHomeHotStory(++hotPage, new StoryHomeDataCallback(this));
                break;
            case STATE_NEW:
                new StoryRequestData().getHomeNewStory(lastHeldStoryId(), new StoryHomeListCallback(this));
                break;
            case STATE_USER:
                new StoryRequestData().getProfileStory(userJid, lastHeldStoryId(), new StoryProfileIndexCallback(this));
                break;
        }
    }

    private void loadLocalStories() {
        // LocalStoryLoader receives this activity.
        LocalStoryLoader storyLoader = new LocalStoryLoader(this);
        storyLoader.start();
    }

    /**
     * Requests 20 stories of the date entry's day. When dateList is null nothing is requested, so
     * the pager never gets an adapter.
     */
    private void loadDateStories() {
        if (dateList != null) {
            new StoryRequestData().getUserStoryListV2(dateList.jid, dateList.cdate,
                    null, true, 20, new DateStoriesCallback(this));
        }
    }

    /**
     * Increments before requesting, so hotPage always holds the last page asked for.
     */
    public void loadNextIndexPage() {
        ++hotPage;
        Logger.log(TAG, "loadData:page:" + hotPage);
        new StoryRequestData().getStoryIndexHot(hotPage, new IndexStoriesCallback(this));
    }

    /**
     * Increments after taking the value, so the request uses the page number held before the call.
     */
    private void loadNextHotPage() {
        int toLoad = hotPage++;
        new StoryRequestData().getChanelHotStory(channelId, toLoad,
                new HotStoriesCallback(this));
    }

    /**
     * The cursor is the last story of storyList, or "" when the list is null or empty.
     */
    private void loadNextChannelNewPage() {
        if (storyList != null && !storyList.isEmpty())
            lastStoryId = storyList.get(storyList.size() - 1).storyId;
        else
            lastStoryId = "";
        new StoryRequestData().getChanelNewStory(channelId, lastStoryId,
                new NewStoriesCallback(this));
    }

    /**
     * Same request as loadDateStories, with no date and the last story of storyList as the cursor,
     * for 20 stories.
     */
    private void loadMoreProfileStories() {
        if (storyList != null && !storyList.isEmpty())
            lastStoryId = storyList.get(storyList.size() - 1).storyId;
        else
            lastStoryId = "";
        new StoryRequestData().getUserStoryListV2(dateList.jid, null, lastStoryId,
                true, 20, new ProfileMoreCallback(this));
    }

    /**
     * Mirror of loadMoreProfileStories: it uses the first story's id as the cursor and false for
     * the boolean argument.
     */
    private void loadPreviousProfileStories() {
        String first = "";
        if (storyList != null && !storyList.isEmpty())
            first = storyList.get(0).storyId;
        Logger.log(TAG, "mFirstStoryId:" + first);
        new StoryRequestData().getUserStoryListV2(dateList.jid, null, first, false,
                20, new ProfileFirstCallback(this));
    }

    private boolean hasMoreData() {
        return hasMoreData;
    }

    private void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    private boolean hasMoreBeforeData() {
        return hasMoreBeforeData;
    }

    private void setHasMoreBeforeData(boolean hasMoreBeforeData) {
        this.hasMoreBeforeData = hasMoreBeforeData;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Checks, for each source, whether the selected page is near an end, and starts at most one
     * request per guard. In the date state both ends are checked. On a short list both can fire:
     * with count 4 at position 1, isNearEnd (1 > 0) and isNearStart are both true.
     */
    @Override
    public void onPageSelected(int arg0) {
        Logger.log(TAG, "========== 第" + arg0 + "页");
        switch (pageState) {
            case STATE_INDEX:
                if (isNearEnd(arg0) && hasMoreData()) {
                    Logger.log(TAG, "onPageSelected hasMoreData: STATE_INDEX");
                    setHasMoreData(false);
                    loadNextIndexPage();
                }
                break;
            case STATE_CHANNEL_HOT:
                if (isNearEnd(arg0) && hasMoreData()) {
                    Logger.log(TAG, "onPageSelected hasMoreData: STATE_CHANNEL_HOT");
                    setHasMoreData(false);
                    loadNextHotPage();
                }
                break;
            case STATE_CHANNEL_NEW:
                if (isNearEnd(arg0) && hasMoreData()) {
                    Logger.log(TAG, "onPageSelected hasMoreData: STATE_CHANNEL_NEW");
                    setHasMoreData(false);
                    loadNextChannelNewPage();
                }
                break;
            case STATE_FRIEND:
            case STATE_HOT:
            case STATE_NEW:
            case STATE_USER:
                if (isNearEnd(arg0) && hasMoreData()) {
                    setHasMoreData(false);
                    loadMoreFeedStories();
                }
                break;
            case STATE_PROFILE:
                // In the profile state, selecting any page other than the first calls
                // MainTabController.selectTab(4).
                if (arg0 != 0) {
                    MainTabController.selectTab(4);
                }
                break;
            case STATE_DATE:
                // 日期列表
                if (isNearEnd(arg0) && hasMoreData()) {
                    Logger.log(TAG, "onPageSelected hasMoreData: STATE_PROFILE");
                    setHasMoreData(false);
                    loadMoreProfileStories();
                }
                Logger.log(TAG, "case STATE_PROFILE:arg0:" + arg0);
                if (isNearStart(arg0)) {
                    Logger.log(TAG, "canLoadBefore");
                    onFirstPageVisible();
                }
                break;
            default:
                break;
        }
    }

    // 距离末尾不足3页
    private boolean isNearEnd(int position) {
        return pagerAdapter != null
                && position > pagerAdapter.getCount() - 1 - 3;
    }

    // 位于前3页
    private boolean isNearStart(int position) {
        return position < 3;
    }

    /**
     * Clears the guard before the request, so repeated selections of the first pages send only one
     * earlier-stories request.
     */
    private void onFirstPageVisible() {
        Logger.log(TAG, "onPageZeroVisible");
        if (hasMoreBeforeData()) {
            Logger.log(TAG, "onPageZeroVisible hasMoreBeforeData: STATE_PROFILE");
            setHasMoreBeforeData(false);
            loadPreviousProfileStories();
        }
    }

    /**
     * Jumps without animation and does nothing before autowiring has set the pager.
     */
    public void setCurrentPage(int position) {
        if (viewPager != null)
            viewPager.setCurrentItem(position, false);
    }

    /**
     * Releases the request manager and detaches from the event bus, matching the retain and attach
     * calls in onCreate. It also sets destroyed so later code can tell the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpRequestManager.getInstance().release();
        destroyed = true;
        DensityUtils.release(TAG);
        EventBusHelper.getInstance().detach(this);
    }

    /**
     * The exit transition is applied after super.finish so it replaces the default close
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityUtil.applyExitTransition(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.log("WTEST", "onBackPressed");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.log(TAG, "onTrimMemory.level:" + level);
    }
}

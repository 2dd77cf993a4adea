/*
 * Builds and sends the story feature's HTTP requests. Most request methods follow the same steps:
 * they turn their arguments into path values and an ordered query map, get a Retrofit Call from
 * the StoryApi service, install a listener that parses the body into the named result class for
 * the NetCallback, and hand this object and the call to HttpExecutor. The listener is set on this
 * same instance just before each execute, so any new method should keep that order. Comment and
 * prise calls go through a fresh CommonRequestData. Media downloads first check a local cache
 * keyed by a hash of the resource path, then fall back to a FileRequestData created on first use.
 */
package com.lorvelix.components.story.model.net;

import android.text.TextUtils;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.NewCommonNetWorkListener;
import com.lorvelix.components.common.network.data.BaseResult;
import com.lorvelix.components.common.network.data.CommentListInfo;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.components.common.network.data.PriseUserList;
import com.lorvelix.components.story.model.net.data.ChannelChooseListInfo;
import com.lorvelix.components.story.model.net.data.ChannelListInfo;
import com.lorvelix.components.story.model.net.data.ChannelStoryList;
import com.lorvelix.components.story.model.net.data.MusicSelecterList;
import com.lorvelix.components.story.model.net.data.SchoolChannelInfo;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryDiscoveryInfo;
import com.lorvelix.components.story.model.net.data.StoryHomeList;
import com.lorvelix.components.story.model.net.data.StoryIconInfo;
import com.lorvelix.components.story.model.net.data.StoryIndexHotInfo;
import com.lorvelix.components.story.model.net.data.StoryIndexV3Info;
import com.lorvelix.components.story.model.net.data.StoryMusicDetail;
import com.lorvelix.components.story.model.net.data.StoryProfileIndex;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.components.story.model.net.data.StoryRandomUser;
import com.lorvelix.components.story.model.net.data.StorySameUserList;
import com.lorvelix.components.story.model.net.data.StorySpliceDetail;
import com.lorvelix.components.story.model.net.data.StorySpliceList;
import com.lorvelix.components.story.model.net.data.StoryVariousUserList;
import com.lorvelix.components.story.model.net.data.StoryVisitorList;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.StoryApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.FileNameHashUtil;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.tendcloud.tenddata.TCAgent;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class StoryRequestData extends BaseRequest {
    /**
     * Retrofit service for the story endpoints, built once per instance in the constructor; every
     * request method except the comment/prise delegates draws its Call from it.
     */
    private StoryApi.StoryResApi mAPIService;
    /**
     * Null until getFileRequestData is first called; always read it through that getter, because
     * downLoadFile302 relies on the getter to create it.
     */
    private FileRequestData mFileData;


    /**
     * Binds the service to the base URL returned by ServerUrls.getModUrl() at construction time,
     * so a later change to that URL only affects instances created afterwards.
     */
    public StoryRequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), StoryApi.StoryResApi.class);
    }

    /**
     * Creates the FileRequestData on first use and returns the same object on every later call on
     * this instance.
     */
    public FileRequestData getFileRequestData() {
        if (mFileData == null) {
            mFileData = new FileRequestData();
        }
        return mFileData;
    }

    /**
     * Sends the publish data as the request argument; the reply is parsed into StoryPublishResult,
     * and failures reach the callback typed as String.
     */
    public void publishStory(StoryPublishData storyData, NetCallback<StoryPublishResult, String> callback) {
        Call<ResponseBody> call = mAPIService.publishStory(storyData);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryPublishResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Resolves a story resource to a local file URI, downloading it only when it is not cached
     * yet; mediaCallback is only used on the download branch.
     */
    public void downLoadFile302(String resoursePath, final NetCallback<String, String> callback, final FileRequestData.MediaCallback mediaCallback) {
        // An empty or null resource path fails at once with onFailed(null) and never touches the
        // disk or network.
        if (TextUtils.isEmpty(resoursePath)) {
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }

        // Returns null when hashing the resource name throws, which leads to the onFailed(null)
        // branch below.
        String localPath = getStoryPathByRes(resoursePath);
        if (!TextUtils.isEmpty(localPath)) {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                if (callback != null) {
                    callback.onSuccess("file://" + localPath);
                }
            } else {
                // Values that already start with "http" (this also matches "https") are used as
                // given; anything else, e.g. a bare key like "a/b.mp4", is expanded by
                // ImageUrlBuilder.buildUrl with the "moment" type.
                if (!resoursePath.startsWith("http"))
                    resoursePath = ImageUrlBuilder.buildUrl(resoursePath, "moment");
                Logger.d("WTEST", "url: " + resoursePath);
                // Downloads into the same localPath that the cache check uses, so the next call
                // for this resource finds the file and skips the network; callback is passed on
                // even when it is null.
                getFileRequestData().downloadFile(localPath, resoursePath, null, callback, mediaCallback);
            }
        } else {
            if (callback != null) {
                callback.onFailed(null);
            }
        }


    }

    /**
     * Static so callers can compute the cache location without an instance; the story directory
     * and the hash of the resource path are joined directly, with no separator added here.
     */
    public static String getStoryPathByRes(String resoursePath) {
        String localPath = FileUtils.getStoryDir();
        try {
            localPath += FileNameHashUtil.getHashName(resoursePath);
        } catch (Exception e) {
            e.printStackTrace();
            // The error reporting has its own try so that a failure inside the reporter cannot
            // escape and turn the null return into an exception.
            try {
                TCAgent.onError(QDApplication.getAppContext(), e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
        return localPath;
    }

    /**
     * The empty-valued "list" key acts as a flag; LinkedHashMap keeps insertion order, so the flag
     * is always the first query entry.
     */
    public void getUserStoryList(String user_id, String date, NetCallback<StorySameUserList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("list", "");
        // Without a date the server gets only the flag, which requests the first page.
        if (!TextUtils.isEmpty(date)) {
            query_params.put("date", date);
        }
        Call<ResponseBody> call = mAPIService.getUserStories(user_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StorySameUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }


    /**
     * The date argument is sent under the "last_storyid" key, so it acts as a story cursor rather
     * than a calendar date.
     */
    public void getSchoolStoryList(String schoolId, String date, int size, NetCallback<StoryVariousUserList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("list", "");
        // Both "last_storyid" and "limit" are only sent when a cursor is given; with date "" and
        // size 20, only "list" is sent and size is ignored.
        if (!TextUtils.isEmpty(date)) {
            query_params.put("last_storyid", date);
            query_params.put("limit", String.valueOf(size));
        }
        Call<ResponseBody> call = mAPIService.getSchoolStories(schoolId, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryVariousUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Takes no parameters and uses the generic NewCommonNetWorkListener rather than the raw
     * CommonNetWorkListener.
     */
    public void getHotStoryList(NetCallback<StoryVariousUserList, String> callback) {
        Call<ResponseBody> call = mAPIService.getStoryHot();
        setOnNetworkListener(new NewCommonNetWorkListener<StoryVariousUserList, String>(callback, StoryVariousUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getRandomStoryList(NetCallback<StoryVariousUserList, String> callback) {
        Call<ResponseBody> call = mAPIService.getRandomStory();
        setOnNetworkListener(new NewCommonNetWorkListener<StoryVariousUserList, String>(callback, StoryVariousUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }


    /**
     * Unlike getSchoolStoryList, "limit" is always sent; for last_date null and limit 10 the query
     * is stat="", limit="10".
     */
    public void getDateIndex(String user_id, String last_date, int limit, NetCallback<StoryDateIndex, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("stat", "");
        if (!TextUtils.isEmpty(last_date)) {
            query_params.put("last_date", last_date);
        }
        query_params.put("limit", String.valueOf(limit));
        Call<ResponseBody> call = mAPIService.getUserStoryList(user_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryDateIndex.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Builds exactly the same query as getDateIndex but sends it through the V3 user-stories
     * endpoint.
     */
    public void getDateIndexV3(String user_id, String last_date, int limit, NetCallback<StoryDateIndex, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("stat", "");
        if (!TextUtils.isEmpty(last_date)) {
            query_params.put("last_date", last_date);
        }
        query_params.put("limit", String.valueOf(limit));
        Call<ResponseBody> call = mAPIService.getUserStoriesV3(user_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryDateIndex.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * The date argument is sent as "story_id"; when it is empty the map stays empty and the shelf
     * is requested without a cursor.
     */
    public void getProfileStory(String user_id, String date, NetCallback<StoryProfileIndex, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(date)) {
            query_params.put("story_id", date);
        }
        Call<ResponseBody> call = mAPIService.getUserStoryShelf(user_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryProfileIndex.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * BooleanNetWorkListener reduces the reply to a Boolean result, so the callback receives only
     * a success flag rather than a parsed body.
     */
    public void deleteStory(String story_id, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> call = mAPIService.deleteStory(story_id);
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, call);
    }


    public void getIconList(NetCallback<StoryIconInfo, String> callback) {
        Call<ResponseBody> call = mAPIService.getStoryIcon();
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryIconInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getStoryDetail(String user_id, String story_id, NetCallback<StoryDetail, String> callback) {
        Call<ResponseBody> call = mAPIService.getStoryInfo(user_id, story_id);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * The only call here whose failure type is BaseResult rather than String, so its callback gets
     * a parsed error object.
     */
    public void getRandomUser(NetCallback<StoryRandomUser, BaseResult> callback) {
        Call<ResponseBody> call = mAPIService.getRandomUserStory();
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryRandomUser.class, BaseResult.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * story评论接口
     */
    public void comment(String mom_id, String my_jid, String content, List<String> people, NetCallback<CommentResult, String> callback) {
        CommonRequestData commonRequestData = new CommonRequestData();
        commonRequestData.publishComment(mom_id, "20000005", my_jid, content, people, callback);
    }

    /**
     * Paging through last_date and limit is forwarded unchanged to
     * CommonRequestData.getCommentList.
     */
    public void getCommentList(String mom_id, String my_jid, String last_date, int limit, NetCallback<CommentListInfo, String> callback) {
        CommonRequestData commonRequestData = new CommonRequestData();
        commonRequestData.getCommentList(mom_id, "20000005", my_jid, last_date, limit, callback);
    }

    public void deleteComment(String mom_id, String my_jid, String comment_id, NetCallback<Boolean, String> callback) {
        CommonRequestData commonRequestData = new CommonRequestData();
        commonRequestData.deleteComment(mom_id, "20000005", my_jid, comment_id, callback);
    }

    /**
     * isPrise is forwarded unchanged; it chooses between setting and clearing the prise.
     */
    public void prise(String mom_id, String my_jid, boolean isPrise, NetCallback<Boolean, String> callback) {
        CommonRequestData commonRequestData = new CommonRequestData();
        commonRequestData.prise(mom_id, "20000005", my_jid, isPrise, callback);
    }

    public void getPriseList(String mom_id, String user_id, NetCallback<PriseUserList, String> callback) {
        CommonRequestData commonRequestData = new CommonRequestData();
        commonRequestData.getPriseList(mom_id, "20000005", user_id, callback);
    }

    /**
     * Page 0 and negative pages are omitted, so both fetch the default first page; page 2 adds
     * page="2" after the "hot" flag.
     */
    public void getStoryIndexHot(int page, NetCallback<StoryIndexHotInfo, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("hot", "");
        if (page > 0) {
            query_params.put("page", String.valueOf(page));
        }
        Call<ResponseBody> call = mAPIService.getStoryFeed(query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<StoryIndexHotInfo, String>(callback, StoryIndexHotInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * last_date is passed straight to the API method without any empty check, unlike the map-based
     * methods.
     */
    public void getStoryVisitor(String story_id, String last_date, NetCallback<StoryVisitorList, String> callback) {
        Call<ResponseBody> call = mAPIService.visitStory(story_id, last_date);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryVisitorList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Returns the Call so the caller can keep a handle on it, for example to cancel it.
     */
    public Call<?> getSchoolChannel(int page, NetCallback<SchoolChannelInfo, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("schools", "");
        // Uses >= 0, so page 0 is sent explicitly as "0"; only negative values omit the key,
        // unlike the > 0 checks in getStoryIndexHot and getStoryIndexV3.
        if (page >= 0) {
            query_params.put("page", String.valueOf(page));
        }
        Call<ResponseBody> call = mAPIService.getStoryChannel(query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, SchoolChannelInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }

    public void getChannelList(NetCallback<ChannelListInfo, String> callback) {
        Call<ResponseBody> call = mAPIService.getChannelList();
        setOnNetworkListener(new CommonNetWorkListener(callback, ChannelListInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getChannelChooseList(int page, NetCallback<ChannelChooseListInfo, String> callback) {
        Call<ResponseBody> call = mAPIService.getChooseChannel();
        setOnNetworkListener(new CommonNetWorkListener(callback, ChannelChooseListInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * paking is the paging cursor, sent as "story_id" only when non-empty, after the "newstory"
     * flag.
     */
    public void getChanelNewStory(String channel_id, String paking, NetCallback<ChannelStoryList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("newstory", "");
        if (!TextUtils.isEmpty(paking)) {
            query_params.put("story_id", paking);
        }
        Call<ResponseBody> call = mAPIService.getChannelStories(channel_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, ChannelStoryList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Page 0 is sent as "0" here too, because the check is >= 0.
     */
    public void getChanelHotStory(String channel_id, int page, NetCallback<ChannelStoryList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("hotstory", "");
        if (page >= 0) {
            query_params.put("page", String.valueOf(page));
        }
        Call<ResponseBody> call = mAPIService.getChannelStoryList(channel_id, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, ChannelStoryList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * The log tag is a char plus a String, which yields the same "WTEST" tag used in
     * downLoadFile302; the Call is returned like getSchoolChannel's.
     */
    public Call<?> getStoryDetailV2(String storyId, String resource, NetCallback<StoryDetail, String> callback) {
        Logger.i('W' + "TEST", "getStoryDetailV2 >>> callback:" + callback);
        Call<ResponseBody> call = mAPIService.getStoryInfoV2(storyId, resource);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }

    public void getUserStoryListV2(String userId, String lastDate, String id, boolean desc, int limit, NetCallback<StorySameUserList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("storylist", "");
        // A non-empty lastDate takes priority and the id is dropped; the id is only used as the
        // "storyid" cursor when no date is given.
        if (!TextUtils.isEmpty(lastDate)) {
            query_params.put("date", lastDate);
        } else if (!TextUtils.isEmpty(id)) {
            query_params.put("storyid", id);
        }
        // Ordering is always sent: "-1" for descending and "1" for ascending.
        if (desc) {
            query_params.put("order", "-1");
        } else {
            query_params.put("order", "1");
        }
        // A limit of 0 or less leaves "limit" out; for example ("u", "", "s9", true, 0) sends
        // storylist, storyid=s9, order=-1.
        if (limit > 0) {
            query_params.put("limit", String.valueOf(limit));
        }
        Call<ResponseBody> call = mAPIService.getUserStoryListV2(userId, query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StorySameUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getChannelSearchResult(String query, NetCallback<ChannelChooseListInfo, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        // The search text is the whole query map; no empty or null check is made before sending.
        query_params.put("query", query);
        Call<ResponseBody> call = mAPIService.searchChannel(query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, ChannelChooseListInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getStoryIndexV3(int page, NetCallback<StoryIndexV3Info, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        // Only pages above 0 are sent, so page 0 and page 1 send different queries.
        if (page > 0) {
            query_params.put("page", String.valueOf(page));
        }
        //获取launch times
        int launch_times = PreferenceManager.getInstance().getInt("app_launch_times", 0);
        //获取jid
        UserInfo me = CurrentUserHolder.getCurUserInfo();
        // Defaults to true when there is no current user, so the filter below then keeps only
        // friends for whom isGirl is false.
        boolean ignore_male = true;
        if (me != null) {
            // The flag becomes isGirl for the current user, and friends are kept only when their
            // isGirl value differs from it.
            ignore_male = UserInfo.isGirl(me.gender);
        }
        List<UserInfo> allList = UserInfoCache.getInstance().getAllBuddies();
        List<UserInfo> filterList = new ArrayList<>();
        if (allList != null && !allList.isEmpty()) {
            for (UserInfo friend : allList) {
                // Null entries are skipped; a null or empty buddy list leaves filterList empty.
                if (friend != null && ignore_male != UserInfo.isGirl(friend.gender)) {
                    filterList.add(friend);
                }
            }
        }
        String jid = null;
        if (!filterList.isEmpty()) {
            // Picks one kept friend at random with a time-seeded Random; with three kept friends,
            // nextInt(3) returns 0, 1 or 2.
            int pos = new Random(System.currentTimeMillis()).nextInt(filterList.size());
            jid = filterList.get(pos).jid;
        }

        // jid stays null when no friend passed the filter; the launch counter read from
        // preferences (0 if never stored) is sent along.
        Call<ResponseBody> call = mAPIService.getStoryIndex(launch_times, jid, query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<StoryIndexV3Info, String>(callback, StoryIndexV3Info.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Sends the story id and the caller's jid; the reply is reduced to a success flag like
     * deleteStory.
     */
    public void dislikeStory(String story_id, String my_jid, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> call = mAPIService.dislikeStory(story_id, my_jid);
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getMusicDetail(String music_id, NetCallback<StoryMusicDetail, String> callback) {
        Call<ResponseBody> call = mAPIService.getMusicDetail(music_id);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryMusicDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Parses into the same StoryMusicDetail type as getMusicDetail, but looks the music up by
     * channel.
     */
    public void getMusicDetailByChannelId(String channelId, NetCallback<StoryMusicDetail, String> callback) {
        Call<ResponseBody> call = mAPIService.getChannelMusic(channelId);
        setOnNetworkListener(new CommonNetWorkListener(callback, StoryMusicDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * "res" is always sent, even when resource is empty; lastSpliceId is the cursor and is sent as
     * "story_id" only when non-empty.
     */
    public void getStorySpliceList(String resource, String lastSpliceId, NetCallback<StorySpliceList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("res", resource);
        if (!TextUtils.isEmpty(lastSpliceId)) {
            query_params.put("story_id", lastSpliceId);
        }
        Call<ResponseBody> call = mAPIService.getSpliceChannel(query_params);
        setOnNetworkListener(new CommonNetWorkListener(callback, StorySpliceList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Both ids go into the API call; the result is a Boolean success flag like the other delete
     * methods.
     */
    public void deleteOwnSpliceStory(String storyId, String spliceId, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> call = mAPIService.deleteSplice(storyId, spliceId);
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getSpliceStoryDetail(String spliceId, NetCallback<StorySpliceDetail, String> callback) {
        Call<ResponseBody> call = mAPIService.getSpliceDetail(spliceId);
        setOnNetworkListener(new CommonNetWorkListener(callback, StorySpliceDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getStoryDiscovery(NetCallback<StoryDiscoveryInfo, String> callback) {
        Call<ResponseBody> call = mAPIService.getDiscovery();
        setOnNetworkListener(new NewCommonNetWorkListener<StoryDiscoveryInfo, String>(callback, StoryDiscoveryInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * paking is the friend-feed cursor; String.valueOf leaves an already non-empty String
     * unchanged.
     */
    public void getHomeFriendStory(String paking, NetCallback<StoryHomeList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("friendstory", "");
        if (!TextUtils.isEmpty(paking)) {
            query_params.put("story_id", String.valueOf(paking));
        }
        Call<ResponseBody> call = mAPIService.getHomeFeed(query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<StoryHomeList, String>(callback, StoryHomeList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * With page 0 or less the query map is empty, so the home endpoint gets no parameters at all.
     */
    public void getHomeHotStory(int page, NetCallback<StoryHomeList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        if (page > 0) {
            query_params.put("page", String.valueOf(page));
        }

        Call<ResponseBody> call = mAPIService.getStoryHome(query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<StoryHomeList, String>(callback, StoryHomeList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * "latest" is the flag for the newest home stories, and paking is the cursor sent as
     * "story_id".
     */
    public void getHomeNewStory(String paking, NetCallback<StoryHomeList, String> callback) {
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("latest", "");
        if (!TextUtils.isEmpty(paking)) {
            query_params.put("story_id", String.valueOf(paking));
        }

        Call<ResponseBody> call = mAPIService.getHomeStories(query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<StoryHomeList, String>(callback, StoryHomeList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * The page arrives as a String and is put into the map as-is, with no check and no number
     * conversion.
     */
    public void getMusicList(String page,NetCallback<MusicSelecterList,String> callback){
        LinkedHashMap<String, String> query_params = new LinkedHashMap<String, String>();
        query_params.put("page", page);
        Call<ResponseBody> call = mAPIService.getMusicColumn(query_params);
        setOnNetworkListener(new NewCommonNetWorkListener<MusicSelecterList, String>(callback, MusicSelecterList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

}

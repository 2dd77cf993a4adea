/*
 * Declares Retrofit service interfaces for story feeds and channels, adrift boxes, radar matching
 * and the prelife, madeface and fortunetelling endpoints. Each method only maps its arguments onto
 * a relative path, fixed query flags, headers, a query map or a body. It returns an unexecuted
 * Call<ResponseBody> for the caller to run and parse. Path arguments are percent-encoded into
 * single segments and must not be null, and query maps send entries in insertion order. Several
 * methods issue the exact same request under different names, so choosing among them changes
 * nothing on the wire.
 */
package com.lorvelix.network.http.api;

import okhttp3.ResponseBody;

import com.lorvelix.components.facetest.network.http.data.FortunentellingParam;
import com.lorvelix.components.facetest.network.http.data.MadeFaceParam;
import com.lorvelix.components.facetest.network.http.data.PreviousLifePublishParam;
import com.lorvelix.components.story.model.net.data.StoryPublishData;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Holds no state; it only groups the nested interfaces, each of which Retrofit creates separately.
 */
public class StoryApi {
    public static interface StoryResApi {
        @GET("api/story/res?rand")
        Call<ResponseBody> getRandomStory();

        @GET("api/story/res?hot")
        Call<ResponseBody> getStoryHot();

        /**
         * The int launch count is always sent, so 7 gives a launch-times header of 7. A null
         * friend jid leaves its header out, and map entries follow as query parameters.
         */
        @GET("api/story/v3/index")
        Call<ResponseBody> getStoryIndex(
                @Header("X-Qudian-Launchtimes") int launchTimes,
                @Header("X-Qudian-Friendjid") String friendJid,
                @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/v3/discovery")
        Call<ResponseBody> getDiscovery();

        @PUT("api/story/v3/res/{jid}/{storyId}?dislike")
        Call<ResponseBody> dislikeStory(@Path("jid") String jid, @Path("storyId") String storyId);

        /**
         * The converter factory of the Retrofit instance turns StoryPublishData into the body.
         */
        @PUT("api/story/v3/res/?publish")
        Call<ResponseBody> publishStory(@Body StoryPublishData data);

        @GET("api/story/v3/user/{jid}")
        Call<ResponseBody> getUserStoriesV3(@Path("jid") String jid, @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/user?rand")
        Call<ResponseBody> getRandomUserStory();

        @GET("api/story/channel")
        Call<ResponseBody> getStoryChannel(
                @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/channel/{channel_id}")
        Call<ResponseBody> getChannelStories(@Path("channel_id") String channel_id,
                                            @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/res/{jid}/{resid}?info")
        Call<ResponseBody> getStoryInfo(@Path("jid") String jid,
                                       @Path("resid") String resid);

        @GET("api/story/school/{schoolID}")
        Call<ResponseBody> getSchoolStories(@Path("schoolID") String schoolID, @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/channel/?search")
        Call<ResponseBody> searchChannel(
                @QueryMap LinkedHashMap<String, String> p);


        /**
         * getUserStoryList and getUserStories build the same GET from the same arguments.
         */
        @GET("api/story/user/{jid}")
        Call<ResponseBody> getUserStoryList(@Path("jid") String jid,
                                           @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/user/{jid}")
        Call<ResponseBody> getUserStories(@Path("jid") String jid,
                                         @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/v2/user/{jid}")
        Call<ResponseBody> getUserStoryListV2(@Path("jid") String jid,
                                             @QueryMap LinkedHashMap<String, String> p);

        /**
         * Builds the same request as getChannelStories; only the argument name differs.
         */
        @GET("api/story/channel/{jid}")
        Call<ResponseBody> getChannelStoryList(@Path("jid") String jid,
                                              @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/channel/?list")
        Call<ResponseBody> getChannelList();

        /**
         * Takes only the resource id, whereas deleteSplice also puts the jid in the path.
         */
        @DELETE("api/story/res/{resid}")
        Call<ResponseBody> deleteStory(@Path("resid") String resid);

        /**
         * The channel id fills the segment ahead of the fixed detail flag.
         */
        @GET("api/story/splice/{channel_id}?detail")
        Call<ResponseBody> getSpliceDetail(
                @Path("channel_id") String channel_id);

        @GET("api/story/res/{jid}/{storyId}?visit")
        Call<ResponseBody> visitStory(
                @Path("jid") String jid, @Path("storyId") String storyId);

        @GET("api/story/v3/user/{jid}?storylist")
        Call<ResponseBody> getUserStoryShelf(@Path("jid") String jid,
                                            @QueryMap LinkedHashMap<String, String> p);

        /**
         * getHomeStories, getStoryHome and getHomeFeed all send the same GET to api/story/v3/home,
         * with the map as the query.
         */
        @GET("api/story/v3/home")
        Call<ResponseBody> getHomeStories(
                @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/music/{music_id}?detail")
        Call<ResponseBody> getMusicDetail(@Path("music_id") String musicId);

        @GET("api/story/music/{channel_id}?channelmusic")
        Call<ResponseBody> getChannelMusic(@Path("channel_id") String channel_id);

        @GET("api/story/music?column")
        Call<ResponseBody> getMusicColumn(@QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/v3/home")
        Call<ResponseBody> getStoryHome(
                @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/res?icon")
        Call<ResponseBody> getStoryIcon();

        @GET("api/story/v3/home")
        Call<ResponseBody> getHomeFeed(
                @QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/index")
        Call<ResponseBody> getStoryFeed(@QueryMap LinkedHashMap<String, String> p);

        @GET("api/story/channel/?choose")
        Call<ResponseBody> getChooseChannel();

        @GET("api/story/channel/?splice")
        Call<ResponseBody> getSpliceChannel(
                @QueryMap LinkedHashMap<String, String> p);

        /**
         * Same path as getStoryInfo, but with the infov2 flag in place of info.
         */
        @GET("api/story/res/{jid}/{resid}?infov2")
        Call<ResponseBody> getStoryInfoV2(@Path("jid") String jid,
                                         @Path("resid") String resid);

        @DELETE("api/story/splice/{jid}/{resid}")
        Call<ResponseBody> deleteSplice(@Path("jid") String jid, @Path("resid") String resid);
    }

    public static interface AdriftBoxApi {
        /**
         * getAdriftList, getAdriftBoxes and getAdriftItems build the same GET, with every
         * parameter coming from the map.
         */
        @GET("api/adrift/box")
        Call<ResponseBody> getAdriftList(@QueryMap LinkedHashMap<String, String> p);

        @GET("api/adrift/box/?words")
        Call<ResponseBody> getAdriftWords();

        @GET("api/adrift/box/?conf")
        Call<ResponseBody> getAdriftConf();

        @GET("api/adrift/box/?rank")
        Call<ResponseBody> getAdriftRank();

        /**
         * The md5 argument is used only as a path segment here. A null one makes Retrofit throw
         * before any request is sent.
         */
        @DELETE("api/adrift/box/{md5}")
        Call<ResponseBody> deleteAdrift(@Path("md5") String md5);

        @POST("api/adrift/box/{tojid}/{md5}?good")
        Call<ResponseBody> goodAdrift(@Path("tojid") String tojid,
                                     @Path("md5") String md5);

        @PUT("api/adrift/box/{tojid}/{md5}?report")
        Call<ResponseBody> reportAdrift(@Path("tojid") String tojid,
                                       @Path("md5") String md5);

        /**
         * Only the recipient jid is in the path, and the PUT goes out with an empty body.
         */
        @PUT("api/adrift/box/{tojid}?blacklist")
        Call<ResponseBody> blacklistAdrift(
                @Path("tojid") String tojid);

        @POST("api/adrift/box/{tojid}/{md5}?visit")
        Call<ResponseBody> visitAdrift(@Path("tojid") String tojid,
                                      @Path("md5") String md5);

        @POST("api/adrift/box/{md5}?republish")
        Call<ResponseBody> republishAdrift(@Path("md5") String md5);

        @GET("api/adrift/box")
        Call<ResponseBody> getAdriftBoxes(@QueryMap LinkedHashMap<String, String> p);

        @GET("api/adrift/box")
        Call<ResponseBody> getAdriftItems(@QueryMap LinkedHashMap<String, String> p);
    }

    public static interface AdriftBoxFileApi {
        @GET("api/adrift/box/{md5}?sign")
        Call<ResponseBody> getAdriftBox(@Path("md5") String md5);

        /**
         * The String body needs a String-capable converter factory on the Retrofit instance. The
         * md5 path segment and the publish flag come from the call itself.
         */
        @PUT("api/adrift/box/{md5}?publish")
        Call<ResponseBody> publishAdriftBox(@Path("md5") String md5,
                                           @Body String data);

        @GET("api/adrift/box/{tojid}/{md5}?download")
        Call<ResponseBody> downloadAdriftBox(@Path("tojid") String tojid,
                                            @Path("md5") String md5);

    }

    public static interface RadarApi {
        /**
         * The match request is described wholly by the String body, which needs a String-capable
         * converter factory.
         */
        @POST("api/radar2/v2/talk?match")
        Call<ResponseBody> matchRadar(
                @Body String data);

        @POST("api/radar2/v2/talk/{jid}?familiarity")
        Call<ResponseBody> familiarityRadar(@Path("jid") String jid,
                                           @Body String data);

        @GET("api/radar2/v2/talk/{jid}?match")
        Call<ResponseBody> getRadarMatch(@Path("jid") String jid);

        /**
         * Has no body, so Retrofit sends this POST empty.
         */
        @POST("api/radar2/v2/talk/{jid}?completehint")
        Call<ResponseBody> completeHintRadar(
                @Path("jid") String jid);

        @GET("api/radar2/v2/friend?list")
        Call<ResponseBody> getRadarFriends();

        @DELETE("api/radar2/v2/friend/{jid}")
        Call<ResponseBody> deleteRadarFriend(@Path("jid") String jid);

        /**
         * agreeRadarInvite and refuseRadarInvite differ only by the fixed query flag, and both
         * send empty POST bodies.
         */
        @POST("api/radar2/v2/friend/{jid}?agree")
        Call<ResponseBody> agreeRadarInvite(@Path("jid") String jid);

        @POST("api/radar2/v2/friend/{jid}?refuse")
        Call<ResponseBody> refuseRadarInvite(@Path("jid") String jid);
    }


    public static interface PreviousLifeApi {
        /**
         * Each PUT here uses the instance's converter factory to turn its parameter object into
         * the body.
         */
        @PUT("api/madeface")
        Call<ResponseBody> updateMadeFace(@Body MadeFaceParam param);

        @PUT("api/fortunetelling/index")
        Call<ResponseBody> updateFortunetelling(@Body FortunentellingParam param);


        @PUT("api/prelife")
        Call<ResponseBody> publishPreviousLife(@Body PreviousLifePublishParam param);

        /**
         * Reads from the same api/prelife path that publishPreviousLife writes to with PUT.
         */
        @GET("api/prelife")
        Call<ResponseBody> getPreviousLife();

    }
}

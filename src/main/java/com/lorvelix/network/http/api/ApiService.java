/*
 * Declares Retrofit service interfaces, grouped into nested interfaces, that a Retrofit instance
 * turns into HTTP calls. Nothing here holds state or logic: each method gives only the HTTP
 * method, a relative path with any fixed query flags, and where each argument goes, whether query
 * parameter, header, path segment, form field or body. Every method returns an unexecuted
 * Call<ResponseBody>, so the caller must execute or enqueue it and parse the raw body itself.
 * Paths have no leading slash, so they resolve against the base URL the interface was created
 * with. Many IM, registration, fans and gif calls share the pt, dt and av query trio, and Retrofit
 * leaves each one out when it is null.
 */
package com.lorvelix.network.http.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lorvelix.components.vip.model.VipPublishData;
import com.lorvelix.network.http.data.req.SchoolReq;
import com.lorvelix.network.http.data.req.UserProperty;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务器接口 api
 *
 */
public class ApiService {

    /**
     * 群发消息
     */
    public static interface MassMessageApi {
        /**
         * 发送群发消息
         */
        @POST("im/mass/send")
        Call<ResponseBody> sendMassMessage(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        /**
         * Same shape as sendMassMessage. Retrofit passes a RequestBody argument through without a
         * converter, so it is sent as built and keeps its own content type.
         */
        @POST("im/mass/callback")
        Call<ResponseBody> massCallback(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        /**
         * 获取群发消息
         */
        @POST("im/mass/get")
        Call<ResponseBody> getMassMessages(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );
    }

    /**
     * Tokens travel in the X-AUTH and X-REG-VOUCHER headers. Retrofit leaves a header out when its
     * argument is null, so the request still goes out without it.
     */
    public static interface RegisterApi {
        @POST("reg/20141130/sms-vouchers")
        Call<ResponseBody> sendSmsVoucher(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        @POST("reg/20141130/gvcards")
        Call<ResponseBody> verifyGvCard(
                @Header("X-AUTH") String verify,
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        /**
         * Needs both tokens at once. If either is null, the request is sent with only the other
         * header rather than failing locally.
         */
        @POST("reg/20141130/vcards")
        Call<ResponseBody> bindVCard(
                @Header("X-REG-VOUCHER") String regVoucher,
                @Header("X-AUTH") String auth,
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        @POST("reg/20141130/vouchers")
        Call<ResponseBody> requestVoucher(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        /**
         * Takes the registration voucher header but no X-AUTH, unlike bindVCard.
         */
        @POST("reg/20141130/mobiles")
        Call<ResponseBody> verifyMobile(
                @Header("X-REG-VOUCHER") String regVoucher,
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        /**
         * The only registration path that skips the second segment the others share, so it
         * resolves directly under reg/.
         */
        @POST("reg/invite/user")
        Call<ResponseBody> inviteUser(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        @POST("reg/20141130/oauth")
        Call<ResponseBody> oauthLogin(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
        );

        @POST("reg/20141130/mobile/binding")
        Call<ResponseBody> bindMobileNumber(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Body RequestBody req
                );
    }

    public static interface MapSearchApi {
        /**
         * Resolves against the parent of the base URL (the map server's place/), so the address
         * lookup goes to the same map server as searchPlace below. The LinkedHashMap sends
         * parameters in the order they were put, and a null key or value in it makes Retrofit
         * throw.
         */
        @GET("../geocoder/v2/")
        Call<ResponseBody> geocode(
                @QueryMap LinkedHashMap<String, String> params);

        /**
         * Resolves inside the base URL path rather than climbing out of it like geocode.
         * Parameters also go out in insertion order.
         */
        @GET("v2/search")
        Call<ResponseBody> searchPlace(
                @QueryMap LinkedHashMap<String, String> params);
    }

    public static interface BackgroundApi {
        /**
         * Retrofit has no built-in converter for a String body. The Retrofit instance must include
         * a converter factory that accepts String, or creating this call fails.
         */
        @POST("api/bg/")
        Call<ResponseBody> postBackground(@Body String data);

        /**
         * A null id drops that query parameter, so a caller can send only to_jid or only
         * to_groupid with the same method.
         */
        @DELETE("api/bg/")
        Call<ResponseBody> deleteBackground(@Query("to_jid") String toJid,
                                           @Query("to_groupid") String toGroupId);

        @GET("api/bg/")
        Call<ResponseBody> getBackground(
                @QueryMap LinkedHashMap<String, String> params);
    }

    public static interface CpApi {
        /**
         * A primitive short query value is rendered with String.valueOf and is never omitted.
         * Priority 3 adds p=3 after the pt, dt and av pairs, matching argument order.
         */
        @POST("im/cp")
        Call<ResponseBody> sendCp(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Query("p") short priority,
                @Body RequestBody req
        );
    }

    public static interface DeliveryApi {
        /**
         * Same shape as sendCp except for the path, so the priority rule there applies here too.
         */
        @POST("im/d")
        Call<ResponseBody> sendDelivery(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Query("p") short priority,
                @Body RequestBody body
        );
    }

    public static interface WechatApi {
        /**
         * The fixed parameters written in the path string come first, and the code argument is
         * appended after them. A null code is dropped while the fixed ones still go out.
         */
        @GET("oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code")
        Call<ResponseBody> getAccessToken(@Query("code") String code);

        @GET("oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token")
        Call<ResponseBody> refreshAccessToken(@Query("refresh_token") String refresh_token);

        /**
         * The access_token and openid arguments are appended to the query that the trailing
         * question mark opens.
         */
        @GET("userinfo?")
        Call<ResponseBody> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);
    }

    public static interface SchoolApi {
        /**
         * The instance's converter factory turns SchoolReq into the body, as with every body
         * object here that is not a RequestBody.
         */
        @PUT("api/school/")
        Call<ResponseBody> updateSchool(@Body SchoolReq req);

        @GET("api/school/")
        Call<ResponseBody> getSchool(@QueryMap LinkedHashMap<String, String> params);
    }

    public interface RedMsgApi{
        /**
         * The bare all flag stays fixed in the query, while the converter factory turns
         * VipPublishData into the body.
         */
        @PUT("api/red/msg/?all")
        Call<ResponseBody> publishRedMsg(@Body VipPublishData req);
    }

    public interface AppResourceApi {
        @GET("api/app/v2/resource?filter&type=0")
        Call<ResponseBody> getAppResourceList();

        /**
         * The id is appended after the fixed bare flag, so channelId 12 yields
         * api/app/v3/resource?filterdetail&id=12. As an int it is always sent.
         */
        @GET("api/app/v3/resource?filterdetail")
        Call<ResponseBody> getAppResource(@Query("id") int channelId);

        @GET("api/app/v2/resource?paper")
        Call<ResponseBody> getPaperResource();

    }

    public static interface AuthorizeApi {
        /**
         * Every parameter of this request comes from the map, in insertion order.
         */
        @GET("intra/authorize")
        Call<ResponseBody> authorize(
                @QueryMap LinkedHashMap<String, String> params);
    }

    public static interface PayApi {
        /**
         * Same shape and priority handling as sendCp, under a different path.
         */
        @POST("im/pay")
        Call<ResponseBody> payOrder(
                @Query("pt") String pt,
                @Query("dt") String dt,
                @Query("av") String av,
                @Query("p") short priority,
                @Body RequestBody body
        );
    }

    public static interface ScoreApi {
        @GET("api/score/?friends")
        Call<ResponseBody> getScoreFriends();
    }

    public static interface StatusApi {
        @GET("api/status/?friends")
        Call<ResponseBody> getStatusFriends();
    }

    public static interface FaceApi {

        /**
         * The bare type flag here is a fixed query name with no value. It is separate from the
         * type argument that getChangeableByType and getChangeableList send.
         */
        @GET("api/changeable/index?type")
        Call<ResponseBody> getChangeableTypes();

        /**
         * Both ints are always sent after the bare res flag, so type 1 and typeid 4 give
         * api/changeable/index?res&type=1&typeid=4.
         */
        @GET("api/changeable/index?res")
        Call<ResponseBody> getChangeableByType(@Query("type") int type, @Query("typeid") int typeid
        );

        @GET("api/changeable/index?list")
        Call<ResponseBody> getChangeableList(@Query("type") int type, @Query("limit") int limit);

        @GET("api/changeable/index?hot")
        Call<ResponseBody> getHotChangeable();

        @GET("api/changeable/v3/resource?facedetail")
        Call<ResponseBody> getChangeableResource(@Query("channel_id") int channel_id
        );

        @GET("api/movieselectview/resource?myplay")
        Call<ResponseBody> getMyPlayResource(
        );


        @GET("api/face/index?filter&type=2")
        Call<ResponseBody> getFaceIndex();

        @GET("api/face/resource?star")
        Call<ResponseBody> getStarFaces();

    }

    public static interface AvatarApi {
        /**
         * avatar_id is an int, so it is always present; 9 gives api/avatar/?avatar_id=9.
         */
        @DELETE("api/avatar/")
        Call<ResponseBody> deleteAvatar(@Query("avatar_id") int avatar_id);
    }

    public static interface CensorApi {
        @POST("api/censor/keywords/check")
        @FormUrlEncoded
        Call<ResponseBody> checkKeywords(@Field(value = "content") String content);
    }

    public static interface QrTemplateApi {
        @GET("QRcode/template/")
        Call<ResponseBody> getQrTemplate();
    }

    public static interface FansApi {
        /**
         * Same query trio and raw RequestBody as the IM calls above; sendFans and countFans differ
         * only in path.
         */
        @POST("im/fans")
        Call<ResponseBody> sendFans(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("im/fans_count")
        Call<ResponseBody> countFans(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );
    }

    public static interface RecommendUserApi {
        @GET("api/app/user?recommend")
        Call<ResponseBody> getRecommendUsers();
    }

    public static interface UrlApi {
        @GET("")
        Call<ResponseBody> getByUrl(@Url String url);
    }

    public static interface GifApi {
        /**
         * All seven methods in this interface make the same request: POST api/gif with the query
         * trio and a raw body. What the server does can differ only through the RequestBody the
         * caller builds.
         */
        @POST("api/gif")
        Call<ResponseBody> sendGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> uploadGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> deleteGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> listGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> searchGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> shareGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );

        @POST("api/gif")
        Call<ResponseBody> reportGif(
                @Query(value = "pt") String pt,
                @Query(value = "dt") String dt,
                @Query(value = "av") String av,
                @Body RequestBody body
        );
    }

    public static interface WeatherApi {
        /**
         * The city is percent-encoded and appended after the bare weather flag. A null city sends
         * only the flag.
         */
        @GET("api/app?weather")
        Call<ResponseBody> getWeather(@Query(value = "city") String city);
    }

    public static interface UserPropertyApi {
        @POST("api/user/property")
        Call<ResponseBody> updateUserProperty(@Body UserProperty userProperty);
    }


    public static interface AppApi {
        @GET("api/app/?list")
        Call<ResponseBody> getAppList();

        @GET
        Call<ResponseBody> fetchUrl(
                @Url String url);


        @DELETE
        Call<ResponseBody> deleteUrl(
                @Url String url);

        /*
         *   拉取黑名单
         * */
        @GET("api/app/blacklist/{jid}?list")
        Call<ResponseBody> getBlacklist(
                @Path("jid") String jid);

        @PUT
        Call<ResponseBody> putUrlBody(
                @Url String url,
                @Body String json);

        @POST
        Call<ResponseBody> postUrlBody(
                @Url String url,
                @Body String json);

        @GET
        Call<ResponseBody> getResourceByUrl(
                @Url String url);

        @GET
        Call<ResponseBody> getContentByUrl(
                @Url String url);

        @POST("api/app/v2/resource?use")
        Call<ResponseBody> useResource(
                @Query("key") String key);

        /**
         * Each path argument is percent-encoded into its own segment, so a slash inside an id
         * cannot add a segment. A null one makes Retrofit throw.
         */
        @GET("api/app/good/{jid}/{appId}/{resId}?info")
        Call<ResponseBody> getGoodInfo(
                @Path("jid") String jid,
                @Path("appId") String appId,
                @Path("resId") String resId);

        @PUT("api/app/good/{jid}/{appId}/{resId}")
        Call<ResponseBody> putGood(
                @Path("jid") String jid,
                @Path("appId") String appId,
                @Path("resId") String resId,
                @Body String json);

        @PUT("api/app/comment/{jid}/{appId}/{resId}")
        Call<ResponseBody> putComment(
                @Path("jid") String jid,
                @Path("appId") String appId,
                @Path("resId") String resId,
                @Body String json);

        /**
         * Map entries are appended as query parameters after the three path segments, in insertion
         * order.
         */
        @GET("api/app/comment/{jid}/{appId}/{resId}")
        Call<ResponseBody> getComments(
                @Path("jid") String jid,
                @Path("appId") String appId,
                @Path("resId") String resId,
                @QueryMap LinkedHashMap<String, String> params);

        /**
         * Adds commentId as a fourth segment under the same prefix as putComment and getComments.
         */
        @DELETE("api/app/comment/{jid}/{appId}/{resId}/{commentId}")
        Call<ResponseBody> deleteComment(
                @Path("jid") String jid,
                @Path("appId") String appId,
                @Path("resId") String resId,
                @Path("commentId") String commentId);

        /**
         * The story flag is fixed in the query, and json is the whole body.
         */
        @PUT("api/app/share?story")
        Call<ResponseBody> putShare(
                @Body String json);

        @PUT("api/share/index")
        Call<ResponseBody> putShareIndex(
                @Body String json);

    }

}

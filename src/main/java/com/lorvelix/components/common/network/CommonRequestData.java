/*
 * Builds requests for the module server: burn-after-viewing links, share links, comments, likes
 * ("prise"), blacklist, app list, redirects, generic H5 calls and signed file uploads. Most
 * methods encode their parameters as JSON or as query values, pick a call from the Retrofit AppApi
 * service, and register a listener that parses the response into the caller's result type. They
 * then hand this object and the call to HttpExecutor. The listener is registered before execute in
 * each method. File upload runs in two stages: it first asks the server to sign the file's MD5,
 * then sends the file to the URL that comes back.
 */
package com.lorvelix.components.common.network;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.network.data.BlackList;
import com.lorvelix.components.common.network.data.BurnResult;
import com.lorvelix.components.common.network.data.CommentListInfo;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.components.common.network.data.LinkCard;
import com.lorvelix.components.common.network.data.PriseUserList;
import com.lorvelix.components.common.network.data.ShareUrlResult;
import com.lorvelix.components.common.network.data.UploadFileMd5Result;
import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.AppApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.transfer.TransferCallback;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.FileNameHashUtil;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommonRequestData extends BaseRequest {
    /**
     * Retrofit service bound to the module base URL when the object is built; all calls in this
     * class go through it, and the methods that build absolute URLs start from the same base.
     */
    private AppApi mAPIService = RestUtility.create2(ServerUrls.getModUrl(), AppApi.class);

    /**
     * 获取焚屏消息链接
     * @param viewSeconds 多长时间后焚屏
     */
    public void getBurnUrl(int type, int res_type, String res,
                            String thumbnail, int viewSeconds,String path,
                            final NetCallback<BurnResult, String> callback){
        // The body always carries view_auth 1, and the path argument is sent under the
        // third_account key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("view_auth", 1);
            jsonObject.put("res_type", res_type);
            jsonObject.put("res", res);
            jsonObject.put("thumbnail", thumbnail);
            jsonObject.put("view_seconds", viewSeconds);
            jsonObject.put("third_account", path);
            // The listener is registered inside the try, so if building the JSON throws, no
            // request is sent and the callback gets the exception message instead.
            setOnNetworkListener(new CommonNetWorkListener(callback, BurnResult.class, String.class));
            HttpExecutor.getInstance().execute(this, mAPIService.putShareIndex(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onFailed(e.getMessage());
            }
        }
    }

    public void uploadSendKey(String key){
        Call<ResponseBody> call = mAPIService.useResource(key);
        // Marking the key as used reports to a callback whose two methods do nothing, so the
        // outcome is not passed on.
        setOnNetworkListener(new BooleanNetWorkListener(new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean result) {
            }
            @Override
            public void onFailed(String code) {
            }
        }));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getBlackList(String lastRequestId, NetCallback<BlackList, String> callback) {
        Call<ResponseBody> call = mAPIService.getBlacklist(lastRequestId);
        setOnNetworkListener(new CommonNetWorkListener(callback, BlackList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getAppList(NetCallback<AppListResult, String> callback) {
        Call<ResponseBody> call = mAPIService.getAppList();
        setOnNetworkListener(new CommonNetWorkListener(callback, AppListResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * 获取分享链接
     * @param curJid   分享用户的jid
     */
    public void getShareUrl(int shareType, String curJid, String path, String topicId, LinkCard linkCard, final NetCallback<ShareUrlResult, String> callback){

        // The share payload nests type, path and author_jid under "res", and a non-empty topicId
        // is sent as that object's thumbnail. A JSON error here is only logged, and the request
        // still goes out with whatever was built.
        JSONObject paramData = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", shareType);
            jsonObject.put("path", path);
            jsonObject.put("author_jid", curJid);
            if (!TextUtils.isEmpty(topicId)) {
                jsonObject.put("thumbnail", topicId);
            }
            paramData.put("res", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The link card is serialized with Gson and parsed back so that it nests as a JSON object
        // rather than as an escaped string.
        if( linkCard != null) {
            try {
                paramData.put("linkcard", new JSONObject(new Gson().toJson(linkCard)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Call<ResponseBody> call = mAPIService.putShare(paramData.toString());
        setOnNetworkListener(new CommonNetWorkListener(callback, ShareUrlResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getRedirectUrl(String originUrl,final NetCallback<String, String> callback){
        // This call reports through a task listener rather than a network listener: success passes
        // the returned string, and failure sends the fixed text "get location failed".
        setOnTaskStatusListener(new TransferCallback<String,Void>() {
            @Override
            public void onTaskSuccess(String str) {
                callback.onSuccess(str);
            }

            @Override
            public void onTaskFailed(Void aVoid) {
                callback.onFailed("get location failed");
            }
        });
        try {
            String url = ServerUrls.getModUrl() + "api/app/redirect?&redirect_url=" + URLEncoder.encode(originUrl, "utf-8");
            Call<ResponseBody> call = mAPIService.getResourceByUrl(url);
            HttpExecutor.getInstance().execute(this, call);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void publishComment(String resType, String resId, String jid, String comment,List<String> atJids, NetCallback<CommentResult, String> callback){
        JSONObject paramData = new JSONObject();
        try {
            // A comment that is exactly "0" is sent as "0 " with a trailing space; any other value
            // goes through unchanged.
            paramData.put("comment", !TextUtils.isEmpty(comment) && comment.equals("0") ? comment += " " : comment);
            // The mentioned jids are sent as a JSON array of strings.
            paramData.put("at_jids", new JSONArray(atJids));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ResponseBody> call = mAPIService.putComment(resType, resId, jid, paramData.toString());
        setOnNetworkListener(new CommonNetWorkListener(callback, CommentResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getCommentList(String resType, String resId, String jid, String lastId, int limit, NetCallback<CommentListInfo, String> callback){
        // The "list" key is always sent with an empty value. Paging keys are added only when
        // lastId is not empty. With lastId null and limit 20 the query holds only list, so limit
        // is not sent. With lastId "c9" and limit 20 it holds list, last_commentid=c9 and
        // limit=20, in that order, because the map keeps insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("list", "");
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_commentid", lastId);
            params.put("limit", String.valueOf(limit));
        }
        Call<ResponseBody> call = mAPIService.getComments(resType, resId, jid, params);
        setOnNetworkListener(new CommonNetWorkListener(callback, CommentListInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void deleteComment(String resType, String resId, String jid, String commendId, NetCallback<Boolean, String> callback) {
        // Deletion reports only success or failure, through a Boolean callback.
        Call<ResponseBody> call = mAPIService.deleteComment(resType, resId, jid, commendId);
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void prise(String resType, String resId, String jid, boolean b, NetCallback<Boolean, String> callback){
        JSONObject paramData = new JSONObject();
        try {
            // true is sent as value 1 and false as value 0.
            paramData.put("value", b ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ResponseBody> call = mAPIService.putGood(resType, resId, jid, paramData.toString());
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getPriseList(String resType, String resId, String jid, NetCallback<PriseUserList, String> callback){
        Call<ResponseBody> call = mAPIService.getGoodInfo(resType, resId, jid);
        setOnNetworkListener(new CommonNetWorkListener(callback, PriseUserList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void uploadFileSign(String resType, String filePath, String contentType, final NetCallback<UploadFileMd5Result, String> callback) {
        // The raw MD5 bytes are used twice: as a hex string in the resource path, and
        // Base64-encoded as the rfc1864_md5 query value, which is the Content-MD5 form of RFC
        // 1864.
        byte[] md5Bytes = FileNameHashUtil.getFileMd5Bytes(filePath);
        try {
            String md5 = FileNameHashUtil.toHexString(md5Bytes);
            // E.g. resType "img" with content type "image/png" gives base +
            // "api/network/res/img/<hex md5>?sign&content_type=image%2Fpng&rfc1864_md5=...". The
            // Base64 text is URL-encoded because it can contain "+", "/" and "=".
            String url = ServerUrls.getModUrl() + "api/network/res/" + resType
                    + "/" + md5
                    + "?sign" + "&content_type=" + URLEncoder.encode(contentType, "utf-8")
                    + "&rfc1864_md5=" + URLEncoder.encode(Base64Util.encode(md5Bytes), "utf-8");
            Call<ResponseBody> call = mAPIService.getContentByUrl(url);
            setOnNetworkListener(new CommonNetWorkListener(callback, UploadFileMd5Result.class, String.class));
            HttpExecutor.getInstance().execute(this, call);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, nothing is sent and the callback is never called.
            e.printStackTrace();
        }
    }

    public void uploadFile(String uploadType, String filePath, String contentType, final NetCallback<UploadFileMd5Result, String> callback, DownloadRequest progressListener) {
        // Runs the two upload stages in order. The signing reply supplies upload_url, verb and
        // headers, and these drive the transfer in the six-argument overload, which also gets the
        // caller's progress listener.
        uploadFileSign(uploadType, filePath, contentType, new NetCallback<UploadFileMd5Result, String>() {
            @Override
            public void onSuccess(UploadFileMd5Result shareUrlResult) {
                Logger.log(TAG, "uploadFileSign-onSuccess");
                uploadFile(shareUrlResult.upload_url, shareUrlResult.verb, filePath, shareUrlResult.headers, new NetCallback<Boolean, String>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        try {
                            // The caller receives a clone of the signing result, not the instance
                            // used for the transfer; a failed clone is reported as "clone
                            // exception".
                            UploadFileMd5Result uploadFileMd5Result = shareUrlResult.clone();
                            if (callback != null) {
                                callback.onSuccess(uploadFileMd5Result);
                            }
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed("clone exception");
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code) {
                        // The transfer's own failure code is dropped and replaced with a fixed
                        // text, whereas a signing failure keeps its code appended.
                        if (callback != null) {
                            callback.onFailed("upload file failed");
                        }
                    }
                }, progressListener);

            }

            @Override
            public void onFailed(String code) {
                Logger.log(TAG, "uploadFileSign-onFailed");
                if (callback != null) {
                    callback.onFailed("upload Sign failed " + code);
                }
            }
        });
    }

    public void uploadFile(String uploadUrl, String method, String filePath, HashMap<String, String> headers, NetCallback<Boolean, String> callback, DownloadRequest progressListener) {

    }

    /**
     * Sends a request relative to the module base URL. The verb is matched case-insensitively
     * against get, put, post and delete, and a body is sent only for put and post.
     */
    public void doH5Method(String method, String url, String body, NetworkListener wrappedListener) {
        String userfullUrl = ServerUrls.getModUrl();
        Call<ResponseBody> call = null;
        // One leading slash is removed, so "/api/x" and "api/x" both become base + "api/x", in the
        // same way other URLs here append to the base.
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            url = url.replaceFirst("/", "");
        }

        userfullUrl += url;
        if ("get".equals(method.toLowerCase())) {
            call = mAPIService.fetchUrl(userfullUrl);
        } else if ("put".equals(method.toLowerCase())) {
            call = mAPIService.putUrlBody(userfullUrl, body);
        } else if ("post".equals(method.toLowerCase())) {
            call = mAPIService.postUrlBody(userfullUrl, body);
        } else if ("delete".equals(method.toLowerCase())) {
            call = mAPIService.deleteUrl(userfullUrl);
        }
        // An unmatched verb such as "patch" leaves call null: nothing is sent, and the wrapped
        // listener is never registered or called.
        if (null != call) {
            setOnNetworkListener(wrappedListener);
            HttpExecutor.getInstance().execute(this, call);
        }
    }
}

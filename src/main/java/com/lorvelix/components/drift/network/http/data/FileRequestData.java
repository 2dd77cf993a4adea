/*
 * Moves drift box media. downloadFile first asks the server for a file location, then passes it to
 * BaseController to fetch into a local path. getUploadFileUrl and pushlishBox send requests whose
 * raw result goes to the caller's NetworkListener. uploadFile hands a local file to UploadManager,
 * and getPicUrl only builds a download address string for a box picture.
 */
package com.lorvelix.components.drift.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.drift.model.VideoModel;
import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.StoryApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.transfer.TransferCallback;
import com.lorvelix.transfer.upload.UploadManager;
import com.lorvelix.transfer.download.BaseController;
import com.lorvelix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 文件请求(文件下载，上传)
 *
 */
public class FileRequestData extends BaseRequest {
    private static final String TAG = "FileRequestData";
    private StoryApi.AdriftBoxFileApi mAPIService;

    public FileRequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(),StoryApi.AdriftBoxFileApi.class);
    }

    public void downloadFile(final String targetPath, String boxId, String pictureId, final NetworkListener networkListener) {
        Call<ResponseBody> call = mAPIService.downloadAdriftBox(boxId, pictureId);
        // A successful first request yields a location string, and the transfer to targetPath
        // starts there with the same listener. On success the caller's listener is therefore
        // driven by the download, while a failed lookup is reported through onRequestError with
        // this request.
        setOnTaskStatusListener(new TransferCallback<String, Void>() {
            @Override
            public void onTaskSuccess(String location) {
                Logger.info(TAG, "onTaskSuccess location " + location);
                BaseController.getInstance().download(targetPath, location, networkListener, null);
            }

            @Override
            public void onTaskFailed(Void integers) {
                Logger.info(TAG, "onTaskFailed");
                if (networkListener != null) {
                    networkListener.onRequestError(FileRequestData.this);
                }
            }
        });
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * 获取上传文件的url
     */
    public void getUploadFileUrl(String pictureId, NetworkListener networkListener) {
        Call<ResponseBody> call = mAPIService.getAdriftBox(pictureId);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Uses neither mAPIService nor this request. UploadManager takes md5 before uploadUrl, the
     * reverse of this method's parameter order.
     */
    public void uploadFile(String srcPath, String uploadUrl, String md5, NetworkListener networkListener, DownloadRequest downloadRequest) {
        UploadManager.getInstance().upload(srcPath, md5, uploadUrl, networkListener, downloadRequest);
    }

    public void pushlishBox(VideoModel videoModel, NetworkListener networkListener) {
        JSONObject jo = null;
        try {
            // Metadata is sent as a JSON string next to the video MD5. org.json drops any key
            // whose value is null, so unset fields are simply absent.
            jo = new JSONObject();
            jo.put("size", videoModel.mSize);
            jo.put("seconds", videoModel.mSeconds);
            jo.put("icon_md5", videoModel.mImageMD5);
            jo.put("lng", videoModel.mLng);
            jo.put("lat", videoModel.mLat);
            jo.put("city", videoModel.mCity);
        } catch (JSONException e) {
            Logger.error(TAG, "pushlishBox", e);
        }

        Call<ResponseBody> call = mAPIService.publishAdriftBox(videoModel.mVideoMD5, jo.toString());
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }


    public static String getPicUrl(String boxId, String md5) {
        // Plain concatenation with no request made. For example, boxId "b1" and md5 "m1" give
        // "qd_components_" + module URL + "api/adrift/box/b1/m1?download".
        return "qd_components_" + ServerUrls.getModUrl() + "api/adrift/box/" + boxId + "/" + md5 + "?download";
    }


}

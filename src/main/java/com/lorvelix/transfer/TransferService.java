/*
 * Base for transfer tasks that move files over OkHttp; subclasses implement onExecute and may
 * override onStart. Every request method except downloadToFile uses one lazily built client and
 * enqueues its call asynchronously. A small Callback class then maps the response to
 * TransferCallback, NetworkListener or UploadListener calls. Storage-server uploads send ACL, auth
 * and checksum headers, while OSS uploads send the file as a PUT body with metadata headers.
 * Progress is reported by wrapping the body with ProgressHelper.
 */
package com.lorvelix.transfer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.data.ConfigRequest;
import com.lorvelix.network.http.header.HeaderBuilder;
import com.lorvelix.network.http.progress.FileRequestBody;
import com.lorvelix.network.http.progress.ProgressHelper;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.transfer.download.DownloadTask;
import com.lorvelix.transfer.upload.UploadItem;
import com.lorvelix.transfer.upload.UploadTask;
import com.lorvelix.utils.Logger;

import java.io.File;

public abstract class TransferService<T extends TransferTask> {

    protected abstract void onExecute();

    protected void onStart() {
    }

    private OkHttpClient client;

    /**
     * Built on first use from RestUtility's builder and reused afterwards, so all requests from
     * one service share its connection pool and settings.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            client = RestUtility.buildClient(-1L).build();
        }
        return client;
    }

    /**
     * No method or body is set, so OkHttp sends a GET. The file id and type go into the storage
     * URL, the ACL built from file type, ACL type and targets into X-ACL, the user's jid into
     * X-AUTH, and the MD5 into Checksum.
     */
    protected void uploadFile(final UploadItem uploadTask, final TransferCallback<String, Void> callback) {
        String acl = HeaderBuilder.buildAcl(uploadTask.fileType, HeaderBuilder.buildAclContent(uploadTask.fileType, uploadTask.aclType, uploadTask.aclTargets));
        String auth = HeaderBuilder.buildAuth(CurrentUserHolder.getCurUser().jid);

        String url = ServerUrls.getStorageUrl() + "box/uploads/" + uploadTask.fileId + "?pt=android&dt=android&av=3.5.2"
                + "&file_type=" + uploadTask.fileType;
        getClient().newCall(new Request.Builder().url(url).addHeader("X-ACL", acl).addHeader("X-AUTH", auth).addHeader("Checksum", uploadTask.md5)
                .addHeader("Content-Type", uploadTask.contentType).build()).enqueue(new PostUploadCallback(this, callback));
    }


    /**
     * Sends the file at path dir as a PUT body to url, with OSS metadata headers for ACL, owner
     * jid and file type plus Content-Md5; PutUploadCallback reports the result.
     */
    protected void uploadFileToOss(final UploadItem uploadTask, final String url,final String dir, final TransferCallback<String, Void> callback, final DownloadRequest downloadrequest){
        String acl = HeaderBuilder.buildOssAcl(uploadTask.fileType, uploadTask.aclType, uploadTask.aclTargets);
        OkHttpClient okhttpclient=getClient();
        File file=new File(dir);
        RequestBody requestbody=RequestBody.create(MediaType.parse(uploadTask.contentType),file);
        Request header=new Request.Builder().url(url)
                .addHeader("X-OSS-Meta-Acl", acl)
                .addHeader("X-OSS-Meta-Owner", CurrentUserHolder.getCurUser().jid)
                .addHeader("X-OSS-Meta-Type", uploadTask.fileType)
                .addHeader("Content-Md5", uploadTask.md5)
                .addHeader("Content-Type", uploadTask.contentType)
                .put(requestbody).build();
        okhttpclient.newCall(header)
                .enqueue(new PutUploadCallback(this, callback));
    }


    /**
     * Same request as uploadFileToOss, but the body is a FileRequestBody wrapped by ProgressHelper
     * so progress goes to downloadrequest, and SyncUploadCallback reports to the UploadListener.
     */
    protected void uploadFileToOssWithProgress(final UploadItem uploadTask, final String url, final String dir, final UploadTask.UploadListener progressListener, final DownloadRequest downloadrequest){
        Logger.log("ProgressRequestBody","putUploadLocationForSync >>> ");
        String acl2 = HeaderBuilder.buildOssAcl(uploadTask.fileType, uploadTask.aclType, uploadTask.aclTargets);
        OkHttpClient okhttpclient=getClient();
        File file=new File(dir);
        RequestBody requestbody=FileRequestBody.create(MediaType.parse(uploadTask.contentType),file);
        Request header=new Request.Builder().url(url)
                .addHeader("X-OSS-Meta-Acl", acl2)
                .addHeader("X-OSS-Meta-Owner", CurrentUserHolder.getCurUser().jid)
                .addHeader("X-OSS-Meta-Type", uploadTask.fileType)
                .addHeader("Content-Md5", uploadTask.md5)
                .addHeader("Content-Type", uploadTask.contentType)
                .put(ProgressHelper.wrap(requestbody, downloadrequest)).build();
        okhttpclient.newCall(header)
                .enqueue(new SyncUploadCallback(this, progressListener));

    }

    /**
     * Sends the same header-only request as uploadFile, but UploadProgressCallback reports through
     * an UploadListener.
     */
    protected void uploadFileWithProgress(final UploadItem uploadTask, final UploadTask.UploadListener progressListener) {
        String acl = HeaderBuilder.buildAcl(uploadTask.fileType, HeaderBuilder.buildAclContent(uploadTask.fileType, uploadTask.aclType, uploadTask.aclTargets));
        String auth = HeaderBuilder.buildAuth(CurrentUserHolder.getCurUser().jid);

        String url = ServerUrls.getStorageUrl() + "box/uploads/" + uploadTask.fileId + "?pt=android&dt=android&av=3.5.2"
                + "&file_type=" + uploadTask.fileType;

        getClient().newCall(new Request.Builder().url(url).addHeader("X-ACL", acl).addHeader("X-AUTH", auth).addHeader("Checksum", uploadTask.md5)
                .addHeader("Content-Type", uploadTask.contentType).build()).enqueue(new UploadProgressCallback(this, progressListener));
    }


    protected void downloadFile(final DownloadTask downloadTask, final TransferCallback<String, Void> callback) {
        // The rename is written back into the task, so the URL below and any later reader of
        // fileType see "message".
        if ("public_message".equals(downloadTask.fileType)) {
            downloadTask.fileType = "message";
        }

        // The host comes from ConfigRequest.resolveHost for the file type and host key;
        // DownloadLocationCallback treats only a 302 as success and passes on its Location header.
        String url = ConfigRequest.resolveHost(downloadTask.fileType, downloadTask.hostKey) + "box/downloads/" + downloadTask.fileId + "?pt=android&dt=android&av=3.5.2"
                + "&file_type=" + downloadTask.fileType;
        String auth = HeaderBuilder.buildAuth(CurrentUserHolder.getCurUser().jid);
        OkHttpClient okhttpclient=getClient();
        Logger.log("rest", "url >>> " + url);
        okhttpclient.newCall(new Request.Builder()
                .url(url).addHeader("X-AUTH", auth).build())
                .enqueue(new DownloadLocationCallback(this,callback));
    }

    /**
     * Uses a client from ProgressHelper.createClient instead of the shared one, so progress goes
     * to downloadrequest. isList is passed on as the alternative-order flag and ext as the file
     * name.
     */
    public void downloadToFile(boolean isList, String dir, String ext, boolean isVideo, String targetPath, final DownloadTask downloadTask, String url, boolean useAlternativeDownloadDir, DownloadRequest downloadrequest, NetworkListener listener) {
        ProgressHelper.createClient(downloadrequest).newCall(new Request.Builder()
                .url(url).build())
                .enqueue(new FileDownloadCallback(this, listener, isVideo,targetPath,isList,dir,ext,downloadTask));
    }

    /**
     * PUTs the file at path dir to url with a progress-wrapped body; PutRequestCallback reports
     * done for any HTTP response.
     */
    protected void uploadFileWithPut(final String dir, final String url, final NetworkListener listener, final DownloadRequest downloadrequest){
        Logger.log("ProgressRequestBody","uploadFileWithPut >>> ");
        OkHttpClient okhttpclient=getClient();
        File file=new File(dir);
        RequestBody requestbody=FileRequestBody.create(MediaType.parse(""),file);

        Request header=new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "")
                .put(ProgressHelper.wrap(requestbody, downloadrequest)).build();
        okhttpclient.newCall(header).enqueue(new PutRequestCallback(this,listener));

    }

    /**
     * The POST counterpart of uploadFileWithPut, reported through PostRequestCallback under the
     * same rules.
     */
    protected void uploadFileWithPost(final String dir, final String url, final NetworkListener listener, final DownloadRequest downloadrequest) {
        Logger.log("ProgressRequestBody","uploadFileWithPost >>> ");
        OkHttpClient okhttpclient=getClient();
        File file=new File(dir);
        RequestBody requestbody=FileRequestBody.create(MediaType.parse(""),file);

        Request header=new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "")
                .post(ProgressHelper.wrap(requestbody,downloadrequest)).build();
        okhttpclient.newCall(header).enqueue(new PostRequestCallback(this,listener));

    }

}

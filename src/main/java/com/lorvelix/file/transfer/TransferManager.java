/*
 * Queues UploadTasks and runs each one through two steps inherited from TransferService.
 * uploadFile announces the file, and its reply carries upload_url; uploadFileToOss then sends the
 * source file there. Each task's UploadSession row is created by upload or reloaded by
 * resumeTransfers. The row follows the task: any failure sets it to FAILED, and success deletes
 * it. Both entry points add to the shared queue and then call onExecute, which drains it.
 */
package com.lorvelix.file.transfer;

import com.lorvelix.db.bean.UploadSession;
import com.lorvelix.db.dao.UploadSessionDAO;
import com.lorvelix.transfer.TransferCallback;
import com.lorvelix.transfer.TransferService;
import com.lorvelix.transfer.TransferState;
import com.lorvelix.transfer.upload.UploadItem;
import com.lorvelix.transfer.upload.UploadTask;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs uploads to the storage server: the file is announced (box/uploads), which answers where
 * to put it, then put there. Each upload is kept as an UploadSession until it succeeds; the ones
 * that failed are run again after the next login (resumeTransfers).
 */
public class TransferManager extends TransferService<UploadTask> {

    private static final String TAG = "TransferManager";
    private static TransferManager instance;

    /**
     * Every access to the queue is locked on it, so adds from upload or resumeTransfers never
     * interleave with the drain in onExecute.
     */
    private final List<UploadTask> queue = new ArrayList<UploadTask>();

    public static synchronized TransferManager getInstance() {
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    public void upload(UploadTask task) {
        task.info.state = TransferState.PENDING;
        // The row id is stored on the task before the task is queued. The success and failure
        // paths then delete or update that same row.
        task.sessionId = UploadSessionDAO.insert(task);
        synchronized (queue) {
            queue.add(task);
        }
        onExecute();
    }

    /**
     * Uploads whose session failed are queued again.
     */
    public void resumeTransfers() {
        List<UploadSession> sessions = UploadSessionDAO.queryAllErrorTask();
        if (sessions == null) {
            return;
        }
        for (UploadSession s : sessions) {
            UploadItem item = new UploadItem();
            item.fileId = s.filename;
            item.filename = s.filename;
            item.fileType = s.file_type;
            item.md5 = s.checksum;
            item.checksum = s.checksum;
            item.contentType = s.content_type;
            item.sourcePath = s.source_path;
            item.jids = split(s.jids);
            item.gids = split(s.gids);
            // aclTargets is the same list object as jids, not a copy, and it holds none of the
            // gids.
            item.aclTargets = item.jids;
            item.state = TransferState.PENDING;
            UploadTask task = new UploadTask(item, null);
            task.sessionId = s.rowid;
            // The row leaves FAILED before the retry starts. If this run fails too, failed sets it
            // back.
            UploadSessionDAO.updateTaskStatusById(TransferState.PENDING, s.rowid);
            synchronized (queue) {
                queue.add(task);
            }
        }
        onExecute();
    }

    @Override
    protected void onExecute() {
        List<UploadTask> tasks;
        synchronized (queue) {
            // The queue is snapshotted and cleared under the lock, and the tasks are started
            // outside it. Each queued task is started once; a task added meanwhile waits for the
            // next onExecute call.
            tasks = new ArrayList<UploadTask>(queue);
            queue.clear();
        }
        for (UploadTask task : tasks) {
            start(task);
        }
    }

    private void start(final UploadTask task) {
        uploadFile(task.info, new TransferCallback<String, Void>() {
            @Override
            public void onTaskSuccess(String data) {
                String url;
                try {
                    // A reply that cannot be parsed fails the task the same way a failed announce
                    // does.
                    url = NBSJSONObjectInstrumentation.init(data).optString("upload_url");
                } catch (Exception e) {
                    // This is this callback's own onTaskFailed, which ends in failed(task).
                    onTaskFailed(null);
                    return;
                }
                uploadFileToOss(task.info, url, task.info.sourcePath, new TransferCallback<String, Void>() {
                    @Override
                    public void onTaskSuccess(String data) {
                        task.info.state = TransferState.SUCCESS;
                        // Only a finished upload loses its session row. For a resumed task, the
                        // fileId reported here is the session's filename.
                        UploadSessionDAO.deleteRecordById(task.sessionId);
                        if (task.listener != null) {
                            task.listener.onUploadSuccess(task.info.fileId);
                        }
                    }

                    @Override
                    public void onTaskFailed(Void error) {
                        failed(task);
                    }
                }, null);
            }

            @Override
            public void onTaskFailed(Void error) {
                failed(task);
            }
        });
    }

    private void failed(UploadTask task) {
        Logger.e(TAG, "upload failed: " + task.info.fileId);
        task.info.state = TransferState.FAILED;
        // Because the row stays marked FAILED, resumeTransfers can pick the upload up again.
        UploadSessionDAO.updateTaskStatusById(TransferState.FAILED, task.sessionId);
        if (task.listener != null) {
            task.listener.onUploadFailed(null);
        }
    }

    /**
     * Turns a comma-separated list into ids; null or empty gives an empty list. String.split drops
     * trailing empty parts, so "a,b," gives [a, b].
     */
    private static List<String> split(String ids) {
        List<String> out = new ArrayList<String>();
        if (ids != null && ids.length() > 0) {
            out.addAll(Arrays.asList(ids.split(",")));
        }
        return out;
    }
}

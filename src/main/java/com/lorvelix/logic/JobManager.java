package com.lorvelix.logic;

import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.dao.UGCJobDAO;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.event.EventCenter;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.MessageManager;
import com.lorvelix.model.CurrentUserHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * The queue of album posts: each job is a UGCJob row whose jobid is the picture's local path.
 * Its picture is put in the box for the job's jids and gids, and the row then holds the picture's
 * key as url (jstate 1) and the picture goes in the current user's album as a moment; a failed
 * upload leaves jstate 5.
 */
public class JobManager {

    private static JobManager instance;

    public static synchronized JobManager getInstance() {
        if (instance == null) {
            instance = new JobManager();
        }
        return instance;
    }

    /**
     * Queues the comments (a JSON array) put on the picture of moment: path is its local copy and
     * url its key in the box, for the users jids.
     */
    public void addCommentJob(String path, String url, JSONArray jids, QdMoment moment, int jobType,
                              String comments, boolean readDestroy) {
        UGCJob job = new UGCJob();
        job.jobid = path;
        job.url = url;
        job.job_type = jobType;
        job.readdestroy = readDestroy ? 1 : 0;
        job.jids = jids.toString();
        job.gids = new JSONArray().toString();
        job.tags = moment.tags == null ? new JSONArray().toString() : moment.tags.toString();
        job.ugc_text = moment.text;
        job.img_comment = comments;
        job.jstate = 0;
        UGCJobDAO.saveOrUpdate(job);
        addJob(job);
    }

    /**
     * Runs a saved job; a picture already in the box (url set) is not uploaded again.
     */
    public void addJob(final UGCJob job) {
        if (!TextUtils.isEmpty(job.url)) {
            UGCJobDAO.updateImageUploaded(job.jobid, job.url, 1, job.clientid);
            return;
        }
        ImageUrlBuilder.getInstance().uploadImage(new File(job.jobid).getName(), job.jobid, "moment",
                ids(job.jids), ids(job.gids), new ResultCallback() {
                    @Override
                    public void onResp(Object key) {
                        UGCJobDAO.updateImageUploaded(job.jobid, (String) key, 1, job.clientid);
                        // publicalbum 2: the picture goes to the chats only, not to the album.
                        if (job.publicalbum != 2) {
                            publish(job, (String) key);
                        }
                        sendToChats(job);
                    }

                    @Override
                    public void onError(Object error) {
                        UGCJobDAO.updateState(job.jobid, 5);
                    }

                    @Override
                    public void onCancel() {
                        onError(null);
                    }
                }, null);
    }

    /**
     * The picture of a job sent to friends (its jids) and groups (its gids) goes to each of their
     * chats as a picture message, with the job's comments and read-destroy flag.
     */
    private static void sendToChats(UGCJob job) {
        JSONArray comments = ids(job.img_comment);
        String name = new File(job.jobid).getName();
        String myJid = CurrentUserHolder.getCurUser().jid;
        JSONArray jids = ids(job.jids);
        for (int i = 0; jids != null && i < jids.length(); i++) {
            String[] to = {jids.optString(i), myJid};
            QdOneMsg msg = MessageManager.getInstance().createImageMsg(name, job.jobid, to, comments, to[0], false, job.readdestroy == 1);
            if (msg != null) {
                MessageManager.getInstance().sendMsg(msg, to, null);
            }
        }
        JSONArray gids = ids(job.gids);
        for (int i = 0; gids != null && i < gids.length(); i++) {
            String[] to = {gids.optString(i)};
            QdGroupMsg msg = GroupEngine.getInstance().createImageMsg(name, job.jobid, to, gids.optLong(i), 0, job.readdestroy == 1, comments);
            if (msg != null) {
                GroupEngine.getInstance().sendMsg(msg);
            }
        }
    }

    private static JSONArray ids(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : new JSONArray(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * Puts the uploaded picture key of job in the current user's album as a moment with the job's
     * text and tags; the moment handlers of EventCenter hear it once the server has it.
     */
    private void publish(UGCJob job, String key) {
        final QdMoment moment = new QdMoment();
        moment.jid = CurrentUserHolder.getCurUser().jid;
        moment.image = key;
        moment.text = job.ugc_text;
        moment.timestamp = System.currentTimeMillis();
        moment.tags = ids(job.tags);
        CardManager.getInstance().publishMoment(moment, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                moment.id = ((JSONObject) result).optLong("moment_id");
                EventCenter.getInstance().notifyMomentChanged(moment);
            }

            @Override
            public void onError(Object error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Makes the tag of body ("tag_name", "root_tag_id") on the server; the callback hears the
     * server's answer, which holds its "tag_id".
     */
    public void createTag(JSONObject body, ResultCallback callback) {
        CardManager.getInstance().createTag(body, callback);
    }

    /**
     * As createTag, for a tag picked while editing a card.
     */
    public void addTagJob(JSONObject body, ResultCallback callback) {
        createTag(body, callback);
    }
}

package com.lorvelix.logic;

import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.dao.UGCJobDAO;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.group.ImageUrlBuilder;

import org.json.JSONArray;

import java.io.File;

/**
 * The queue of album posts: each job is a UGCJob row whose jobid is the picture's local path.
 * Its picture is put in the box for the job's jids and gids, and the row then holds the picture's
 * key as url (jstate 1); a failed upload leaves jstate 5.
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

    private static JSONArray ids(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : new JSONArray(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}

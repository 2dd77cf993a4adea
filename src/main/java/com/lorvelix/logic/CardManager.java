package com.lorvelix.logic;

import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.QdCard;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card profile's server calls (members api/card/): moments of a user, of a tag or of tag
 * categories, the cards with their tags, tags and their descriptions. Each answer comes to the
 * callback off the UI thread: moments as a List of QdMoment, cards as a List of QdCard, the rest
 * as the server's JSON object; a failure as onError with the reason.
 */
public class CardManager {

    private static final String TAG = CardManager.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static CardManager instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * count moments of jid's album: with latest those newer than timestamp, else those older
     * (timestamp 0: from the newest).
     */
    public void requestMoments(String jid, boolean latest, long timestamp, int count, ResultCallback callback) {
        get("moments?jid=" + jid + "&latest=" + (latest ? 1 : 0) + "&timestamp=" + timestamp + "&count=" + count,
                true, callback);
    }

    /**
     * count moments carrying a tag of one of the categories (root tags), older than the moment
     * start (0: from the newest).
     */
    public void requestMoments(long start, int count, List<Integer> categories, ResultCallback callback) {
        get("moments?categories=" + TextUtils.join(",", categories) + "&start=" + start + "&count=" + count,
                true, callback);
    }

    /**
     * count moments of jid carrying the tag tagId, older than the moment lastId (0: the newest).
     */
    public void requestTagMoments(String jid, long tagId, long lastId, int count, ResultCallback callback) {
        get("moments?jid=" + jid + "&tag_id=" + tagId + "&start=" + lastId + "&count=" + count, true, callback);
    }

    /**
     * As requestTagMoments, of every user.
     */
    public void requestTagMoments(long tagId, long lastId, int count, ResultCallback callback) {
        get("moments?tag_id=" + tagId + "&start=" + lastId + "&count=" + count, true, callback);
    }

    /**
     * The cards of jid, each with its tags.
     */
    public void requestCards(String jid, ResultCallback callback) {
        get("cards?jid=" + jid, false, callback);
    }

    /**
     * The blackboard posts of jid; the answer lists them under "blackboards".
     */
    public void requestBlackboards(String jid, ResultCallback callback) {
        get("blackboards?jid=" + jid, false, callback);
    }

    /**
     * The tags of the category root; the answer lists them under "tags".
     */
    public void requestTags(int root, ResultCallback callback) {
        get("tags?root_tag_id=" + root, false, callback);
    }

    /**
     * Puts the tag tagId on the current user's card of its category.
     */
    public void addTag(int tagId, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("tag_id", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("tag_add", body, callback);
    }

    /**
     * Makes the tag of body ("tag_name", "root_tag_id"); the answer holds its "tag_id".
     */
    public void createTag(JSONObject body, ResultCallback callback) {
        post("tags", body, callback);
    }

    public void updateTagComment(int tagId, String comment, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("tag_id", tagId);
            body.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("tag_comment", body, callback);
    }

    /**
     * The tags of the current user's card of the category are now tagIds.
     */
    public void updateCardTags(int categoryId, JSONArray tagIds, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("category_id", categoryId);
            body.put("tag_ids", tagIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("cards", body, callback);
    }

    /**
     * Puts the moment (its picture already in the box) in the current user's album.
     */
    public void publishMoment(QdMoment moment, ResultCallback callback) {
        post("moments", moment.getJSONData(), callback);
    }

    private void get(String path, boolean moments, ResultCallback callback) {
        call(new Request.Builder().url(ServerUrls.getMembersUrl() + "api/card/" + path), moments, callback);
    }

    private void post(String path, JSONObject body, ResultCallback callback) {
        call(new Request.Builder().url(ServerUrls.getMembersUrl() + "api/card/" + path)
                .post(RequestBody.create(JSON, body.toString())), false, callback);
    }

    private void call(final Request.Builder builder, final boolean moments, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = builder.header("X-Qudian-Jid", CurrentUserHolder.getCurUser().jid).build();
                Object result;
                try (Response response = client.newCall(request).execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    if (!"ok".equals(json.optString("result"))) {
                        throw new IOException(json.optString("reason"));
                    }
                    result = json;
                    if (moments) {
                        List<QdMoment> list = new ArrayList<QdMoment>();
                        JSONArray array = json.optJSONArray("moments");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            list.add(new QdMoment(array.getJSONObject(i)));
                        }
                        result = list;
                    } else if (json.has("cards")) {
                        List<QdCard> list = new ArrayList<QdCard>();
                        JSONArray array = json.getJSONArray("cards");
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new QdCard(array.getJSONObject(i)));
                        }
                        result = list;
                    }
                } catch (IOException | JSONException e) {
                    Logger.error(TAG, request.url() + " failed", e);
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResp(result);
                }
            }
        }).start();
    }
}

package com.lorvelix.request;

import android.net.Uri;
import android.os.Bundle;

import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.ui.tools.UiThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interaction games' server calls (api/interact/ on the mod server): truths (topics, answers),
 * fate tests and the funny actions. Each answer reaches the callback on the UI thread as the
 * reply's JSONObject, with the request's id and the extras the caller passed.
 */
public class FunnyRequestManager {

    private static final String TRUTH = "api/interact/truth";
    private static final String FATE = "api/interact/fate";
    private static final String FUNNY = "api/interact/funny";

    private static FunnyRequestManager instance;

    public static synchronized FunnyRequestManager getInstance() {
        if (instance == null) {
            instance = new FunnyRequestManager();
        }
        return instance;
    }

    // ------------------------------------------------------------------ truths

    /** The hot truth topics: {list: [{truthid, question, last_answer}]}. */
    public void requestHotTopics(int requestId, FunnyActionCallback callback, Bundle extras) {
        request(requestId, "get", TRUTH + "?hot", null, callback, extras);
    }

    /** My own truth topics, a page of count: {totalcount, list}. */
    public void requestMyTopics(int requestId, int page, int count, FunnyActionCallback callback) {
        request(requestId, "get", TRUTH + "?mine&page=" + page + "&count=" + count, null, callback, null);
    }

    /** A truth with the answers given to it between me and toJid: {truth, answer: {jid: text}}. */
    public void requestTruthAnswer(int requestId, String truthId, String toJid, FunnyActionCallback callback) {
        request(requestId, "get", TRUTH + "/" + enc(truthId) + "?answer&tojid=" + enc(toJid), null, callback, null);
    }

    /** As requestTruthAnswer in the group toGid; groupJid is the jid I speak under there, if any. */
    public void requestGroupTruthAnswer(int requestId, String truthId, String toJid, String toGid, String groupJid,
                                        FunnyActionCallback callback, Bundle extras) {
        request(requestId, "get", TRUTH + "/" + enc(truthId) + "?answer&tojid=" + enc(toJid) + "&gid=" + enc(toGid)
                + (groupJid == null ? "" : "&groupjid=" + enc(groupJid)), null, callback, extras);
    }

    /** Sets my answer to the truth asked between me and toJid: {ret, friend_answer}. */
    public void modifyTruthAnswer(int requestId, String truthId, String toJid, String answer,
                                  FunnyActionCallback callback, Bundle extras) {
        JSONObject body = body("tojid", toJid, "answer", answer);
        request(requestId, "put", TRUTH + "/" + enc(truthId) + "?answer", body, callback, extras);
    }

    public void modifyGroupTruthAnswer(int requestId, String truthId, String toGid, String toJid, String groupJid,
                                       String answer, FunnyActionCallback callback, Bundle extras) {
        JSONObject body = body("tojid", toJid, "answer", answer, "gid", toGid, "groupjid", groupJid);
        request(requestId, "put", TRUTH + "/" + enc(truthId) + "?answer", body, callback, extras);
    }

    public void deleteTruth(int requestId, String truthId, FunnyActionCallback callback) {
        request(requestId, "delete", TRUTH + "/" + enc(truthId), null, callback, null);
    }

    /** A new truth asked of toJid with my own answer: {ret, truthid}. */
    public void createTruth(int requestId, String toJid, String question, String answer, FunnyActionCallback callback) {
        request(requestId, "post", TRUTH, body("tojid", toJid, "question", question, "answer", answer), callback, null);
    }

    public void createGroupTruth(int requestId, String gid, String groupJid, String question, String answer,
                                 FunnyActionCallback callback, Bundle extras) {
        JSONObject body = body("gid", gid, "groupjid", groupJid, "question", question, "answer", answer);
        request(requestId, "post", TRUTH, body, callback, extras);
    }

    // ------------------------------------------------------------------ fate tests

    /** The tests I can take with toJid: a FateTestListModel. */
    public void requestSingleFateTestList(int requestId, String toJid, FunnyActionCallback callback) {
        request(requestId, "get", FATE + "?list&tojid=" + enc(toJid), null, callback, null);
    }

    public void requestGroupFateTestList(int requestId, String gid, FunnyActionCallback callback) {
        request(requestId, "get", FATE + "?list&gid=" + enc(gid), null, callback, null);
    }

    /** The test typeId taken by me and toJid: a FateTestResultModel. */
    public void requestSingleFateTest(int requestId, String typeId, String toJid, FunnyActionCallback callback) {
        request(requestId, "get", FATE + "/" + enc(typeId) + "?tojid=" + enc(toJid), null, callback, null);
    }

    /** The test typeId taken by the members toJid1 and toJid2 of the group gid. */
    public void requestGroupFateTest(int requestId, long gid, String typeId, String toJid1, String toJid2,
                                     FunnyActionCallback callback) {
        request(requestId, "get", FATE + "/" + enc(typeId) + "?gid=" + gid + "&tojid1=" + enc(toJid1)
                + "&tojid2=" + enc(toJid2), null, callback, null);
    }

    // ------------------------------------------------------------------ funny actions

    /** My own funny actions: {list: [{dotaid, jid, msg, msg2, ctime, mtime}]}. */
    public void loadActions(int requestId, FunnyActionCallback callback) {
        request(requestId, "get", FUNNY, null, callback, null);
    }

    /** A new funny action (msg: what I do, msg2: what is done to me): the action. */
    public void create(int requestId, String msg, String msg2, FunnyActionCallback callback) {
        request(requestId, "post", FUNNY, body("msg", msg, "msg2", msg2), callback, null);
    }

    public void addCustomAction(int requestId, String msg, String msg2, FunnyActionCallback callback) {
        create(requestId, msg, msg2, callback);
    }

    public void update(int requestId, String dotaId, String msg, String msg2, FunnyActionCallback callback) {
        request(requestId, "put", FUNNY + "/" + enc(dotaId), body("msg", msg, "msg2", msg2), callback, null);
    }

    // ------------------------------------------------------------------

    private static String enc(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    private static JSONObject body(String... keyValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null) {
                    body.put(keyValues[i], keyValues[i + 1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void request(final int requestId, String method, String path, JSONObject body,
                         final FunnyActionCallback callback, final Bundle extras) {
        new CommonRequestData().doH5Method(method, path, body == null ? null : body.toString(), new NetworkListener() {
            @Override
            public void onRequestDone(final BaseRequest request) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(requestId, request.getJsonData(), extras);
                        }
                    }
                });
            }

            @Override
            public void onRequestError(final BaseRequest request) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(requestId, request.getErrorMsg());
                        }
                    }
                });
            }
        });
    }
}

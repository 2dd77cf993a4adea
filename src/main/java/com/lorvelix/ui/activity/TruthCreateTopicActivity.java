/*
 * Screen where the user writes a truth question and answer and sends it either to a group or to
 * one friend, depending on the intent extras. `sendTopic` trims the text and sends one request
 * through `FunnyRequestManager`, with this activity as the callback. When the reply is "succ",
 * `onSuccess` posts a truth-created event, writes the answer into the local truth cache under the
 * sender jid and closes the screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvelix.db.model.TruthGroupInfo;
import com.lorvelix.db.model.TruthInfo;
import com.lorvelix.entity.interact.CreateTopicResult;
import com.lorvelix.entity.interact.TruthDetailModel;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.event.EventCenter;
import com.lorvelix.model.ContactManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.view.interact.TruthCreateTopicView;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.group.GroupManager;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class TruthCreateTopicActivity extends QDActivity implements FunnyActionCallback {
    private final static String TAG = TruthCreateTopicActivity.class.getSimpleName();

    private boolean groupMode;

    private String groupId;

    private String friendJid;

    private TruthCreateTopicView topicView;

    String question, answer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // `getExtras()` must be non-null here. The mode flag decides whether `groupId` or
            // `friendJid` is filled; the other stays null.
            groupMode = getIntent().getExtras().getBoolean("qudian.intent.extra.truth.type");
            if (groupMode) {
                groupId = getIntent().getExtras().getString("qudian.intent.extra.truth.togid");
            } else {
                friendJid = getIntent().getExtras().getString("qudian.intent.extra.truth.tojid");
            }
        }
        topicView = new TruthCreateTopicView(this);
        setContentView(topicView);
        topicView.setTruthCreateTopicListener(new TruthCreateListener(this));
    }

    void sendTopic(String question, String answer) {
        showProgressDialog("正在发送");

        // `TextUtils.isEmpty` is true for null as well as empty text, so null passes through
        // untouched and `trim` is never called on it.
        final String expectQuestion = (TextUtils.isEmpty(question)) ? question : question.trim();
        final String expectAnswer = (TextUtils.isEmpty(answer)) ? answer : answer.trim();

        Bundle bundle = new Bundle();
        if (groupMode) {// 群模式
            String changeJid = null;
            // In a group whose `stat` is 1, the group jid from `GroupManager` is sent as the
            // change jid and also used as the sender jid. Otherwise the sender is the current user
            // and the change jid stays null.
            String relGid = CurrentUserHolder.getCurUser().jid;
            if (ContactManager.getInstance().getGroup(Long.valueOf(groupId), true).stat == 1) {
                changeJid = String.valueOf(GroupManager.getInstance().getGroupJid(Long.valueOf(groupId)));
                relGid = changeJid;
            }
            // The bundle goes with the group request and comes back to `onSuccess`, where it gives
            // the jid to cache the answer under.
            bundle.putString("my_jid", relGid);
            FunnyRequestManager.getInstance().createGroupTruth(0, groupId, changeJid, expectQuestion, expectAnswer, this, bundle);
        } else {
            FunnyRequestManager.getInstance().createTruth(0, friendJid, expectQuestion, expectAnswer, this);
        }

    }

    @Override
    public void onSuccess(int aid, Object result, Bundle bundle) {
        JSONObject jsonObject = (JSONObject) result;
        Logger.debug(TAG, "result - " + jsonObject.toString());
        dismissProgressDialog();
        // 解析结果
        Gson gson = new Gson();
        CreateTopicResult createTopicResult = new CreateTopicResult();
        createTopicResult = gson.fromJson(jsonObject.toString(), CreateTopicResult.class);
        String ret = createTopicResult.ret;

        // Any reply other than the exact "succ" counts as a failure.
        if (!TextUtils.isEmpty(ret) && ret.equals("succ")) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("truthid",createTopicResult.truthid);
            // Posts the `question` field, not the trimmed text passed to `sendTopic`; the cached
            // answer below likewise uses the `answer` field.
            bundle1.putString("question",question);
            EventCenter.getInstance().postTruthCreated(bundle1);
            showToast("真心话发送成功");

            TruthDetailModel cacheModel = new TruthDetailModel();
            cacheModel.truth = new TruthDetailModel.TruthEntity();
            cacheModel.truth.truthid = createTopicResult.truthid;
            cacheModel.answer = new HashMap<>();
            // Defaults to the current user; in group mode the jid carried in the bundle replaces
            // it when the bundle is present.
            String answerJid = CurrentUserHolder.getCurUser().jid;
            if (groupMode) {
                if (bundle != null) {
                    answerJid = bundle.getString("my_jid");
                }
                cacheModel.answer.put(answerJid,answer);
                TruthGroupInfo.writeCache(groupId, answerJid, cacheModel);
            } else {
                cacheModel.answer.put(answerJid,answer);
                TruthInfo.writeCache(friendJid, cacheModel);
            }


            finish();

        } else {
            showToast("真心话创建失败");
        }
    }

    @Override
    public void onFailure(int aid, Object result) {
        showToast("真心话创建失败");
        dismissProgressDialog();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityUtil.applyExitTransition(this);
    }
}

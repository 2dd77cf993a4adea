/*
 * Shows the result of a fate test between two users, parsed from JSON passed in the arguments, and
 * redraws it as better user data or a new result arrives. Once the activity exists, it reads the
 * arguments, shows the result's identity and draws the result. If it was opened by the initiator,
 * it also asks the server again after 1000 ms. refreshResult draws in two passes: first from the
 * arguments, then with nicknames, avatars and genders from UserInfoCache. Meanwhile loadUserInfo
 * fetches each user from the server and redraws through showResult. onSuccess stores a new result
 * under the pair's key in FateTestResult, then parses and redraws it.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.db.model.FateTestResult;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.interact.FateTestResultModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.listener.InteractActionListener;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.interact.FateTestResultView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class FateTestResultFragment extends BaseDialogFragment implements FunnyActionCallback {

    FateTestResultView resultView;
    String toJid1;
    String toJid2;
    String nick1;
    String nick2;
    String testedType;
    String avatar1;
    String avatar2;
    String gender1;
    String gender2;
    /**
     * Null when the JSON argument is missing or fails to parse; refreshResult then draws nothing.
     */
    FateTestResultModel resultModel;
    // 标识结果页，是发起端进入，还是被发起端进入
    private boolean initiative;
    // 标识结果页，是否从结果分享消息进入
    private boolean resultFromIm;

    static final String LOG_TAG = FateTestResultFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LOG_TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(LOG_TAG, "onCreateView");
        resultView = new FateTestResultView(getActivity());
        resultView.setOnBindClickEventListener(bindClickListener);
        resultView.setOnInteractActionListener(interactListener);
        return resultView;
    }

    /**
     * readArguments must fill resultModel and the jids first, since the three calls after it read
     * them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(getLogTag(), "onActivityCreated");
        readArguments();
        showIdentity();
        refreshResult();
        requestInitiativeTest();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 是发起端，还是被发起端
            initiative = bundle.getBoolean("qudian.intent.extra.fate.test.initiative.TEST", false);
            // 是走结果分享
            resultFromIm = bundle.getBoolean("qudian.intent.extra.fate.test.result.from.IM", false);
            toJid1 = bundle.getString("qudian.intent.extra.fate.test.result.TOJID1");
            toJid2 = bundle.getString("qudian.intent.extra.fate.test.result.TOJID2");

            nick1 = bundle.getString("qudian.intent.extra.fate.test.result.nick.NAME1");
            nick2 = bundle.getString("qudian.intent.extra.fate.test.result.nick.NAME2");

            testedType = bundle.getString("qudian.intent.extra.fate.test.result.TYPE");
            String testResult = bundle.getString("qudian.intent.extra.fate.test.result.JSON");
            Logger.debug(LOG_TAG, testResult);

            Gson gson = new GsonBuilder().create();
            try {
                // A JsonSyntaxException is swallowed, leaving resultModel null.
                resultModel = gson.fromJson(testResult, FateTestResultModel.class);
            } catch (JsonSyntaxException e) {
            }

            Logger.debug(LOG_TAG, "mResultModel:" + resultModel);
        }
    }

    private void showIdentity() {
        // The type name is replaced only when the result has a non-empty identity.
        if (resultModel != null && !TextUtils.isEmpty(resultModel.identity)) {
            resultView.setTestedTypeName(resultModel.identity);
        }
    }

    private void refreshResult() {
        Logger.debug(LOG_TAG, "mToJid1:" + this.toJid1 + ";mToJid2:" + toJid2);
        Logger.debug(LOG_TAG, "name1:" + this.nick1 + ";name2:" + this.nick2);
        Logger.debug(LOG_TAG, "mTestedTypeName:" + testedType);
        Logger.debug(LOG_TAG, "mResultModel:" + this.resultModel);

        // Nothing is drawn without both a type name and a parsed result.
        if (!TextUtils.isEmpty(testedType) && resultModel != null) {
            // An empty first jid means the current user is member 1, as in single chat, where the
            // testing fragment passes only TOJID2.
            if (TextUtils.isEmpty(toJid1)) {
                this.toJid1 = CurrentUserHolder.getCurUser().jid;
                this.nick1 = CurrentUserHolder.getCurUserInfo().nickname;
            }
            // The first pass draws at once from the arguments, with null avatars and genders.
            resultView.setResult(toJid1, toJid2, null, null, nick1, nick2, testedType, resultModel, null, null);

            // A cached user replaces the argument nickname and adds avatar and gender; a user
            // missing from the cache keeps the argument values.
            UserInfo user1 = UserInfoCache.getInstance().getUserInfo(toJid1,true);
            UserInfo user2 = UserInfoCache.getInstance().getUserInfo(toJid2,true);
            if (user1 != null) {
                this.nick1 = user1.nickname;
                this.avatar1 = user1.avatar;
                this.gender1 = user1.gender;
            }
            // The server fetch starts whether or not the cache had the user, and redraws when it
            // answers.
            loadUserInfo(toJid1);
            if (user2 != null) {
                this.nick2 = user2.nickname;
                this.avatar2 = user2.avatar;
                this.gender2 = user2.gender;
            }
            loadUserInfo(toJid2);

            Logger.debug(LOG_TAG, "mName1:" + nick1 + ";mName2:" + nick2);

            resultView.setResult(toJid1, toJid2, avatar1, avatar2, nick1, nick2, testedType, resultModel, gender1, gender2);

            // Opened from a shared result message, the view switches its buttons to that mode.
            if (resultFromIm) {
                resultView.setResultFormIM(resultFromIm);
                resultView.updateResultViewButton();
            }
        }
    }

    /** Redraws the result; a user info reply comes on the socket's thread, so it is run on the UI thread. */
    private final Runnable showResult = new Runnable() {
        @Override
        public void run() {
            resultView.setResult(toJid1, toJid2, avatar1, avatar2, nick1, nick2, testedType, resultModel, gender1, gender2);
        }
    };

    /**
     * Requests the user's info with type 0; if the fragment is still added and the reply
     * succeeded, it converts the userinfo object and redraws with it.
     */
    private void loadUserInfo(final String jid) {
        Logger.debug(LOG_TAG, "doGetUserInfo:" + jid);
        BuddyRequestApi.getInstance().requestUserInfo(jid, 0, new BuddyRequestApi.Callback() {
            @Override
            public void onResponse(boolean status, int type, int responseCode, String msg, JSONObject data, ArrayList models) {
                if (isAdded() && status) {
                    // Any exception, including one from a null data object, is swallowed and
                    // nothing is redrawn.
                    try {
                        JSONObject userInfoObj = data.optJSONObject("userinfo");
                        if (userInfoObj != null) {

                            final UserInfo onlineUserInfo = UserInfoCache.getInstance().jsonObjectToUserInfo(userInfoObj);
                            onlineUserInfo.queryTableById();
                            Logger.debug(LOG_TAG, "onlineUserInfo.nickName:" + onlineUserInfo.nickname);

                            UiThreadHelper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply is matched to a side by jid; if both sides share
                                    // one jid, only side 1 is updated.
                                    if (jid.equals(toJid1)) {
                                        toJid1 = jid;
                                        nick1 = onlineUserInfo.nickname;
                                        avatar1 = onlineUserInfo.avatar;
                                        gender1 = onlineUserInfo.gender;

                                        showResult.run();
                                    } else if (jid.equals(toJid2)) {
                                        toJid2 = jid;
                                        nick2 = onlineUserInfo.nickname;
                                        avatar2 = onlineUserInfo.avatar;
                                        gender2 = onlineUserInfo.gender;

                                        showResult.run();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public static FateTestResultFragment newInstance(Bundle args) {
        FateTestResultFragment testResultFragment = new FateTestResultFragment();
        testResultFragment.setArguments(args);
        return testResultFragment;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    private BindContextClickListener bindClickListener = new BindContextClickListener() {
        @Override
        public void onClose() {
            // Closing posts the dismiss instead of calling it directly.
            scheduleDismiss();
        }

        @Override
        public void onAboutClick() {
        }

        @Override
        public void onSelectMembersClick(boolean fromMore) {
        }

        @Override
        public void onBindContextClick() {
        }

        public void requestCertification() {
            startCertifyActivity(getActivity());
        }
    };

    /**
     * Replies that arrive after the fragment is detached are ignored.
     */
    @Override
    public void onSuccess(int requestCode, Object obj, Bundle extras) {
        if (isAdded()) {
            switch (requestCode) {
                // Code 0 is the single-chat retest, keyed by the current user and toJid2; jids 305
                // and 42 give key 42_305.
                case 0:
                    Logger.debug(LOG_TAG,"initiative refresh obj:" + obj);
                    if(obj != null && obj instanceof JSONObject) {
                        String toToken = CurrentUserHolder.getCurUser().jid;
                        if(!TextUtils.isEmpty(toToken)) {
                            try {
                                int from = Integer.parseInt(toToken);
                                int to = Integer.parseInt(toJid2);
                                FateTestResult fateResult = new FateTestResult();
                                fateResult.key = Math.min(from, to) + "_" + Math.max(from, to);
                                fateResult.result = obj.toString();
                                // getString throws when identity is absent; nothing is stored
                                // then, but the result is still parsed and drawn below.
                                fateResult.identity = ((JSONObject) obj).getString("identity");
                                FateTestResult.replace(fateResult);
                            } catch (JSONException e) {
                            }
                        }
                        Gson gson = new GsonBuilder().create();
                        try {
                            resultModel = gson.fromJson(obj.toString(), FateTestResultModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        refreshResult();
                    }
                    break;
                // Code 1 is the group retest, keyed by both member jids, with no current-user
                // check.
                case 1:
                    Logger.debug(LOG_TAG," initiative refresh obj:" + obj);
                    if(obj != null && obj instanceof JSONObject) {
                        try {
                            int from = Integer.parseInt(toJid1);
                            int to = Integer.parseInt(toJid2);
                            FateTestResult fateResult = new FateTestResult();
                            fateResult.key = Math.min(from, to) + "_" + Math.max(from, to);
                            fateResult.result = obj.toString();
                            fateResult.identity = ((JSONObject) obj).getString("identity");
                            FateTestResult.replace(fateResult);
                        } catch (JSONException e) {
                        }
                        Gson gson = new GsonBuilder().create();
                        try {
                            resultModel = gson.fromJson(obj.toString(), FateTestResultModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        // 更新界面
                        refreshResult();
                    }
                    break;
                default:
                    break;
            }
            // Also runs after the switch, even for unknown codes, so the current data is drawn
            // again.
            refreshResult();
        }
    }

    /**
     * A failed retest leaves the shown result as it is.
     */
    @Override
    public void onFailure(int requestCode, Object error) {
    }

    /**
     * Checks isAdded when the posted runnable runs, so nothing happens if the fragment was removed
     * in between.
     */
    final void scheduleDismiss() {
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The dialog view is hidden while the view runs its interaction; at the end the dismiss is
     * posted and the dialog view is shown again.
     */
    private InteractActionListener interactListener = new InteractActionListener() {
        @Override
        public void onInteractStart() {
            hideDialogView();
        }

        @Override
        public void onInteractEnd() {
            scheduleDismiss();
            showDialogView();
        }
    };

    /**
     * 请求两个人的測親关系
     */
    private void requestInitiativeTest() {
        // Only the initiator asks again, after a 1000 ms delay. Codes 0 and 1 must match
        // onSuccess, and a missing group id is sent as -1.
        if (initiative) {
            // Runs after refreshResult, so toJid1 may already hold the current user's jid; the
            // type id and group id come from the initiative keys.
            final Bundle bundle = getArguments();
            if (bundle != null) {
                final String tokenID = bundle.getString("qudian.intent.extra.fate.test.initiative.test.TYPE_ID");
                final long groupID = bundle.getLong("qudian.intent.extra.fate.test.initiative.test.GROUPID",-1);
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The host class is checked when the delayed runnable runs; a detached
                        // fragment has a null activity and sends no request.
                        if (getActivity() instanceof SingleMessageActivity) {
                            FunnyRequestManager.getInstance().requestSingleFateTest(0, tokenID, toJid2, FateTestResultFragment.this);
                        } else if  (getActivity() instanceof GroupMessageActivity) {
                            FunnyRequestManager.getInstance().requestGroupFateTest(1, groupID, tokenID, toJid1, toJid2, FateTestResultFragment.this);
                        }
                    }
                },1000);
            }
        }
    }
}

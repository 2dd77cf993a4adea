/*
 * Shows a waiting dialog while a fate test runs between two users. It then replaces itself with
 * the result dialog, or on failure with the type list dialog. Once the activity exists, it reads
 * the type and the pair from its arguments, per host activity class. It resolves both nicknames
 * from the arguments, the current user, the local database or a server fetch, and starts the test
 * request when both names are ready. Each fetch that succeeds sets its ready flag and calls
 * startTestWhenReady again, so the request goes out when the last name arrives. onSuccess stores
 * the result under the pair's key and opens FateTestResultFragment with the JSON and the pair.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelix.R;
import com.lorvelix.db.model.FateTestResult;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.interact.FateTestTestingView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class FateTestTestingFragment extends BaseDialogFragment implements FunnyActionCallback {

    FateTestTestingView testingView;

    /**
     * Read from arguments only in group chat; in single chat it stays 0 and showFateTestFragment
     * passes it on as 0.
     */
    long groupId;
    String toJid1;
    String toJid2;
    String nick1;
    String nick2;
    // 标识测亲名称
    private String typeName;
    // 标识服务端测亲id
    String typeId;

    /**
     * Each becomes true when its nickname is known; startTestWhenReady acts only when both are.
     */
    boolean nick1Ready = false;
    boolean nick2Ready = false;

    static final String LOG_TAG = FateTestTestingFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LOG_TAG, "onCreate");
    }

    /**
     * The view also receives the raw arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(LOG_TAG, "onCreateView");
        testingView = new FateTestTestingView(getActivity(), getArguments());
        return testingView;
    }

    /**
     * readArguments must run first, because resolveUserNames fills in whatever the arguments left
     * empty and may already set both flags.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(getLogTag(), "onActivityCreated");
        readArguments();
        resolveUserNames();
        startTestWhenReady();
    }

    private void resolveUserNames() {
        // Single chat passes no TOJID1, so member 1 is the current user.
        if (TextUtils.isEmpty(toJid1)) {
            toJid1 = CurrentUserHolder.getCurUser().jid;
            nick1 = CurrentUserHolder.getCurUserInfo().nickname;
        }
        // If no local record or nickname exists for a jid, the user info is fetched and its flag
        // is set once the name arrives.
        if (TextUtils.isEmpty(nick1)) {
            // Local lookup by jid; a row with an empty nickname counts as missing and triggers a
            // fetch.
            UserInfo userInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(toJid1);
            if (userInfo != null) {
                nick1 = userInfo.nickname;
                if (TextUtils.isEmpty(nick1)) {
                    fetchUserInfo(toJid1);
                } else {
                    nick1Ready = true;
                }
            } else {
                fetchUserInfo(toJid1);
            }
        } else {
            nick1Ready = true;
        }

        if (TextUtils.isEmpty(nick2)) {
            UserInfo userInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(toJid2);
            if (userInfo != null) {
                nick2 = userInfo.nickname;
                if (TextUtils.isEmpty(nick2)) {
                    fetchUserInfo(toJid2);
                } else {
                    nick2Ready = true;
                }
            } else {
                fetchUserInfo(toJid2);
            }
        } else {
            nick2Ready = true;
        }
    }

    /**
     * Fetches one user's info with type 0 and marks that side ready; this callback is the only
     * place a missing name can become ready.
     */
    private void fetchUserInfo(final String jid) {
        BuddyRequestApi.getInstance().requestUserInfo(jid, 0, new BuddyRequestApi.Callback() {
            @Override
            public void onResponse(boolean status, int type, int responseCode, String msg, JSONObject data, ArrayList models) {
                if (isAdded() && status) {
                    try {
                        JSONObject userinfoJson = data.optJSONObject("userinfo");
                        if (userinfoJson != null) {
                            UserInfo userInfo = UserInfoCache.getInstance().jsonObjectToUserInfo(userinfoJson);
                            userInfo.queryTableById();
                            // Matched by jid; if both sides share one jid, only side 1 is marked
                            // ready.
                            if (jid.equals(toJid1)) {
                                nick1 = userInfo.nickname;
                                nick1Ready = true;
                                startTestWhenReady();
                            } else if (jid.equals(toJid2)) {
                                nick2 = userInfo.nickname;
                                nick2Ready = true;
                                startTestWhenReady();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs for every reply: if the jid's flag is still false after a failed status, a
                // missing userinfo, a detached fragment or an exception, the failure path runs. A
                // jid equal to neither side is judged by nick2Ready.
                if (!(jid.equals(toJid1) ? nick1Ready : nick2Ready)) {
                    // The reply comes on the socket's thread; the failure is shown on the UI thread.
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                onFailure(0, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reopens the type list dialog for the same peer and group, replacing any copy under
     * FateTestFragment's simple name; nick2 is added only when non-empty.
     */
    final void showFateTestFragment() {
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("qudian.intent.extra.fate.test.TOJID", toJid2);
            if (!TextUtils.isEmpty(nick2)) {
                bundle.putString("qudian.intent.extra.fate.test.TONICK", nick2);
            }
            bundle.putLong("qudian.intent.extra.fate.test.GROUPID", groupId);
            FragmentTransaction transaction = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            Fragment mPreviousDialogFragment = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(FateTestFragment.class.getSimpleName());
            if (mPreviousDialogFragment != null) {
                transaction.remove(mPreviousDialogFragment);
            }
            FateTestFragment.newInstance(bundle).show(transaction, FateTestFragment.class.getSimpleName());
        }
    }

    public static FateTestTestingFragment newInstance(Bundle args) {
        FateTestTestingFragment fragment = new FateTestTestingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Single chat reads only the second jid and nick; group chat also reads the group id, default
     * -1, and both first-side values.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeName = bundle.getString("qudian.intent.extra.fate.test.testing.TYPENAME");
            // 测亲服务端id
            typeId = bundle.getString("qudian.intent.extra.fate.test.testing.TYPEID");
            // 单聊
            if (getActivity() instanceof SingleMessageActivity) {
                toJid2 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID2");
                nick2 = bundle.getString("qudian.intent.extra.fate.test.testing.NAME2");
            }
            if (getActivity() instanceof GroupMessageActivity) {
                groupId = bundle.getLong("qudian.intent.extra.fate.test.testing.GROUPID", -1);
                toJid1 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID1");
                toJid2 = bundle.getString("qudian.intent.extra.fate.test.testing.TOJID2");

                nick1 = bundle.getString("qudian.intent.extra.fate.test.testing.NAME1");
                nick2 = bundle.getString("qudian.intent.extra.fate.test.testing.NAME2");
            }
        }
    }

    final void startTestWhenReady() {
        // Both names must be ready. The request is delayed 1000 ms; code 0 means single and 1
        // means group, matching onSuccess.
        if (nick1Ready && nick2Ready) {
            // The host class is checked when the runnable runs; if it is neither chat activity, as
            // after detaching, no request goes out.
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // request testing
                    if (getActivity() instanceof SingleMessageActivity) {
                        // send http request to server
                        FunnyRequestManager.getInstance().requestSingleFateTest(0, typeId, toJid2, FateTestTestingFragment.this);
                    } else if (getActivity() instanceof GroupMessageActivity) {
                        FunnyRequestManager.getInstance().requestGroupFateTest(1, groupId, typeId, toJid1, toJid2, FateTestTestingFragment.this);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, Bundle extras) {
        // The waiting dialog is dismissed before anything else, allowing state loss.
        dismissAllowingStateLoss();
        if (isAdded()) {
            switch (requestCode) {
                case 0:
                    Logger.debug(LOG_TAG, "obj:" + obj);
                    if (obj != null) {
                        if (obj instanceof JSONObject) {
                            // Single chat keys the result by the current user and toJid2; jids 305
                            // and 42 give key 42_305.
                            String toToken = CurrentUserHolder.getCurUser().jid;
                            if (!TextUtils.isEmpty(toToken)) {
                                try {
                                    int from = Integer.parseInt(toToken);
                                    int to = Integer.parseInt(toJid2);
                                    FateTestResult fateResult = new FateTestResult();
                                    fateResult.key = Math.min(from, to) + "_" + Math.max(from, to);
                                    fateResult.result = obj.toString();
                                    // A reply without identity throws here and nothing is stored,
                                    // but the result dialog still opens.
                                    fateResult.identity = ((JSONObject) obj).getString("identity");
                                    FateTestResult.replace(fateResult);
                                } catch (JSONException e) {
                                }
                            }
                        }
                        // 显示结果界面
                        Bundle bundle = new Bundle();
                        // Only TOJID2 is passed, so the result dialog treats the current user as
                        // member 1.
                        bundle.putString("qudian.intent.extra.fate.test.result.JSON", obj.toString());
                        bundle.putString("qudian.intent.extra.fate.test.result.TYPE", typeName);
                        bundle.putString("qudian.intent.extra.fate.test.result.TOJID2", toJid2);
                        // The cast assumes the host is a MsgBaseActivity; any earlier result
                        // dialog is removed in the same transaction as the show.
                        FragmentManager fragmentManager = ((MsgBaseActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment mPreviousDialogFragment = fragmentManager.findFragmentByTag(FateTestResultFragment.getLogTag());
                        if (mPreviousDialogFragment != null) {
                            transaction.remove(mPreviousDialogFragment);
                        }
                        FateTestResultFragment.newInstance(bundle).show(transaction, FateTestResultFragment.getLogTag());
                    }
                    break;
                case 1:
                    Logger.debug(LOG_TAG, "obj:" + obj);
                    if (obj != null) {
                        if (obj instanceof JSONObject) {
                            try {
                                // Group chat keys the result by both member jids.
                                int from = Integer.parseInt(toJid1);
                                int to = Integer.parseInt(toJid2);
                                FateTestResult fateResult = new FateTestResult();
                                fateResult.key = Math.min(from, to) + "_" + Math.max(from, to);
                                fateResult.result = obj.toString();
                                fateResult.identity = ((JSONObject) obj).getString("identity");
                                FateTestResult.replace(fateResult);
                            } catch (JSONException e) {
                            }
                        }
                        // 结果页，显示情侣关系
                        Bundle bundle = new Bundle();
                        // Group results carry both jids and both nicknames, so the result dialog
                        // draws them before any lookup.
                        bundle.putString("qudian.intent.extra.fate.test.result.JSON", obj.toString());
                        bundle.putString("qudian.intent.extra.fate.test.result.TYPE", typeName);
                        bundle.putString("qudian.intent.extra.fate.test.result.TOJID1", toJid1);
                        bundle.putString("qudian.intent.extra.fate.test.result.TOJID2", toJid2);
                        bundle.putString("qudian.intent.extra.fate.test.result.nick.NAME1", nick1);
                        bundle.putString("qudian.intent.extra.fate.test.result.nick.NAME2", nick2);
                        FragmentManager fragmentManager = ((MsgBaseActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment mPreviousDialogFragment = fragmentManager.findFragmentByTag(FateTestResultFragment.getLogTag());
                        if (mPreviousDialogFragment != null) {
                            transaction.remove(mPreviousDialogFragment);
                        }
                        FateTestResultFragment.newInstance(bundle).show(transaction, FateTestResultFragment.getLogTag());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called by fetchUserInfo when a name can't be had, and as the callback's failure: shows a
     * toast if attached, then closes this dialog and reopens the type list.
     */
    @Override
    public void onFailure(int requestCode, Object error) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.fate_test_result_failed, Toast.LENGTH_SHORT).show();
        }
        dismissAllowingStateLoss();
        showFateTestFragment();
    }
}

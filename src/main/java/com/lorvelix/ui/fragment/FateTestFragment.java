/*
 * Shows a dialog for picking a fate test type, either for the peer of a single chat or for two
 * members of a group chat, and opens the testing dialog for the chosen type. Once the activity
 * exists, it reads the target jid, nick and group id from its arguments. It then loads the group's
 * members on a worker thread, with the first two marked selected. The type list is loaded twice: a
 * cached JSON copy read on a worker thread, and a fresh server reply whose request code 0 or 1
 * picks its case in onSuccess. The host activity's class decides which branch runs throughout.
 * Members picked in the picker come back through onActivityResult, are moved to the front of the
 * member list, and are pushed to the view.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.db.bean.CacheTable;
import com.lorvelix.db.dao.CacheTableDAO;
import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.entity.interact.FateTestListModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.listener.ItemClickHandler;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.activity.InteractGroupMembersSelectActivity;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.interact.FateTestView;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class FateTestFragment extends BaseDialogFragment implements FunnyActionCallback {

    String toJid;
    String toNick;
    /**
     * Stays -1 when the arguments lack it, which turns off both the group member view and the
     * group list request.
     */
    long groupId;
    FateTestView testView;

    /**
     * Replaced wholesale by the worker thread in setupGroupView and reordered in place by
     * onActivityResult; it starts empty so a picker result that arrives before loading ends still
     * has a list to work on.
     */
    LinkedList<InteractGroupMember> groupMembers = new LinkedList<>();
    /** Set once a fresh list from the server is on screen; a later cached list is then skipped. */
    private boolean freshListShown;
    /**
     * Ties the member picker launched in onSelectMembersClick to its result in onActivityResult.
     */
    private final int selectRequestCode = 10;

    /**
     * The view is built in code rather than inflated, and its three listeners route clicks back to
     * this fragment; testView must exist before onActivityCreated uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        testView = new FateTestView(getActivity());
        testView.setFragmentListener(fragmentListener);
        testView.setOnBindContextClickEventListener(bindContextListener);
        testView.setOnHandleItemClickListener(handleItemListener);
        return testView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: readArguments must set groupId and toJid before setupGroupView checks
        // groupId and loadFateTestData sends toJid or the group id.
        showDialogView();
        readArguments();
        setupGroupView();
        loadFateTestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideDialogView();
        Logger.debug(getFragmentName(),"onActivityResult->requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Only an OK return from the picker with data is handled; any other result leaves the
        // members untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == selectRequestCode && data != null) {
            Serializable serializable = data.getSerializableExtra("qudian.intent.extra.group.members.for.RESULT");
            if (serializable != null) {
                boolean flag = false;
                // Unchecked cast; the extra is taken to be a list of InteractGroupMember.
                List<InteractGroupMember> selectedMembers = (List<InteractGroupMember>) serializable;
                Logger.debug(getFragmentName(), "default selectedMembers_size:" + selectedMembers.size());
                Logger.debug(getFragmentName(), "before remove:" + groupMembers.toString());
                // removeAll matches by the members' equals and is true only if at least one pick
                // was already in the list; the picks are then put back at the front. Example: list
                // A,B,C,D with picks C,D becomes A,B, then C,D,A,B.
                flag = groupMembers.removeAll(selectedMembers);
                Logger.debug(getFragmentName(), "removeAll:" + flag);
                // Clears the flags on the members left over, so none keeps the default first-two
                // selection.
                for (int i = 0; i < groupMembers.size(); i++) {
                    groupMembers.get(i).mSelected = false;
                }
                testView.updateSelectedMembers(selectedMembers);
                // If no pick matched an existing member, the picks are not added to the list; only
                // updateSelectedMembers receives them.
                if (flag) {
                    groupMembers.addAll(0, selectedMembers);
                    Logger.debug(getFragmentName(), "after remove:" + groupMembers.toString());
                }
                testView.setCurrentGroupMembersData(groupMembers);
                testView.notifyGroupMemberDataSetChanged();
                // More than 10 members shows the button for the full group list; 10 or fewer hides
                // it.
                if (groupMembers.size() > 10) {
                    testView.setButtonGroupListVisiable();
                } else {
                    testView.setButtonGroupListGone();
                }
            }
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            toJid = bundle.getString("qudian.intent.extra.fate.test.TOJID");
            toNick = bundle.getString("qudian.intent.extra.fate.test.TONICK");
            groupId = bundle.getLong("qudian.intent.extra.fate.test.GROUPID", -1);
        }
    }

    private void setupGroupView() {
        // Runs only in a group chat with a known group id; the members are read from UserInfoCache
        // off the UI thread.
        if (getActivity() instanceof GroupMessageActivity && groupId != -1) {
            testView.setSubTitleVisible();
            testView.setRightImageViewVisibleByGroup();
            new Thread() {
                @Override
                public void run() {
                    groupMembers = UserInfoCache.getInstance().getGroupMembers(String.valueOf(groupId));
                    for (int i = 0; i < groupMembers.size(); i++) {
                        // Preselects the first two members, the pair a group test needs; with
                        // fewer than two members, fewer are selected.
                        groupMembers.get(i).mSelected = i < 2;
                    }
                    // The view is touched only inside the posted runnable.
                    UiThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            testView.setCurrentGroupMembersData(groupMembers);
                        }
                    });
                }
            }.start();
        }
    }

    private void loadFateTestData() {
        // Single chat shows the list cached under the single-chat key while the server request for
        // toJid runs.
        if (getActivity() instanceof SingleMessageActivity) {
            new Thread() {
                @Override
                public void run() {
                    // A null row means nothing is cached yet, so only the server reply fills the
                    // list.
                    CacheTable table = CacheTableDAO.querySingle("cache.single.fate.test.KEY");
                    if (table != null) {
                        String jsonStr = table.value;
                        // The cached string is the raw server reply that onSuccess stored, so it
                        // parses into the same model.
                        showCachedList(new GsonBuilder().create().fromJson(jsonStr, FateTestListModel.class));
                    }
                }
            }.start();
            // Request code 0 means single chat and 1 means group; they must match the cases in
            // onSuccess.
            FunnyRequestManager.getInstance().requestSingleFateTestList(0, toJid, this);
        }
        // Not an else: a group chat reads the group cache key, and the server request goes out
        // only when groupId is known.
        if (getActivity() instanceof GroupMessageActivity) {
            new Thread() {
                @Override
                public void run() {
                    CacheTable table = CacheTableDAO.querySingle("cache.group.fate.test.KEY");
                    if (table != null) {
                        String jsonStr = table.value;
                        showCachedList(new GsonBuilder().create().fromJson(jsonStr, FateTestListModel.class));
                    }
                }
            }.start();
            if (groupId != -1) {
                FunnyRequestManager.getInstance().requestGroupFateTestList(1, String.valueOf(groupId), this);
            }
        }
    }

    /** The cached list is handed to the view on the UI thread, as the members are. */
    private void showCachedList(final FateTestListModel testListModel) {
        // The posted runnable drops the cached list when it runs after a server reply, so older
        // data never overwrites fresh data.
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (freshListShown) {
                    return;
                }
                // Only the list comes from cache; the scores, the tested-friend count and the
                // finished type come from the server reply alone.
                testView.setCurrentData(testListModel.list);
                testView.notifyTestTypeDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.debug(getFragmentName(), "onDestroy");
        super.onDestroy();
    }

    /**
     * Replaces any tips dialog shown under TipsFragment's tag with a new one carrying requestCode:
     * 0 for no usable pick, 1 for the about button, 2 for a locked type.
     */
    private void showTips(int requestCode) {
        // Does nothing while detached; the cast assumes the host is a MsgBaseActivity.
        if (getActivity() != null) {
            FragmentTransaction transaction = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            Fragment mPreviousDialogFragment = ((MsgBaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(TipsFragment.getLogTag());
            if (mPreviousDialogFragment != null) {
                transaction.remove(mPreviousDialogFragment);
            }
            TipsFragment tipsFragment = TipsFragment.newInstance();
            tipsFragment.setRequestId(requestCode);
            tipsFragment.show(transaction, TipsFragment.getLogTag());
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, Bundle extras) {
        // Code 0 is the single-chat list and 1 the group list; any other code is ignored.
        switch (requestCode) {
            case 0:
                if (obj != null) {
                    String jsonStr = obj.toString();
                    // The raw reply is cached before parsing, so the next open of this dialog can
                    // show it at once through loadFateTestData.
                    CacheTable table = new CacheTable();
                    table.key = "cache.single.fate.test.KEY";
                    table.value = jsonStr;
                    CacheTableDAO.saveOrUpdate(table);
                    FateTestListModel testListModel = new GsonBuilder().create().fromJson(jsonStr, FateTestListModel.class);
                    // Only the single-chat reply sets the total and test scores and the
                    // tested-friend count; the group case skips them.
                    testView.setTestedIndex(testListModel.totalscore, testListModel.testscore);
                    testView.setTestedFriendNum(testListModel.testfriendnum);
                    // Set before the list reaches the view, so a cached list posted later is
                    // discarded by showCachedList.
                    freshListShown = true;
                    Logger.debug(getFragmentName(), "size:" + testListModel.list.size());
                    testView.setCurrentFinishedTypeId(testListModel.finished_typid);
                    testView.setCurrentData(testListModel.list);
                    testView.notifyTestTypeDataSetChanged();
                }
                break;
            case 1:
                if (obj != null) {
                    String jsonStr = obj.toString();
                    CacheTable table = new CacheTable();
                    table.key = "cache.group.fate.test.KEY";
                    table.value = jsonStr;
                    CacheTableDAO.saveOrUpdate(table);
                    // The same steps as case 0 minus the scores, under the group cache key.
                    FateTestListModel testListModel = new GsonBuilder().create().fromJson(obj.toString(), FateTestListModel.class);
                    freshListShown = true;
                    Logger.debug(getFragmentName(), "size:" + testListModel.list.size());
                    testView.setCurrentFinishedTypeId(testListModel.finished_typid);
                    testView.setCurrentData(testListModel.list);
                    testView.notifyTestTypeDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed list request changes nothing; whatever the cache showed stays on screen.
     */
    @Override
    public void onFailure(int requestCode, Object error) {
    }

    /**
     * The bundle carries the TOJID, TONICK and GROUPID keys that readArguments reads.
     */
    public static FateTestFragment newInstance(Bundle args) {
        FateTestFragment testFragment = new FateTestFragment();
        testFragment.setArguments(args);
        return testFragment;
    }

    /**
     * Builds a pair key from two numeric jids as smaller_larger, so both orders give the same key:
     * jids 305 and 42 give 42_305. Single chat pairs the current user with toJid; group chat needs
     * exactly two selected members.
     */
    final String buildPairKey() {
        try {
            if (getActivity() instanceof SingleMessageActivity) {
                String jid= CurrentUserHolder.getCurUser().jid;
                if (!TextUtils.isEmpty(jid)) {
                    int jid1 = Integer.parseInt(jid);
                    int jid2 = Integer.parseInt(toJid);
                    return Math.min(jid1, jid2) + "_" + Math.max(jid1, jid2);
                }
            }

            if (getActivity() instanceof GroupMessageActivity) {
                String[] select = testView.getSelectedMembersJid();
                if (select.length == 2) {
                    int jid1 = Integer.parseInt(select[0]);
                    int jid2 = Integer.parseInt(select[1]);
                    return Math.min(jid1, jid2) + "_" + Math.max(jid1, jid2);
                }
            }

        } catch (NumberFormatException e) {
        }
        // Reached when a jid is not a plain int, when the current jid is empty, or when there are
        // not exactly two picks.
        return null;
    }

    private CommonFragmentListener fragmentListener = new CommonFragmentListener() {
        @Override
        public void onAction(Object data) {
            // The view's action callback closes this dialog.
            dismiss();
        }

        @Override
        public void onConfirm(Object data) {
        }

        @Override
        public void onCallBack(int type, Object data) {
        }
    };

    private BindContextClickListener bindContextListener = new BindContextClickListener() {
        @Override
        public void onAboutClick() {
            showTips(1);
        }

        @Override
        public void onSelectMembersClick(boolean fromMore) {
            // Opens the member picker for this group, limited by the fate test source; its answer
            // returns to onActivityResult under selectRequestCode.
            Intent intent = new Intent(getActivity(), InteractGroupMembersSelectActivity.class);
            intent.putExtra("qudian.intent.extra.group.members.GROUPID", groupId);
            intent.putExtra("qudian.intent.extra.group.members.limit.by.SOURCE", com.lorvelix.model.InteractCommonType.FATE_TEST);
            startActivityForResult(intent, selectRequestCode);
        }

        @Override
        public void onClose() {
            dismiss();
        }

        @Override
        public void onBindContextClick() {
        }

        // Only logs the two jids.
        public void bindHistoryDialogue(String jid1, String jid2, String nick1, String nick2) {
            Logger.debug(getFragmentName(), "bindHistoryDialogue:" + jid1 + "," + jid2);
        }

        public void requestCertification() {
            // Starts certification and logs what startCertifyActivity returns.
            Logger.debug(getFragmentName(), "srq:" + startCertifyActivity(getActivity()));
        }
    };

    private ItemClickHandler handleItemListener = new ItemClickHandler() {
        @Override
        public void onHandleItemClick(FateTestListModel.FateTestTypeModel type) {
            // No usable pick (group without two members): the tip; a locked type: the lock tip.
            if (type == null) {
                showTips(0);
            } else if (type.islocked != 0) {
                showTips(2);
            } else {
                // An unlocked type starts a test with status 1, the only status onItemClicked acts
                // on.
                onItemClicked(1, type.typeid, type.name, type.identity);
            }
        }

        public void onItemClicked(int status, String uid,String name,String identity) {
            // Any other status does nothing.
            if (status == 1) {
                // Single chat passes no first jid, so the testing fragment fills in the current
                // user as member 1.
                if (getActivity() instanceof SingleMessageActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qudian.intent.extra.fate.test.testing.TOJID2", toJid);
                    bundle.putString("qudian.intent.extra.fate.test.testing.TYPENAME", name);
                    bundle.putString("qudian.intent.extra.fate.test.testing.TYPEID", uid);
                    bundle.putString("qudian.intent.extra.fate.test.testing.NAME2", toNick);
                    FateTestTestingFragment dialogFragment = FateTestTestingFragment.newInstance(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // Any earlier testing dialog is removed in its own transaction, committed
                    // allowing state loss, before the new one is shown under the same tag.
                    Fragment mPreviousDialogFragment = ((MsgBaseActivity)getActivity()).getSupportFragmentManager().findFragmentByTag(FateTestTestingFragment.getLogTag());
                    if (mPreviousDialogFragment != null) {
                        getFragmentManager().beginTransaction().remove(mPreviousDialogFragment).commitAllowingStateLoss();
                    }
                    dialogFragment.show(transaction, FateTestTestingFragment.getLogTag());
                    FateTestFragment.this.hideDialogView();
                }

                // Group chat proceeds only with exactly two selected members, passed in selection
                // order as member 1 and member 2 along with their nicknames and the group id.
                if (getActivity() instanceof GroupMessageActivity) {
                    LinkedList<InteractGroupMember> selectMember = testView.getSelectMember();
                    if (selectMember != null && selectMember.size() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("qudian.intent.extra.fate.test.testing.GROUPID", groupId);
                        bundle.putString("qudian.intent.extra.fate.test.testing.TOJID1", selectMember.get(0).jid);
                        bundle.putString("qudian.intent.extra.fate.test.testing.TOJID2", selectMember.get(1).jid);

                        bundle.putString("qudian.intent.extra.fate.test.testing.NAME1", selectMember.get(0).nickname);
                        bundle.putString("qudian.intent.extra.fate.test.testing.NAME2", selectMember.get(1).nickname);
                        bundle.putString("qudian.intent.extra.fate.test.testing.TYPENAME", name);
                        bundle.putString("qudian.intent.extra.fate.test.testing.TYPEID",uid);
                        FateTestTestingFragment dialogFragment = FateTestTestingFragment.newInstance(bundle);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        Fragment mPreviousDialogFragment = ((MsgBaseActivity)getActivity()).getSupportFragmentManager().findFragmentByTag(FateTestTestingFragment.getLogTag());
                        if (mPreviousDialogFragment != null) {
                            getFragmentManager().beginTransaction().remove(mPreviousDialogFragment).commitAllowingStateLoss();
                        }
                        dialogFragment.show(transaction, FateTestTestingFragment.getLogTag());
                        FateTestFragment.this.hideDialogView();
                    }
                }
            }
        }
    };
}

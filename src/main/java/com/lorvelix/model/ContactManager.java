package com.lorvelix.model;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.entity.QdContact;
import com.lorvelix.group.UserManager;
import com.lorvelix.protocol.model.GetUserRelatednessResp;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' access to contacts: the groups (from GroupInfoCache and the database), the
 * common contacts with users (the relatedness query of UserManager) and the user's own labels.
 * Listeners are called on the UI thread.
 */
public class ContactManager {

    public interface OnContactFinish {
        void onContactFinish(List<QdContact> contacts);
    }

    /** rescode is 200 when the labels were saved; errDesc is null or the server's text. */
    public interface OnSetLabelListener {
        void onSetLabel(int rescode, String errDesc);
    }

    private static ContactManager instance;

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public GroupInfo getGroup(long gid, boolean isDefault) {
        return GroupInfoCache.getInstance().getGroup(gid, isDefault);
    }

    public GroupInfo getGroupInfo(long gid, boolean isDefault) {
        return getGroup(gid, isDefault);
    }

    public List<GroupInfo> getGroups() {
        return GroupInfoDAO.getGroups();
    }

    /** The contacts the users of jids share with me; an empty list when the query fails. */
    public void queryContacts(String jid, int blockedOtherside, ArrayList<String> jids, final OnContactFinish listener) {
        UserManager.getInstance().getUserRelatedness(jid, blockedOtherside, jids, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                finish(((GetUserRelatednessResp) result).contacts);
            }

            @Override
            public void onError(Object error) {
                finish(new ArrayList<QdContact>());
            }

            @Override
            public void onCancel() {
            }

            private void finish(final List<QdContact> contacts) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onContactFinish(contacts);
                        }
                    }
                });
            }
        });
    }

    /** Replaces the current user's labels with labels. */
    public void setLabels(List<String> labels, final OnSetLabelListener listener) {
        UserManager.getInstance().updateUserLabels(labels, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                finish(200);
            }

            @Override
            public void onError(Object error) {
                finish(error instanceof Integer ? (Integer) error : -1);
            }

            @Override
            public void onCancel() {
            }

            private void finish(final int rescode) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSetLabel(rescode, null);
                        }
                    }
                });
            }
        });
    }
}

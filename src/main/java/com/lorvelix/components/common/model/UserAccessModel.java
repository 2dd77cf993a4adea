/*
 * Keeps the current user's block list and answers whether a component, given by application id, is
 * blocked. refreshNewLocalBlackList first loads the cached copy from ComponentCache. Then, when
 * the network is available and a user is set, it requests a fresh list and caches it on success,
 * while a failure leaves the cached copy in use. hasAccessForComponent returns null for allowed
 * access, or text with the days left before the block ends.
 */
package com.lorvelix.components.common.model;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.data.BlackList;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.NetworkState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserAccessModel {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile UserAccessModel mInstance;
    private static final Object lock = new Object();

    /**
     * BlackList本地持久化key
     */
    private static final String USER_ACCESS_MODEL_BLACK_LIST = "UserAccessModel-BlackList";
    /**
     * BlackList属性字段
     */
    BlackList mBlackList;

    /**
     * 时间格式
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");


    public static UserAccessModel getInstance() {
        if (mInstance == null)
            synchronized (lock) {
                if (mInstance == null)
                    mInstance = new UserAccessModel();
            }
        return mInstance;
    }


    private UserAccessModel() {

    }

    public void refreshNewLocalBlackList() {
        // Loaded first so a list is in place before the network answers, or when no request is
        // sent.
        mBlackList = ComponentCache.getInstance().loadObjectByKey(USER_ACCESS_MODEL_BLACK_LIST, BlackList.class);
        if (NetworkState.getInstance().isNetworkAvailable()) {
            if (CurrentUserHolder.getCurUser() != null) {
                CommonRequestData mCommonRequestData = new CommonRequestData();
                mCommonRequestData.getBlackList(CurrentUserHolder.getCurUser().jid, new NetCallback<BlackList, String>() {
                    @Override
                    public void onSuccess(BlackList blackList) {
                        // Replaces the field and the cache together, so the next refresh starts
                        // from this list.
                        mBlackList = blackList;
                        ComponentCache.getInstance().saveObjectByKey(USER_ACCESS_MODEL_BLACK_LIST, mBlackList);
                    }

                    @Override
                    public void onFailed(String s) {
                    }
                });
            }
        }
    }

    /**
     * With no list loaded yet, access is treated as allowed and null is returned.
     */
    public String hasAccessForComponent(String applicationId) {
        if (mBlackList == null) {
            return null;
        } else {
            return isComponentAccess(mBlackList, applicationId);
        }
    }

    /**
     * 判断用户对于这个Application是否有权限访问  如果不可访问  返回剩余天数  否则返回null
     *
     * @param blackList     黑名单对象
     * @param applicationId 要想访问的申请ID
     * @return 如果返回Null代表可访问，Not Null 返回多少天 不可访问
     */
    private String isComponentAccess(BlackList blackList, String applicationId) {
        if (blackList.blackList != null) {
            for (int i = 0; i < blackList.blackList.size(); i++) {
                BlackList.BlackItem item = blackList.blackList.get(i);
                // Needs a current user and a non-null item jid whenever the list has entries. Only
                // the first entry matching user and app is checked, because of the break below.
                if (item.jid.equals(CurrentUserHolder.getCurUser().jid) && applicationId.equals(item.appId)) {
                    try {
                        Date date = mFormat.parse(item.expireDate);
                        Date now = new Date();
                        // An expiry that has already passed, or an unparsable date, falls through
                        // to the break and returns null.
                        if (now.before(date)) {
                            long cha = date.getTime() - now.getTime();
                            // Any part of a day counts as a full day. 36 hours left gives 1.5 + 1
                            // = 2.5, truncated to 2. 10 hours left gives about 1.42, which becomes
                            // 1.
                            int times = (int) (cha * 1.0 / 1000 / 3600 / 24 + 1);
                            return new String(times + "天");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
        }

        return null;
    }

}

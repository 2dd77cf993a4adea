/*
 * Applies a fetched PriseUserList to storyDetail while the fragment is attached. When users is
 * present it copies goodnum and the users, and if myGoodValue is 1 it puts the current user first
 * unless that user is already listed. updatePriseView runs whenever the result and storyDetail are
 * both non-null, even when users is null.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.PriseUserList;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;

class StoryPriseListCallBack extends UICallBack {
    final StoryCommentFragment fragment;

    StoryPriseListCallBack(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    public void handlePriseList(PriseUserList priseUserList) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        Logger.log(StoryCommentFragment.TAG, "getPriseList onUICallBack");
        if (priseUserList != null && fragment.storyDetail != null) {
            if (priseUserList.users != null) {
                fragment.storyDetail.info.goodnum = priseUserList.goodnum;
                fragment.storyDetail.goodList = priseUserList.users;
                if (fragment.storyDetail.info.myGoodValue == 1) {
                    if (fragment.storyDetail.goodList == null)
                        fragment.storyDetail.goodList = new ArrayList();
                    // contains depends on the user info's equals, and goodList is the same list
                    // object as priseUserList.users, so the insert changes that result too.
                    if (!fragment.storyDetail.goodList.contains(CommonUtil.getMyComponentUserInfo()))
                        fragment.storyDetail.goodList.add(0, CommonUtil.getMyComponentUserInfo());
                }
            }
            fragment.updatePriseView();
        }
    }

    @Override
    public void onUICallBack(Object obj) {
        handlePriseList((PriseUserList) obj);
    }
}

/*
 * Applies a fetched page of comments once the fragment is attached. It clears loadingMore, stores
 * the list on storyDetail when there is one, and redraws the comment view. The loading footer
 * stays visible only after a full page.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentListInfo;

class StoryCommentListCallBack extends UICallBack {
    final StoryCommentFragment fragment;

    StoryCommentListCallBack(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    public void handleCommentList(CommentListInfo commentlistinfo) {
        if (!fragment.isAdded() || fragment.getActivity() == null)
            return;
        fragment.loadingMore = false;
        // A null result leaves the footer as it is, and a result with no list hides it.
        if (commentlistinfo != null) {
            if (commentlistinfo.commentList != null) {
                // The fetched list replaces storyDetail.commentList; it is not added to the old
                // one.
                if (fragment.storyDetail != null)
                    fragment.storyDetail.commentList = commentlistinfo.commentList;
                fragment.updateCommentView();
                // a page of fewer than 20 comments is the last one
                if (commentlistinfo.commentList.size() < 20)
                    fragment.hideLoadingFooter();
                else
                    fragment.showLoadingFooter();
            } else {
                fragment.hideLoadingFooter();
            }
        }
    }

    @Override
    public void onUICallBack(Object obj) {
        handleCommentList((CommentListInfo) obj);
    }
}

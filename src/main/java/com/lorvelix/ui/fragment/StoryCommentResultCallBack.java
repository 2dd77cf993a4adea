/*
 * Handles the reply to a posted comment, but only while the fragment is attached. When the result
 * is non-null and ret equals "succ", the input and atUserJids are cleared, the count goes up, and
 * the new comment is added to the adapter and copied to storyDetail. The parent story screen then
 * gets the new count and the list scrolls. Any other result, including null, shows the failure
 * toast.
 */
package com.lorvelix.ui.fragment;

import android.widget.Toast;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.ui.activity.StoryFinalFragment;

import java.util.ArrayList;

class StoryCommentResultCallBack extends UICallBack {
    final StoryCommentFragment fragment;

    StoryCommentResultCallBack(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    public void handleCommentResult(CommentResult commentresult) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            if (commentresult != null && commentresult.ret.equals("succ")) {
                Toast.makeText(fragment.getActivity(), "\u8BC4\u8BBA\u6210\u529F", Toast.LENGTH_SHORT).show();
                fragment.inputController.clearMsgEditText();
                fragment.atUserJids.clear();
                // The pre-increment raises commentCount first, so a count of 4 is shown as 5 and
                // that same 5 goes to the parent.
                fragment.setCommentNum(++fragment.commentCount);
                fragment.commentAdapter.addSingleData(fragment.convertToCommentInfo(commentresult.info));
                if (fragment.storyDetail != null) {
                    fragment.storyDetail.commentList = fragment.commentAdapter.getData();
                    // getData may return null; an empty list is stored in that case, so
                    // storyDetail.commentList is not left null here.
                    if (fragment.storyDetail.commentList == null)
                        fragment.storyDetail.commentList = new ArrayList();
                }
                if (fragment.isAdded() && fragment.getParentFragment() != null && (fragment.getParentFragment() instanceof StoryFinalFragment))
                    ((StoryFinalFragment) fragment.getParentFragment()).updateCommentCount(String.valueOf(fragment.commentCount));
                // Position 1 is the first row after the header.
                fragment.commentList.smoothScrollToPosition(1);
                return;
            }
            Toast.makeText(fragment.getActivity(), "\u8BC4\u8BBA\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUICallBack(Object obj) {
        handleCommentResult((CommentResult) obj);
    }
}

/*
 * Handles a page of further comments. After checking that the fragment is still attached, it
 * clears the loading state, appends the comments to the story detail and to the adapter, and shows
 * or hides the loading footer.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentListInfo;

import java.util.ArrayList;

class StoryCommentMoreCallBack extends UICallBack {
        final StoryCommentFragment fragment;

        StoryCommentMoreCallBack(StoryCommentFragment f) {
            fragment = f;
        }

        @Override
        public void onUICallBack(Object result) {
            handleCommentList((CommentListInfo) result);
        }

        public void handleCommentList(CommentListInfo result){
            // A detached fragment drops the result and leaves loadingMore unchanged.
            if(!fragment.isAdded() || fragment.getActivity()==null){
                return;
            }
            fragment.loadingMore = false;
            fragment.scrollLayout.clearState();
            // A null result leaves the footer as it was, while an empty list hides it.
            if(result != null) {
                if(result.commentList!=null && !result.commentList.isEmpty()) {
                    if(fragment.storyDetail!=null) {
                        if(fragment.storyDetail.commentList == null) {
                            fragment.storyDetail.commentList = new ArrayList<>();
                        }
                        fragment.storyDetail.commentList.addAll(result.commentList);
                    }
                    fragment.commentAdapter.addData(result.commentList);
                    // A page smaller than 20 is taken as the last one: 15 results hide the footer,
                    // while 20 results keep it shown for another page.
                    if(result.commentList.size() < 20){//没有更多可以加载
                        fragment.hideLoadingFooter();
                    }else {
                        fragment.showLoadingFooter();
                    }
                }else{
                    fragment.hideLoadingFooter();
                }
            }
        }

    }

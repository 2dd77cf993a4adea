/*
 * One click listener shared by a StoryChannelViewHolder's child views, routing by view id. Image
 * taps are forwarded to the adapter's item click listener. The control layout and close icon clear
 * the holder's selection and hide their view. The play button opens a wait dialog and starts a
 * filter or face request, whose callback finishes the flow. Dislike removes the row through the
 * holder and reports it. The avatar jumps to a configured target or the user's profile. Guests are
 * sent to login for dislike and avatar. Each path calls the exit trace once before leaving.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.network.http.data.FilterRequester;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.story.ui.fragment.StoryFragment;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryChannelViewClickListener implements View.OnClickListener {

    /**
     * Holder whose context, adapter, parentFragment and selectedPosition the branches read or
     * reset.
     */
    final StoryChannelViewHolder holder;

    StoryChannelViewClickListener(StoryChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        StoryInfo channel;
        switch (v.getId()) {
            case R.id.story_channel_image:
                // The tag holds the adapter position that StoryChannelViewHolder.bind stored;
                // unboxing throws if the tag is absent.
                int position = (Integer) v.getTag(R.id.tag_adapter_position);
                if (holder.adapter instanceof StoryListAdapter) {
                    // Only a StoryListAdapter offers the item listener; with another adapter, or
                    // with no listener set, the tap does nothing.
                    StoryListAdapter.OnItemClickListener listener = ((StoryListAdapter) holder.adapter).getOnItemClickListener();
                    if (listener != null)
                        listener.onItemClick(v, position);
                }
                break;
            case R.id.layout_control:
                // -1 means no row is selected; StoryLongClickListener sets this value and uses it
                // to redraw the previously selected row.
                holder.selectedPosition = -1;
                ViewVisibilityUtils.hide(v);
                break;
            case R.id.image_close:
                holder.selectedPosition = -1;
                // The close icon's click hides the view that contains it, not the icon alone.
                ViewVisibilityUtils.hide((View) v.getParent());
                break;
            case R.id.ll_iplay_layout: {
                // bind sets this tag to the row's StoryInfo.
                StoryInfo storyInfo = (StoryInfo) v.getTag();
                // The dialog is dismissed by FilterCallBack or MagicDetailCallBack, right before
                // a guest is sent to the camera, or at once for any other type.
                if (holder.context instanceof MainActivity) {
                    ((MainActivity) holder.context).showProgressDialog("请稍候...");
                }
                // The same id serves as the filter id for type 2 and as the face id for type 3.
                int extId = storyInfo.getPlayFilterId();
                if (storyInfo.getPlayFilterType() == 2) {
                    FilterRequester requester = new FilterRequester();
                    // For type 2 the dialog stays up until FilterCallBack closes it.
                    requester.loadFilter(extId, new FilterCallBack(this, extId));

                } else if (storyInfo.getPlayFilterType() == 3) {

                    // Guests never request the face detail; the dialog is closed here and the
                    // camera opens directly.
                    if(CurrentUserHolder.isGuest()){
                        if (holder.context instanceof MainActivity){
                            ((MainActivity)holder.context).dismissProgressDialog();
                        }
                        NewUGCCameraActivity.start(holder.context, 0, true);
                    }else {
                        FaceRequestData faceRequestData = new FaceRequestData();
                        faceRequestData.getFaceDetail(extId, new MagicDetailCallBack(this));
                    }
                } else if (holder.context instanceof MainActivity) {
                    ((MainActivity) holder.context).dismissProgressDialog();
                }
                break;
            }
            case R.id.ll_dislike_layout: {
                // Guests see the login prompt only when the fragment is a StoryFragment. The click
                // ends here either way, so the exit trace is called before return, since return
                // skips the call at the bottom.
                if (CurrentUserHolder.isGuest()){
                    if(holder.parentFragment != null && holder.parentFragment instanceof StoryFragment){
                        ((StoryFragment)holder.parentFragment).showGuestLogin();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                holder.selectedPosition = -1;
                // bind stores the row's position in this tag; the removal helpers treat it as the
                // row's current index.
                int tagPosition = (Integer) v.getTag();
                Logger.log(StoryChannelViewHolder.TAG, "position >>> " + tagPosition);
                StoryInfo tagInfo = null;
                StoryListItem listItem;
                // Only types 6 and 9 are removed. Any other type leaves tagInfo null, so no
                // dislike request is sent.
                int itemType = holder.adapter.getItemViewType(tagPosition);
                if (itemType == 6) {
                    listItem = holder.removeItem(tagPosition);
                    tagInfo = (StoryInfo) listItem.getData();
                } else if (itemType == 9) {
                    listItem = holder.removeItemWithHeader(tagPosition);
                    tagInfo = (StoryInfo) listItem.getData();
                }
                Logger.log(StoryChannelViewHolder.TAG, "StoryInfo >>> " + tagInfo);
                // The row is removed from the list before the request is sent, and the request's
                // last argument is null.
                if (tagInfo != null) {
                    StoryRequestData requestData = new StoryRequestData();
                    requestData.dislikeStory(tagInfo.jid, tagInfo.storyId, null);
                }
                break;
            }
            case R.id.story_avatar:
                if (CurrentUserHolder.isGuest()){
                    if(holder.parentFragment != null && holder.parentFragment instanceof StoryFragment){
                        ((StoryFragment)holder.parentFragment).showGuestLogin();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                channel = (StoryInfo) v.getTag();
                if (channel != null) {
                    // A head icon plus head goto data jumps to that target. Otherwise the profile
                    // for channel.jid opens, with the user's avatar, or null when userInfo is
                    // missing.
                    if (!TextUtils.isEmpty(channel.getHeadIcon()) && !TextUtils.isEmpty(channel.yaml_data.head_goto_data)) {
                        StoryEngine.jump(holder.context, channel.yaml_data.head_goto_type, channel.yaml_data.head_goto_data, channel.yaml_data.head_goto_type, channel.yaml_data.head_goto_bauth);
                    } else {
                        String avatar = null;
                        if (channel.userInfo != null) {
                            avatar = channel.userInfo.avatar;
                        }
                        ProfileActivity.start(holder.context, channel.jid, avatar);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

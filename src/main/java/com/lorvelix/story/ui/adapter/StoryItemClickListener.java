/*
 * Handles taps on story cards and their overlay controls through one listener shared by the
 * adapter, branching on the tapped view's id. Cover and image taps report the stored position to
 * the adapter's item click listener, and overlay buttons clear selectedPosition. The avatar opens
 * a head jump or a profile. The play button starts a filter or face-template request whose
 * callback finishes the flow, and dislike drops the card locally and reports it to the server.
 */
package com.lorvelix.story.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.FilterRequester;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class StoryItemClickListener extends SingleClickListener {
    final StoryAdapter adapter;

    StoryItemClickListener(StoryAdapter storyAdapter) {
        this.adapter = storyAdapter;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_right_top:
            case R.id.iv_right_bottom:
            case R.id.view_play_video:
            case R.id.image_story: {
                // These views must carry their position under tag_adapter_position, since the tag
                // is unboxed straight to int.
                int position = (int) view.getTag(R.id.tag_adapter_position);
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(view, position);
                }
                break;
            }
            case R.id.image_icon: {
                // image_icon keeps its position in the plain tag rather than the keyed one.
                int position = (int) view.getTag();
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(view, position);
                }
                break;
            }
            case R.id.layout_control: {
                adapter.selectedPosition = -1;
                ViewVisibilityUtils.hide(view);
                break;
            }
            case R.id.image_close: { //关闭操作层
                adapter.selectedPosition = -1;
                // The close button sits inside the overlay, so hiding its parent hides the whole
                // overlay.
                ViewVisibilityUtils.hide((View) view.getParent());
                break;
            }
            case R.id.story_avatar:
                // Guests get the login dialog instead of any navigation.
                if (CurrentUserHolder.isGuest()) {
                    adapter.showGuestLoginDialog();
                } else {
                    int position = (int) view.getTag();
                    StoryInfo item = adapter.getItem(position);
                    if (item != null) {
                        // A head icon with its own goto data jumps through StoryEngine using the
                        // story's head-goto fields. Otherwise the author's profile opens by jid,
                        // with the avatar URL when userInfo exists.
                        if (!TextUtils.isEmpty(item.getHeadIcon()) && !TextUtils.isEmpty(item.yaml_data.head_goto_data)) {
                            StoryEngine.jump(adapter.context, item.yaml_data.head_goto_type, item.yaml_data.head_goto_data, item.yaml_data.head_goto_type, item.yaml_data.head_goto_bauth);
                        } else {
                            String avatarUrl = null;
                            if (item.userInfo != null) {
                                avatarUrl = item.userInfo.avatar;
                            }
                            ProfileActivity.start(adapter.context, item.jid, avatarUrl);
                        }
                    }
                }
                break;
            case R.id.ll_iplay_layout: {
                // The play button's tag is the StoryInfo itself, not a position.
                StoryInfo item = (StoryInfo) view.getTag();
                // The progress dialog shown here is dismissed by FilterCallback or
                // MagicDetailCallback, or directly on the guest path and for other types below.
                if (adapter.context instanceof MainActivity) {
                    ((MainActivity) adapter.context).showProgressDialog("请稍候...");
                }
                int templateId = item.getPlayFilterId();
                // Only filter types 2 and 3 are handled. Any other type just dismisses the progress
                // dialog.
                if (item.getPlayFilterType() == 2) {
                    // The template id also goes to the callback, so the callback can open the
                    // camera with it when the filter does not redirect.
                    new FilterRequester().loadFilter(templateId, new FilterCallback(this, templateId));
                } else if (item.getPlayFilterType() == 3) {
                    if (CurrentUserHolder.isGuest()) {
                        if (adapter.context instanceof MainActivity) {
                            ((MainActivity) adapter.context).dismissProgressDialog();
                        }
                        // Guests skip the detail request and open the camera with template 0.
                        NewUGCCameraActivity.start(adapter.context, 0, true);
                    } else {
                        FaceRequestData requestData = new FaceRequestData();
                        requestData.getFaceDetail(templateId, new MagicDetailCallback(this));
                    }
                } else if (adapter.context instanceof MainActivity) {
                    ((MainActivity) adapter.context).dismissProgressDialog();
                }
                break;
            }
            case R.id.ll_dislike_layout: {
                adapter.selectedPosition = -1;
                // Clears the overlay and notifies the removal, then takes the card out of items.
                // The server is told by author jid and story id, and no callback is passed, so the
                // outcome is not observed.
                int position = (int) view.getTag();
                adapter.removeItemAt(position);
                StoryInfo removeItem = adapter.items.remove(position);
                if (removeItem != null) {
                    new StoryRequestData().dislikeStory(removeItem.jid, removeItem.storyId, null);
                }
                break;
            }
        }
    }
}

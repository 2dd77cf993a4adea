/*
 * Routes taps on the story editor's buttons to EditStoryActivity. Back exits editing, filter hides
 * the other panels and opens the filter panel on the current filter, and either paster button
 * binds the text paster and shows the paster panel. Share either renders the stickers and text
 * into a new video first or opens SendStoryActivity directly. The rendering path through
 * processVideo continues in StoryMixCallback, which gets this listener as its parent.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

class EditStoryClickListener implements View.OnClickListener {
    final EditStoryActivity activity;

    EditStoryClickListener(EditStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.exitEdit();
                break;
            case R.id.btn_filter:
                activity.hidePanels();
                activity.filterPanel.show(activity.currentFilter);
                break;
            case R.id.btn_paster:
            case R.id.btn_text_paster:
                activity.pasterPanel.bindTextPaster(activity.textPaster);
                activity.pasterPanel.show();
                break;
            case R.id.btn_share:
                // Guests get the login dialog before any rendering or navigation happens.
                if (CurrentUserHolder.isGuest()) {
                    activity.showLoginDialog();
                    return;
                }
                // Any placed sticker or non-empty text forces a render first, and the send intent
                // is then built by the callback chain instead of here.
                if (activity.pasterView.getPasterCount() > 0 || !TextUtils.isEmpty(activity.textPaster.getText())) {
                    processVideo();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(activity.getContext(), SendStoryActivity.class);
                // With no videoInfo only the path is passed, so SendStoryActivity gets no default
                // channels or filter id.
                if (activity.videoInfo != null) {
                    intent.putExtra("path", activity.videoPath);
                    intent.putExtra("default_channel", activity.videoInfo.getChannelIds());
                    intent.putExtra("filter_id", activity.videoInfo.filterId);
                } else {
                    intent.putExtra("path", activity.videoPath);
                }
                intent.putExtra("video_group", activity.getIntent().getSerializableExtra("video_group"));
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void processVideo() {
        activity.showProgressDialog("请稍后...");
        // Text editing is ended and edit mode switched off before generateVideo is called, so the
        // text paster is in a finished state when the video is generated.
        activity.textPaster.finishEdit();
        activity.textPaster.setEditMode(false);
        activity.generateVideo(new StoryMixCallback(this));
    }
}

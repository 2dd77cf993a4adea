/*
 * Central click handler for the story edit screen: each button id leads to a mode switch, a panel,
 * the channel dialog, an export or a publish. Text editing has two states, item editing with the
 * edit panel and close icon, or the plain toolbar with the camera back icon, and the back button
 * steps out of the first before it finishes the screen.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryClickListener implements View.OnClickListener {
    final UGCEditStoryActivity activity;

    StoryClickListener(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.btn_t:
                // With items present, enters edit mode over them; with none, goes straight to text
                // input.
                if (activity.editController.getItemCount() > 0) {
                    activity.hideToolbar();
                    activity.editPanel.setVisibility(View.VISIBLE);
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.backButton.setImageResource(R.drawable.cedit_close_selector);
                    activity.editController.setEditing(true);
                } else {
                    activity.showTextInput();
                }
                break;
            case R.id.btn_top_t:
                activity.showTextInput();
                break;
            case R.id.btn_audio:
                // The audio panel can be null and the tap is then ignored; the filter panel is
                // used without a check.
                if (activity.audioPanel != null) {
                    activity.hideToolbar();
                    activity.audioPanel.show(activity.rootView);
                }
                break;
            case R.id.btn_filter:
                activity.hideToolbar();
                activity.filterPanel.show(activity.rootView);
                break;
            case R.id.btn_add_channel:
                activity.showChannelDialog();
                break;
            case R.id.btn_save:
                // The text layer is passed only for data type 1, otherwise null, together with the
                // edited image.
                activity.exportWithPermission(activity.dataType == 1 ? activity.editController.getTextLayer() : null, activity.editController.getEditedImage());
                break;
            case R.id.btn_send:
                // The dialog is shown before processing starts; StoryPublishCallback receives the
                // result.
                activity.showProgressDialog("处理中...");
                activity.startProcessing(new StoryPublishCallback(this));
                break;
            case R.id.btn_back:
                // The first press leaves edit mode; a press outside edit mode closes the screen.
                if (activity.editController.isEditing()) {
                    activity.editController.setEditing(false);
                    activity.editPanel.setVisibility(View.GONE);
                    activity.showToolbar();
                    activity.backButton.setImageResource(R.drawable.camera_btn_back_selector);
                } else {
                    activity.finish();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

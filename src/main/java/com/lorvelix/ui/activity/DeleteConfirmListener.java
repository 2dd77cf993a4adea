package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.model.TagGroup;
import com.lorvelix.qdapp.R;

/**
 * Takes the tag off the chosen ones: its view leaves the row, its id the selection, and a tag
 * picked in the layout turns back to unpicked.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final TagCreatActivity activity;
    final TagGroup tag;

    DeleteConfirmListener(TagCreatActivity activity, TagGroup tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        if (tag.getTitleView() != null) {
            // picked in the layout: the layout's tap undoes it the same way
            activity.onClickBack(tag.getTitleView(), null);
            return;
        }
        View view = activity.tagViewMap.remove(tag.getId());
        if (view != null) {
            activity.tagContainer.removeView(view);
        }
        activity.selectedTagIds.remove(tag.getId());
        for (int i = 0; i < activity.myCardTags.size(); i++) {
            if (activity.myCardTags.get(i).tag_id == tag.getId()) {
                activity.myCardTags.remove(i);
                break;
            }
        }
        if (activity.tagContainer.getChildCount() <= 1) {
            activity.finishButton.setTextSize(18);
            activity.finishButton.setText(R.string.finish);
        } else {
            activity.finishButton.setText("完成(" + (activity.tagContainer.getChildCount() - 1) + ")");
        }
    }
}

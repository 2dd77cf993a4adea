package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;

/**
 * The add button at the end of the chosen tags opens the tag picker with the category's tags, to
 * pick one or type a new one.
 */
class AddTagClickListener implements View.OnClickListener {
    final TagCreatActivity activity;

    AddTagClickListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTagPicker(new ArrayList<MomentTag>());
        activity.pickerTags.clear();
        activity.pickerTags.addAll(activity.selectedTags);
        activity.tagPicker.setTags(activity.pickerTags);
        activity.tagPicker.setRootId(activity.rootId);
        activity.tagPicker.editText.setHint(R.string.card_tag_add_tips);
    }
}

/*
 * Fills the tag slots of an ArrangeTagLayout from a list of MomentTag; initData runs it on the UI
 * thread.
 */
package com.lorvelix.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.model.TagGroup;

import java.util.List;

class TagSlotFillRunnable implements Runnable {
    final ArrangeTagLayout layout;
    final List list;

    TagSlotFillRunnable(ArrangeTagLayout layout, List list) {
        this.layout = layout;
        this.list = list;
    }

    public void run() {
        // At most 16 slots: 20 tags fill slots 0 to 15, while 3 tags fill slots 0 to 2 and leave
        // the rest untouched.
        int num = list.size() < 16 ? list.size() : 16;
        for (int i = 0; i < num; i++) {
            final TextView textView = (TextView) layout.myView.findViewById(layout.textIds[i]);
            textView.setText(((MomentTag) list.get(i)).tag_name);
            textView.setTextColor(layout.getResources().getColor(2131361843));
            FrameLayout frameLayout = (FrameLayout) layout.findViewById(layout.bgIds[i]);
            frameLayout.setBackgroundResource(2130837509);
            // The TextView's tag carries a type 0 TagGroup with the tag's name and id for the
            // callback; tag_id must not be null, as longValue is called on it.
            TagGroup tagGroup = new TagGroup();
            tagGroup.setType(0);
            tagGroup.setView((View) null);
            tagGroup.setTagName(((MomentTag) list.get(i)).tag_name);
            tagGroup.setTagId(((MomentTag) list.get(i)).tag_id.longValue());
            textView.setTag(tagGroup);
            final ImageView imageView = (ImageView) layout.myView.findViewById(layout.imageIds[i]);
            // root_tag_id picks the slot's type icon.
            layout.initTypeIma(((MomentTag) list.get(i)).root_tag_id, imageView);
            frameLayout.setOnClickListener(new TagSlotClickListener(this, textView, imageView));
        }
    }
}

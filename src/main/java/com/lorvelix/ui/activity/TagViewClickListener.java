/*
 * Receives tag clicks from a TagView for ImagePagerActivity. onTagViewClicked takes no action, so
 * a click on a tag has no effect here.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.ui.view.tagimage.TagView;

class TagViewClickListener implements TagView.TagViewListener {
    final ImagePagerActivity activity;

    TagViewClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // com.lorvelix.ui.view.tagimage.TagView.TagViewListener
    public void onTagViewClicked(View tagView, MomentTag tag) {
    }
}

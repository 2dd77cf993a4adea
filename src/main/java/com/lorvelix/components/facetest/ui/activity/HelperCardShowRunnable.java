/*
 * Fills the helper card from mHelper's head image, detail text and a name-formatted line, then
 * hides the close button and fades the card layout in over 500 ms.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;

class HelperCardShowRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    HelperCardShowRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mIvHelperHead.setImageResource(this.activity.mHelper.getmHeaderImgId());
        this.activity.mTvHelperDetail.setText(this.activity.mHelper.getmAgeAndAddress());
        // The helper's name fills the only placeholder argument of the format string.
        this.activity.mTvHelperInfo.setText(this.activity.getString(R.string.face_master_what_happend_if_make_frends_format, new Object[]{this.activity.mHelper.getmName()}));
        this.activity.mIvClose.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(this.activity.mPlusMainLayout, 500L, 0);
    }
}

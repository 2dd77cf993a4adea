/*
 * Shows the description of the first randomly chosen organ. It removes the loading view, builds a
 * two-colour description and places it level with one landmark of that organ on the face.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.graphics.PointF;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lorvelix.components.facetest.ui.util.FaceMasterUtil;
import com.lorvelix.qdapp.R;

class FirstOrganDescribeRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    FirstOrganDescribeRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mMainLayout.removeView(this.activity.loadingView);
        this.activity.doGetPastedOrganFace(this.activity.randomTestOrganType[0]);
        FaceMasterUtil.OrganModal organModal = FaceMasterUtil.getOrganModal(this.activity.mFacePoints,this.activity.randomTestOrganType[0]);
        int pointIndex = 0;
        // Organ types 1 to 4 each pick a fixed landmark index; any other type leaves index 0.
        switch (this.activity.randomTestOrganType[0]) {
            case 1:
                pointIndex = 34;
                break;
            case 2:
                pointIndex = 72;
                break;
            case 3:
                pointIndex = 44;
                break;
            case 4:
                pointIndex = 86;
                break;
        }
        PointF point = FaceMasterUtil.getPoint(this.activity.mFacePoints, pointIndex);
        // Scales the landmark from bitmap pixels to layout pixels; for example, y 300 in a
        // 640-high bitmap on a 1280-high layout gives 600.
        int y = (int) (point.y * ((float) this.activity.mMainLayout.getMeasuredHeight() / this.activity.mBitmap.getHeight()));
        String text = "［" + organModal.getDescribeTitle() + "］" + organModal.getDescribeContent();
        SpannableString describeContentSpan = new SpannableString(text);
        // The yellow span covers the title with its two brackets, so a title of length 3 gives
        // span 0..5 and the white span (-1) covers the rest; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        describeContentSpan.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_ffef01)), 0, 2 + organModal.getDescribeTitle().length(), 33);
        describeContentSpan.setSpan(new ForegroundColorSpan(-1), 2 + organModal.getDescribeTitle().length(), text.length(), 33);
        this.activity.setOrganDescribeViewShow(organModal.getName(), describeContentSpan, 1, y);
    }
}

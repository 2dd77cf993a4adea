/*
 * Describes the second randomly chosen organ. It pauses the video, grabs the frame at 310 ms,
 * detects the face again, rebuilds the organ modals from the new landmarks and shows the
 * description in the second slot. Failing to get a frame or exactly one face closes the screen
 * with a message.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.graphics.PointF;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.lorvelix.components.facetest.ui.util.FaceMasterUtil;
import com.lorvelix.qdapp.R;

import java.nio.Buffer;

class SecondOrganDescribeRunnable implements Runnable {
    final OrganDescribeNextRunnable parent;

    SecondOrganDescribeRunnable(OrganDescribeNextRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int randomIndex;
        this.parent.activity.mMediaPlayer.pause();
        this.parent.activity.mBitmap = this.parent.activity.getBitmapOfTime(310L);
        if (this.parent.activity.mBitmap == null) {
            Toast.makeText(this.parent.activity, "获取人脸图像失败，请重新录制", Toast.LENGTH_SHORT).show();
            this.parent.activity.finish();
            return;
        }
        this.parent.activity.results = this.parent.activity.mFaceTracker.detectFace(this.parent.activity.mBitmap);
        // Zero faces, several faces or a null result all count as failure.
        if ((this.parent.activity.results == null) || (this.parent.activity.results.length != 1)) {
            Toast.makeText(this.parent.activity, "人脸识别失败，请重新录制", Toast.LENGTH_SHORT).show();
            this.parent.activity.finish();
            return;
        }
        ((Buffer) this.parent.activity.results[0].facePoints).position(0);
        // Copies 212 floats of landmarks into a fresh array.
        this.parent.activity.mFacePoints = new float[212];
        this.parent.activity.results[0].facePoints.get(this.parent.activity.mFacePoints, 0, 212);
        this.parent.activity.mIvShow.setImageBitmap(this.parent.activity.mBitmap);
        this.parent.activity.mIvShow.setVisibility(View.VISIBLE);
        this.parent.activity.mBrowModal = FaceMasterUtil.getBrowModal(this.parent.activity.mFacePoints);
        this.parent.activity.mEyeModal = FaceMasterUtil.getEyeModal(this.parent.activity.mFacePoints);
        this.parent.activity.mNoseModal = FaceMasterUtil.getNoseModal(this.parent.activity.mFacePoints);
        this.parent.activity.mMouthModal = FaceMasterUtil.getMouthModal(this.parent.activity.mFacePoints);
        // If the brow, eye and mouth scores are all at most 1, one of them chosen at random is
        // raised to 2, so at least one chart score exceeds 1.
        if ((this.parent.activity.mBrowModal.getScore() <= 1F) && (this.parent.activity.mEyeModal.getScore() <= 1F) && (this.parent.activity.mMouthModal.getScore() <= 1F)) {
            // Math.random() is below 1, so the index is 0, 1 or 2; for example, 0.7 gives 2, the
            // mouth.
            randomIndex = (int) (3.0D * Math.random());
            if (randomIndex == 0) {
                this.parent.activity.mBrowModal.setScore(2F);
            } else if (randomIndex == 1) {
                this.parent.activity.mEyeModal.setScore(2F);
            } else {
                this.parent.activity.mMouthModal.setScore(2F);
            }
        }
        this.parent.activity.doGetPastedOrganFace(this.parent.activity.randomTestOrganType[1]);
        FaceMasterUtil.OrganModal organModal = FaceMasterUtil.getOrganModal(this.parent.activity.mFacePoints,this.parent.activity.randomTestOrganType[1]);
        int pointIndex = 0;
        // Uses the same landmark choice as for the first organ: types 1 to 4 pick fixed indices,
        // and any other type uses index 0.
        switch (this.parent.activity.randomTestOrganType[1]) {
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
        PointF point = FaceMasterUtil.getPoint(this.parent.activity.mFacePoints, pointIndex);
        // Scales the landmark's y from bitmap height to layout height before placing the
        // description.
        int y = (int) (point.y * ((float) this.parent.activity.mMainLayout.getMeasuredHeight() / this.parent.activity.mBitmap.getHeight()));
        String text = "［" + organModal.getDescribeTitle() + "］" + organModal.getDescribeContent();
        SpannableString describeContentSpan = new SpannableString(text);
        // Yellow covers the bracketed title (title length plus two) and white covers the rest;
        // flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        describeContentSpan.setSpan(new ForegroundColorSpan(this.parent.activity.getResources().getColor(R.color.color_ffef01)), 0, 2 + organModal.getDescribeTitle().length(), 33);
        describeContentSpan.setSpan(new ForegroundColorSpan(-1), 2 + organModal.getDescribeTitle().length(), text.length(), 33);
        this.parent.activity.setOrganDescribeViewShow(organModal.getName(), describeContentSpan, 2, y);
    }
}

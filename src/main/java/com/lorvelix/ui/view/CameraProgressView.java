/*
 * Draws a horizontal progress bar split into coloured sections. Progress is kept in units up to
 * maxProgress and turned into pixels through mPSvalue, and each Section stores both its progress
 * range and its pixel edges. setProgress extends the open section, or first opens a new one at the
 * current progress. setSection closes the open section, so the next setProgress begins a new one.
 * The last section can be marked, unmarked or deleted, and deleting shifts later sections back.
 */
package com.lorvelix.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

public class CameraProgressView extends View {
    private static String TAG = CameraProgressView.class.getName();

    /**
     * Sections in order; each new one starts at mCurrentProgress, so they lie end to end.
     */
    private List<Section> mSections = new ArrayList<>(1);
    /**
     * The open section that setProgress extends; null means the next setProgress opens a new one.
     */
    private Section mSection;
    private float maxProgress = 100;
    private float mCurrentProgress;
    /**
     * Pixels per progress unit, width / maxProgress; 0 while the view has no width.
     */
    private float mPSvalue;
    private Paint mPaint = new Paint();
    private int selectSectionColor;
    private int sectionColor;
    private int dividerColor;
    private float dividerWidth;

    public CameraProgressView(Context context) {
        this(context, null);
    }

    public CameraProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        sectionColor = getResources().getColor(R.color.color_00c7df);
        selectSectionColor = Color.RED;
        dividerColor = Color.WHITE;
        // A 2 dp divider width, converted to pixels.
        dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pixel edges depend on the width, so each section's edges are recomputed from its stored
        // range. For example, width 600 and max 100 give 6 px per unit, so [20,50] spans 120 to
        // 300 px.
        mPSvalue = getWidth() / maxProgress;
        for (int i = 0; i < mSections.size(); i++) {
            mSections.get(i).reCompute();
        }
    }

    public void selectLastSection() {
        if (mSections.size() > 0) {
            Section lastSection = mSections.get(mSections.size() - 1);
            lastSection.isSelect = true;
            postInvalidate();
        }
    }

    public void reSet() {
        Log.i(TAG, "reSet");

        mCurrentProgress = 0;
        mSections.clear();
        mSection = null;
        postInvalidate();
    }

    /**
     * Returns false when there are no sections.
     */
    public boolean hasSelectLastSection() {
        if (mSections.size() > 0) {
            Section lastSection = mSections.get(mSections.size() - 1);
            return lastSection.isSelect;
        } else
            return false;
    }

    public void unSelectLastSection() {
        if (mSections.size() > 0) {
            Section lastSection = mSections.get(mSections.size() - 1);
            lastSection.isSelect = false;
            postInvalidate();
        }
    }

    public void deleteLastSection() {
        Log.i(TAG, "deleteLastSection");

        if (mSections.size() > 0) {
            Section lastSection = mSections.get(mSections.size() - 1);
            deleteSection(lastSection);
            postInvalidate();
        }
    }

    /**
     * Removes a section and closes the gap: later sections move left by its pixel width and back
     * by its duration. For example, with [0,30] and [30,50], deleting the first turns the second
     * into [0,20].
     */
    private void deleteSection(Section section) {
        int index = mSections.indexOf(section);
        if (index >= 0) {
            mSections.remove(section);
            // Shifting happens only when the removed section was not the last.
            if (mSections.size() > index) {
                int dValue = section.right - section.left;
                float time = section.end - section.start;
                for (int i = index; i < mSections.size(); i++) {
                    Section section1 = mSections.get(i);
                    section1.left -= dValue;
                    section1.right -= dValue;
                    section1.start -= time;
                    section1.end -= time;
                }
            }
            // Progress is given back from the section's duration: [0,30] returns 30.
            mCurrentProgress -= section.end - section.start;
            postInvalidate();
        }
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        // Uses the current width, so before layout this yields 0 until onSizeChanged computes it
        // again.
        mPSvalue = getWidth() / this.maxProgress;
    }

    public void setProgress(float progress) {
        Log.i(TAG, "setProgress" + mSections.size());

        // A new section starts at the current progress, which is where the previous one ended.
        if (mSection == null) {
            mSection = new Section(mCurrentProgress);
            mSections.add(mSection);
        }
        // Clamped only from above: 120 with max 100 stores 100, while lower values are stored as
        // given.
        if (progress > maxProgress)
            mCurrentProgress = maxProgress;
        else
            mCurrentProgress = progress;
        mSection.setProgress(mCurrentProgress);
        postInvalidate();
    }

    public void setProgressByAni(float progress, long time) {
        // Animates from the current progress and sends every frame through setProgress, so the
        // open section grows and is clamped the same way.
        final ValueAnimator animator = ValueAnimator.ofFloat(mCurrentProgress, progress);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curProgress = (float) animation.getAnimatedValue();
                setProgress(curProgress);
            }
        });
        animator.start();
    }

    /**
     * Closes the open section while progress stays where it is, so the next section starts at this
     * same point.
     */
    public void setSection() {
        mSection = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Selected sections are filled red and the others in the base colour. A section not
        // starting at pixel 0 also gets a white divider centred on its left edge, dividerWidth/2
        // wide on each side.
        for (int i = 0; i < mSections.size(); i++) {
            Section section = mSections.get(i);
            if (section.isSelect)
                mPaint.setColor(selectSectionColor);
            else
                mPaint.setColor(sectionColor);
            canvas.drawRect(section.left, 0, section.right, getHeight(), mPaint);
            if (section.left != 0) {
                mPaint.setColor(dividerColor);
                canvas.drawRect(section.left - dividerWidth / 2, 0, section.left + dividerWidth / 2, getHeight(), mPaint);
            }
        }
        super.onDraw(canvas);
    }

    private class Section {
        float start;
        float end;
        int left;
        int right;
        boolean isSelect;

        public Section(float startProgress) {
            this.start = startProgress;
            // right stays 0 until setProgress sets the end.
            left = (int) (startProgress * mPSvalue);
        }

        public void reCompute() {
            left = (int) (start * mPSvalue);
            right = (int) (end * mPSvalue);
        }

        public void setProgress(float progress) {
            end = progress;
            right = (int) (progress * mPSvalue);
        }
    }
}

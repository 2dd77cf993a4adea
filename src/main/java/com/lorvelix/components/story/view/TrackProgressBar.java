/*
 * Draws a pill-shaped track as a translucent white outline, then paints an opaque white progress
 * stroke over it. The stroke starts at the left tip and grows both ways at once: around the left
 * half circle up to 25%, along the top and bottom edges up to 75%, then around the right half
 * circle until both ends meet at the right tip at 100%. The geometry comes from fixed dp sizes set
 * in field initializers, not from the measured size, and every stroke is twice StrokeWidth wide.
 */
package com.lorvelix.components.story.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

public class TrackProgressBar extends View {

	String TAG = "TrackProgressBar";

	Paint mBackPaint;
	Paint mProgressPaint;

	int StrokeWidth = DensityUtils.dp2px(QDApplication.getAppContext().getApplicationContext(), 1);
	int height = DensityUtils.dp2px(QDApplication.getAppContext().getApplicationContext(), 23);
	int width = DensityUtils.dp2px(QDApplication.getAppContext().getApplicationContext(), 46);

	float max = 100;
	float progress = 0;

	public TrackProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mBackPaint = new Paint();
		mBackPaint.setColor(Color.WHITE);
		mBackPaint.setAntiAlias(true);
		mBackPaint.setStyle(Paint.Style.STROKE);
		mBackPaint.setStrokeWidth(StrokeWidth * 2);
		mBackPaint.setAlpha(0x7F);

		mProgressPaint = new Paint();
		mProgressPaint.setColor(Color.WHITE);
		mProgressPaint.setAntiAlias(true);
		mProgressPaint.setStyle(Paint.Style.STROKE);
		mProgressPaint.setStrokeWidth(StrokeWidth * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Logger.log(TAG, "height:" + heightMeasureSpec);
		Logger.log(TAG, "width:" + widthMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Left half circle, swept counterclockwise from the top through the left to the bottom.
		RectF oval1 = new RectF(0 + StrokeWidth, 0 + StrokeWidth, height, height);
		canvas.drawArc(oval1, -90, -180, false, mBackPaint);

		// Right half circle, swept clockwise from the top through the right to the bottom; the two
		// straight paths below join the ends of both arcs.
		RectF oval2 = new RectF(height + StrokeWidth, 0 + StrokeWidth, height * 2, height);
		canvas.drawArc(oval2, -90, 180, false, mBackPaint);

		Path path1 = new Path();
		path1.moveTo(height / 2f + StrokeWidth / 2f, 0 + StrokeWidth);
		path1.lineTo((height / 2f) * 3 + StrokeWidth / 2f, 0 + StrokeWidth);
		canvas.drawPath(path1, mBackPaint);

		Path path2 = new Path();
		path2.moveTo(height / 2f + StrokeWidth / 2f, height);
		path2.lineTo((height / 2f) * 3 + StrokeWidth / 2f, height);
		canvas.drawPath(path2, mBackPaint);

		// The phase is picked by comparing raw progress with max, but every sweep and length uses
		// this fraction clamped to 0..1, so a negative progress draws nothing.
		float p = progress / max;

		if (p < 0)
			p = 0f;
		if (p > 1)
			p = 1f;

		if (progress <= max * 0.25) {

			// The two arcs start at the left tip and go up and down, for example p = 0.25 sweeps
			// 90 degrees each way and reaches the top and the bottom.
			canvas.drawArc(oval1, -180, -360 * (p), false, mProgressPaint);
			canvas.drawArc(oval1, -180, 360 * (p), false, mProgressPaint);

		} else if (progress <= max * 0.75) {

			canvas.drawArc(oval1, -180, -90, false, mProgressPaint);
			canvas.drawArc(oval1, -180, 90, false, mProgressPaint);

			Path path3 = new Path();
			path3.moveTo(height / 2f  + StrokeWidth / 2f, 0 + StrokeWidth);
			// The edges grow by (p - 0.25) * 2 * height, for example with max 100 and progress 50
			// that is height / 2, halfway along; at 0.75 they reach the full length.
			path3.lineTo(height / 2f  + ((p - 0.25f) * height * 2) + StrokeWidth / 2f, 0 + StrokeWidth);
			canvas.drawPath(path3, mProgressPaint);

			Path path4 = new Path();
			path4.moveTo(height / 2f  + StrokeWidth / 2f, height);
			path4.lineTo(height / 2f  + (p - 0.25f) * height * 2 + StrokeWidth / 2f, height);
			canvas.drawPath(path4, mProgressPaint);

		} else {
			canvas.drawArc(oval1, -180, -90, false, mProgressPaint);
			canvas.drawArc(oval1, -180, 90, false, mProgressPaint);

			Path path3 = new Path();
			path3.moveTo(height / 2f  + StrokeWidth / 2f, 0 + StrokeWidth);
			path3.lineTo(height / 2f * 3  + StrokeWidth / 2f, 0 + StrokeWidth);
			canvas.drawPath(path3, mProgressPaint);

			Path path4 = new Path();
			path4.moveTo(height / 2f  + StrokeWidth / 2f, height);
			path4.lineTo(height / 2f * 3  + StrokeWidth / 2f, height);
			canvas.drawPath(path4, mProgressPaint);

			// At p = 0.75 both sweeps are zero, and at p = 1 they become -90 and 90 from the
			// bottom and the top, meeting at the right tip.
			canvas.drawArc(oval2, 90, 270 - 360 * (p), false, mProgressPaint);
			canvas.drawArc(oval2, -90, -270 + 360 * (p), false, mProgressPaint);

		}
	}

	/**
	 * Does not redraw and does not clamp the stored progress again; the new max takes effect at
	 * the next setProgress or draw.
	 */
	public void setMax(float max) {
		this.max = max;
	}

	public void setProgress(float progress) {
		// Clamps only above max; the draw step clamps the fraction from below.
		this.progress = progress> max? max:progress;
		invalidate();
	}
}

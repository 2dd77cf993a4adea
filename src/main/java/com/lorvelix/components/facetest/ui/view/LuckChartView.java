/*
 * Draws a luck chart card: a category icon and title, then an arc rising from the lower left to
 * the upper right. startInitAnim sweeps the arc out over one second while the area under it fills
 * with a fading gradient, and labelled key points appear as the sweep passes them. A round avatar
 * rides the arc at a position set from the score. setHelperHeaderMapAndPlus moves the avatar
 * further right, leaves a faded copy behind, and shows a second avatar and a plus label. onLayout
 * computes the end points, radius and sweep angle that every position helper reads, so scores, key
 * titles and animations need layout to have run first; positions along the arc are fractions of
 * the horizontal span between the end points.
 */
package com.lorvelix.components.facetest.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

public class LuckChartView extends View {
    private float density;
    private float width, height;
    /**
     * Radius of the circle the arc lies on, whose centre sits R above leftPoint; set in initDate.
     */
    private float R;
    private Paint p;
    private float oldScore;

    /**
     * Trail of sweep-tip positions used to fill the area under the arc; onDraw appends one per
     * draw, and startInitAnim's runnable clears it before sweeping.
     */
    ArrayList<PointF> operationPoints = new ArrayList<PointF>();
    PointF leftPoint, rightPoint;
    private PointF mOldScorePoint;
    /**
     * Angle in degrees from the bottom of the circle to rightPoint; the sweep drives
     * operatorDegree from 0 to -degree.
     */
    float degree;
    float operatorDegree;
    private Canvas mCanvas;
    private Paint gradientPaint;
    private LinearGradient shader;
    private Bitmap headerMap;
    private Bitmap headerBG;
    private Bitmap helperHeaderMap;
    PointF mScorePoint;
    private String[] keyPointTitles;
    private ArrayList<PointF> keyPoints;
    private Paint keyPointPaint;
    private Paint keyPointTitlePaint;
    private Bitmap iconMoney;
    private Bitmap iconLove;
    private Bitmap iconHealth;
    private Paint titlePaint;
    private boolean isInitAnimationRunning;
    private Paint transparentPaint;
    private Context mContext;
    private boolean hasScore = false;
    private float mHelperScore;
    public static final int MONEY = 0;
    public static final int LOVE = 1;
    public static final int HEALTH = 2;
    /**
     * One of MONEY, LOVE or HEALTH, picking the icon and title; any other value draws neither.
     */
    private int mType;
    private boolean isPlus = false;
    private PointF mHelperScorePoint;
    long duration = 1000;
    /**
     * Number of score steps added by setHelperHeaderMapAndPlus; it multiplies mProgressDelta.
     */
    private float plusVolumn;
    private float mScore;
    /**
     * Avatar position as a fraction of the horizontal span: 0 at leftPoint, 1 at rightPoint.
     */
    float mScoreProgress;
    private float mProgressDelta;
    public static float fullScore = 4;
    Path mShadowPath;

    public LuckChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LuckChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public LuckChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public float getmScoreProgress() {
        return mScoreProgress;
    }

    public void setmScoreProgress(float mScoreProgress) {
        this.mScoreProgress = mScoreProgress;
    }

    public float getmProgressDelta() {
        return mProgressDelta;
    }

    public void setmProgressDelta(float mProgressDelta) {
        this.mProgressDelta = mProgressDelta;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public String[] getKeyPointTitles() {
        return keyPointTitles;
    }

    /**
     * After a 400 ms delay, moves the avatar linearly over duration from leftPoint to
     * mScoreProgress of the span, recomputing mScorePoint each frame. leftPoint and rightPoint are
     * read inside the listener, so layout must have run by then. The avatar only shows while
     * isInitAnimationRunning is true.
     */
    public void setScoreAndHeader(float score, Bitmap map) {
        headerMap = getCircleImage(map);
        mScore = score;
        setProgressWithScore((int) score);
        hasScore = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(0, mScoreProgress);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float tempF = (Float) animation.getAnimatedValue();
                        float len = tempF * (rightPoint.x - leftPoint.x);
                        mScorePoint = getPointWithLenth(len);
                        invalidate();
                    }
                });
                animator.start();
            }
        }, 400);
    }

    /**
     * Maps an integer score to a start fraction and the step one extra point adds; each step lands
     * on the next score's fraction. E.g. score 1 gives 5/15 ≈ 0.333, and 0.333 + 0.267 = 0.6, the
     * fraction for score 2; score 3 gives 78/91 ≈ 0.857 and one step reaches 1.0, the right end.
     * Scores outside 0 to 3 leave both fields unchanged, and callers truncate, so 2.9 acts as 2.
     */
    private void setProgressWithScore(int score) {
        switch (score) {
            case 0:
                mScoreProgress = 0.2f;
                mProgressDelta = 0.8f / 6;
                break;
            case 1:
                mScoreProgress = 5.0f / 15;
                mProgressDelta = 0.26666668f;
                break;
            case 2:
                mScoreProgress = 18.0f / 30;
                mProgressDelta = 0.25714284f;
                break;
            case 3:
                mScoreProgress = 78.0f / 91;
                mProgressDelta = 0.14285713f;
                break;
        }
    }

    /**
     * Builds paints only; geometry and icon bitmaps wait for onLayout because they depend on the
     * measured size.
     */
    private void init() {
        density = getResources().getDisplayMetrics().density;
        p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.WHITE);
        p.setStrokeWidth(2 * density);
        // Soft glow around the arc stroke drawn with this paint.
        p.setShadowLayer(density * 3, 0.0f, 0.0f, 0xdddddddd);
        gradientPaint = new Paint();
        keyPointPaint = new Paint();
        keyPointPaint.setColor(Color.WHITE);
        keyPointPaint.setStyle(Paint.Style.FILL);
        keyPointPaint.setAntiAlias(true);
        keyPointTitlePaint = new Paint();
        keyPointTitlePaint.setTextSize(12 * density);
        keyPointTitlePaint.setColor(0xa3ffffff);
        keyPointTitlePaint.setAntiAlias(true);

        p.setAntiAlias(true);
        gradientPaint.setAntiAlias(true);
        titlePaint = new Paint();
        titlePaint.setColor(Color.WHITE);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(13 * density);

        transparentPaint = new Paint();
        transparentPaint.setAntiAlias(true);
        transparentPaint.setColor(getResources().getColor(com.lorvelix.qdapp.R.color.white_50_transparent));

        mShadowPath = new Path();

    }

    public ArrayList<PointF> getOperationPoints() {
        return operationPoints;
    }

    /**
     * Like setScoreAndHeader but sets no avatar and does not move mScorePoint, so the avatar stays
     * where it was.
     */
    public void setScore(float score) {
        mScore = score;
        setProgressWithScore((int) score);
        hasScore = true;
    }

    public float getScore() {
        return mScore;
    }

    public void setScorePoint(PointF scorePoint) {
        mScorePoint = scorePoint;
    }

    public PointF getmScorePoint() {
        return mScorePoint;
    }

    public void setHeadMap(Bitmap head) {
        headerMap = getCircleImage(head);
    }

    public void setOperationPoints(ArrayList<PointF> operationPoints) {
        this.operationPoints = operationPoints;
    }

    /**
     * Spreads one point per title evenly by x from leftPoint to rightPoint, each placed on the
     * arc; e.g. 3 titles over a 300 px span give x offsets 0, 150 and 300. Rerun from initDate on
     * every layout, so positions follow the measured size; fewer than two titles leave the list
     * empty.
     */
    private void initKeyPoints() {
        if (keyPoints == null) {
            keyPoints = new ArrayList<>();
        } else {
            keyPoints.clear();
        }
        if (keyPointTitles == null) {
            return;
        }
        int count = keyPointTitles.length;
        if (count < 2) return;
        keyPoints.add(leftPoint);
        float lenth = (rightPoint.x - leftPoint.x) / (count - 1);
        for (int i = 1; i < count; i++) {
            PointF tempF = getPointWithLenth(lenth * i);
            keyPoints.add(tempF);
        }
    }

    public void setKeyPointTitles(String[] titles) {
        keyPointTitles = titles;
        initKeyPoints();
    }

    /**
     * Returns the arc point whose x is lenth past leftPoint: on a circle of radius R centred R
     * above leftPoint, the rise is R minus sqrt(R² − lenth²). E.g. R = 500 and lenth = 300 give a
     * rise of 500 − 400 = 100 px. The span never exceeds R while rightPoint is above leftPoint, so
     * lengths within 0..span keep the root real.
     */
    final PointF getPointWithLenth(float lenth) {
        float x;
        x = leftPoint.x + lenth;
        float y = (float) (leftPoint.y - (R - Math.sqrt(R * R - lenth * lenth)));
        return new PointF(x, y);
    }

    public void setInitAnimationRunning(boolean initAnimationRunning) {
        isInitAnimationRunning = initAnimationRunning;
    }

    /**
     * Recomputes geometry and reloads bitmaps on every layout pass, not only when the size
     * changes.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initDate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;

        Rect bounds = new Rect();
        // One two-character title is measured and its height serves as the text height for all
        // three titles.
        titlePaint.getTextBounds("财运", 0, 2, bounds);
        switch (mType) {
            case MONEY:
                mCanvas.drawBitmap(iconMoney, 17 * density, 13 * density, keyPointPaint);
                mCanvas.drawText("财运", 42 * density, 18 * density + bounds.height(), titlePaint);
                break;
            case LOVE:
                mCanvas.drawBitmap(iconLove, 17 * density, 13 * density, keyPointPaint);
                mCanvas.drawText("桃花", 42 * density, 18 * density + bounds.height(), titlePaint);
                break;
            case HEALTH:
                mCanvas.drawBitmap(iconHealth, 17 * density, 13 * density, keyPointPaint);
                mCanvas.drawText("健康", 42 * density, 18 * density + bounds.height(), titlePaint);
                break;
        }
        // Everything below, avatars included, draws only while this flag is true, and it stays
        // true after the sweep ends until setInitAnimationRunning(false).
        if (isInitAnimationRunning) {
            PointF operatorPoint = getOperatorPoint();
            // The tip is appended on every draw, so the trail grows with each redraw; the fill is
            // then painted as strips between consecutive recorded tips.
            operationPoints.add(operatorPoint);
            for (int i = 1; i < operationPoints.size(); i++) {
                PointF pointFAt = operationPoints.get(i);
                PointF pointFAt2 = operationPoints.get(i - 1);
                // Each strip is split at the midpoint x of its two tips: the left half starts at
                // the earlier tip's y, the right half at their average y, following the slope. The
                // gradient fades from faint white to transparent down to 10dp below leftPoint.
                shader = new LinearGradient(pointFAt.x, (pointFAt.y + pointFAt2.y) / 2, pointFAt.x, leftPoint.y + 10 * density, 0x22ffffff, 0x00FFFFFF, Shader.TileMode.MIRROR);
                gradientPaint.setShader(shader);
                mCanvas.drawRect(pointFAt2.x, pointFAt2.y, (pointFAt2.x + pointFAt.x) / 2, leftPoint.y + 10 * density, gradientPaint);
                mCanvas.drawRect((pointFAt2.x + pointFAt.x) / 2, (pointFAt.y + pointFAt2.y) / 2, pointFAt.x, leftPoint.y + 10 * density, gradientPaint);
            }
            Path path = new Path();
            path.moveTo(leftPoint.x, leftPoint.y);
            // The oval is the full circle centred R above leftPoint; start angle 90 is its bottom,
            // and the negative operatorDegree sweeps counterclockwise on screen toward the right
            // end.
            path.arcTo(new RectF(leftPoint.x - R, leftPoint.y - R * 2, leftPoint.x + R, leftPoint.y), 90, operatorDegree, false);
            mCanvas.drawPath(path, p);

            if (keyPoints != null && keyPoints.size() > 0) {
                keyPointTitlePaint.setTextSize(12 * density);
                int count = keyPoints.size();
                for (int i = 0; i < count; i++) {
                    PointF pointFAt = keyPoints.get(i);
                    String tempS;
                    // A key point appears once the sweep tip is within 5dp of it horizontally, so
                    // titles appear left to right as the arc grows.
                    if (pointFAt.x <= operatorPoint.x + 5 * density) {
                        mCanvas.drawCircle(pointFAt.x, pointFAt.y, density * 3, keyPointPaint);
                        tempS = keyPointTitles[i];
                        int lenth = tempS.length();
                        Rect tempRect = new Rect();
                        keyPointTitlePaint.getTextBounds(tempS, 0, lenth, tempRect);
                        // Title is centred horizontally on the point, with its baseline 8dp plus
                        // the text height below it.
                        mCanvas.drawText(tempS, pointFAt.x - tempRect.width() / 2, pointFAt.y + 8 * density + tempRect.height(), keyPointTitlePaint);
                    }
                }
            }
            if (hasScore&&!isPlus&&mScorePoint!=null) {
                // The frame is offset 0.5dp up and left of the 24dp avatar so it rings it; both
                // float above the arc point, with the avatar's bottom 11dp above it.
                mCanvas.drawBitmap(headerBG, (float) (mScorePoint.x - 12.5 * density), (float) (mScorePoint.y - 35.5 * density), p);
                mCanvas.drawBitmap(headerMap, mScorePoint.x - 12 * density, mScorePoint.y - 35 * density, p);
            }
            if (hasScore&&isPlus){

                // Faded copy at the pre-plus position, drawn with transparentPaint's alpha.
                mCanvas.drawBitmap(headerBG,(float)(mOldScorePoint.x - 12.5 * density), (float)(mOldScorePoint.y - 35.5 * density), transparentPaint);
                mCanvas.drawBitmap(headerMap, mOldScorePoint.x - 12 * density, mOldScorePoint.y - 35 * density,transparentPaint);

                // The helper avatar, without a frame, sits 0.03 of the span past where the moving
                // avatar stops.
                mCanvas.drawBitmap(helperHeaderMap,mHelperScorePoint.x-12*density,mHelperScorePoint.y-35*density,p);

                if (mScorePoint != null) {
                    mCanvas.drawBitmap(headerBG, (float) (mScorePoint.x - 12.5 * density), (float) (mScorePoint.y - 35.5 * density), p);
                    mCanvas.drawBitmap(headerMap, mScorePoint.x - 12 * density, mScorePoint.y - 35 * density, p);

                    // Target point of the plus animation; the label appears 40dp above it once the
                    // moving avatar reaches its x.
                    float progress = mScoreProgress + mProgressDelta * plusVolumn;
                    PointF tempPoint = getPointWithLenth(progress * (rightPoint.x - leftPoint.x));
                    if (mScorePoint.x >= tempPoint.x) {
                        keyPointTitlePaint.setTextSize(11 * density);
                        // E.g. plusVolumn 0.5 puts 5 into the formatted label.
                        int score = (int) (plusVolumn*10);
                        String tmpS = mContext.getString(com.lorvelix.qdapp.R.string.face_master_plus_volumn, score);
                        Rect tempRect = new Rect();
                        keyPointTitlePaint.getTextBounds(tmpS, 0, tmpS.length(), tempRect);
                        mCanvas.drawText(tmpS, tempPoint.x - tempRect.width() / 2, tempPoint.y - 40 * density, keyPointTitlePaint);
                    }
                }
            }
        }
    }

    /**
     * Starts at once, unlike setScoreAndHeader, animating from mScoreProgress to mScoreProgress +
     * mProgressDelta × plusOn. E.g. score 2 with plusOn 1 moves from 0.6 to about 0.857 of the
     * span. mScoreProgress is not updated, so the end fraction lives only in this animator and in
     * onDraw's recomputation.
     */
    public void setHelperHeaderMapAndPlus(Bitmap bitmap, float plusOn) {
        isPlus = true;
        plusVolumn = plusOn;
        helperHeaderMap = getCircleImage(bitmap);
        oldScore = mScore;
        // Keeps the current point object; the animator assigns new PointF instances, so this
        // snapshot stays fixed.
        mOldScorePoint = mScorePoint;
        mHelperScorePoint = getPointWithLenth((mScoreProgress + mProgressDelta * plusVolumn + 0.03f) * (rightPoint.x - leftPoint.x));
        ValueAnimator animator = ValueAnimator.ofFloat(mScoreProgress, mScoreProgress + mProgressDelta * plusVolumn);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tempF = (Float) animation.getAnimatedValue();
                float lenth = tempF * (rightPoint.x - leftPoint.x);
                mScorePoint = getPointWithLenth(lenth);
                invalidate();
            }
        });
        animator.start();
    }

    public void setHasScore(boolean hasScore) {
        this.hasScore = hasScore;
    }

    public boolean getHasScore() {
        return hasScore;
    }

    /**
     * Turns drawing on at once but starts the sweep 100 ms later, clearing the old trail and
     * decelerating operatorDegree from 0 to -degree over duration.
     */
    public void startInitAnim() {
        isInitAnimationRunning = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                operatorDegree = 0;
                operationPoints.clear();
                ValueAnimator animator = ValueAnimator.ofFloat(0, -degree);
                animator.setDuration(duration);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        operatorDegree = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
            }
        }, 100);
    }

    /**
     * Order matters: R needs both end points, degree needs R, and initKeyPoints needs all three.
     */
    private void initDate() {
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        leftPoint = getLeftPoint();
        rightPoint = getRightPoint();
        R = getR();
        degree = getDegree();
        initKeyPoints();
        // Bitmaps are decoded from resources again on each layout pass.
        headerBG = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), com.lorvelix.qdapp.R.drawable.result_head_frame);
        iconMoney = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), com.lorvelix.qdapp.R.drawable.result_icon_money_nor);
        iconLove = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), com.lorvelix.qdapp.R.drawable.result_icon_love_nor);
        iconHealth = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), com.lorvelix.qdapp.R.drawable.result_icon_health_nor);

    }

    public void setOperatorDegree(float operatorDegree) {
        this.operatorDegree = operatorDegree;
    }

    public float getOperatorDegree() {
        return operatorDegree;
    }

    private PointF getOperatorPoint() {
        // Tip at angle |operatorDegree| from the circle's bottom: x offset R·sin, rise R − R·cos;
        // at angle degree this is exactly rightPoint.
        return new PointF((float) (leftPoint.x + R * Math.sin(Math.toRadians(Math.abs(operatorDegree)))), (float) (leftPoint.y - (R - R * Math.cos(Math.toRadians(Math.abs(operatorDegree))))));
    }

    private PointF getLeftPoint() {
        // 20dp in from the left edge and 35dp above the bottom.
        return new PointF(20 * density, height - 35 * density);
    }

    private PointF getRightPoint() {
        // 20dp in from the right edge and 50dp below the top.
        float rightX = width - 20 * density;
        return new PointF(rightX, 50 * density);
    }

    // Radius of the circle through both end points whose centre lies directly above the left point.
    private float getR() {
        // E.g. a span of 300 px across and 100 px up gives (90000 + 10000) / 2 / 100 = 500. The
        // divisor is height − 85dp, so the view must be taller than 85dp for a positive radius.
        return ((rightPoint.x - leftPoint.x) * (rightPoint.x - leftPoint.x) + (leftPoint.y - rightPoint.y) * (leftPoint.y - rightPoint.y)) / 2 / (leftPoint.y - rightPoint.y);
    }

    private float getDegree() {
        // E.g. span 300 with R 500 gives asin(0.6) ≈ 36.87 degrees.
        return (float) Math.toDegrees(Math.asin((rightPoint.x - leftPoint.x) / R));
    }

    /**
     * Centre-crops to a square, scales it to 24dp, then clips it to a circle: a filled circle is
     * drawn first and SRC_IN keeps source pixels only where it is opaque. E.g. a 200×300 source
     * keeps rows 50 to 249. A square source sets shorter to 0, so it is always rescaled.
     */
    private Bitmap getCircleImage(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap src;
        int shorter;
        if (h > w) {
            src = Bitmap.createBitmap(source, 0, (h - w) / 2, w, w);
            shorter = w;
        } else if (h < w) {
            src = Bitmap.createBitmap(source, (w - h) / 2, 0, h, h);
            shorter = h;
        } else {
            src = source;
            shorter = 0;
        }
        int DIAMETER = (int) (24 * density);
        if (shorter != DIAMETER) {
            src = Bitmap.createScaledBitmap(src, DIAMETER, DIAMETER, true);
        }
        Bitmap target = Bitmap.createBitmap(DIAMETER, DIAMETER, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        return target;
    }

}

/*
 * Spawns small bubble images at the centre of the layout and flies each one to a random spot while
 * it fades out, as a looping loading effect. addFavorJob starts a self-reposting Runnable that
 * adds twelve bubbles per run. The loop runs until stop sets isStop, cancels the pending posts and
 * removes every child. Each bubble needs the size cached in onMeasure. getBezierValueAnimator
 * builds the bubble's start and end points, SpreadEvaluator interpolates between them,
 * BezierListenr moves and fades the view each frame, and AnimEndListener removes the view when its
 * flight ends.
 */
package com.lorvelix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;

import java.util.Random;

public class BubbleLoadingLayout extends RelativeLayout {

    private static final String TAG = "BubbleLoadingLayout";
    public static final int POS_RIGHT_BOTTOM = 0 ;
    public static final int POS_LEFT_BOTTOM = 1;

    private Drawable[] drawables;
    /**
     * Shared by all instances: the period between batches of one chain, and the flight time of
     * each bubble, in milliseconds.
     */
    static int TIME_ANIMATION= 500;


    protected Interpolator[] interpolators;
    /**
     * Intrinsic size of the first drawable only; bubble sizes and the start point are derived from
     * it for both drawables.
     */
    protected int dHeight, dWidth;
    private Random random;
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Only POS_RIGHT_BOTTOM builds start and end points in getBezierValueAnimator.
     */
    protected int mPosition = POS_RIGHT_BOTTOM;
    /**
     * Checked by the runnable before each batch; set by stop and cleared by addFavorJob.
     */
    boolean isStop = false;
    float max = 0.0F;
    float min = 1000.0F;

    /**
     * Size from the last measure pass; both stay 0 until the first onMeasure, and addFavor adds
     * nothing while either is 0.
     */
    private int mWidth , mHeight;

    public BubbleLoadingLayout(Context context) {
        super(context);
        init();
    }

    public BubbleLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init(){
        drawables = new Drawable[2];
        drawables[0] = getResources().getDrawable(R.drawable.changeface_icon_loading_purple);
        drawables[1] = getResources().getDrawable(R.drawable.changeface_icon_loading_yellow);
        // Seeded from the clock, so sizes, colours and paths differ between runs.
        random = new Random(System.currentTimeMillis());
        dHeight = drawables[0].getIntrinsicHeight();
        dWidth = drawables[0].getIntrinsicWidth();

        interpolators = new Interpolator[1];
        interpolators[0] = decelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

    }

    /**
     * Each run adds twelve bubbles and reposts itself after TIME_ANIMATION ms. It keeps going
     * until stop removes the pending posts, and isStop blocks a run that was already queued.
     */
    Runnable runnable = new Runnable() {
        @Override public void run() {
            if (!isStop) {
                for (int i = 0; i < 12; i++) {
                    addFavor();
                }

                postDelayed(runnable, TIME_ANIMATION);
            }
        }
    };

    public void addFavorJob(){
        isStop = false;
        post(runnable);
        // Posting twice starts two chains half a period apart, so with 500 ms a batch of twelve
        // appears about every 250 ms. Calling this again while running adds two more chains, and
        // stop cancels all of them because they share one Runnable.
        postDelayed(runnable, TIME_ANIMATION/2);
    }

    public void stop(){
        isStop = true;
        removeCallbacks(runnable);
        // Bubbles still in flight are dropped at once instead of finishing their fade.
        removeAllViews();
    }

    public void addFavor(){
        addFavor(true);
    }

    private void addFavor(boolean slow) {

        // Before the first measure pass the size is 0, so the bubble is skipped and only logged.
        if(mWidth > 0 && mHeight > 0) {
            ImageView iv = new ImageView(getContext());
            // The scale is uniform in [0.2, 0.6): a 100 px drawable gives bubbles from 20 up to 60
            // px.
            float scale = 0.2F+ 0.4F * random.nextFloat();
            LayoutParams lp = new LayoutParams((int) (dWidth * scale), (int) (dHeight * scale));
            // Centring sets only the initial layout position; the update listener overrides left
            // and top on every frame.
            lp.addRule(CENTER_IN_PARENT, TRUE);
            iv.setLayoutParams(lp);
            iv.setImageDrawable(drawables[random.nextInt(drawables.length)]);
            addView(iv);

            // set Animator
            Animator animator = getAnimator(slow, iv);
            // Hiding and removing the view at the end keeps finished bubbles from piling up as
            // children.
            animator.addListener(new AnimEndListener(iv));
            animator.start();
        }else{
            Logger.d(TAG,"addFavor: mWidth："+mWidth+", mHeight:"+mHeight);
        }
    }

    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;


        public AnimEndListener(View target){
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ViewVisibilityUtils.hide(target);
            removeView(target);
        }
    }


    /**
     * Wraps the single flight animator in a set so the decelerate interpolator applies. Bubbles
     * therefore leave the start fast and slow down near the end point.
     */
    private Animator getAnimator(boolean slow, View target) {
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(slow, target);

        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(bezierValueAnimator);
        finalSet.setInterpolator(interpolators[0]);
        finalSet.setTarget(target);
        return finalSet;
    }

    private AnimatorSet getEnterAnimtor(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 0.6f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.1f, 1f);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(50);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    /**
     * The local mWidth shadows the field and holds half the layout width minus half the drawable
     * width. For example, a 400 px width and a 40 px drawable give 180, jittered by up to ±22.5 on
     * each axis. Both start coordinates are built from this width-based value, and both end
     * coordinates are drawn from [0, width).
     */
    private ValueAnimator getBezierValueAnimator(boolean slow, View target) {
        PointF endPoint = null, startPoint;

        if (mPosition == POS_RIGHT_BOTTOM) {
            int disW = this.mWidth;
            int mWidth = this.mWidth/2 - this.dWidth/2;
            float left = random.nextFloat() -0.5f;
            float top = random.nextFloat() -0.5f;
            PointF pointF1_ = new PointF(mWidth + 0.25f * mWidth * left ,mWidth + 0.25f * mWidth * top  );
            startPoint = pointF1_; // center

            PointF pointF2_ = new PointF(random.nextInt(disW), random.nextInt(disW));
            endPoint = pointF2_;

        } else {
            startPoint = null;
        }

        Logger.log(TAG, "==========");
        Logger.log(TAG, "startPoint x:" + startPoint.x + ", y:" + startPoint.y);
        Logger.log(TAG, "endPoint x:" + endPoint.x + ", y:" + endPoint.y);
        // The duration equals the spawner period, so a bubble lives about as long as one chain's
        // gap between batches.
        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(new SpreadEvaluator(), startPoint, endPoint);
        bezierValueAnimator.addUpdateListener(new BezierListenr(slow, target));
        bezierValueAnimator.setTarget(target);
        bezierValueAnimator.setDuration(TIME_ANIMATION);
        return bezierValueAnimator;
    }


    /**
     * Moves along a straight line: start (180,180) and end (20,300) at t=0.5 give (100,240).
     */
    public class SpreadEvaluator implements TypeEvaluator<PointF> {

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {

            PointF point = new PointF();
            point.x = startValue.x + (endValue.x - startValue.x) * t;
            point.y = startValue.y + (endValue.y - startValue.y) * t;

            return point;
        }

    }

    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;
        private boolean slow;

        public BezierListenr(boolean slow, View target){
            this.target = target;
            this.slow = slow;
        }

        @Override public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            // Sets the view's left and top edges directly each frame, without going through its
            // layout params.
            target.setLeft((int) pointF.x);
            target.setTop((int) pointF.y);
            // fades from 0.6 to fully transparent over the animation
            float alpha = animation.getAnimatedFraction();

            // At fraction 0.5 the alpha is (1-0.5)*0.6 = 0.3.
            target.setAlpha((1-alpha)* 0.6f);
        }
    }


}

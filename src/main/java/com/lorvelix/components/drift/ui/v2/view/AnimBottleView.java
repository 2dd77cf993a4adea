/*
 * Animates a single drift bottle inside the result card; the child views are inflated lazily by
 * the first setBottle, showDriftBottleAnim or showOpenBottleAnim call, not by the constructors.
 * showDriftBottleAnim hides the view, waits 300 ms, then grows it from zero scale while sliding it
 * toward the parent's centre. When that ends, a daemon Timer starts a repeating shake and posts
 * each rotation to the UI thread. showOpenBottleAnim flings the cap up and left while fading it,
 * then tells the listener, and clearShakeAnim and clear stop the timer and the animators.
 */
package com.lorvelix.components.drift.ui.v2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

/**
 * 漂流瓶抓取动画控制
 *
 */
public class AnimBottleView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    /**
     * Container that the shake rotates; the cap, body and thumbnail views are looked up from the
     * same inflated layout.
     */
    View mBottleLayout;
    ImageView mThumbNailView;
    ImageView mBottleView;
    ImageView mBottleCapView;
    ImageView mBottleBodyView;

    ObjectAnimator animShake;
    /**
     * At most one timer is live, because timerTask cancels the old one before creating a new one.
     */
    Timer mTimer;

    private DriftBottle mBottle;

    public AnimBottleView(Context context) {
        super(context);
        this.mContext = context;
    }

    public AnimBottleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public AnimBottleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private void initView(Context context) {
        // Inflates only once; later calls keep the existing children, so every entry point can
        // call this freely.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_bottle_animation, this, true);
            mBottleLayout = mRootView.findViewById(R.id.layout_bottle);

            mThumbNailView = (ImageView) mRootView.findViewById(R.id.drift_home_bottle_content_iv);
            mBottleView = (ImageView) mRootView.findViewById(R.id.drift_bottel_default_bg_iv);
            mBottleCapView = (ImageView) mRootView.findViewById(R.id.drift_bottel_cap_iv);
            mBottleBodyView = (ImageView) mRootView.findViewById(R.id.drift_bottel_body_iv);
        }
    }

    public void setBottle(DriftBottle bottle) {
        // A null bottle is ignored: the previous bottle stays, and the view is not inflated if it
        // was not already.
        if (bottle != null) {
            this.mBottle = bottle;
            initView(mContext);
        }
    }

    public ImageView getThumbView() {
        return mThumbNailView;
    }

    //显示拖放漂流瓶的业务逻辑动画，带缩放和拖动效果
    public void showDriftBottleAnim(final View parentView) {
        initView(mContext);
        // Stays invisible until showAnimation has started at zero scale, so the full-size view
        // never flashes before it grows.
        setVisibility(View.INVISIBLE);
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnimation(parentView);
            }
        }, 300);
    }

    public void showThumbImage() {
        // Does nothing until the view is inflated and a bottle is set. A missing image file leaves
        // the view visible but unchanged.
        if (mThumbNailView != null && mBottle != null) {
            mThumbNailView.setVisibility(VISIBLE);
            if (DriftUtil.fileExists(mBottle.imagefilename)) {
                String uri = DriftUtil.getFileUri(mBottle.imagefilename);
                ImageLoader.getInstance().displayImage(uri, mThumbNailView);
            }
        }
    }

    public void hideThumbImage() {
        if (mThumbNailView != null) {
            mThumbNailView.setImageBitmap(null);
        }
    }

    //显示拆开漂流瓶的效果
    public void showOpenBottleAnim(View parentView, BottleOpenedListener listener) {
        initView(mContext);
        mBottleLayout.clearAnimation();
        // Only the cap moves here, and the callback fires when that animation ends.
        transOpenBottle(parentView, listener);
    }

    public interface BottleOpenedListener {
        void onOpened();
    }

    //瓶盖动画飞出，平移并淡出
    private void transOpenBottle(View parentView, final BottleOpenedListener listener) {
        // Despite the alpha names, the first two holders move the cap 346 px up and 200 px left,
        // and the third fades it from 0.8 to 0.2, all over 250 ms.
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("translationY", 0f, -346);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("translationX", 0f, -200);
        PropertyValuesHolder alpha3 = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0.2f);

        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(mBottleCapView, alpha1, alpha2, alpha3).setDuration(250);
        anim1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel of the running animator, so the listener
                // is told in either case.
                if (listener != null) {
                    listener.onOpened();
                }
            }
        });
        anim1.start();
    }

    final void showAnimation(View parentView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        animator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
        animatorY.setInterpolator(new AccelerateInterpolator());

        // Integer division centres the view in the parent, then lifts it 50 px. A 1080 by 1600
        // parent and a 400 by 400 view give targets of 340 and 550.
        float targetX = parentView.getMeasuredWidth() / 2 - getMeasuredWidth() / 2;
        float targetY = parentView.getMeasuredHeight() / 2 - getMeasuredHeight() / 2 - 50;
        // Both slides start 160 px up and left of the current position. X decelerates while Y
        // accelerates, so the bottle travels on a curve.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX", getX() - 160, targetX);
        translateX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this, "translationY", getY() - 160, targetY);
        translateY.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        animSet.playTogether(animator, animatorY, translateX, translateY);
        animSet.start();
        // The listener is added after start, which still works because the end comes 1000 ms later
        // on the same thread.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shakeBottle();
            }
        });
        setVisibility(View.VISIBLE);
    }

    final void shakeBottle() {
        timerTask();
    }

    final void startPropertyAnim() {
        //rotation,rotationX,rotationY预留了pivot属性，默认情况下围绕View中心旋转
        animShake = ObjectAnimator.ofFloat(mBottleLayout, "rotation", 0f, -8f, 10f, -12f, 15f, -8f, 10f, -5f, 6f, -3f, 0f);
        animShake.setInterpolator(new AccelerateDecelerateInterpolator());
        animShake.setDuration(600);
        animShake.start();
    }

    public void timerTask() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A daemon timer runs the task at once and then every 2400 ms, leaving about 1800 ms of
        // rest between 600 ms shakes.
        mTimer = new Timer(true);
        mTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                // Shakes only when the context is an Activity that is not finishing. With any
                // other context the timer keeps ticking but nothing moves.
                if(mContext instanceof Activity && !((Activity)mContext).isFinishing()) {
                    // animators run on the UI thread, not on the timer's
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startPropertyAnim();
                        }
                    });
                }
            }
        }, 0, 400 * 6);
    }

    public void clearShakeAnim() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (animShake != null) {
            // end snaps the rotation to its final value of 0 before cancel, so the bottle is left
            // upright.
            animShake.end();
            animShake.cancel();
        }
    }

    public void clear() {
        // Skipped when the view was never inflated, because the child fields are still null then.
        if (mRootView != null) {
            mBottleLayout.clearAnimation();
            clearShakeAnim();
            clearAnimation();
            mThumbNailView.setImageDrawable(null);
            mBottleView.setImageDrawable(null);
            mBottleCapView.setImageDrawable(null);
            mBottleBodyView.setImageDrawable(null);
        }
    }
}

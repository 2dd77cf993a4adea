/*
 * Runs the camera-mode switch animation as a chain of view animations, where each step's listener
 * starts the next step. The chain is scaleAndTranslateRightView, then alphaCenterView after a
 * 100ms post, then scaleAndTranslateCenterView. That step's start also starts alphaRightView, and
 * its end runs five pulse steps through displayScaleAnimation. All state is static and shared:
 * sCameraMode picks every drawable, sAnimCallBack hears the end of each pulse step, and temp and
 * scaleAnimation track the current pulse. setCameraMode must be called before the chain starts, or
 * no images change.
 */
package com.lorvelix.ui.view.gif;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lorvelix.model.CameraMode;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.anim.AnimationListenerAdapter;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;
import com.lorvelix.ui.view.QDAnimUtils;

/**
 * gif动画的辅助类,封装动画操作
 */
public class GifAnimationHelper {

    /**
     * Log tag for the x positions read before each translation.
     */
    private static final String TAG = GifAnimationHelper.class.getSimpleName();
    /**
     * Called after each of the five pulse steps, so up to five times per run; when null, nothing
     * is notified.
     */
    static QDAnimUtils.AnimCallBack sAnimCallBack;
    /**
     * Only GIF and NORMAL change images; any other value, including null, leaves the images
     * untouched.
     */
    private static CameraMode sCameraMode;
    /**
     * Index of the current pulse step, 0..4; the end handler raises it to 5 to stop the chain.
     */
    static int temp;

    /**
     * Must be set before the chain starts, since every image swap reads this value.
     */
    public static void setCameraMode(CameraMode mCameraMode) {
        sCameraMode = mCameraMode;
    }

    public static void setAnimEnd(QDAnimUtils.AnimCallBack animCallBack) {
        sAnimCallBack = animCallBack;
    }

    /**
     * 第一个动画
     *
     * @param centerView        充当下面动画的初始view
     * @param centerViewOverlay 充当下面动画的结束view
     * @param rightView         充当下面动画的初始view和结束view
     */
    public static void scaleAndTranslateRightView(final ImageView centerView, final ImageView centerViewOverlay, final ImageView rightView) {

        //放大的比例
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.6f, 1.0f, 1.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        //平移的效果
        int centerViewX[] = new int[2];
        centerView.getLocationOnScreen(centerViewX);
        Logger.log(TAG, "centerView x >>> " + centerViewX[0]);
        int rightViewX[] = new int[2];
        rightView.getLocationOnScreen(rightViewX);
        Logger.log(TAG, "rightView x >>> " + rightViewX[0]);
        // Example: centerView at x 500 and rightView at x 700 give moveX 200, so the -200
        // translation slides the right view onto the center.
        int moveX = rightViewX[0] - centerViewX[0];
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -moveX, 0, 0);

        AlphaAnimation rightAlpha = new AlphaAnimation(1.0f, 0.0f);

        // With true, the set shares one interpolator, and the 200ms duration applies to the scale,
        // fade and move together.
        AnimationSet rightSet = new AnimationSet(true);
        rightSet.addAnimation(scaleAnimation);
        rightSet.addAnimation(rightAlpha);
        rightSet.addAnimation(translateAnimation);
        rightSet.setDuration(200);

        rightSet.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // The overlay gets the image of the mode being left, so it stays visible behind
                // the right view while that view moves in.
                changeCenterViewOverlayBackground(centerViewOverlay);//更改背景
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Hidden at the end so the right view does not snap back into place once its
                // animation is over.
                rightView.setVisibility(View.INVISIBLE);
            }
        });

        //延迟100ms执行中间view的渐显
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                alphaCenterView(centerView, centerViewOverlay, rightView, 0);
            }
        }, 100);

        rightView.startAnimation(rightSet);
    }

    /**
     * Fades the center in over 100ms after offsetTime. When it ends, the center gets its new image
     * and the overlay's move toward the right begins.
     */
    static void alphaCenterView(final ImageView centerView, final ImageView centerViewOverlay, final ImageView rightView, long offsetTime) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setStartOffset(offsetTime);
        alphaAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Passing null skips the overlay branch, so only the center image is swapped here.
                changeCenterViewBackground(centerView, null);//更改中间view的背景
                scaleAndTranslateCenterView(centerView, centerViewOverlay, rightView);
            }
        });
        centerView.startAnimation(alphaAnimation);
    }

    /**
     * Mirrors the first step: the overlay, which shows the old mode, moves from the center to the
     * right view's x, shrinks to 0.6 and fades out. Positions are read again here, after the
     * earlier animations.
     */
    static void scaleAndTranslateCenterView(final ImageView centerView, final ImageView centerViewOverlay, final ImageView rightView) {
        int centerViewX[] = new int[2];
        centerView.getLocationOnScreen(centerViewX);
        Logger.log(TAG, "centerView x >>> " + centerViewX[0]);
        int rightViewX[] = new int[2];
        rightView.getLocationOnScreen(rightViewX);
        Logger.log(TAG, "rightView x >>> " + rightViewX[0]);
        int moveX = rightViewX[0] - centerViewX[0];
        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveX, 0, 0);

        AlphaAnimation centerAlpha = new AlphaAnimation(1.0f, 0.0f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        final AnimationSet centerSet = new AnimationSet(true);
        centerSet.addAnimation(translateAnimation);
        centerSet.addAnimation(centerAlpha);
        centerSet.addAnimation(scaleAnimation);
        centerSet.setDuration(200);
        centerViewOverlay.startAnimation(centerSet);
        centerSet.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // The center shows the new mode on top while the overlay leaves. The right view's
                // fade-in starts 100ms in, halfway through this 200ms set.
                changeCenterViewBackground(centerView, centerViewOverlay);
                centerView.bringToFront();
                alphaRightView(centerView, rightView, 100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                centerViewOverlay.clearAnimation();//清除动画
                // Removing the listener keeps a reused set from re-entering this chain.
                centerSet.setAnimationListener(null);
                // Undoes the fade and hide left on the right view so it rests visible. Then the
                // center pulse begins.
                rightView.setVisibility(View.VISIBLE);
                rightView.clearAnimation();
                scaleView(centerView, centerViewOverlay);
            }
        });
    }

    /**
     * Fades the right view in over 100ms after offsetTime, giving it the other mode's button image
     * at the start.
     */
    static void alphaRightView(final ImageView centerView, final ImageView rightView, long offsetTime) {
        final AlphaAnimation rightAlpha = new AlphaAnimation(0.0f, 1.0f);
        rightAlpha.setDuration(100);
        rightAlpha.setStartOffset(offsetTime);
        rightView.startAnimation(rightAlpha);
        rightAlpha.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                changeRightViewBackground(rightView);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                rightAlpha.setAnimationListener(null);
            }
        });
    }

    /**
     * 改变view的状态,即中点的圆点的大小
     */
    static void scaleView(ImageView centerView, final ImageView centerViewOverlay) {

        // Starts the pulse at step 0; each step's end handler runs the next one.
        displayScaleAnimation(centerView, centerViewOverlay, 0);

    }

    /**
     * The current pulse step's animation; it is replaced at each step, and its listener is removed
     * before the next step starts.
     */
    static ScaleAnimation scaleAnimation;

    /**
     * Steps: 0 scales 1→1.06, 1 scales 1.06→0.96, 2 scales 0.96→1, 3 scales 1→0.98, 4 scales
     * 0.98→1. Each starts where the last ended, so the five 200ms steps take 1000ms and finish at
     * scale 1. The shown code calls this only with 0 through 4.
     */
    static void displayScaleAnimation(final ImageView centerView, final ImageView centerViewOverlay, int temp) {
        GifAnimationHelper.temp = temp;
        switch (temp) {
            case 0:
                scaleAnimation = new ScaleAnimation(1f, 1.06f, 1f, 1.06f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 1:
                scaleAnimation = new ScaleAnimation(1.06f, 0.96f, 1.06f, 0.96f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 2:
                scaleAnimation = new ScaleAnimation(0.96f, 1f, 0.96f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 3:
                scaleAnimation = new ScaleAnimation(1f, 0.98f, 1f, 0.98f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 4:
                scaleAnimation = new ScaleAnimation(0.98f, 1f, 0.98f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
        }
        scaleAnimation.setDuration(200);
        centerView.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // The overlay stays hidden during the pulse and is shown again after the last
                // step.
                centerViewOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Fires after every step, not only the last one.
                if (sAnimCallBack != null) {
                    sAnimCallBack.end();
                }
                // Example: after step 4, temp becomes 5, so the chain clears the animation, shows
                // the overlay and stops.
                GifAnimationHelper.temp++;
                if (GifAnimationHelper.temp < 5) {
                    centerView.clearAnimation();
                    scaleAnimation.setAnimationListener(null);
                    displayScaleAnimation(centerView, centerViewOverlay, GifAnimationHelper.temp);
                } else {
                    centerView.clearAnimation();
                    centerViewOverlay.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 更改中点的面板为不同的模式
     */
    static void changeCenterViewBackground(ImageView centerView, ImageView centerViewOverlay) {
        // GIF puts the gif button on the center and the plain button on the overlay; NORMAL does
        // the reverse. The overlay part is skipped when it is null.
        if (sCameraMode == CameraMode.GIF) {
            //上一模式为normal,动画执行为gif模式
            centerView.setImageResource(R.drawable.camera_btn_take_gif);//设置为gif的模式
            if (centerViewOverlay != null) {
                centerViewOverlay.setVisibility(View.VISIBLE);
                centerViewOverlay.setImageResource(R.drawable.camera_btn_take);
                centerView.bringToFront();//设置最前端显示
            }
        } else if (sCameraMode == CameraMode.NORMAL) {
            centerView.setVisibility(View.VISIBLE);
            centerView.setImageResource(R.drawable.camera_btn_take);//设置为normal的模式
            if (centerViewOverlay != null) {
                centerViewOverlay.setVisibility(View.VISIBLE);
                centerViewOverlay.setImageResource(R.drawable.camera_btn_take_gif);
                centerView.bringToFront();
            }
        }
    }

    /**
     * The overlay shows the other mode's button: camera_btn_take for GIF, camera_btn_take_gif for
     * NORMAL.
     */
    static void changeCenterViewOverlayBackground(ImageView centerViewOverlay) {
        if (centerViewOverlay != null) {
            centerViewOverlay.setVisibility(View.VISIBLE);
            if (sCameraMode == CameraMode.GIF) {
                centerViewOverlay.setImageResource(R.drawable.camera_btn_take);
            } else if (sCameraMode == CameraMode.NORMAL) {
                centerViewOverlay.setImageResource(R.drawable.camera_btn_take_gif);
            }
        }
    }

    /**
     * GIF shows camera_btn_normal and NORMAL shows camera_btn_gif. The view is made visible even
     * when the mode matches neither.
     */
    static void changeRightViewBackground(ImageView rightView) {
        rightView.setVisibility(View.VISIBLE);
        if (sCameraMode == CameraMode.GIF) {
            rightView.setImageResource(R.drawable.camera_btn_normal);
        } else if (sCameraMode == CameraMode.NORMAL) {
            rightView.setImageResource(R.drawable.camera_btn_gif);
        }
    }
}

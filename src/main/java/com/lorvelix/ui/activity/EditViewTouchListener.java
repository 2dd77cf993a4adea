/*
 * Tracks drags, releases and long presses of views inside the edit layout and implements
 * drop-to-delete on the paster button. A long press hides most action buttons and the filter hint.
 * A drag marks the paster button selected and pulses it as the finger enters or leaves an enlarged
 * rectangle around the button. On release the buttons come back; if the finger ends inside the
 * rectangle, the dragged view shrinks into the rectangle's centre and is removed. The outsideArea
 * flag stops the enter and leave animations from restarting on every move event.
 */
package com.lorvelix.ui.activity;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lorvelix.ui.view.EditViewLayout;

class EditViewTouchListener implements EditViewLayout.OnViewEventListener {
    final NewUGCEditActivity activity;
    /**
     * True after the finger was last seen outside the delete area. It starts false, so the first
     * move outside the area plays the up animation once, while a first move inside plays nothing.
     */
    boolean outsideArea;

    EditViewTouchListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(View view, MotionEvent event) {
        if (!activity.pasterButton.isSelected()) {
            activity.pasterButton.setSelected(true);
        }
        if (activity.pasterButton.isSelected()) {
            // The delete rectangle is computed once from the paster button's on-screen bounds,
            // grown by 100 px on each side, and cached on the activity for later moves and the
            // drop test. For example, a button at left 500, top 1600, right 600, bottom 1700 gives
            // 400, 1500, 700, 1800.
            if (activity.deleteArea == null) {
                activity.deleteArea = new Rect();
                activity.pasterButton.getGlobalVisibleRect(activity.deleteArea);
                activity.deleteArea.left -= 100;
                activity.deleteArea.bottom += 100;
                activity.deleteArea.right += 100;
                activity.deleteArea.top -= 100;
            }
            // The event's X and Y are truncated to int before the containment test.
            if (activity.deleteArea.contains((int) event.getX(), (int) event.getY())) {
                // The press animation plays only on the change from outside to inside, not on each
                // move within the area.
                if (outsideArea) {
                    outsideArea = false;
                    Animation animation = activity.pressAnimator.generalPressAni();
                    animation.setAnimationListener(activity.resetAnimListener);
                    activity.pasterButton.startAnimation(animation);
                }
            } else {
                if (!outsideArea) {
                    outsideArea = true;
                    Animation animation = activity.pressAnimator.generalUpAni();
                    animation.setAnimationListener(activity.resetAnimListener);
                    activity.pasterButton.startAnimation(animation);
                }
            }
        }
    }

    @Override
    public void onUp(View view, MotionEvent event) {
        activity.wordButton.clearAnimation();
        // Only after a long press are the buttons hidden by onLongPress made visible again.
        if (activity.longPressing) {
            activity.graffitiButton.setVisibility(View.VISIBLE);
            activity.wordButton.setVisibility(View.VISIBLE);
            activity.undoButton.setVisibility(View.VISIBLE);
            activity.showBottomActions();
            if (!activity.timeLimitHidden)
                activity.timeLimitButton.setVisibility(View.VISIBLE);
        }
        if (activity.pasterButton.isSelected()) {
            activity.pasterButton.setSelected(false);
            // Makes sure the paster button ends in its released animation state even when the
            // finger was lifted inside the area.
            if (!outsideArea) {
                outsideArea = true;
                Animation animation = activity.pressAnimator.generalUpAni();
                animation.setAnimationListener(activity.resetAnimListener);
                activity.pasterButton.startAnimation(animation);
            }
            // dropped on the delete area: shrink the view into it, then remove it
            if (activity.deleteArea != null && activity.deleteArea.contains((int) event.getX(), (int) event.getY())) {
                // Post-operations apply in order, so scaling to zero and then translating
                // collapses every point onto the rectangle's centre. When that animation ends,
                // AniEndRunnable removes the view.
                Matrix m = new Matrix();
                m.postScale(0f, 0f);
                m.postTranslate(activity.deleteArea.exactCenterX(), activity.deleteArea.exactCenterY());
                activity.editLayout.aniChildToMatrix(view, m, new AniEndRunnable(this, view));
            }
        }
    }

    @Override
    public void onLongPress(View view) {
        activity.longPressing = true;

        // One 200 ms fade is shared by the graffiti, word and undo buttons and the filter hint.
        // Each view is set INVISIBLE first, so it stays hidden after the fade instead of
        // reappearing. The time-limit button is hidden without a fade.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(200);
        activity.graffitiButton.setVisibility(View.INVISIBLE);
        activity.wordButton.setVisibility(View.INVISIBLE);
        activity.timeLimitButton.setVisibility(View.INVISIBLE);
        activity.undoButton.setVisibility(View.INVISIBLE);
        activity.graffitiButton.startAnimation(animation);
        activity.wordButton.startAnimation(animation);
        activity.undoButton.startAnimation(animation);
        activity.filterHint.setVisibility(View.INVISIBLE);
        activity.filterHint.startAnimation(animation);
    }
}

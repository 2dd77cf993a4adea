/*
 * Handles dragging and long-pressing items in the edit layout and turns the tool button into a
 * drop target. While a view moves, the button animates as the finger enters or leaves an area
 * around it, and releasing inside that area shrinks the view into the button and removes it. A
 * long press hides the side buttons and the editor or preview, and the release brings them back.
 */
package com.lorvelix.ui.activity;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lorvelix.ui.view.EditViewLayout;

/**
 * 触摸事件
 */
class TouchEventListener implements EditViewLayout.OnViewEventListener {

    final UGCEditActivity activity;
    /**
     * True after the up animation ran (finger outside the area) and false after the press
     * animation (inside), so each animation plays once per crossing.
     */
    boolean pressed;

    TouchEventListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(View view, MotionEvent event) {
        // The first move selects the tool button, so the check below always passes during a drag.
        if (!activity.toolButton.isSelected()) {
            activity.toolButton.setSelected(true);
        }
        if (activity.toolButton.isSelected()) {
            // The hit area is computed once from the button's visible screen rectangle, widened by
            // 100 px on each side, and cached on the activity. A button at 500..600 by 1800..1900
            // gives 400..700 by 1700..2000.
            if (activity.hitRect == null) {
                activity.hitRect = new Rect();
                activity.toolButton.getGlobalVisibleRect(activity.hitRect);
                activity.hitRect.left -= 100;
                activity.hitRect.bottom += 100;
                activity.hitRect.right += 100;
                activity.hitRect.top -= 100;
            }

            // Entering the area plays the press animation and leaving it plays the up animation,
            // each only when the state changes.
            if (activity.hitRect.contains((int) event.getX(), (int) event.getY())) {
                if (pressed) {
                    pressed = false;
                    Animation aa = activity.pressListener.generalPressAni();
                    aa.setAnimationListener(activity.animationListener);
                    activity.toolButton.startAnimation(aa);
                }
            } else {
                if (!pressed) {
                    pressed = true;
                    Animation aa = activity.pressListener.generalUpAni();
                    aa.setAnimationListener(activity.animationListener);
                    activity.toolButton.startAnimation(aa);
                }
            }
        }
    }

    @Override
    public void onUp(View view, MotionEvent event) {
        activity.wordButton.clearAnimation();
        // Undoes the long-press hiding; the bottom panel and time-limit icon return only when
        // isLocked is false.
        if (activity.isLongPressing) {
            activity.graffitiButton.setVisibility(View.VISIBLE);
            activity.wordButton.setVisibility(View.VISIBLE);
            activity.undoButton.setVisibility(View.VISIBLE);
            if (!activity.isLocked) {
                activity.showBottomPanel();
                activity.timeLimitIcon.setVisibility(View.VISIBLE);
            }
            activity.isLongPressing = false;
        }
        if (activity.toolButton.isSelected()) {
            activity.toolButton.setSelected(false);
            // If the finger was last inside the area, the up animation is played so the button
            // returns to normal.
            if (!pressed) {
                pressed = true;
                Animation ani = activity.pressListener.generalUpAni();
                ani.setAnimationListener(activity.animationListener);
                activity.toolButton.startAnimation(ani);
            }
            // Releasing inside the area removes the dragged view; releasing outside leaves it in
            // place.
            if (activity.hitRect != null && activity.hitRect.contains((int) event.getX(), (int) event.getY())) {
                // remove
                Matrix matrix = new Matrix();
                // The matrix collapses the view to zero size and moves it to the hit area's
                // center; after that animation the callback removes the view.
                matrix.postScale(0.0f, 0.0f);
                matrix.postTranslate(activity.hitRect.exactCenterX(), activity.hitRect.exactCenterY());
                activity.editViewLayout.aniChildToMatrix(view, matrix, new RemoveViewOnEndCallback(this, view));
            }
        }
    }

    @Override
    public void onLongPress(View view) {
        // The flag makes the next onUp restore the hidden buttons.
        activity.isLongPressing = true;

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(200);

        // Visibility is set before the fades start; timeLimitIcon is hidden without a fade.
        activity.graffitiButton.setVisibility(View.INVISIBLE);
        activity.wordButton.setVisibility(View.INVISIBLE);
        activity.timeLimitIcon.setVisibility(View.INVISIBLE);
        activity.undoButton.setVisibility(View.INVISIBLE);
        activity.graffitiButton.startAnimation(aa);
        activity.wordButton.startAnimation(aa);
        activity.undoButton.startAnimation(aa);

        // An open editor is closed and faded; otherwise the preview is hidden and faded.
        if (activity.toolPanel.isEditing()) {
            activity.toolPanel.closeEditor();
            activity.toolPanel.editorView.startAnimation(aa);
        } else {
            activity.previewView.setVisibility(View.INVISIBLE);
            activity.previewView.startAnimation(aa);
        }

    }
}

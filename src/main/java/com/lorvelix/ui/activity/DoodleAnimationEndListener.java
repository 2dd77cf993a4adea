/*
 * Runs when the fade-out started by DoodleListener.onLongDoodle ends and sets the chrome from the
 * activity's doodling flag. If drawing is still going on, the top bar, bottom actions and palette
 * selector are hidden; otherwise they are shown again. Checking the flag at the end also covers a
 * stroke that finished during the fade.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class DoodleAnimationEndListener extends AnimationListenerAdapter{
    final DoodleListener parent;

    DoodleAnimationEndListener(DoodleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // parent.parent.activity goes from this listener through DoodleListener and
        // ActionClickListener to reach the activity.
        if (parent.parent.activity.doodling) {
            parent.parent.activity.topBar.setVisibility(View.INVISIBLE);
            parent.parent.activity.hideBottomActions();
            parent.parent.activity.doodlePalette.selectorView.setVisibility(View.INVISIBLE);
        }else
        {
            parent.parent.activity.topBar.setVisibility(View.VISIBLE);
            parent.parent.activity.showBottomActions();
            parent.parent.activity.doodlePalette.selectorView.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Receives doodle overlay events and manages the edit screen's chrome around drawing. Stroke start
 * and end set and clear the activity's doodling flag. A long stroke fades the top bar, filter hint
 * and palette selector out over 300 ms. Stroke end shows the top bar, bottom actions and selector
 * again.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.lorvelix.ui.view.doodle.DoodleOverlay;

class DoodleListener implements DoodleOverlay.OnDoodleListener{
    final ActionClickListener parent;

    DoodleListener(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLongDoodle() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        parent.activity.topBar.startAnimation(animation);
        parent.activity.filterHint.startAnimation(animation);
        parent.activity.doodlePalette.selectorView.startAnimation(animation);
        // All three views share one AlphaAnimation instance, and its single listener is attached
        // after the animations have started.
        animation.setAnimationListener(new DoodleAnimationEndListener(this));
    }

    @Override
    public void onDoodleStart() {
        parent.activity.doodling = true;
    }

    @Override
    public void onDoodleEnd() {
        parent.activity.doodling = false;
        parent.activity.topBar.setVisibility(View.VISIBLE);
        parent.activity.showBottomActions();
        parent.activity.doodlePalette.selectorView.setVisibility(View.VISIBLE);
    }
}

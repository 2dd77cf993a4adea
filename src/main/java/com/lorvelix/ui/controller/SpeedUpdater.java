/*
 * Posted by SpeedSettingController.setSpeed; it clears all five buttons, then selects the one
 * whose speed equals the stored value and updates selectedSpeedId.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;

class SpeedUpdater implements Runnable {
    final SpeedSettingController owner;

    SpeedUpdater(SpeedSettingController _controller) {
        this.owner = _controller;
    }

    @Override
    public void run() {
        this.owner.clearSelection();
        // Matching is by exact equality, so 1.5 or any other value hits no branch and leaves every
        // button unselected with selectedSpeedId unchanged. 0.5 and 0.25 are exact in binary, so
        // comparing the float with a double still matches.
        if (this.owner.speed == 1.0f) {
            this.owner.selectedSpeedId = R.id.btn_speed_normal;
            this.owner.normalButton.setSelected(true);
        } else if (this.owner.speed == 2.0f) {
            this.owner.selectedSpeedId = R.id.btn_speed_fast;
            this.owner.fastButton.setSelected(true);
        } else if (this.owner.speed == 4.0f) {
            this.owner.selectedSpeedId = R.id.btn_speed_superfast;
            this.owner.superFastButton.setSelected(true);
        } else if (this.owner.speed == 0.5d) {
            this.owner.selectedSpeedId = R.id.btn_speed_slow;
            this.owner.slowButton.setSelected(true);
        } else if (this.owner.speed == 0.25d) {
            this.owner.selectedSpeedId = R.id.btn_speed_superslow;
            this.owner.superSlowButton.setSelected(true);
        }
    }
}

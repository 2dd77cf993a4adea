/*
 * Applies a fans count to MainActivity on the UI thread. It stores the raw count and the check
 * time, then shows a capped number on the badge or hides it, and refreshes tab badge 4.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

/**
 * 更新粉丝数显示, 用于 MainActivity
 */
class FansCountUpdateRunnable implements Runnable {

    final FansCountCallback parent;
    final Object result;

    FansCountUpdateRunnable(FansCountCallback parent, Object result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing or has no badge. The result must be an Integer,
        // or the cast throws.
        if(this.parent.activity != null && !this.parent.activity.isFinishing() && this.parent.activity.fansBadge != null) {
            int count = ((Integer)this.result).intValue();
            Logger.d(MainActivity.TAG, "handleFansCount result >>> " + count);
            this.parent.activity.fansCount = count;
            // lastFansCheckTime drives the five-minute throttle on message 278 in
            // MainActivityHandler.
            this.parent.activity.lastFansCheckTime = System.currentTimeMillis();
            if(count > 0) {
                // Only the display is capped and fansCount keeps the real value, so 150 is shown
                // as 99.
                if(count > 99) {
                    count = 99;
                }

                this.parent.activity.fansCountText.setText(String.valueOf(count));
                this.parent.activity.fansBadge.setCount(count, true);
            } else {
                this.parent.activity.fansBadge.setCount(0, false);
            }
            this.parent.activity.updateTabBadge(4);
        }

    }
}

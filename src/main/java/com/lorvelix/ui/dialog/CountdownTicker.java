/*
 * Runs one tick of the countdown. While countdown is positive it shows the number with a 300 ms
 * scale-fade-in and schedules HideViewTask to fade it out. It then plays a sound, decrements and
 * re-posts itself after 1000 ms. At zero it dismisses the dialog.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;

class CountdownTicker implements Runnable {
    final CountdownDialog dialog;

    CountdownTicker(CountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.countdown > 0) {
            dialog.countdownView.setVisibility(View.INVISIBLE);
            dialog.countdownView.setText(String.valueOf(dialog.countdown));
            ViewAnimations.scaleFadeIn(dialog.countdownView, 300L, 0);
            dialog.countdownView.postDelayed(new HideViewTask(this), 300L);
            // Starting from 5, the numbers 5 to 2 play countdown_a and 1 plays countdown_b. The
            // sixth run finds 0 and dismisses, about 5 seconds after show.
            if (dialog.countdown == 1) {
                AudioUtil.getInstance().playResource(R.raw.countdown_b);
            } else {
                AudioUtil.getInstance().playResource(R.raw.countdown_a);
            }
            dialog.countdown--;
            dialog.countdownView.postDelayed(dialog.ticker, 1000L);
        } else {
            dialog.dismiss();
        }
    }
}

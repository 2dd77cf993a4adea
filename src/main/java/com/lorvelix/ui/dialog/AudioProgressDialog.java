/*
 * Dialog that shows a title, a total time and a seconds counter that advances once per second, and
 * closes itself when the counter reaches the total. Call showProgress before show. show resets the
 * counter and starts a new Timer whose CountdownTask hands each tick to
 * UiThreadHelper.runOnUiThread. dismiss cancels the timer and sets it to null, and each tick
 * checks for that null so a tick queued before dismissal does nothing.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.Timer;
import java.util.TimerTask;

public class AudioProgressDialog extends Dialog {
    Timer timer;
    /**
     * Milliseconds, while elapsed counts whole seconds.
     */
    long duration;
    long elapsed;
    TextView processView;
    private TextView totalView;
    private TextView titleView;

    public AudioProgressDialog(Context context) {
        super(context, R.style.PopDialog);
        setContentView(R.layout.dialog_mv_camera_audio);
        timer = new Timer();
        processView = (TextView) findViewById(R.id.tv_process);
        totalView = (TextView) findViewById(R.id.tv_total);
        titleView = (TextView) findViewById(R.id.alert_title);
        findViewById(com.lorvelix.R.id.confirm).setOnClickListener(new AudioProgressDismissListener(this));
    }

    public void showProgress(String title, long duration) {
        this.duration = duration;
        titleView.setText(title);
        // Rounds to whole seconds, e.g. 4600 ms becomes 5 and shows as 00:05.
        setTimeText(totalView, Math.round(duration / 1000.0));
    }

    @Override
    public void show() {
        super.show();
        if (timer != null) {
            timer.cancel();
        }
        elapsed = 0;
        timer = new Timer();
        // A delay of 0 makes the first tick run at once, so the counter starts at 00:00.
        timer.schedule(new CountdownTask(), 0, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        timer.cancel();
        timer = null;
    }

    private void setTimeText(TextView view, long seconds) {
        // Pads only single digits: 7 gives 00:07 and 12 gives 00:12.
        if (seconds < 10) {
            view.setText("00:0" + seconds);
        } else {
            view.setText("00:" + seconds);
        }
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timer == null) {
                        return;
                    }
                    setTimeText(processView, elapsed);
                    // Checked before the increment: with duration 3000 the ticks show 0 to 3, and
                    // the dialog closes on the tick that shows 3.
                    if (elapsed * 1000 >= duration) {
                        timer.cancel();
                        dismiss();
                    }
                    elapsed += 1;
                }
            });
        }
    }
}

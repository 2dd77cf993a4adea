/*
 * Shows a full-screen dialog that counts down from 5 to 1, playing a sound for each number, and
 * then closes itself. CountdownTicker drives each step and reads and updates the shared countdown
 * and countdownView fields.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;

public class CountdownDialog extends Dialog {

    int countdown;
    TextView countdownView;
    Runnable ticker = new CountdownTicker(this);

    public CountdownDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        setContentView(R.layout.layout_ugc_delay);
        // Clears dimming so the screen behind the numbers stays at full brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        countdownView  = (TextView) findViewById(R.id.tv);

        // The back key and outside taps cannot close it, so only the ticker's dismiss ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Audio is set up here because every tick plays a sound resource.
        AudioUtil.getInstance().init(getContext());
    }

    @Override
    public void show() {
        // Reset on every show so the count starts at 5; the first tick runs at once rather than
        // after a delay.
        countdown = 5;
        super.show();
        ticker.run();
    }
}

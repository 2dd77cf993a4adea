/*
 * Opens NewLoginActivity from the entrance screen with all extras of the entrance intent. It then
 * finishes the entrance activity and plays a right-in, left-out transition.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.qdapp.R;

class EntranceLoginClickListener implements View.OnClickListener {
    final EntranceActivity activity;

    EntranceLoginClickListener(EntranceActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        // Copying the extras passes along whatever the entrance screen was started with.
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }
}

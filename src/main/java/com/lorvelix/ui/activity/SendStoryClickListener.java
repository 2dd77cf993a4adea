/*
 * Routes clicks on the send-story screen by view id: back finishes the activity, confirm sends the
 * video with its description, the thumbnail plays the video, and add-channel opens the channel
 * dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendStoryClickListener implements View.OnClickListener {
    final SendStoryActivity activity;

    SendStoryClickListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back: {
                activity.finish();
                break;
            }
            case R.id.btn_confirm: {
                // Sends the path and description held on the activity at click time.
                SendStoryActivity.sendStory(activity, activity.videoPath, activity.description);
                break;
            }
            case R.id.iv: {
                final Intent intent = new Intent(activity, PlayVideoActivity.class);
                // The player gets the same video path under the "path" extra.
                intent.putExtra("path", activity.videoPath);
                activity.startActivity(intent);
                break;
            }
            case R.id.btn_add_channel: {
                activity.showChannelSelectDialog();
                break;
            }
            // Other ids are ignored but still pass through the trace calls.
            default: {
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

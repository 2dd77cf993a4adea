package com.lorvelix.components.changeface.controller.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Marks the view or the clip as ready and tries to play, or records a finished share.
 */
class MoviePreviewHandler extends Handler
{
    final MoviePreviewActivity activity;

    MoviePreviewHandler(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void dispatchMessage(Message message)
    {
        // Each readiness message sets its own flag and then calls testPlayVideo, so whichever of
        // the two arrives second is the call that sees both flags set.
        switch (message.what){
            case 0:
                this.activity.isViewReady = true;
                this.activity.testPlayVideo();
                break;
            case 1:
                this.activity.isResReady = true;
                this.activity.testPlayVideo();
                break;
            case 4177:
                this.activity.setShareOk();
                break;
        }
    }
}

package com.lorvelix.components.changeface.controller.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Marks the view or the clip as ready and tries to play, or records a finished share.
 */
class MoviePreviewHandler extends Handler
{
    final MoviePreviewActivity activity;

    MoviePreviewHandler(MoviePreviewActivity paramMoviePreviewActivity)
    {
        this.activity = paramMoviePreviewActivity;
    }

    public void dispatchMessage(Message paramMessage)
    {
        // Each readiness message sets its own flag and then calls testPlayVideo, so whichever of
        // the two arrives second is the call that sees both flags set.
        switch (paramMessage.what){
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

package com.lorvelix.components.changeface.controller.activity;

import android.os.Handler;
import android.os.Message;

class MoviePreviewActivity$1 extends Handler
{
    final MoviePreviewActivity activity;

    MoviePreviewActivity$1(MoviePreviewActivity paramMoviePreviewActivity)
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

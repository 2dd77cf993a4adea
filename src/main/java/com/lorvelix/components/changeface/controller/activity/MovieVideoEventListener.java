/*
 * Player callbacks for the preview: onReady sets isPlayReady, hides the thumbnail and clears its
 * image, while onEnd writes one log line under the activity's tag.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.SimpleGLVideoPlayer;

/**
 * Hides the thumbnail once the player is ready; the end of playback is only logged.
 */
class MovieVideoEventListener
        implements SimpleGLVideoPlayer.VideoEventListener
{
    final MoviePreviewActivity activity;

    MovieVideoEventListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onEnd()
    {
        Logger.log(this.activity.TAG , "onEnd");
    }

    public void onReady()
    {
        Logger.log(this.activity.TAG , "onReady");
        this.activity.isPlayReady = true;
        ViewVisibilityUtils.hide(this.activity.mThumbView);
        // Resource 0 removes the image from the view as well as hiding it.
        this.activity.mThumbView.setImageResource(0);
    }
}

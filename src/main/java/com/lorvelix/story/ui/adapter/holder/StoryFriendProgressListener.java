/*
 * Switches the avatar's loading animation as image download progress arrives.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class StoryFriendProgressListener implements ImageLoadingProgressListener {
    final StoryFriendHolder holder;
    StoryFriendProgressListener(final StoryFriendHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Progress 0 starts the looping animation, and current equal to total plays the one-shot
        // finish. When total is 0, both run, ending with the one-shot.
        if(current == 0){
            holder.playLoadingAnim(view,0);
        }
        if(current == total){
            holder.playLoadingAnim(view,1);
        }
    }

}

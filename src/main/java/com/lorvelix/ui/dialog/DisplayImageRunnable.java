/*
 * Starts loading an index image's default picture into its SelectableImageAware; it is posted once
 * the pressed picture has arrived, so the two loads run one after the other.
 */
package com.lorvelix.ui.dialog;

import com.nostra13.universalimageloader.core.ImageLoader;

class DisplayImageRunnable implements Runnable{
    final UgcSelectTagDialog.SelectableImageAware imageAware;

    DisplayImageRunnable(UgcSelectTagDialog.SelectableImageAware imageAware){
        this.imageAware =imageAware;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().displayImage(imageAware.defaultUrl, imageAware);
    }
}

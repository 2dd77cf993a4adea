/*
 * Asks the image loader to load the holder's default URL into the holder itself, which serves as
 * the image target.
 */
package com.lorvelix.ui.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

class UgcPasterImageDisplayRunnable implements Runnable {
        final UGCPasterListFragment.PressStateImageAware holder;

        UgcPasterImageDisplayRunnable(UGCPasterListFragment.PressStateImageAware h) {
            holder = h;
        }

        @Override
        public void run() {
            ImageLoader.getInstance().displayImage(holder.defaultUrl, holder);
        }
    }

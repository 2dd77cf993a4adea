/*
 * Forwards a tap on a tag slot to the owning ArrangeTagLayout's callback, passing that slot's text
 * and icon views.
 */
package com.lorvelix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TagSlotClickListener implements View.OnClickListener {
    final TagSlotFillRunnable runnable;
    final TextView tvTextView;
    final ImageView imageView;

    TagSlotClickListener(TagSlotFillRunnable runnable, final TextView textView, final ImageView imageView) {
        this.runnable = runnable;
        this.tvTextView = textView;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // coallBack is read at tap time, so a callback set after the slots were filled still
        // applies.
        runnable.layout.coallBack.onClickBack(tvTextView, imageView);
    }
}

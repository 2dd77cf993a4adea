package com.lorvelix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click handler for one slot. It hands that slot's text view and type icon to the layout's
 * callback.
 */
class TagSlotClickListener implements View.OnClickListener {
    final TagSlotFillRunnable this$1;
    final TextView val$tvTextView;
    final ImageView val$imageView;

    TagSlotClickListener(TagSlotFillRunnable runnable, final TextView textView, final ImageView imageView) {
        this.this$1 = runnable;
        this.val$tvTextView = textView;
        this.val$imageView = imageView;
    }

    public void onClick(View v) {
        // The callback is read at click time, so setCallBack after initData still takes effect.
        this$1.this$0.coallBack.onClickBack(val$tvTextView, val$imageView);
    }
}

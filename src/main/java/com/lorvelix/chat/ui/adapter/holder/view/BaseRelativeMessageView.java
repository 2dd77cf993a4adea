package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The base of the chat rows that lay their views over each other.
 */
public class BaseRelativeMessageView extends RelativeLayout {

    public BaseRelativeMessageView(Context context) {
        super(context);
    }

    public BaseRelativeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

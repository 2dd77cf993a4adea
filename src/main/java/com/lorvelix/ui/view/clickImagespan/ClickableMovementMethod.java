/*
 * Routes taps on a text view: when the finger lifts, it maps the touch point to a character
 * offset, and if a ClickableImageSpan covers that offset it calls that span and consumes the
 * event. Other events, and lifts over plain text or links, fall through to LinkMovementMethod.
 */
package com.lorvelix.ui.view.clickImagespan;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the tapped ClickableImageSpan of a text view handle the tap; links work as usual.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod instance;

    public static synchronized ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view. Taking off the padding and adding the
            // scroll gives layout coordinates; for example, x 50 with 12 padding and no scroll
            // gives 38.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableImageSpan[] spans = buffer.getSpans(offset, offset, ClickableImageSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

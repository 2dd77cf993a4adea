/*
 * One shared listener, set on a TextView, maps a touch point to a character offset and runs the
 * first ClickableSpan there on release; it consumes only the down and up that land on a link.
 */
package com.lorvelix.components.common.widget;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Clicks the link span under the finger of a TextView without giving the view a movement method,
 * so touches elsewhere in the text still reach the view's parents (list rows).
 */
public class TouchSpannableListener implements View.OnTouchListener {

    /**
     * Created lazily without locking; it holds no state, so one instance serves every TextView.
     */
    private static TouchSpannableListener sInstance;

    public static TouchSpannableListener getInstance() {
        if (sInstance == null) {
            sInstance = new TouchSpannableListener();
        }
        return sInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        if (!(widget.getText() instanceof Spanned) || widget.getLayout() == null) {
            return false;
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Touch coordinates are made relative to the text, padding removed and scroll added,
        // before the layout maps them to a line and offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spanned) widget.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // The down is consumed so that the up comes back to this listener; only the up fires the
        // link.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}

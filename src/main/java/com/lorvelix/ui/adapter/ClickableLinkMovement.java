/*
 * Turns URL-like text in a TextView into URLSpans and handles touches on them. initialize marks
 * each match, a down event selects the span under the finger, and the matching up event classifies
 * the span text and hands it to a LinkClickListener. Key, trackball and generic motion events are
 * not consumed, and arbitrary selection is off.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickableLinkMovement implements MovementMethod {

    private Context context;
    /**
     * Reset on each ACTION_DOWN. If it is set to true before the matching ACTION_UP, that release
     * makes no listener call and onTouchEvent returns false.
     */
    public boolean suppressClick = false;

    /**
     * onClickPhone has an empty default, so implementers need only supply onClickURL.
     */
    public static interface LinkClickListener{
        public void onClickURL(String url);
        public default void onClickPhone(String phone) {
        }
    }

    /**
     * The constructor replaces this default no-op listener with the one passed in.
     */
    LinkClickListener listener = new NoOpUrlClickListener(this);

    public ClickableLinkMovement(Context context,LinkClickListener listener){
        this.context=context;
        this.listener=listener;

    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Offsets come from the widget's current text but are applied to the given Spannable, so
        // both must hold the same characters.
        String qdStr=widget.getText().toString();
        Pattern p=Pattern.compile("((http:\\/\\/|ftp:\\/\\/|https:\\/\\/)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(\\/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        Matcher m=p.matcher(qdStr);
        while(m.find()){
            String url=m.group();
            int urlStartIndex = m.start();
            text.setSpan(new URLSpan(url), urlStartIndex, urlStartIndex + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        System.out.println("onKeyDown++---" + buffer);
        return false;
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        System.out.println("onKeyUp++---" + buffer);
        return false;
    }

    @Override
    public boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
        System.out.println("onKeyOther++---" + text);
        return false;
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
        System.out.println("onTakeFocus++---" + buffer);
    }

    @Override
    public boolean onTrackballEvent(TextView widget, Spannable buffer, MotionEvent event) {
        System.out.println("onTrackballEvent++---" + buffer);
        return false;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                suppressClick = false;
                URLSpan[] urlSpansDown = getUrlSpansAt(widget, buffer, event);
                if (urlSpansDown.length != 0) {
                    // Highlights the whole link while the finger is down, using only the first
                    // span found at the offset.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(urlSpansDown[0]),
                            buffer.getSpanEnd(urlSpansDown[0]));
                    result = true;
                } else {
                    Selection.removeSelection(buffer);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(!suppressClick) {
                    URLSpan[] urlSpansUp;
                    urlSpansUp = getUrlSpansAt(widget, buffer, event);
                    if (urlSpansUp.length != 0) {
                        // The URL pattern is tried before the phone pattern. URL and PHONE results
                        // both reach onClickURL, and unclassified text is still consumed with no
                        // callback.
                        int textType = classifyText(urlSpansUp[0].getURL());
                        switch (textType) {
                            case URL:
                                listener.onClickURL(urlSpansUp[0].getURL());
                                result = true;
                                break;
                            case PHONE:
                                listener.onClickURL(urlSpansUp[0].getURL());
                                result = true;
                                break;
                            default:
                                result = true;
                                break;
                        }
                    } else {
                        Selection.removeSelection(buffer);
                    }
                    break;
                }
        }
        return result;
    }

    //获取文本对应的URLSpan
    private URLSpan[] getUrlSpansAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Maps the touch point into layout coordinates. For example, x=120 with 16 px of total
        // left padding and scrollX 0 gives 104, which is paired with the line chosen from y to
        // find the character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int top = layout.getLineForVertical(y);

        int off = layout.getOffsetForHorizontal(top, x);

        // A zero-width query at that offset returns every URLSpan covering it, or an empty array
        // when none does.
        return buffer.getSpans(off, off, URLSpan.class);
    }

    @Override
    public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
        return false;
    }
    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    //辨别文字类型

    private static final int URL = 0;
    private static final int PHONE = 1;

    /**
     * Returns URL, PHONE or -1. Each pattern must match the whole string, not just a part of it.
     */
    private int classifyText(String text) {

        Pattern urlPattern = Pattern.compile("((http:\\/\\/|ftp:\\/\\/|https:\\/\\/)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(\\/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        Matcher urlMatcher = urlPattern.matcher(text);
        if (urlMatcher.matches()) {
            return URL;
        }

        // Accepts 11 bare digits, or 7–8 digits with an optional 3–4 digit prefix and an optional
        // 1–4 digit suffix, joined by hyphens.
        Pattern phonePattern = Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
        Matcher phoneMatcher = phonePattern.matcher(text);
        if (phoneMatcher.matches()) {
            return PHONE;
        }


        return -1;
    }


}

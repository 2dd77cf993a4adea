package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The base of the chat rows laid out in a line: a row gets a thin coloured line on its left
 * (its side and state, see BaseMessageHolder.setBubbleColor) and its views beside it.
 */
public class BaseLinearMessageView extends LinearLayout {

    public BaseLinearMessageView(Context context) {
        super(context);
        init();
    }

    public BaseLinearMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = dp(4);
        setPadding(dp(12), padding, dp(12), padding);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected View addLeftLine() {
        View line = new View(getContext());
        addView(line, new LayoutParams(dp(2), LayoutParams.MATCH_PARENT));
        return line;
    }

    protected TextView addText(float sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(dp(8), dp(2), dp(8), dp(2));
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }
}

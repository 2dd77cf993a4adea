/*
 * Builds the tag's dot and label in code, in the order the subclass chooses, and keeps the
 * MomentTag it shows. setData sets the label text. A tap on the whole row passes the view and its
 * tag to the context, when the context implements the listener.
 */
package com.lorvelix.ui.view.tagimage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.bean.MomentTag;

/**
 * A tag laid on a photo: a dot at the tagged point and the tag's name beside it (TagViewLeft puts
 * the name right of the dot, TagViewRight left of it). A tap goes to the screen when it is a
 * TagViewListener.
 */
public abstract class TagView extends LinearLayout implements View.OnClickListener {

    public interface TagViewListener {
        void onTagViewClicked(View tagView, MomentTag tag);
    }

    protected final View dotView;
    protected final TextView textView;
    private MomentTag data;

    public TagView(Context context, AttributeSet attrs, boolean dotFirst) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp, turned into pixels by dp(), which truncates: 8 dp at density 2.75 is 22
        // px.
        int dot = dp(8);
        dotView = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        dotView.setBackground(circle);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setSingleLine(true);
        textView.setPadding(dp(6), dp(2), dp(6), dp(2));
        GradientDrawable label = new GradientDrawable();
        label.setCornerRadius(dp(10));
        label.setColor(0x99000000);
        textView.setBackground(label);
        LayoutParams dotParams = new LayoutParams(dot, dot);
        // dotFirst puts the dot before the text with the gap on its right; otherwise the text
        // comes first and the gap sits left of the dot.
        if (dotFirst) {
            dotParams.rightMargin = dp(4);
            addView(dotView, dotParams);
            addView(textView);
        } else {
            dotParams.leftMargin = dp(4);
            addView(textView);
            addView(dotView, dotParams);
        }
        setOnClickListener(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(MomentTag tag) {
        data = tag;
        // A null tag clears the label.
        textView.setText(tag == null ? null : tag.tag_name);
    }

    public MomentTag getData() {
        return data;
    }

    @Override
    public void onClick(View v) {
        // When the context is not a listener, the tap does nothing; data is null if setData was
        // never called.
        if (getContext() instanceof TagViewListener) {
            ((TagViewListener) getContext()).onTagViewClicked(this, data);
        }
    }
}

/*
 * Lays out a horizontal row of place names with an arrow image between each pair, on its
 * background drawable, and every setPath call rebuilds it from scratch.
 */
package com.lorvelix.components.drift.ui.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.drift.R;
import com.lorvelix.utils.DensityUtils;

import java.util.List;

public class CityPathView extends LinearLayout {
    private Context mContext;
    public CityPathView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CityPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CityPathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.drift_bg_bottle_path);
        setGravity(Gravity.CENTER_VERTICAL);
        int px = DensityUtils.dpToPx(mContext, 4);
        int px1 = DensityUtils.dpToPx(mContext, 5);
        // Padding is 5 dp left, 4 dp top, 5 dp right and 5 dp bottom.
        setPadding(px1, px, px1, px1);
    }

    public void setPath(List<String> places) {
        removeAllViews();
        // Old children are removed first, so null or an empty list leaves the row empty.
        if(places == null || places.isEmpty()) return;
        for (int i=0; i<places.size(); i++) {
            String place = places.get(i);
            addView(buildText(place));
            // No arrow follows the last name: three places give three labels and two arrows, in
            // the order A, arrow, B, arrow, C.
            if(i != places.size()-1) {
                addView(buildArrow());
            }
        }
    }

    private TextView buildText(String text) {
        TextView textView = new TextView(mContext);
        // Uses 11 sp dark gray text, so the size scales with the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
        textView.setText(text);
        return textView;
    }

    private ImageView buildArrow() {
        ImageView imageView = new ImageView(mContext);
        // 6 dp of horizontal padding on each side keeps the arrow apart from the names.
        int px = DensityUtils.dpToPx(mContext, 6);
        imageView.setPadding(px, 0, px, 0);
        imageView.setImageResource(R.drawable.drift_icon_bottle_arrow);
        return imageView;
    }

}

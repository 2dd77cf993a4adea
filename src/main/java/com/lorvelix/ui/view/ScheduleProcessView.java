package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.entity.ScheduleProInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of coloured segments, one for each piece of a schedule, laid left to right by their
 * lengths in pixels.
 */
public class ScheduleProcessView extends View {

    private final Paint paint = new Paint();
    private List<ScheduleProInfo> segments = new ArrayList<>();

    public ScheduleProcessView(Context context) {
        super(context);
    }

    public ScheduleProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegment(List<ScheduleProInfo> data) {
        segments = data == null ? new ArrayList<ScheduleProInfo>() : data;
        invalidate();
    }

    /**
     * The colour of the segment at the given fraction of the view's width; 0 past the last one.
     */
    public int getCurrentColor(float fraction) {
        float x = fraction * getMeasuredWidth();
        int left = 0;
        for (ScheduleProInfo info : segments) {
            if (x >= left && x < left + info.length) {
                return info.color;
            }
            left += info.length;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        for (ScheduleProInfo info : segments) {
            paint.setColor(info.color);
            canvas.drawRect(left, 0, left + info.length, getHeight(), paint);
            left += info.length;
        }
    }
}

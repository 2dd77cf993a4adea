/*
 * FrameLayout that draws its children first and then one extra view, set through setFakeView, on
 * top of them at that view's own left and top offsets. Passing null stops the extra drawing.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TopViewContainer extends FrameLayout{

    private View fakeView;

    public TopViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFakeView(View fakeView){
        this.fakeView = fakeView;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        //最后画，放到最顶层
        if (fakeView != null){
            canvas.save();
            // Save and restore keep this translation from shifting any later drawing.
            canvas.translate(fakeView.getLeft(), fakeView.getTop());
            fakeView.draw(canvas);
            canvas.restore();
        }
    }
}

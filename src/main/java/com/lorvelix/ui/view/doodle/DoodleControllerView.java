package com.lorvelix.ui.view.doodle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.lorvelix.R;

/**
 * The doodle tab of the emoji panel. Its bottom controller shows while the doodle tab
 * (R.id.rd_face_view_line) is checked with the panel open; its paint controller only while the
 * other side is offline.
 */
public class DoodleControllerView extends FrameLayout {
    private boolean mOnLine;
    private boolean mBottomControllerShown;
    private boolean mPaintControllerShown;

    public DoodleControllerView(Context context) {
        super(context);
    }

    public DoodleControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLine(boolean onLine) {
        mOnLine = onLine;
    }

    public void onShowBottomControllerView(int checkedId, boolean emoChecked) {
        mBottomControllerShown = checkedId == R.id.rd_face_view_line && emoChecked;
    }

    public void onHideBottomControllerView() {
        mBottomControllerShown = false;
    }

    public void onUpdatePaintViewControllerByCheckedId(int checkedId) {
        mPaintControllerShown = checkedId == R.id.rd_face_view_line && !mOnLine;
    }

    public void onHideDoodlePaintViewController() {
        mPaintControllerShown = false;
    }
}

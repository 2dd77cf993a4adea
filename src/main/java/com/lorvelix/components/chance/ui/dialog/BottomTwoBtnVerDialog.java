/*
 * A dialog that slides in from the bottom with two stacked buttons and can be dismissed with back
 * or by touching outside it. The top button calls onYellowBtnClick and then
 * onPositiveButtonPressed, the bottom one onGrayBtnClick and then onNegativeButtonPressed, each
 * only when that listener is set. The two setOnClickListener overloads fill separate fields, so
 * both listeners can be set at once and both are called. A button press does not close the dialog;
 * the listener has to dismiss it.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.view.View;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

/**
 * A dialog from the bottom with two buttons one above the other: the yellow (positive) one and the
 * gray (negative) one; its listener comes in two forms the screens use.
 */
public class BottomTwoBtnVerDialog extends BottomInDialog {

    public interface OnClickListener {
        void onGrayBtnClick(BottomTwoBtnVerDialog dialog);

        void onYellowBtnClick(BottomTwoBtnVerDialog dialog);
    }

    public interface OnBottomListener {
        void onNegativeButtonPressed(BottomTwoBtnVerDialog dialog);

        void onPositiveButtonPressed(BottomTwoBtnVerDialog dialog);
    }

    private OnClickListener mListener;
    private OnBottomListener mBottomListener;

    public BottomTwoBtnVerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom_two_vertical_btn);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onYellowBtnClick(BottomTwoBtnVerDialog.this);
                }
                if (mBottomListener != null) {
                    mBottomListener.onPositiveButtonPressed(BottomTwoBtnVerDialog.this);
                }
            }
        });
        findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGrayBtnClick(BottomTwoBtnVerDialog.this);
                }
                if (mBottomListener != null) {
                    mBottomListener.onNegativeButtonPressed(BottomTwoBtnVerDialog.this);
                }
            }
        });
    }

    /**
     * Because of the overload, a bare null argument does not compile; it needs a cast to one of
     * the listener types.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setOnClickListener(OnBottomListener listener) {
        mBottomListener = listener;
    }
}

/*
 * Bottom-in dialog with three vertically stacked buttons that share one click listener. Each click
 * reports TOP, MIDDLE or BOTTOM to the optional outer listener and then closes the dialog. The top
 * and middle buttons close with dismiss(). The bottom button uses cancel(), which also triggers
 * any cancel listener registered on the dialog.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

/**
 * description: 三个竖向排列按钮的dialog
 */
public class BottomThreeBtnVerDialog extends BottomInDialog {

    DialogInterface.OnClickListener mOutListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The outer listener runs before dismiss() or cancel(), so anything it does happens
            // while the dialog is still shown.
            switch (v.getId()){
                case R.id.btn_top:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomThreeBtnVerDialog.this, TOP);
                    }
                    dismiss();
                    break;
                case R.id.btn_middle:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomThreeBtnVerDialog.this, MIDDLE);
                    }
                    dismiss();
                    break;
                case R.id.btn_bottom:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomThreeBtnVerDialog.this, BOTTOM);
                    }
                    cancel();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * These are the values passed as the which argument to the outer listener; they are not the
     * platform's DialogInterface.BUTTON_* constants.
     */
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;

    public BottomThreeBtnVerDialog(Context context) {
        // Empty strings leave each button with its text from the layout, because the constructor
        // skips setText for empty values.
        this(context,"","","");
    }

    public BottomThreeBtnVerDialog(Context context, String topText,String middleText,String bottomText) {
        super(context);
        setContentView(R.layout.dialog_bottom_three_vertical_btn);
        // A back press or an outside tap cancels the dialog without calling mOutListener; only a
        // button click reports a choice.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView btnTop = (TextView) findViewById(R.id.btn_top);
        TextView btnMiddle = (TextView) findViewById(R.id.btn_middle);
        TextView btnBottom = (TextView) findViewById(R.id.btn_bottom);
        if (!TextUtils.isEmpty(topText)){
            btnTop.setText(topText);
        }
        if (!TextUtils.isEmpty(middleText)){
            btnMiddle.setText(middleText);
        }
        if (!TextUtils.isEmpty(bottomText)){
            btnBottom.setText(bottomText);
        }
        btnTop.setOnClickListener(clickListener);
        btnMiddle.setOnClickListener(clickListener);
        btnBottom.setOnClickListener(clickListener);
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOutListener = listener;
    }
}

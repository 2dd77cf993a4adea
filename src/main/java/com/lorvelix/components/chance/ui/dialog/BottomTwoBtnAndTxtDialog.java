/*
 * Bottom-in dialog with a title, a description and cancel/confirm buttons. Clicks go through one
 * listener that reports LEFT, RIGHT or CLOSE to the optional outer listener before closing the
 * dialog. A close button is wired too, but the constructor hides it.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

public class BottomTwoBtnAndTxtDialog extends BottomInDialog {

    DialogInterface.OnClickListener mOutListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Cancel and confirm both close with dismiss(); only the close branch uses
                // cancel(), which also fires a registered cancel listener.
                case R.id.btn_cancel:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnAndTxtDialog.this, LEFT);
                    }
                    dismiss();
                    break;
                case R.id.btn_confirm:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnAndTxtDialog.this, RIGHT);
                    }
                    dismiss();
                    break;
                case R.id.btn_close:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnAndTxtDialog.this, CLOSE);
                    }
                    cancel();
                    break;
                default:
                    break;
            }
        }
    };
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CLOSE = 3;

    public BottomTwoBtnAndTxtDialog(Context context, String title, String des) {
        // Supplies fixed default labels for the two buttons.
        this(context, title, "取消", "确定", des);
    }

    public BottomTwoBtnAndTxtDialog(Context context, String title, String cancel, String conf, String des) {
        // isCancelAlike defaults to false, which keeps the cancel button's own layout styling.
        this(context,title,cancel,conf,des,false);
    }

    /**
     * @param isCancelAlike 左右按钮是否一样
     */
    public BottomTwoBtnAndTxtDialog(Context context, String title, String cancel, String conf, String des,boolean isCancelAlike) {
        super(context);
        setContentView(R.layout.dialog_bottom_two_txt_btn);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);
        btnCancel.setText(cancel);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(clickListener);
        btnConfirm.setText(conf);
        // Hiding the close button does not remove its click wiring, so if it becomes visible its
        // clicks go through the CLOSE branch.
        findViewById(R.id.btn_close).setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        // When isCancelAlike is true, the cancel button takes the confirm button's background
        // drawable and text colors, so both buttons look alike; the labels stay as passed.
        if (isCancelAlike) {
            btnCancel.setBackgroundDrawable(btnConfirm.getBackground());
            btnCancel.setTextColor(btnConfirm.getTextColors());
        }
        TextView txtDes = (TextView) findViewById(R.id.tv_des);
        txtDes.setText(des);
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOutListener = listener;
    }
}

/*
 * Bottom-in dialog with a title, a cancel button, a confirm button and a close button that is
 * wired but hidden. One shared click listener maps the clicked view's id to LEFT, RIGHT or CLOSE.
 * It calls the optional outer listener with that value and then closes the dialog.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

public class BottomTwoBtnDialog extends BottomInDialog {

    DialogInterface.OnClickListener mOutListener;

    public BottomTwoBtnDialog(Context context, String title) {
        // Uses fixed default labels for cancel and confirm and keeps separate styling for the two
        // buttons.
        this(context, title, "取消", "确定");
    }

    public BottomTwoBtnDialog(Context context, String title, String cancel, String conf) {
        this(context, title, cancel, conf, false);
    }

    public BottomTwoBtnDialog(Context context, String title, String cancel, String conf, boolean isCancelAlike) {
        super(context);
        setContentView(R.layout.dialog_bottom_two_btn);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);
        btnCancel.setText(cancel);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(clickListener);
        btnConfirm.setText(conf);
        findViewById(R.id.btn_close).setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        // Copies the confirm button's background and text colors onto the cancel button so the two
        // look alike.
        if (isCancelAlike) {
            btnCancel.setBackgroundDrawable(btnConfirm.getBackground());
            btnCancel.setTextColor(btnConfirm.getTextColors());
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOutListener = listener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id, so only the three ids registered in the constructor reach a
            // branch; any other id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnDialog.this, LEFT);
                    }
                    dismiss();
                    break;
                case R.id.btn_confirm:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnDialog.this, RIGHT);
                    }
                    dismiss();
                    break;
                case R.id.btn_close:
                    if (mOutListener != null) {
                        mOutListener.onClick(BottomTwoBtnDialog.this, CLOSE);
                    }
                    // Unlike the other branches this calls cancel(), which runs any
                    // OnCancelListener set on the dialog and then dismisses it.
                    cancel();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Values for the listener's which argument, in the order cancel, confirm, close.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CLOSE = 3;
}

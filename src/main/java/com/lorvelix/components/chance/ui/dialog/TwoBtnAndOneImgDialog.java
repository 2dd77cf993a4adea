/*
 * Bottom-in dialog with a title and cancel/confirm button labels supplied by the caller; the close
 * button is wired and then hidden. Clicks go through one shared listener that reports LEFT, RIGHT
 * or CLOSE to the optional outer listener and then closes the dialog.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

public class TwoBtnAndOneImgDialog extends BottomInDialog {

    DialogInterface.OnClickListener mOutListener;

    public TwoBtnAndOneImgDialog(Context context, String title, String cancel, String conf) {
        super(context);
        setContentView(R.layout.dialog_bottom_two_btn_one_img);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);
        btnCancel.setText(cancel);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(clickListener);
        btnConfirm.setText(conf);
        // The close button gets the shared listener before it is hidden, and it stays wired while
        // invisible.
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        findViewById(R.id.btn_close).setVisibility(View.GONE);
    }

    /**
     * Declared after the constructor but initialized before its body runs, so the buttons receive
     * a non-null listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (mOutListener != null) {
                        mOutListener.onClick(TwoBtnAndOneImgDialog.this, LEFT);
                    }
                    dismiss();
                    break;
                case R.id.btn_confirm:
                    if (mOutListener != null) {
                        mOutListener.onClick(TwoBtnAndOneImgDialog.this, RIGHT);
                    }
                    dismiss();
                    break;
                case R.id.btn_close:
                    if (mOutListener != null) {
                        mOutListener.onClick(TwoBtnAndOneImgDialog.this, CLOSE);
                    }
                    // The close branch cancels and so fires any cancel listener, while the other
                    // two branches only dismiss.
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
    /**
     * Setting a listener replaces the previous one; passing null means clicks only close the
     * dialog.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOutListener = listener;
    }
}

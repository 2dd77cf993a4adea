/*
 * Bottom-in dialog with a title and a single button whose clicks are passed to an optional
 * DialogInterface listener.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

public class BottomOneBtnDialog extends BottomInDialog {

    DialogInterface.OnClickListener mOutListener;

    public BottomOneBtnDialog(Context context, String title) {
        // Falls back to a fixed default label for the button.
        this(context,title, "确定");
    }

    public BottomOneBtnDialog(Context context, String title, String conf) {
        super(context);
        setContentView(R.layout.dialog_bottom_one_btn);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView btn = (TextView) findViewById(R.id.btn_confirm);
        // clickListener is a field initializer, which runs before this constructor body, so it is
        // already non-null here even though it is declared further down.
        btn.setOnClickListener(clickListener);
        btn.setText(conf);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener receives 1 as the button index, and the dialog is not dismissed here,
            // so it stays open unless the listener closes it.
            if (mOutListener != null) {
                mOutListener.onClick(BottomOneBtnDialog.this, 1);
            }
        }
    };

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOutListener = listener;
    }
}

/*
 * Bottom-in dialog that shows a title and a description from the given strings; this class wires
 * no clicks and exposes no callback.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lorvelix.components.common.widget.BottomInDialog;
import com.lorvelix.qdapp.R;

public class BottomOneImgDialog extends BottomInDialog {

    public BottomOneImgDialog(Context context, String title, String des) {
        super(context);
        setContentView(R.layout.dialog_bottom_one_img);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDes = (TextView) findViewById(R.id.tv_des);
        tvTitle.setText(title);
        tvDes.setText(des);
    }
}

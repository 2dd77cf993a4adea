/*
 * A dialog in the full-screen bottom-in style, pinned to the bottom of the window at its content's
 * height, that neither the back key nor a tap outside can dismiss.
 */
package com.lorvelix.components.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lorvelix.qdapp.R;

public class BottomInDialog extends Dialog {
    public BottomInDialog(Context context) {
        super(context, R.style.FullScreenDialog_BottomIn);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}

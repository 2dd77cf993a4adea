/*
 * Shows the large-emoticon detail layout as a dialog and closes it when its back row is tapped.
 * Both constructors store the context before calling initUI, which inflates from it, and the
 * private layout helper casts that same context to read the keyboard height.
 */
package com.lorvelix.ui.view.gif;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 大表情详情dialog
 *
 */
public class GifDetailDialog extends Dialog{

    private Context mContext;
    private View mContentView;

    public GifDetailDialog(Context context, int style) {
        super(context, style);
        mContext = context;
        initUI();
    }
    public GifDetailDialog(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    private void initUI() {
        // The layout is inflated with a null parent, so layout parameters on the XML root are
        // dropped and the dialog window's own apply after setContentView.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.gif_detail_dialog_layout, null);
        LinearLayout backLine = (LinearLayout)mContentView.findViewById(R.id.back_line);
        backLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setContentView(mContentView);
    }
    
    /**
     * state非0时把内容视图的底边设为键盘高度
     */
    private void setMainEmoLayoutParams(int state){
        if (state != 0) {
            // When state is non-zero, the dialog must have been built with a MsgBaseActivity,
            // or this cast throws ClassCastException.
            int keyboardHeight = ((MsgBaseActivity)mContext).getKeyboardHeight();
            // setBottom moves the view's bottom edge directly without requesting layout, so the
            // next layout pass can reset it.
            mContentView.setBottom(keyboardHeight);
        }
    }
    
}

/*
 * Builds a horizontal bar of a text box and a send button. The button only raises EVENT_SEND_TXT,
 * so the listener must read the text with getMsgEditText and empty it with clearMsgEditText.
 * setListView ties a message list to the bar so that touching the list closes the keyboard. The
 * host should call onPause so the keyboard also closes when the screen leaves.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.KeyboardUtils;

/**
 * The input bar of the LAN chat: a text box and its send button, which hands the send to the
 * event listener.
 */
public class MsgLanView extends LinearLayout {

    private EditText mMsgEt;
    private ListView mMsgListView;
    private OnHandleMsgEventListener mHandleEventListener;

    public MsgLanView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mMsgEt = new EditText(context);
        mMsgEt.setId(R.id.lan_msg_et);
        // Width 0 with weight 1 makes the box fill whatever width the button leaves.
        addView(mMsgEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.lan_send_btn);
        send.setText(R.string.chat_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandleEventListener != null) {
                    // The event carries no extra objects, and a tap before setHandleEventListener
                    // is ignored.
                    mHandleEventListener.onCallBackHandleEvent(OnHandleMsgEventListener.EVENT_SEND_TXT);
                }
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Touching the list hides the keyboard; the list still scrolls.
     */
    public void setListView(ListView listView) {
        mMsgListView = listView;
        if (mMsgListView != null) {
            mMsgListView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    KeyboardUtils.hideSoftInput(getContext(), mMsgEt);
                    // Returning false leaves the touch unconsumed, so the list still scrolls and
                    // its rows still take clicks.
                    return false;
                }
            });
        }
    }

    public void setHandleEventListener(OnHandleMsgEventListener listener) {
        mHandleEventListener = listener;
    }

    public String getMsgEditText() {
        return mMsgEt.getText().toString();
    }

    public void clearMsgEditText() {
        mMsgEt.setText("");
    }

    public void onPause() {
        KeyboardUtils.hideSoftInput(getContext(), mMsgEt);
    }

    public interface OnHandleMsgEventListener {
        int EVENT_SEND_TXT = 0;

        void onCallBackHandleEvent(int event, Object... object);
    }
}

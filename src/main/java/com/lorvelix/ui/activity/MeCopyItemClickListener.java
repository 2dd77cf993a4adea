/*
 * Handles a choice in the profile copy menu. Item 0 puts copyText on the system clipboard and
 * shows a toast naming title, and every pick then closes the activity's copyMenu if it is still
 * open.
 */
package com.lorvelix.ui.activity;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MeCopyItemClickListener implements AdapterView.OnItemClickListener {
    final MeActivity activity;
    final String copyText;
    final String title;

    MeCopyItemClickListener(MeActivity activity, String copyText, String title) {
        this.activity = activity;
        this.copyText = copyText;
        this.title = title;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Only position 0 acts; any other position falls through to closing the menu.
        switch (i) {
            case 0:
                ((ClipboardManager) this.activity.getSystemService("clipboard")).setText(this.copyText);
                this.activity.showToast("你的" + this.title + "已复制");
                break;
        }
        // The isShowing check skips dismissing a menu that is already closed.
        if (this.activity.copyMenu.isShowing()) {
            this.activity.copyMenu.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

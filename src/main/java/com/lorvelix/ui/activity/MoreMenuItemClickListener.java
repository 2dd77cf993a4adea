/*
 * Handles a pick in the "more" popup: the first row sends the played video on as a message, and
 * every pick closes the popup.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MoreMenuClickListener parent;

    MoreMenuItemClickListener(MoreMenuClickListener l) {
        this.parent = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
        switch (position) {
            // Only position 0 has an action; every other row just dismisses the popup.
            case 0:
                TransitMsgContent prepareMsgForm = new TransitMsgContent();
                prepareMsgForm.msgtype = 5;
                // The path joins the directory from FileUtils.getDir(3) with the activity's video
                // file name, adding no separator here.
                prepareMsgForm.resPath = FileUtils.getDir(3) + parent.activity.videoFileName;
                TransitMsgActivity.start(parent.activity, prepareMsgForm);
                break;
            default:
                break;
        }
        // Runs for every position, including rows with no action.
        parent.activity.popupWindow.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}

/*
 * Handles a choice in the report dialog's list. The dialog always closes, and a report is sent
 * only for position 0 when a story is current. The request carries the story id as resid in a JSON
 * object. It goes to the story owner's jid through UserInfoRequester with the type and op code 5
 * constants, and StoryReportResultCallback receives the outcome.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.UserInfoRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.json.JSONException;
import org.json.JSONObject;

class StoryReportItemClickListener implements AdapterView.OnItemClickListener {
    final StoryFinalFragment fragment;

    StoryReportItemClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.fragment.reportDialog.dismiss();
        if (position == 0) {
            StoryInfo info = this.fragment.currentStory;
            if (info != null) {
                JSONObject data = new JSONObject();
                // A JSONException is only printed; the request still goes out with whatever data
                // holds.
                try {
                    data.put("resid", info.storyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog stays up until one of the callback's runnables dismisses it on
                // success, error or cancel.
                this.fragment.showProgressDialog("举报中...");
                UserInfoRequester.getInstance().sendRequest(info.jid, UserInfoRequester.TYPE_CODE_5, UserInfoRequester.OP_CODE_5, data, new StoryReportResultCallback(this, info));
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

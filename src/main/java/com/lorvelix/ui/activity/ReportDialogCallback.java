/*
 * Handles item clicks on StoryFinalActivity's report dialog. Any item closes the dialog, but only
 * position 0 with a current story sends a report. The request carries the story's id under "resid"
 * and is addressed to the story's jid through UserInfoRequester. UiThreadHelper brings every
 * outcome back to the UI thread, where the progress dialog is closed.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.UserInfoRequester;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report dialog: its first item reports the story shown to its owner's account; once
 * reported, the next story plays if this one is still shown.
 */
class ReportDialogCallback implements AdapterView.OnItemClickListener {
    final StoryFinalActivity activity;

    ReportDialogCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.reportDialog.dismiss();
        // The story is captured at click time, so the reply is compared with the story that was
        // reported rather than with whatever is showing later.
        final StoryInfo story = activity.currentStory;
        if (position == 0 && story != null) {
            JSONObject data = new JSONObject();
            try {
                // JSONException is checked. If put fails, the stack trace is printed and the
                // request still goes out with an empty object.
                data.put("resid", story.storyId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.showProgressDialog("举报中...");
            // The type and op constants are passed as they are; the reply object itself is not
            // read.
            UserInfoRequester.getInstance().sendRequest(story.jid, UserInfoRequester.TYPE_CODE_5, UserInfoRequester.OP_CODE_5, data, new ResultCallback() {
                @Override
                public void onResp(Object object) {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissProgressDialog();
                            activity.showToast("举报成功");
                            // The user may have moved on while the request ran. Playback skips
                            // ahead only if the reported story, compared with equals, is still the
                            // current one.
                            if (story.equals(activity.currentStory)) {
                                activity.playNext();
                            }
                        }
                    });
                }

                @Override
                public void onError(Object object) {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Errors and cancels only close the progress dialog; no toast is
                            // shown.
                            activity.dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void onCancel() {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissProgressDialog();
                        }
                    });
                }
            });
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

/*
 * Handles the back and edit buttons on the draft list screen.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCDraftActionClickListener implements View.OnClickListener {

        final UGCDraftActivity activity;

        UGCDraftActionClickListener(UGCDraftActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.action_btn_back:
                    activity.onBackPressed();
                    // The transition override comes right after onBackPressed so that leaving uses
                    // the scale-out animation.
                    activity.overridePendingTransition(R.anim.nothing_activity, R.anim.ani_scale_out);
                    break;
                case R.id.btn_edit:
                    // Toggles isEditing and flips the button label between two texts.
                    // notifyDataSetChanged then redraws the rows, and UGCDraftItemClickListener
                    // reads isEditing to decide whether positions are shifted.
                    if (!activity.isEditing) {
                        activity.isEditing = true;
                        activity.editButton.setText("完成");
                    } else {
                        activity.isEditing = false;
                        activity.editButton.setText("编辑");
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

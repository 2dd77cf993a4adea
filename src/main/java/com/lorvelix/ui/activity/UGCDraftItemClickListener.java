/*
 * Opens a draft from the draft list. A click either leaves the list or builds an Intent carrying
 * the draft's paths, filter, type, id and story. That Intent is then sent through the chat ack
 * handler when picking, or started for result 273 otherwise. It reads isEditing, isPicking,
 * pendingIntent and drafts from the activity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.media.ImagePathManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.qdapp.R;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

    class UGCDraftItemClickListener implements AdapterView.OnItemClickListener {

        final UGCDraftActivity activity;

        UGCDraftItemClickListener(UGCDraftActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Outside edit mode, positions shift down by one, so row 0 becomes -1 and takes the
            // branch below, while row 1 maps to draft 0; in edit mode, positions map directly.
            if (!activity.isEditing) {
                --position;
            }
            // A negative position goes back when picking; otherwise, if pendingIntent is set, it
            // relaunches the camera with request code 273. If neither applies, nothing happens.
            if (position < 0) {
                if (activity.isPicking) {
                    activity.onBackPressed();
                } else if (activity.pendingIntent != null) {
                    activity.pendingIntent.setClass(activity.getContext(), UGCCameraActivity.class);
                    UGCCameraActivity.launch(activity, activity.pendingIntent, 273);
                }
            } else {
                // Any exception, including an out-of-range index from drafts.get, is printed, and
                // the click is dropped.
                try {
                    UGCDraft draft = activity.drafts.get(position);

                    // For type 2 drafts, path holds several entries joined by ';'; they are split
                    // and handed to ImagePathManager.
                    if (draft.type == 2) {
                        String[] urls = draft.path.split(";");
                        ImagePathManager.getInstance().setPaths(urls);
                    }

                    Intent intent = null;
                    // Outside picking, an Intent stored under the pedding_intent extra of
                    // pendingIntent is reused. When picking, or when that extra is absent, a new
                    // Intent targets NewUGCEditActivity.
                    if(!activity.isPicking){
                        intent = activity.pendingIntent == null ? null : (Intent) activity.pendingIntent.getParcelableExtra("pedding_intent");
                    }

                    if (intent == null) {
                        intent = new Intent(activity.getContext(), NewUGCEditActivity.class);
                    }

                    if (!TextUtils.isEmpty(draft.eidt_path)) {
                        intent.putExtra("edit_warper_pic", draft.eidt_path);
                    }
                    intent.putExtra("edit_filter_key", draft.filter);

                    intent.putExtra("path", draft.path);
                    intent.putExtra("draft_extra", draft.extra);
                    intent.putExtra("data_type", (byte) draft.type);
                    intent.putExtra("filter_id", draft.face_filter);
                    intent.putExtra("draft_id", draft.rowid);
                    SimpleStoryInfo puzzle_story = null;
                    // puzzle_story is parsed from JSON into SimpleStoryInfo only when it is
                    // non-empty; otherwise a null extra is put.
                    if(!TextUtils.isEmpty(draft.puzzle_story)){
                        Gson gson = new Gson();
                        puzzle_story = (!(gson instanceof Gson)
                                ? gson.fromJson(draft.puzzle_story, SimpleStoryInfo.class)
                                : NBSGsonInstrumentation.fromJson(gson, draft.puzzle_story, SimpleStoryInfo.class));
                    }
                    intent.putExtra("puzzle_story",puzzle_story);
                    if (activity.isPicking) {
                        Log.i("sssss","aaaaa");
                        ProtocolHandlers.getInstance().chatAckHandler.sendNotify(intent);
                        activity.finish();
                    } else {
                        activity.startActivityForResult(intent, 273);
                        activity.overridePendingTransition(R.anim.blank_anim, R.anim.blank_anim);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }

    }

/*
 * Deletes one draft when its delete button is pressed. The draft comes from the view's tag; its
 * files are removed from disk, then it is removed from the in-memory list and from the database.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

    class UGCDraftDeleteClickListener extends BtnPressScaleClickListener {

        final UGCDraftActivity.UGCDraftAdapter adapter;

        UGCDraftDeleteClickListener(UGCDraftActivity.UGCDraftAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            UGCDraft draft = (UGCDraft) v.getTag();

            File file = new File(draft.path);
            if (file.exists()) {
                file.delete();
            }

            // The edited file is deleted only when eidt_path is non-empty.
            if (!TextUtils.isEmpty(draft.eidt_path)) {
                file = new File(draft.eidt_path);
                if (file.exists()) {
                    file.delete();
                }
            }

            // The draft leaves the list whatever the DAO returns; only a successful delete is
            // logged.
            adapter.activity.drafts.remove(draft);

            if (UGCDraftDAO.delete(draft)) {
                Log.w("ugcdraft", "delete success");
            }
            // When no drafts are left, the screen closes with the scale-out animation; the adapter
            // is still notified afterwards.
            if (adapter.activity.drafts.size() == 0) {
                adapter.activity.finish();
                adapter.activity.overridePendingTransition(R.anim.nothing_activity, R.anim.ani_scale_out);
            }
            adapter.activity.adapter.notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

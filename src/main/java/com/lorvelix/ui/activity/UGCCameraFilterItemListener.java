/*
 * Handles a tap in the filter panel. The panel always hides first, and then the tapped position,
 * compared with the stored position field, decides the action.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCCameraFilterItemListener implements AdapterView.OnItemClickListener {

        final UGCCameraActivity activity;

        final int position;

        final org.wysaid.m.am proc;

        UGCCameraFilterItemListener(UGCCameraActivity activity, int position, org.wysaid.m.am proc) {
            this.activity = activity;
            this.position = position;
            this.proc = proc;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            activity.hideFilterPanel();
            // With a stored position of 10: tap 7 opens the album and calls proc.b with null, tap
            // 8 calls proc.b with null, tap 9 does nothing, and any other tap passes the b field
            // of entry proc.f().get(position).
            if (position == this.position - 3) {
                activity.openAlbum();
                proc.b(activity.getContext(), null);
            } else if (position == this.position - 2) {
                proc.b(activity.getContext(), null);
            } else if (position != this.position - 1) {
                proc.b(activity.getContext(), ((org.wysaid.m.ap.a_2) proc.f().get(position)).b);
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

/*
 * Background task that logs a message and then calls the fragment's loadIcons.
 */
package com.lorvelix.ui.fragment;

import android.util.Log;

import com.lorvelix.task.BackgroundTask;

class UgcPasterLoadTask extends BackgroundTask {
        final UGCPasterListFragment fragment;

        UgcPasterLoadTask(UGCPasterListFragment f) {
            fragment = f;
        }

        @Override
        protected void run() {
            Log.w("exe-adapter", "loadEmo-run");
            fragment.loadIcons();
        }
    }

/*
 * Refreshes the grid and the index from the current icon sections. It does nothing before the
 * adapter exists.
 */
package com.lorvelix.ui.fragment;

class UgcPasterRefreshRunnable implements Runnable {
        final UGCPasterListFragment fragment;

        UgcPasterRefreshRunnable(UGCPasterListFragment f) {
            fragment = f;
        }

        @Override
        public void run() {
            if(null != fragment.adapter){
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshIndex();
            }
        }
    }

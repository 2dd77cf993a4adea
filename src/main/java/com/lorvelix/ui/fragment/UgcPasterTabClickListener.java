/*
 * Scrolls the icon grid to the start of the section whose index tab was tapped.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UgcPasterTabClickListener implements View.OnClickListener {
    final UGCPasterListFragment fragment;

    UgcPasterTabClickListener(UGCPasterListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int index = fragment.indexLayout.indexOfChild(v);
        // The grid position is the sum of the icon counts of all earlier sections. For tab 2, with
        // sections of 8 and 5 icons before it, the selection is 13. Tapping the already selected
        // tab does nothing.
        if(index != fragment.selectedIndex){
            int selection = 0;
            for(int i=0; i<index; i++){
                selection += fragment.iconSections.get(i).iconList.size();
            }
            fragment.gridView.setSelection(selection);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

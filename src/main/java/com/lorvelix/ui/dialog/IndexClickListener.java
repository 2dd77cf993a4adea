/*
 * Scrolls the icon grid to the first icon of the section whose index image was tapped. The tapped
 * view's position in the index column is the section number.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class IndexClickListener implements View.OnClickListener{
    final UgcSelectTagDialog dialog;
    IndexClickListener(UgcSelectTagDialog dialog){
        this.dialog =dialog;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int index = dialog.indexContainer.indexOfChild(v);
        if(index != dialog.selectedIndex){
            int start = 0;
            // The first grid position of a section is the sum of the icon counts of all earlier
            // sections. For example, with sections of 8 and 5 icons, the third image gives 8 + 5 =
            // 13. A tap on the section already highlighted does nothing.
            for(int i =0;i<index;i++){
                start += dialog.iconLists.get(i).iconList.size();
            }
            dialog.gridView.setSelection(start);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

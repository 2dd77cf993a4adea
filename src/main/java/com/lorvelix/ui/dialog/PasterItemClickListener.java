/*
 * Decides what a grid tap does from the paster's downloadState. A downloaded paster (2) whose icon
 * has loaded goes to the dialog's listener if its supportVersion allows. A paster in state 0
 * starts a download. Other states are ignored.
 */
package com.lorvelix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.paster.PasterConfigParser;
import com.lorvelix.network.http.data.result.Paster;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasterItemClickListener implements AdapterView.OnItemClickListener {
    final PasterDialog dialog;
    PasterItemClickListener(PasterDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Paster paster = dialog.adapter.getPaster(position);
        if(parent != null){
            if(paster.downloadState==2){
                PasterDialog.PasterHolder holder = (PasterDialog.PasterHolder) view.getTag();
                // A tap counts only once the icon image has loaded into the cell.
                if (holder.image.getDrawable() != null) {
                    // Versions of 3.5 or lower are accepted; for example, 3.5 passes while 3.6
                    // opens the version warning instead.
                    if(paster.supportVersion <= 3.5f){
                        if (dialog.listener != null) {
                            // The config is parsed from the store's file once and kept on the
                            // paster; if parsing yields null, it is tried again on the next tap.
                            if (paster.config == null) {
                                paster.config = PasterConfigParser.parse(dialog.store.getConfigPath(paster));
                                if (paster.config != null) {
                                    paster.config.isHeader = paster.type == 1;
                                }
                            }
                            dialog.listener.onPasterSelected(paster);
                        }
                    }else{
                        dialog.showVersionTooLowDialog();
                    }
                }
            }else if(paster.downloadState == 0){
                // The dialog's loadCallable lets the store refresh the grid later, and the
                // immediate refresh redraws the cell with whatever state download leaves.
                dialog.store.download(paster, dialog.loadCallable);
                dialog.adapter.notifyDataSetChanged();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

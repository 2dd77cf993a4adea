/*
 * Handles taps on the three puzzle options. Tapping an unselected option makes it the only
 * selected one and sets selectedOption to 0 for A, 1 for B and 2 for any other view. Tapping the
 * selected option clears it to -1, and the dialog closes either way.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PuzzleClickListener implements View.OnClickListener {
    final PuzzleDialog dialog;

    PuzzleClickListener(PuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(!v.isSelected()) {
            dialog.clearSelection();
            v.setSelected(true);
            if(v == dialog.optionA) {
                dialog.selectedOption = 0;
            } else if(v == dialog.optionB) {
                dialog.selectedOption = 1;
            } else {
                dialog.selectedOption = 2;
            }
        } else {
            v.setSelected(false);
            dialog.selectedOption = -1;
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}

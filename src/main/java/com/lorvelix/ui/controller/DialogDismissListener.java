/*
 * Brings back the paster editor's bottom menu each time the text paster dialog is dismissed,
 * whether after a pick or a cancel.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PasterEditController controller;

    DialogDismissListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.showBottomMenu();
    }
}

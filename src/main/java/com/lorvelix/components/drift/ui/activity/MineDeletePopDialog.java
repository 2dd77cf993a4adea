package com.lorvelix.components.drift.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lorvelix.qdapp.R;

/**
 * Asks whether to take one of my bottles back out of the sea; yes deletes it from the list, the
 * database and the server.
 */
class MineDeletePopDialog {

    static Dialog getNewDialog(final MineBottlesActivity activity, String boxid) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.drift_mine_delete_tip)
                .setPositiveButton(R.string.drift_mine_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.deleteBottle();
                    }
                })
                .setNegativeButton(R.string.changeface_movie_cancel, null)
                .create();
    }
}

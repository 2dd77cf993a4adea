/*
 * Tells the user on the UI thread that a draft was saved: the first time, it sets the
 * has_save_draft preference and shows an explanatory dialog; later saves only show a long toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.Logger;

class ShowDraftSavedRunnable implements Runnable {

    final BaseEditSaveCallback callback;

    ShowDraftSavedRunnable(final BaseEditSaveCallback c) {
        this.callback = c;
    }

    @Override
    public void run() {
        try {
            if (PreferenceManager.getInstance().getBoolean("has_save_draft", false)) {
                Toast.makeText(callback.task.activity.getContext(), "已保存", Toast.LENGTH_LONG).show();
                return;
            }
            else {
                // The flag is written before the dialog is built, so even if building or showing
                // fails the dialog is not offered again.
                PreferenceManager.getInstance().putBoolean("has_save_draft", true);
                BaseEditActivity a = callback.task.activity;
                // activity.dialog holds one dialog, so any one already showing is dismissed before
                // it is replaced.
                if (a.dialog != null && a.dialog.isShowing()) {
                    a.dialog.dismiss();
                }

                a.dialog = DialogUtils.generateDialog(
                        callback.task.activity.getContext(),
                        "已保存至手机相册\n同时也存到了草稿箱中\n你可以稍后再发",
                        new DraftDialogDismissListener(this)
                );
                a.dialog.show();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}

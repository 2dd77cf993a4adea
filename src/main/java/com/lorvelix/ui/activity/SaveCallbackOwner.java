/*
 * Completion callback for SaveThread. It dismisses the progress dialog, then either asks for
 * confirmation of the generated cover image or shows a failure toast when the path is null or
 * empty.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

class SaveCallbackOwner extends BaseEditActivity.UiThreadCallback{
    final NewUGCEditActivity.SaveThread owner;

    SaveCallbackOwner(NewUGCEditActivity.SaveThread saveThread) {
        // saveThread.outer.super() supplies the activity as the enclosing instance that the inner
        // UiThreadCallback class requires.
        saveThread.outer.super();
        this.owner = saveThread;
    }

    @Override
    public void onComplete(String coverImgPath, String data) {
        owner.outer.dismissProgressDialog();
        if(!TextUtils.isEmpty(coverImgPath)){
            owner.outer.showConfirmDialog(coverImgPath);
        }else{
            Toast.makeText(owner.outer.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
        }
    }
}

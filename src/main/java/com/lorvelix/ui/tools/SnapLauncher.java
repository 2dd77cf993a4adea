package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.activity.UGCCameraActivity;
import com.lorvelix.ui.activity.UGCEditActivity;

/**
 * Opens the camera to shoot a snap for one user: the editor that follows has that user as its
 * only recipient.
 */
public class SnapLauncher {

    public static void launch(Activity activity, String nickname, String jid) {
        Intent camera = new Intent();
        camera.putExtra("mode", 5);
        camera.putExtra("is_public", false);
        Intent edit = new Intent(activity, UGCEditActivity.class);
        UGCSender sender = new UGCSender();
        sender.utype = 0;
        sender.uid = jid;
        sender.uname = nickname;
        edit.putExtra("senders", sender);
        edit.putExtra("unselect_other", true);
        camera.putExtra("pedding_intent", edit);
        UGCCameraActivity.launch(activity, camera);
    }
}

package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.activity.NewUGCEditActivity;
import com.lorvelix.ui.activity.UGCCameraActivity;

/**
 * Opens the camera to snap a buddy: what is taken goes to the editor with the buddy as its fixed
 * receiver.
 */
public class CameraLauncher {

    public static void start(Activity activity, String nick, String jid) {
        UGCSender sender = new UGCSender();
        sender.uid = jid;
        sender.uname = nick;
        sender.utype = 0;
        Intent edit = new Intent(activity, NewUGCEditActivity.class);
        edit.putExtra("senders", sender);
        Intent camera = new Intent(activity, UGCCameraActivity.class);
        camera.putExtra("pedding_intent", edit);
        activity.startActivity(camera);
    }
}

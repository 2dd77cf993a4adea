/*
 * Starts the camera screen and shows UGCCameraFragment in a container made in code. launch and
 * start set this class on a given or new intent and put the extras; the fragment then reads them
 * from this screen's intent. The fragment is added only on a fresh create, because after
 * recreation the fragment manager restores it.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelix.ui.fragment.UGCCameraFragment;

/**
 * The camera as a screen of its own (outside the main tabs): it hosts UGCCameraFragment, which
 * reads this screen's intent. Extras: "filter_id" (the face effect to start with), "video_enable".
 */
public class NewUGCCameraActivity extends QDActivity {

    public static void launch(Activity activity, Intent intent, boolean videoEnable) {
        // A null intent becomes a new one; a given intent keeps its own extras, and only
        // "video_enable" is overwritten.
        Intent camera = intent == null ? new Intent() : intent;
        camera.setClass(activity, NewUGCCameraActivity.class);
        camera.putExtra("video_enable", videoEnable);
        activity.startActivity(camera);
    }

    public static void start(Context context, Intent intent) {
        intent.setClass(context, NewUGCCameraActivity.class);
        // A context that is not an Activity has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int filterId, boolean videoEnable) {
        Intent intent = new Intent(context, NewUGCCameraActivity.class);
        intent.putExtra("filter_id", filterId);
        intent.putExtra("video_enable", videoEnable);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction can target it.
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new UGCCameraFragment()).commit();
        }
    }
}

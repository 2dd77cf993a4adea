/*
 * Builds the face-swap entrance screen. The close button and the five menu entries all go to one
 * shared FaceEntranceClickListener, which picks the target screen by view id.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

/**
 * The face-swap menu the camera opens: double swap, swap with a friend, superstar, movie and
 * hundred change.
 */
public class FaceEntranceActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_entrance);
        // One instance serves every view. A new entry needs its own case in that listener's
        // switch, or its clicks fall to the default branch and do nothing.
        View.OnClickListener listener = new FaceEntranceClickListener(this);
        findViewById(R.id.action_close).setOnClickListener(listener);
        findViewById(R.id.layout_double).setOnClickListener(listener);
        findViewById(R.id.layout_friend).setOnClickListener(listener);
        findViewById(R.id.layout_superstar).setOnClickListener(listener);
        findViewById(R.id.layout_movie).setOnClickListener(listener);
        findViewById(R.id.layout_hundred_change).setOnClickListener(listener);
    }
}

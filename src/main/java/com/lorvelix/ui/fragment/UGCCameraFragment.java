/*
 * Camera screen for user-made posts: it gives BaseCameraFragment its content layout and
 * NewUGCEditActivity as the activity to open next.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.NewUGCEditActivity;

public class UGCCameraFragment extends BaseCameraFragment{

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the base class decides where the view goes.
        return inflater.inflate(R.layout.layout_ugc_camera, container, false);
    }

    @Override
    protected Class<?> getNextActivityClass() {
        return NewUGCEditActivity.class;
    }
}

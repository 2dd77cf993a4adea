/*
 * Holds one camera view, focus view and CameraController for the whole face test and hands the
 * same three objects to every FaceTestCameraFragment attached to frag_container. A fresh start
 * shows FaceTestMainFragment, goToFaceMaster swaps in the face master page, and onResume and
 * onPause tie the camera to the activity's lifecycle.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorvelix.components.facetest.ui.fragment.FaceMasterGetVideoFragment;
import com.lorvelix.components.facetest.ui.fragment.FaceTestCameraFragment;
import com.lorvelix.components.facetest.ui.fragment.FaceTestMainFragment;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.view.CameraFocusView;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The face test: one camera view shared by its pages (the main page, face master, the make-face
 * quiz, previous life), which are swapped in frag_container; each page gets the camera, its focus
 * view and controller when it is attached.
 */
public class FaceTestMainActivity extends QDActivity {

    CameraRecordGLSurfaceView mCameraView;
    CameraFocusView mFocusView;
    CameraController mCameraController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_test_main);
        mCameraView = (CameraRecordGLSurfaceView) findViewById(R.id.camera_view);
        mFocusView = (CameraFocusView) findViewById(R.id.focus_view);
        mCameraController = new CameraController(mCameraView, mFocusView, false);
        if (savedInstanceState == null) {
            goToFaceTestMain();
        } else {
            // Restored fragments attach during super.onCreate, before the views above exist, so
            // they are given the views again here; instanceof skips any null entry in the list.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FaceTestCameraFragment) {
                    ((FaceTestCameraFragment) fragment).setView(mCameraView, mFocusView, mCameraController);
                }
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Covers fragments added later by the goTo methods, so every page receives the same shared
        // camera objects.
        if (fragment instanceof FaceTestCameraFragment) {
            ((FaceTestCameraFragment) fragment).setView(mCameraView, mFocusView, mCameraController);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.onResume();
        // The create callback is set again on every resume, after the view has resumed.
        mCameraView.setOnCreateCallback(new CameraCreateListener(this));
    }

    @Override
    protected void onPause() {
        // The camera is released with a listener before the view pauses, and super.onPause runs
        // last.
        mCameraView.release(new CameraReleaseListener(this));
        mCameraView.onPause();
        super.onPause();
    }

    Context getContext() {
        return this;
    }

    public void goToFaceTestMain() {
        // replace removes the current page; commitAllowingStateLoss lets the swap run even after
        // state is saved, at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_container, new FaceTestMainFragment(), FaceTestMainFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void goToFaceMaster() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_container, new FaceMasterGetVideoFragment(), FaceMasterGetVideoFragment.class.getName())
                .commitAllowingStateLoss();
    }
}

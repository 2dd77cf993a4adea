/*
 * Base for the face-test fragments: they share a camera view, a focus view and a CameraController
 * that the host injects through setView.
 */
package com.lorvelix.components.facetest.ui.fragment;

import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.ui.view.CameraFocusView;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class FaceTestCameraFragment extends QDFragment{
    protected CameraController mCameraController;
    protected CameraRecordGLSurfaceView mCameraView;
    protected CameraFocusView mFocusView;

    /**
     * Subclasses use these fields in their lifecycle methods, so this must run before those
     * methods.
     */
    public void setView( CameraRecordGLSurfaceView cameraView,CameraFocusView focusView,CameraController controller){
        mCameraView=cameraView;
        mFocusView=focusView;
        mCameraController=controller;
    }
}

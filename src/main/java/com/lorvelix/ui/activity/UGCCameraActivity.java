/*
 * Runs the camera screen. onCreate reads the extras, fills in a default pending intent, builds a
 * CameraController around the GL camera view, wires the buttons and menus, and queues
 * UGCCameraStartRunnable on the view. Every capture ends the same way: takePhoto, and
 * takeRecording for video and gif, send message 1001 to UGCCameraHandler with the data type in
 * arg1 (0 photo, 1 video, 2 gif) and the file path in obj. isBusy stops a second capture from
 * starting while one is running. Flash, beauty level and face effects reach the view through
 * setFlashMode, selectCamera and applyEffect.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.controller.CameraFilterMenu;
import com.lorvelix.ui.controller.FilterMenuController;
import com.lorvelix.ui.view.CameraFocusView;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.view.CameraRecordGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The older camera: photo, video and gif, the beauty menu that carries the shutter, face effects
 * and the flash (auto, torch, off). A capture goes back to the caller (mode 4) or on to the
 * intent under "pedding_intent" (mode 5), as UGCCameraHandler's message 1001 says.
 * Extras: "mode", "pedding_intent", "filter_id", "is_public".
 */
public class UGCCameraActivity extends QDActivity {

    CameraRecordGLSurfaceView cameraView;
    CameraController recorder;
    FilterMenuController cameraSettings;
    CameraFilterMenu faceManager;
    SensorManager sensorManager;
    SensorEventListener orientationListener = new UGCCameraOrientationListener(this);
    CGEFaceTracker.FaceOrientation faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
    boolean trackingEnabled;
    /**
     * Starts as "off"; initCamera applies it again, so the view and the recorder agree with it
     * once the camera runs.
     */
    String flashMode = "off";
    /** The beauty level of the camera in use, and the one kept for the front camera. */
    int currentCamera;
    int frontCamera;
    /**
     * Set when a capture starts and cleared when it fails or is cancelled; it stays set here when
     * a result is sent to the handler.
     */
    boolean isBusy;
    boolean isLocked;
    /**
     * Falls back to 5 when the caller gives no mode.
     */
    int mode;
    String filterKey;
    int filterId;
    int effectType;
    String effectPath;
    View reverseView;
    View flashButton;
    View flashOffButton;
    View controlBar;
    View shutterButton;
    View beautyButton;
    View musicButton;
    GridView filterPanel;
    ViewGroup rootView;
    /**
     * Flags for a requested recording; takeRecording clears both when it starts.
     */
    boolean pendingVideo;
    boolean pendingGif;
    Handler handler = new UGCCameraHandler(this);

    public static void launch(Activity activity, Intent intent) {
        // setClass replaces the target of the caller's intent and keeps its extras, such as mode
        // and pedding_intent.
        intent.setClass(activity, UGCCameraActivity.class);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Intent intent, int requestCode) {
        intent.setClass(activity, UGCCameraActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithIntent(Activity activity, Intent intent) {
        launch(activity, intent);
    }

    /** Applies the beauty level of index to the camera. */
    static void selectCamera(UGCCameraActivity activity, int index) {
        // Level 0 passes false to b with an intensity of 0; each level adds 0.4, so level 5 gives
        // 5 / 5.0 * 2.0 = 2.0.
        activity.cameraView.b(index > 0);
        activity.cameraView.setGlobalFilterIntensity(index / 5.0f * 2.0f);
    }

    /** Loads the face effect at path (null: none) on the GL queue. */
    static void applyEffect(UGCCameraActivity activity, String path) {
        activity.cameraView.queueEvent(new UGCCameraTrackingLoader(activity, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_camera);
        mode = getIntent().getIntExtra("mode", 5);
        filterId = getIntent().getIntExtra("filter_id", 0);
        if (getIntent().getParcelableExtra("pedding_intent") == null) {
            // Without a pending intent the capture goes on to NewUGCEditActivity; putting the
            // default into this activity's own intent means later code reads it from one place.
            getIntent().putExtra("pedding_intent", new Intent(this, NewUGCEditActivity.class));
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        rootView = (ViewGroup) findViewById(R.id.layout_root);
        cameraView = (CameraRecordGLSurfaceView) findViewById(R.id.camera_view);
        // The recorder gets the focus view and the is_public extra, which defaults to false.
        recorder = new CameraController(cameraView, (CameraFocusView) findViewById(R.id.focus_view),
                getIntent().getBooleanExtra("is_public", false));
        reverseView = findViewById(R.id.iv_reverse);
        flashButton = findViewById(R.id.action_flash);
        flashOffButton = findViewById(R.id.action_flash_off);
        controlBar = findViewById(R.id.layout_control);
        shutterButton = findViewById(R.id.btn_shutter);
        beautyButton = findViewById(R.id.camera_btn_beauty);
        musicButton = findViewById(R.id.action_music);
        filterPanel = (GridView) findViewById(R.id.gv_filter);
        View.OnClickListener clickListener = new UGCCameraClickListener(this);
        findViewById(R.id.action_close).setOnClickListener(clickListener);
        findViewById(R.id.action_reversal).setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        findViewById(R.id.camera_btn_filter).setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the settings menu is open, a tap only closes it.
                if (cameraSettings.isShowing()) {
                    // The capture starts when the menu has gone (UGCCameraStateListener).
                    cameraSettings.hide();
                } else {
                    takePhoto();
                }
            }
        });
        shutterButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for a video; returning true stops the tap's click from also
                // firing.
                pendingVideo = true;
                takeVideo();
                return true;
            }
        });

        cameraSettings = new FilterMenuController();
        cameraSettings.resultListener = new UGCCameraCallback(this);
        cameraSettings.dismissListener = new UGCCameraStateListener(this);
        faceManager = new CameraFilterMenu(this);
        faceManager.resultListener = new UGCCameraCallback(this);
        // Only a positive filter_id starts a download; the default of 0 loads nothing.
        if (filterId > 0) {
            faceManager.downloadFilter(filterId, new UGCCameraCancelListener(this));
        }
        // Posted to the view, so the start runs on the main thread after onCreate has returned.
        cameraView.post(new UGCCameraStartRunnable(this));
    }

    public Context getContext() {
        return this;
    }

    void initCamera() {
        cameraView.a(true);
        cameraView.onResume();
        // Applies the stored flash mode again to the camera that has just started.
        setFlashMode(flashMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are set in onCreate, so after that the view is resumed every time the screen comes
        // back.
        if (cameraView != null && recorder != null) {
            cameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        cameraView.onPause();
        sensorManager.unregisterListener(orientationListener);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 102 is passed on to this screen's caller, and
        // then the screen closes.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    void setFlashMode(String mode) {
        flashMode = mode;
        // The field, the view and the recorder all get the same mode, so they stay in step.
        cameraView.a(mode);
        recorder.flashMode = mode;
    }

    void chooseMusic() {
        // Only toggles the button's selected state.
        musicButton.setSelected(!musicButton.isSelected());
    }

    /** Shows the sub-effects of the loaded face effect, or else the face effects menu. */
    void showFilters() {
        // The sub-effect list is used only when tracking is on and the loaded effect is of type
        // am; otherwise the face effects menu opens over rootView.
        if (trackingEnabled && cameraView.getTrackingProc() instanceof org.wysaid.m.am) {
            org.wysaid.m.am proc = (org.wysaid.m.am) cameraView.getTrackingProc();
            List<String> names = new ArrayList<>();
            for (Object o : proc.f()) {
                names.add(((org.wysaid.m.ap.a_2) o).a);
            }
            names.add(getString(R.string.ugc_camera_album));
            names.add(getString(R.string.ugc_camera_no_effect));
            // The sub-effect names are followed by album, no effect and an empty entry, so with 3
            // sub-effects names.size() is 6; the listener receives that count.
            names.add("");
            filterPanel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            filterPanel.setOnItemClickListener(new UGCCameraFilterItemListener(this, names.size(), proc));
            filterPanel.setVisibility(View.VISIBLE);
        } else {
            faceManager.show(rootView);
        }
    }

    void hideFilterPanel() {
        filterPanel.setVisibility(View.GONE);
    }

    void openAlbum() {
        PickerAlbumActivity.startForResult(this, 273, 12);
    }

    void takePhoto() {
        if (isBusy) {
            return;
        }
        isBusy = true;
        // Only a null path frees isBusy here; a real photo goes to the handler as message 1001
        // with arg1 0 and the path as obj, and isBusy stays set.
        recorder.takePicture(!cameraView.a(), new TaskCallback<String>() {
            @Override
            public void onResult(String path) {
                if (path == null) {
                    isBusy = false;
                    return;
                }
                handler.obtainMessage(1001, 0, 0, path).sendToTarget();
            }
        });
    }

    void takeVideo() {
        takeRecording(1);
    }

    void takeGif() {
        takeRecording(2);
    }

    /** Records until the shutter is released, then hands the clip on as dataType. */
    private void takeRecording(final int dataType) {
        if (isBusy) {
            return;
        }
        isBusy = true;
        // Reached only when not busy; clears both pending flags, including the pendingVideo the
        // long press has just set.
        pendingVideo = false;
        pendingGif = false;
        // Replaces any earlier callback on the recorder, so the result carries only this capture's
        // data type.
        recorder.callback = new CameraController.RecordCallback() {
            @Override
            public void onStart(boolean success) {
                if (!success) {
                    isBusy = false;
                }
            }

            @Override
            public void onCancel() {
                isBusy = false;
            }

            @Override
            public void onFinish() {
                recorder.mergeSegments(new TaskCallback<String>() {
                    @Override
                    public void onResult(String path) {
                        // The merged path goes to the handler as message 1001 with arg1 set to
                        // dataType (1 video, 2 gif).
                        handler.obtainMessage(1001, dataType, 0, path).sendToTarget();
                    }
                }, 10 * 1000L);
            }
        };
        recorder.startRecording();
        shutterButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
                    // Removing the listener on the first ACTION_UP means the release finishes the
                    // recording only once.
                    v.setOnTouchListener(null);
                    recorder.finishRecording();
                }
                // Returning false lets the shutter's own click and long-click handling still see
                // the touch.
                return false;
            }
        });
    }
}

/*
 * Runs the face-capture screen of the face test, with the inherited mCameraView, a capture button
 * that switches between taking and confirming a picture, and an album picker as a second image
 * source. onActivityCreated binds the views, then doStart either overlays the one-time intro
 * fragment or shows the capture controls, and the intro later calls start(false) to reveal them. A
 * camera capture comes back through takePictureOK and an album pick through onActivityResult. Both
 * store finalBitmap and call prepearDoPic, after which a second tap on the capture button hands
 * the bitmap to the check fragment. reset returns the controls to the capture stage and runs
 * onResume again.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.wysaid.config.am;
import org.wysaid.view.CameraGLSurfaceView;

public class FaceTestMakeFaceFragment extends FaceTestCameraFragment implements View.OnClickListener, CameraGLSurfaceView.f {
    /**
     * Request code given to the album picker in selectPic and matched again in onActivityResult.
     */
    private final int SELECT_PIC_FROM_ALBUM = 10;
    private ImageView change_camrea;
    private ImageView back;
    private ImageView from_album;
    private ImageView takepic;
    private ImageView takepic_bg;
    private TextView prompt;
    TextView remake;

    /**
     * Set only through start(), so it stays false until then. The intro overlay therefore appears
     * from onActivityCreated only if start(true) ran first.
     */
    private boolean showStart;
    /**
     * Set after the first doStart, so later start() calls run doStart themselves instead of
     * waiting for onActivityCreated.
     */
    private boolean isStarted;
    /**
     * False in the capture stage and true in the confirm stage; this decides what a tap on takepic
     * does.
     */
    private boolean isTakepic = false;
    /**
     * True when finalBitmap came from the camera and false when it came from the album; remake
     * uses it to decide whether to reopen the picker.
     */
    private boolean isFromCamera = true;
    am effectCommon;
    String filter;
    /**
     * Image shown for confirmation and handed to the check fragment; it is null while a camera
     * capture is still pending.
     */
    Bitmap finalBitmap;
    final String getFaceMaskFilter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_test_makeface_frag, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before checkCameraSurfaceView and doStart, because reset and doStart
        // both use the bound views.
        super.onActivityCreated(savedInstanceState);
        initView();
        checkCameraSurfaceView();
        doStart();
        isStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();

        // Registered on every onResume, including the one that reset triggers. When createOver
        // reports true, it sets the beauty level and installs effectCommon as the tracking proc.
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.b_2() {
            @Override
            public void createOver(boolean val) {
                if (val) {
                    // Level 4 gives an intensity of 4 / 5.0 * 2.0 = 1.6 in setBeautyFilter.
                    setBeautyFilter(4);
                    am.a(720, 1280, getContext());
                    filter = getFaceMaskFilter();
                    if (filter != null) {
                        effectCommon = am.a(getActivity(), filter);
                    } else {
                        effectCommon = am.b(false);
                    }
                    mCameraView.setTrackingProc(effectCommon);
                }
            }
        });
    }

    private void initView() {
        change_camrea = (ImageView) getView().findViewById(R.id.makeface_titlebar_change_camera);
        back = (ImageView) getView().findViewById(R.id.makeface_titlebar_btn_back);
        from_album = (ImageView) getView().findViewById(R.id.makeface_from_album);
        takepic = (ImageView) getView().findViewById(R.id.makeface_take_pic);
        takepic_bg = (ImageView) getView().findViewById(R.id.makeface_take_pic_bg);
        prompt = (TextView) getView().findViewById(R.id.makeface_prompt);
        remake = (TextView) getView().findViewById(R.id.makeface_remake);

        back.setOnClickListener(this);
        change_camrea.setOnClickListener(this);
        from_album.setOnClickListener(this);
        remake.setOnClickListener(this);
        takepic.setOnClickListener(this);
    }

    private void doStart() {
        // the intro screen is shown only once
        if (showStart && PreferenceManager.getInstance().getBoolean("first_time_make_face", true)) {
            FaceTestMakeFaceStartFragment start = new FaceTestMakeFaceStartFragment();
            // The flag is written right after the overlay is added, so leaving the intro through
            // its back button also counts as having seen it.
            getFragmentManager().beginTransaction().add(R.id.frag_container, start, FaceTestMakeFaceStartFragment.class.getName()).commitAllowingStateLoss();
            PreferenceManager.getInstance().putBoolean("first_time_make_face", false);
        } else {
            // Without the intro, the capture controls become visible at once. On the intro path
            // they stay hidden until the intro's start button calls start(false) and this branch
            // runs.
            prompt.setVisibility(View.VISIBLE);
            takepic_bg.setVisibility(View.VISIBLE);
            change_camrea.setVisibility(View.VISIBLE);
        }
    }

    public void start(boolean showStart) {
        // When mBackHandledInterface is set, this fragment is registered with it as the selected
        // fragment before the intro flag is stored.
        if (mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
        this.showStart = showStart;
        if (isStarted)
            doStart();
    }

    public void checkCameraSurfaceView() {
        // Calls reset only when the camera view exists and its nested b().b() check returns false;
        // with a null mCameraView nothing happens.
        if (mCameraView != null && !mCameraView.b().b()) {
            reset();
        }
    }

    final void setBeautyFilter(Integer progress) {
        // A progress of 0 switches off through b(false) and leaves the intensity unchanged. A null
        // Integer would fail here on unboxing.
        if (progress == 0) {
            mCameraView.b(false);
            return;
        }
        mCameraView.b(true);
        // maps levels 1..5 onto an intensity of up to 2.0
        mCameraView.setGlobalFilterIntensity(progress / 5.0f * 2.0f);
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == back) {
            // The tracking proc is cleared through queueEvent rather than directly, then the
            // container is replaced with a new main fragment.
            mCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mCameraView.setTrackingProc(null);
                }
            });
            checkCameraSurfaceView();
            FaceTestMainFragment facetest = new FaceTestMainFragment();
            getFragmentManager().beginTransaction().replace(R.id.frag_container, facetest, FaceTestMainFragment.class.getName()).commitAllowingStateLoss();

        } else if (view == change_camrea) {
            if (mCameraView != null)
                mCameraView.c();

        } else if (view == takepic) {
            // First tap in the capture stage. Clearing finalBitmap means a second tap does nothing
            // until takePictureOK delivers a picture, because the confirm branch needs a non-null
            // bitmap.
            if (!isTakepic) {
                isFromCamera = true;
                isTakepic = true;
                finalBitmap = null;
                change_camrea.setVisibility(View.INVISIBLE);
                takepic.setImageResource(R.drawable.makeface_confirm_btn_selector);
                // drop the tracking effect, render once more, then take the picture
                mCameraView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mCameraView.setTrackingProc(null);
                        mCameraView.requestRender();
                        // The 100 ms delay after requestRender gives the frame without the
                        // tracking effect time to draw before this fragment is passed to a(...).
                        mCameraView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCameraView.a(FaceTestMakeFaceFragment.this);
                            }
                        }, 100);
                    }
                });
            } else if (finalBitmap != null) {
                // Confirm stage. The check fragment is added over this one with the chosen bitmap,
                // but only when the network is available. Otherwise a toast is shown and the
                // bitmap is kept for another tap.
                if (NetworkState.getInstance().isNetworkAvailable()) {
                    FaceTestMakeFaceCheckFragment check = new FaceTestMakeFaceCheckFragment();
                    check.setBitmap(finalBitmap);
                    getFragmentManager().beginTransaction().add(R.id.frag_container, check, FaceTestMakeFaceCheckFragment.class.getName()).commitAllowingStateLoss();
                } else {
                    showToast(R.string.makeface_no_network);
                }
            }

        } else if (view == from_album) {
            selectPic();

        } else if (view == remake) {
            // reset goes back to the capture stage. For an album image, the picker then opens
            // again through a nested onClick, which runs its own trace enter and exit.
            reset();
            if (!isFromCamera)
                onClick(from_album);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Puts every control back in its capture-stage state, then calls onResume, which registers the
     * create callback again, and finally calls f() on the camera view.
     */
    private void reset() {
        isTakepic = false;
        prompt.setText(R.string.makeface_prompt);
        takepic.setImageResource(R.drawable.camera_take_selector);
        takepic_bg.setImageResource(R.drawable.bg_scan_frame_nor);
        change_camrea.setVisibility(View.VISIBLE);
        from_album.setVisibility(View.VISIBLE);
        remake.setVisibility(View.INVISIBLE);
        takepic_bg.setVisibility(View.VISIBLE);
        onResume();
        mCameraView.f();
    }

    private void selectPic() {
        PickerAlbumActivity.startForResult(this, SELECT_PIC_FROM_ALBUM, 12);
    }

    /**
     * Shared by both image sources. finalBitmap must be set before this call because it is drawn
     * into takepic_bg, and isTakepic becomes true so that the next takepic tap confirms.
     */
    final void prepearDoPic() {
        isTakepic = true;
        prompt.setText(R.string.makeface_confirm_pic);
        takepic_bg.setVisibility(View.VISIBLE);
        takepic_bg.setImageBitmap(finalBitmap);
        remake.setVisibility(View.VISIBLE);
        from_album.setVisibility(View.INVISIBLE);
        mCameraView.e();
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through the back button's handler, and the event is always consumed.
        onClick(back);
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an album result with an intent and a non-empty path moves to the confirm stage;
        // anything else leaves the screen unchanged.
        if (requestCode == SELECT_PIC_FROM_ALBUM && data != null) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                remake.setText(R.string.makeface_remake_from_album);
                finalBitmap = AvatarLoader.loadBitmap(path);
                isFromCamera = false;
                change_camrea.setVisibility(View.INVISIBLE);
                takepic.setImageResource(R.drawable.makeface_confirm_btn_selector);
                prepearDoPic();
            }
        }
    }

    @Override
    public void takePictureOK(final Bitmap bitmap) {
        // A null bitmap resets the screen to the capture stage. The UI updates are posted to the
        // UI thread.
        if (bitmap == null) {
            UiThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
        } else
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                remake.setText(R.string.makeface_remake_from_camera);
                // finalBitmap is assigned on the UI thread just before prepearDoPic reads it.
                finalBitmap = bitmap;
                prepearDoPic();
            }
        });
    }
}

/*
 * Records a short face video on a camera view supplied by the host and opens
 * FaceMasterShowResultActivity with the merged file. onCreateView inflates the layout, shows a
 * one-time tip overlay, wires the views and hooks mCallBack into mCameraController. onResume
 * installs a tracking proc that reports face counts to mFaceCountListener. The take-video button
 * installs a fresh proc and starts recording, and CallBack sets mIsRecording on start and clears
 * it on cancel or finish. While recording, any count other than exactly one face discards the
 * take; on finish the segments are merged and the path is passed on as "video_path".
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.components.facetest.ui.activity.FaceMasterShowResultActivity;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.wysaid.config.am;
import org.wysaid.view.CameraGLSurfaceView;

public class FaceMasterGetVideoFragment extends FaceTestCameraFragment {
    //主界面
    private ImageView mIvSwitchCamera;
    private ImageView mIvGo;
    //Tip界面
    private ImageView mIvCloseTip;
    private CallBack mCallBack=new CallBack();
    ImageView mIvTakeVideo;
    ImageView mIvFaceTip;
    TextView mTvTakeFailTip;
    /**
     * True from CallBack.onStart until onCancel or onFinish; it is written and read only inside
     * runOnUiThread tasks, so the face listener and the callbacks see it in the same order.
     */
    boolean mIsRecording;
    RelativeLayout mRootView;
    View mTipView;
    /**
     * A preference key, not a flag: the boolean stored under it defaults to true and decides
     * whether the first-time tip is shown.
     */
    private String isFirstTime="first_time_face_master";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (RelativeLayout) inflater.inflate(R.layout.fragment_face_master_get_video, container,false);
        // The flag is cleared as soon as the tip is added, not when the tip is dismissed, so it
        // shows on the first creation only, even if the user leaves without tapping it.
        if(PreferenceManager.getInstance().getBoolean(isFirstTime,true)){
            // Inflated without a parent and then added with MATCH_PARENT params, so the tip covers
            // the whole root. Its buttons share mOnClickListener: close_component closes the
            // feature like face_master_close, and face_go only removes this overlay.
            mTipView=inflater.inflate(R.layout.fragment_face_master_get_video_first_tip,null);
            mTipView.findViewById(R.id.close_component).setOnClickListener(mOnClickListener);
            mTipView.findViewById(R.id.face_go).setOnClickListener(mOnClickListener);
            mRootView.addView(mTipView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            PreferenceManager.getInstance().putBoolean(isFirstTime,false);
        }
        findAndInitViews(mRootView);
        // initCamera uses mCameraController and mCameraView, which are assigned only in
        // FaceTestCameraFragment.setView, so the host must call setView before this view is
        // created.
        initCamera();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
        // The face tip is shown on every resume, including the direct call from CallBack.onCancel,
        // so it comes back after a cancelled take.
        mIvFaceTip.setVisibility(View.VISIBLE);
        // A tracking proc is installed only once the camera view reports a successful create; when
        // success is false, no proc is set here.
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                if(success){
                    // Level 4 becomes intensity 4 / 5.0 * 2.0 = 1.6 in setBeautyFilter.
                    setBeautyFilter(4);//美颜
                    am.a(720, 1280,getActivity());
                    String filterString=getFaceMaskFilter();
                    // getFaceMaskFilter returns null, so this always takes the am.b(false) branch;
                    // a non-null string would go through am.a(getContext(), filterString) instead.
                    am proc=filterString!=null?am.a(getContext(),filterString):am.b(false);
                    proc.a(mFaceCountListener);
                    mCameraView.setTrackingProc(proc);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * 获取面具滤镜，返回null时使用默认跟踪
     */
    final  String getFaceMaskFilter(){
        return null;
    }
    /**
     * 人脸数量变化监听
     * **/
    am.a_2 mFaceCountListener=new am.a_2() {
        @Override
        public void faceStatusChanged(final int faceCount) {
            if (faceCount == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIvFaceTip.getVisibility()==View.VISIBLE) {}
                    }
                });
            } else {
                // Zero or several faces only matter while recording: the matching message is
                // shown, the take is discarded and the face tip returns. Outside recording the
                // count is ignored. The work runs through runOnUiThread because it touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsRecording) {
                            mTvTakeFailTip.setVisibility(View.VISIBLE);
                            if (faceCount == 0) {
                                mTvTakeFailTip.setText(R.string.face_master_not_get_face);
                            } else {
                                mTvTakeFailTip.setText(R.string.face_master_please_one_people);
                            }
                            mCameraController.discardRecording();
                            mIvFaceTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    };


    /**
     * 初始化控件
     */
    private void findAndInitViews(View view) {
        mIvFaceTip = (ImageView) view.findViewById(R.id.face_tip);
        mIvSwitchCamera = (ImageView) view.findViewById(R.id.face_master_switch_camera);
        mIvSwitchCamera.setOnClickListener(mOnClickListener);
        mIvTakeVideo = (ImageView) view.findViewById(R.id.iv_take_video);
        mIvTakeVideo.setOnClickListener(mOnClickListener);
        mTvTakeFailTip = (TextView) view.findViewById(R.id.take_fail_tip);
        // INVISIBLE rather than GONE keeps the tip's layout space; onStart hides it again and the
        // face listener shows it.
        mTvTakeFailTip.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.face_master_close).setOnClickListener(mOnClickListener);
    }

    private void initCamera() {
        // mCallBack serves as both the record callback and the time listener. The listener is
        // registered with 50L and drives the length cap in onUpdateTime.
        mCameraController.callback = mCallBack;
        mCameraController.setTimeListener(50L, mCallBack);
        mCameraController.setTimeScale(1.0f);
        // c() is the same call the switch-camera button makes; here it runs only when a() returns
        // true.
        if (mCameraView.a()) {
            mCameraView.c();
        }
    }
    /**
     * The comparison unboxes the Integer, so a null progress throws NullPointerException. 0 turns
     * the effect off through b(false); any other value enables it with intensity progress * 0.4,
     * for example 5 gives 2.0.
     */
    final void setBeautyFilter(Integer progress){
        if(progress==0)
            mCameraView.b(false);
        else{
            mCameraView.b(true);
            mCameraView.setGlobalFilterIntensity(progress/5.0f*2.0f);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.face_master_close:
                case R.id.close_component:
                    //先清除跟踪处理，再关闭页面
                    mCameraView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mCameraView.setTrackingProc(null);
                            mCameraView.post(new Runnable() {
                                @Override
                                public void run() {
                                    //close the funnction
                                    if (getActivity() != null) {
                                        ((FaceTestMainActivity) getActivity()).goToFaceTestMain();
                                    } else {
                                        Logger.d(TAG, "getActivity returns null!");
                                    }
                                }
                            });
                        }
                    });
                    break;
                case R.id.iv_take_video:
                    // Replaces the proc from onResume with a new am.b(false) that reports to the
                    // same listener; recording starts from the posted runnable, so the face check
                    // is in place before the take begins.
                    mCameraView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            am proc=am.b(false);
                            proc.a(mFaceCountListener);
                            mCameraView.setTrackingProc(proc);
                            mCameraView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Hiding the face tip marks a take in progress; the face
                                    // listener shows it again when it discards the take.
                                    mIvFaceTip.setVisibility(View.INVISIBLE);
                                    mCameraController.startRecording();
                                }
                            });
                        }
                    });
                    break;
                case R.id.face_master_switch_camera:
                    mCameraView.c();
                    break;
                case R.id.face_go:
                    // Removes only the overlay; the first-time flag was already cleared in
                    // onCreateView.
                    mRootView.removeView(mTipView);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * A non-static inner class, so its callbacks can update the fragment's views and mIsRecording.
     * Each state change except onUpdateTime is posted with runOnUiThread.
     */
    class CallBack implements CameraController.RecordCallback,CameraController.TimeListener {
        private CallBack() {}

        @Override
        public void onStart(boolean first) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsRecording = true;
                    mTvTakeFailTip.setVisibility(View.INVISIBLE);
                    // Disabling the button blocks a second start while a take is running; onCancel
                    // and onFinish enable it again.
                    mIvTakeVideo.setEnabled(false);
                }
            });
        }

        @Override
        public void onCancel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsRecording = false;
                    mIvTakeVideo.setEnabled(true);
                    // Re-runs the fragment's onResume to show the face tip again and register the
                    // create callback again.
                    onResume();
                }
            });
        }

        @Override
        public void onFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsRecording = false;
                    mIvTakeVideo.setEnabled(true);
                    // The merged path arrives in onResult, which posts to the UI thread again
                    // before starting FaceMasterShowResultActivity with the path under
                    // "video_path".
                    mCameraController.mergeSegments(new TaskCallback<String>() {
                        @Override
                        public void onResult(final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), FaceMasterShowResultActivity.class);
                                    intent.putExtra("video_path", url);
                                    getActivity().startActivity(intent);
                                }
                            });
                        }
                    },0L);
                }
            });
        }
        @Override
        public void onUpdateTime(long cTime) {
            // Caps the take: the first reported time at or above 1000 calls finishRecording, so an
            // update of 1000 stops it and 950 does not.
            if (cTime >= 1000){
                mCameraController.finishRecording();
            }
        }
    }
}

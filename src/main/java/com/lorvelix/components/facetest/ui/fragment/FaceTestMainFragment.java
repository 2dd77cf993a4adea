/*
 * Shows the face-test menu and routes its four buttons. Back finishes the host activity, two
 * buttons swap in new fragments, and the face button hands off to
 * FaceTestMainActivity.goToFaceMaster. Every route except back first logs an event through
 * TCAgent. On resume the fragment clears any tracking proc that a feature fragment left on the
 * shared camera view.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

public class FaceTestMainFragment extends FaceTestCameraFragment {

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.btn_friends:
                    toFriends();
                    break;
                case R.id.btn_back:
                    getActivity().finish();
                    break;
                case R.id.btn_face:
                    toFace();
                    break;
                case R.id.btn_previous:
                    toPreviousLife();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_test_main_frag, container, false);
        //设置点击监听
        root.findViewById(R.id.btn_back).setOnClickListener(mClickListener);
        root.findViewById(R.id.btn_friends).setOnClickListener(mClickListener);
        root.findViewById(R.id.btn_face).setOnClickListener(mClickListener);
        root.findViewById(R.id.btn_previous).setOnClickListener(mClickListener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCameraView stays null until setView is called, so a resume before that skips the
        // cleanup. The work is queued through queueEvent, the same way FaceMasterGetVideoFragment
        // changes tracking, and f() runs only when b().b() returns false.
        if (mCameraView != null) {
            mCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mCameraView.setTrackingProc(null);
                    if (!mCameraView.b().b()) {
                        mCameraView.f();
                    }
                }
            });
        }
    }

    final void toFriends() {
        TCAgent.onEvent(getActivity(), "cece_main_real_know_start_play");
        FaceTestMakeFaceFragment fragment = new FaceTestMakeFaceFragment();
        fragment.start(true);
        // Unlike toPreviousLife, this transaction is not added to the back stack.
        // commitAllowingStateLoss lets it go through even after the activity has saved its state,
        // but then the transaction can be lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.frag_container, fragment, FaceTestMakeFaceFragment.class.getName()).commitAllowingStateLoss();
    }
    final void toFace(){
        // The cast requires the host to be FaceTestMainActivity; any other host throws
        // ClassCastException.
        TCAgent.onEvent(getActivity(), "cece_main_black_technology_start_play");
        ((FaceTestMainActivity)getActivity()).goToFaceMaster();
    }
    final void toPreviousLife() {
        TCAgent.onEvent(getActivity(), "cece_main_pre_life_start_play");
        PreviousLifeFragment fragment = new PreviousLifeFragment();
        // The fragment is added to the unnamed back stack, so popping it brings back this menu
        // fragment.
        getFragmentManager().beginTransaction().replace(R.id.frag_container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}

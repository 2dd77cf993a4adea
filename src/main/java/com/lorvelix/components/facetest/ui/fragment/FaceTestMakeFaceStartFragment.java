/*
 * An intro overlay shown once above the make-face fragment before capture starts. Its start button
 * removes the overlay and calls start(false) on the make-face fragment found by tag, which then
 * shows its capture controls. Its back button, also used for system back, removes both the overlay
 * and the make-face fragment and puts a new main face-test fragment in the container.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FaceTestMakeFaceStartFragment extends FaceTestCameraFragment implements View.OnClickListener {

    private RelativeLayout titlebar_layout;
    private ImageView back;
    private ImageView start;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_test_makeface_start_frag, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        titlebar_layout = (RelativeLayout) getView().findViewById(R.id.makeface_titlebar_layout);
        back = (ImageView) getView().findViewById(R.id.makeface_titlebar_btn_back);
        start = (ImageView) getView().findViewById(R.id.makeface_start_btn);

        // Makes the title bar transparent so that the intro layout shows through it.
        titlebar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));

        back.setOnClickListener(this);
        start.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == back) {
            // Uses three separate transactions: remove this overlay, remove the make-face fragment
            // underneath by its tag, then replace the container with the new main fragment.
            FaceTestMainFragment facetest = new FaceTestMainFragment();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentByTag(FaceTestMakeFaceFragment.class.getName())).commitAllowingStateLoss();
            getFragmentManager().beginTransaction().replace(R.id.frag_container, facetest, FaceTestMainFragment.class.getName()).commitAllowingStateLoss();

        } else if (view == start) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // start(false) makes the make-face fragment run doStart again with the intro disabled,
            // which reveals its prompt and capture controls. If that fragment is not found, only
            // the overlay is removed.
            FaceTestMakeFaceFragment facetest = (FaceTestMakeFaceFragment) getFragmentManager().findFragmentByTag(FaceTestMakeFaceFragment.class.getName());
            if (facetest != null)
                facetest.start(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressed() {
        // System back behaves like the title-bar back and is always consumed.
        onClick(back);
        return true;
    }
}

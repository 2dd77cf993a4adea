/*
 * A Fragment base class for the message screens that tracks started, paused and destroyed flags
 * across the lifecycle. getContext and getBaseActivity both return the host cast to
 * MsgBaseActivity, so a subclass must run inside such an activity. On detach it uses reflection to
 * clear the support Fragment's private mChildFragmentManager field, and a missing field or denied
 * access turns into a RuntimeException.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lorvelix.ui.activity.MsgBaseActivity;

import java.lang.reflect.Field;

public class SlideFragment extends Fragment {

    private Animation.AnimationListener animationListener = new SlideAnimationListener(this);
    protected boolean started = false;
    private boolean paused;
    private boolean destroyed;
    protected ViewGroup contentView;
    private SlideCallback callback;

    public interface SlideCallback {
    }

    @Override
    public Context getContext() {
        return getBaseActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is reset to null on every attach.
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onPause() {
        // paused is set before super.onPause, while onResume clears it only after super.onResume.
        paused = true;
        super.onPause();
    }

    public MsgBaseActivity getBaseActivity() {
        // Throws ClassCastException when the host is any other activity type; with no host
        // attached it returns null.
        MsgBaseActivity activity = (MsgBaseActivity) getActivity();
        if (activity == null) {
            return null;
        }
        return activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // This runs after super.onDetach, so the instance keeps no child fragment manager from
            // the attach that just ended.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public String getTagName() {
        // The simple class name, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }


    public boolean onBackPressed() {
        // Returns true by default; MsgCommonFragment overrides this with its bar view's answer.
        Logger.print(getClass().getSimpleName(), "onBackPressed");
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView is dropped together with the fragment's view.
        contentView = null;
    }

}

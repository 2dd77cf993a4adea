/*
 * Panel controller for a five-button speed picker that reports a button id and a speed to a
 * SpeedListener. A tap clears all five selections, selects the tapped button and sets its fixed
 * speed of 0.25, 0.5, 1, 2 or 4. setSpeed stores a value and, once the view exists, posts
 * SpeedUpdater to show it on the buttons. initViews wires the buttons and reapplies the stored
 * speed. The view slides in and out from the top over 300 ms.
 */
package com.lorvelix.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.listener.SpeedListener;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SpeedSettingController extends BaseController<SpeedListener> {
    View fastButton;
    View normalButton;
    /**
     * Layout id of the selected button, passed to the listener alongside speed; it stays 0 until a
     * tap or a matching setSpeed.
     */
    int selectedSpeedId;
    float speed = 1.0f;
    View slowButton;
    View superFastButton;
    View superSlowButton;

    public void setSpeed(float _speed) {
        this.speed = _speed;
        if (view != null) {
            view.post(new SpeedUpdater(this));
        }
    }

    /**
     * initViews must have run first, since all five button fields are dereferenced here.
     */
    final void clearSelection() {
        this.normalButton.setSelected(false);
        this.superFastButton.setSelected(false);
        this.superSlowButton.setSelected(false);
        this.fastButton.setSelected(false);
        this.slowButton.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Selections are cleared before the match, so a tap on a view that is none of the five
        // still clears them and reports the previous id and speed.
        clearSelection();
        if (v == this.normalButton) {
            this.selectedSpeedId = R.id.btn_speed_normal;
            this.normalButton.setSelected(true);
            this.speed = 1.0f;
        } else if (v == this.superFastButton) {
            this.selectedSpeedId = R.id.btn_speed_superfast;
            this.superFastButton.setSelected(true);
            this.speed = 4.0f;
        } else if (v == this.superSlowButton) {
            this.selectedSpeedId = R.id.btn_speed_superslow;
            this.superSlowButton.setSelected(true);
            this.speed = 0.25f;
        } else if (v == this.fastButton) {
            this.selectedSpeedId = R.id.btn_speed_fast;
            this.fastButton.setSelected(true);
            this.speed = 2.0f;
        } else if (v == this.slowButton) {
            this.selectedSpeedId = R.id.btn_speed_slow;
            this.slowButton.setSelected(true);
            this.speed = 0.5f;
        }
        if (this.listener != null) {
            this.listener.onSpeedChanged(this.selectedSpeedId, this.speed);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ugc_speed_layout, parent, false);
    }

    @Override
    public void initViews() {
        this.superSlowButton = this.view.findViewById(R.id.btn_speed_superslow);
        this.slowButton = this.view.findViewById(R.id.btn_speed_slow);
        this.normalButton = this.view.findViewById(R.id.btn_speed_normal);
        this.fastButton = this.view.findViewById(R.id.btn_speed_fast);
        this.superFastButton = this.view.findViewById(R.id.btn_speed_superfast);
        this.superSlowButton.setOnClickListener(this);
        this.slowButton.setOnClickListener(this);
        this.normalButton.setOnClickListener(this);
        this.fastButton.setOnClickListener(this);
        this.superFastButton.setOnClickListener(this);
        // normal is preselected, then setSpeed posts SpeedUpdater, which replaces that choice with
        // the stored speed's button; a speed outside the five leaves no button selected.
        this.normalButton.setSelected(true);
        setSpeed(this.speed);
    }

    @Override
    protected void animateIn() {
        ViewAnimations.slideInFromTop(view, 300L, 0);
    }

    @Override
    protected void animateOut() {
        ViewAnimations.slideOutToTop(view, 300L, 0);
    }
}

/*
 * Panel controller for a settings strip with delay, flash and help buttons that reports changes to
 * a FlashListener. The mode and the delay flag live in fields, so they can be set before the view
 * is inflated; initViews then wires the buttons and reapplies both. A flash tap steps the mode
 * through a fixed cycle and updates the icon directly, while setFlashMode defers the icon change
 * through a posted FlashIconUpdater. The view slides in and out from the top over 300 ms.
 */
package com.lorvelix.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.listener.FlashListener;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FlashSettingController extends BaseController<FlashListener> {
    /**
     * Starts as "off" and holds "auto", "torch" or "off" after any tap, though setFlashMode
     * accepts any string.
     */
    String flashMode = "off";
    private boolean delayEnabled;
    private View delayButton;
    View flashButton;
    private View helpButton;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ugc_setting_layout, parent, false);
    }

    /**
     * Stores the mode even before the view exists; the icon update is posted, so it runs later on
     * the UI thread rather than inside this call.
     */
    public void setFlashMode(String mode) {
        this.flashMode = mode;
        if (view != null) {
            view.post(new FlashIconUpdater(this));
        }
    }

    /**
     * Before inflation only the field changes; initViews later copies it onto delayButton.
     */
    public void setDelaySelected(boolean enabled) {
        this.delayEnabled = enabled;
        if (view != null) {
            delayButton.setSelected(enabled);
        }
    }

    @Override
    protected void initViews() {
        delayButton = view.findViewById(R.id.btn_delay);
        flashButton = view.findViewById(R.id.btn_flash);
        helpButton = view.findViewById(R.id.btn_help);
        delayButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // Reapplies a mode that was set before inflation, which also brings the icon in line with
        // the default "off".
        if (flashMode != null) {
            setFlashMode(flashMode);
        }
        delayButton.setSelected(delayEnabled);
    }

    // Steps auto -> torch -> off -> auto and updates the button icon.
    private void cycleFlashMode() {
        if ("auto".equals(flashMode)) {
            flashMode = "torch";
            ((TextView) flashButton).setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.qrcode_scan_flash_o_selector), null, null);
            return;
        }
        if ("torch".equals(flashMode)) {
            flashMode = "off";
            ((TextView) flashButton).setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.qrcode_scan_flash_c_selector), null, null);
            return;
        }
        if ("off".equals(flashMode)) {
            flashMode = "auto";
            ((TextView) flashButton).setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.qrcode_scan_flash_a_selector), null, null);
            return;
        }
        // Any unknown mode resets to "off" instead of joining the cycle, so "on" becomes "off" and
        // the next tap gives "auto".
        flashMode = "off";
        ((TextView) flashButton).setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.qrcode_scan_flash_c_selector), null, null);
    }

    @Override
    protected void animateIn() {
        ViewAnimations.slideInFromTop(view, 300L, 0);
    }

    @Override
    protected void animateOut() {
        ViewAnimations.slideOutToTop(view, 300L, 0);
    }

    @Override
    public void onClick(View v) {
        // Every path leaves through exactly one onClickEventExit: the flash branch calls it before
        // its early return, and the other branches at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == delayButton) {
            delayEnabled = !delayEnabled;
            v.setSelected(delayEnabled);
            if (listener != null) {
                listener.onPausedChanged(delayEnabled);
            }
        } else if (v == flashButton) {
            cycleFlashMode();
            if (listener != null) {
                listener.onFlashModeChanged(flashMode);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (v == helpButton && listener != null) {
            listener.onHelpClicked();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * A ToggleButton whose isOn reports the checked state the toggle already keeps.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * An on/off switch.
 */
public class SwitchView extends ToggleButton {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isChecked();
    }
}

/*
 * Drives doodle mode on a drawing overlay and keeps an undo button and a doodle toggle button in
 * step with it. The constructor registers a DoodlePathListener on the overlay and sets a default
 * color and stroke size. enableDoodle and disableDoodle switch the overlay and both buttons
 * together and show or hide the color selector host. onColorChange retints the pen and the toggle
 * icon. The undo button, overlay and undo icon are package-visible because DoodlePathListener
 * updates them as paths are added or removed.
 */
package com.lorvelix.ui.controller;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.VerticalColorSelector;
import com.lorvelix.ui.view.doodle.DoodleOverlay;
import com.lorvelix.ui.view.doodle.DoodlePath;

public class DoodleController implements VerticalColorSelector.OnColorChangeListener {

    View undoButton;
    private View doodleButton;

    DoodleOverlay overlay;
    Drawable undoIcon;

    private ColorSelectorController host;

    private Drawable doodleIcon;

    private DoodleOverlay.OnDoodlePathChangeListener overlayListener = new DoodlePathListener(this);

    public DoodleController(ColorSelectorController host, DoodleOverlay overlay, View undoButton, View doodleButton) {
        this.undoButton = undoButton;

        this.host = host;
        this.doodleButton = doodleButton;
        this.overlay = overlay;
        this.overlay.setOnDoodlePathChangeListener(overlayListener);

        // Opaque red in ARGB, used until the color selector reports another color.
        this.overlay.setColor(0xFFFF0000);
        this.overlay.setSize(com.lorvelix.utils.DensityUtils.dpToPx(undoButton.getContext(), 5.0F));

        // Both icons are loaded once and retinted in place with SRC_IN, which keeps each icon's
        // shape and alpha but replaces its color.
        undoIcon = undoButton.getContext().getResources().getDrawable(R.drawable.camera_btn_recovery_color);
        doodleIcon = undoButton.getContext().getResources().getDrawable(R.drawable.camera_btn_graffiti_color);
    }

    public boolean isDoodleEnabled() {
        return overlay != null && overlay.isDoodleEnable();
    }

    public void undo() {
        overlay.unDo();
    }

    public void enableDoodle() {
        DoodlePath lastPath = overlay.getLastDoodlePath();

        // The undo button is shown only when a path exists, and it is tinted with the color of
        // that last path.
        if (lastPath != null) {
            undoIcon.setColorFilter(lastPath.getColor(), PorterDuff.Mode.SRC_IN);

            undoButton.setVisibility(View.VISIBLE);
        } else {
            undoButton.setVisibility(View.GONE);
        }

        undoButton.setBackgroundDrawable(undoIcon);

        doodleButton.setSelected(true);

        doodleIcon.setColorFilter(overlay.getColor(), PorterDuff.Mode.SRC_IN);
        doodleButton.setBackgroundDrawable(doodleIcon);

        overlay.setDoodleEnable(true);
        host.show(this);
    }

    public boolean hasDoodles() {
        return overlay != null && overlay.getDoodleCount() > 0;
    }

    public void setDoodleListener(DoodleOverlay.OnDoodleListener listener) {
        overlay.setOnDooleListener(listener);
    }

    public void disableDoodle() {
        doodleButton.setSelected(false);

        overlay.setDoodleEnable(false);

        undoButton.setVisibility(View.GONE);

        undoButton.setBackgroundDrawable(null);
        doodleButton.setBackgroundDrawable(null);

        host.hide();
    }

    @Override
    public void onColorChange(int color) {
        overlay.setColor(color);
        doodleIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        doodleButton.invalidateDrawable(doodleIcon);
    }
}

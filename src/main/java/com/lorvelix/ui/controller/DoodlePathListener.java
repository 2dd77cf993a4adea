/*
 * Keeps a DoodleController's undo button matching the overlay's paths: the button is tinted with
 * the color of the newest path and hidden once none remain.
 */
package com.lorvelix.ui.controller;

import android.graphics.PorterDuff;
import android.view.View;

import com.lorvelix.ui.view.doodle.DoodlePath;

class DoodlePathListener implements com.lorvelix.ui.view.doodle.DoodleOverlay.OnDoodlePathChangeListener {
    final DoodleController controller;

    DoodlePathListener(DoodleController controller) {
        this.controller = controller;
    }

    @Override
	public void onDoodlePathRemove(DoodlePath path) {
		// This reads the overlay's current last path rather than the removed one; null means no
		// paths remain, so undo is hidden.
		DoodlePath lastPath = controller.overlay.getLastDoodlePath();

		if (lastPath == null) {
            controller.undoButton.setVisibility(View.GONE);

            return;
        }

		controller.undoIcon.setColorFilter(lastPath.getColor(), PorterDuff.Mode.SRC_IN);
		controller.undoButton.invalidateDrawable(controller.undoIcon);
	}

    @Override
	public void onDoodlePathAdd(DoodlePath path) {
		// invalidateDrawable makes the button redraw with the new tint.
		controller.undoIcon.setColorFilter(path.getColor(), PorterDuff.Mode.SRC_IN);
		controller.undoButton.invalidateDrawable(controller.undoIcon);

		if (controller.undoButton.getVisibility() != View.VISIBLE) {
            controller.undoButton.setVisibility(View.VISIBLE);
        }
	}
}

package com.lorvelix.ui.view;

import android.view.GestureDetector;

/**
 * A gesture listener that ignores every gesture; subclasses take the ones they need.
 */
public class GestureListenerImpl extends GestureDetector.SimpleOnGestureListener {
}

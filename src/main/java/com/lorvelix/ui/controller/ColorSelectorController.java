/*
 * Makes a given view act as a vertical colour picker by routing its touches to a
 * VerticalColorSelector built with the starting colour. The show method makes the view visible and
 * attaches the listener that receives colour changes, and hide makes the view invisible and
 * detaches the listener again.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.ui.view.VerticalColorSelector;

public class ColorSelectorController {
    public View selectorView;
    private VerticalColorSelector colorSelector;

    public ColorSelectorController(View view, int color) {
        colorSelector = new VerticalColorSelector(view.getContext(), color);
        this.selectorView = view;
        selectorView.setOnTouchListener(colorSelector);
    }

    public void show(VerticalColorSelector.OnColorChangeListener onColorChangeListener) {
        selectorView.setVisibility(View.VISIBLE);
        colorSelector.setOnColorChangeListener(onColorChangeListener);
    }

    public void hide() {
        selectorView.setVisibility(View.INVISIBLE);
        colorSelector.setOnColorChangeListener(null);
    }
}

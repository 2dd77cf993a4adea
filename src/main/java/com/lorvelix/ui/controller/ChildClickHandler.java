/*
 * Handles taps on the container's children. Only the overlay text is handled: its matrix is saved
 * and it is animated to the container's bottom, after which AniEndHandler opens the editor.
 */
package com.lorvelix.ui.controller;

import android.graphics.Matrix;
import android.view.View;

import com.lorvelix.ui.view.EditViewLayout;

class ChildClickHandler implements EditViewLayout.OnClickChildListener {

    final TextOverlayEditor editor;

    ChildClickHandler(TextOverlayEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClickChild(int index, View view) {
        if (view == editor.textView) {
            // Example: root height 1920, bottomMargin 220 and text height 100 give y 1600.
            editor.translateMatrix.setTranslate(0, editor.container.getRootView().getHeight() - editor.bottomMargin - editor.textView.getHeight());
            // Copied so that commitText can animate the text back to this position.
            editor.textMatrix = new Matrix(editor.container.getCurrentMatrix(editor.textView));
            editor.container.aniChildToMatrix(view, editor.translateMatrix, new AniEndHandler(this));

        }

    }
}

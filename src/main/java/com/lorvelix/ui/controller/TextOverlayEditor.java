/*
 * Lets the user type a text overlay onto an EditTextViewLayout. startEditing adds a full-size
 * editor view to the layout's parent and shows the keyboard. closeEditor hides the keyboard, and
 * commitText removes the editor and then creates, updates or deletes the overlay TextView
 * depending on whether the input is empty. Tapping an existing overlay moves it to the container's
 * bottom before editing, and committing animates it back to textMatrix. alignMode picks one of
 * three styles shared by the input field and the overlay.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.lorvelix.ui.view.EditTextViewLayout;
import com.lorvelix.ui.view.VerticalColorSelector;
import com.lorvelix.utils.DensityUtils;

public class TextOverlayEditor implements VerticalColorSelector.OnColorChangeListener {

    public EditTextViewLayout container;
    public View anchorView;
    public EditText inputField;

    public TextOverlayEditor(View anchor, EditTextViewLayout c, ColorSelectorController ColorSelectorController, View v) {
        anchorView = anchor;
        container = c;
        toolButton = v;
        parentView = (ViewGroup) c.getParent();
        toolController = ColorSelectorController;
        container.setOnClickChildListener(new ChildClickHandler(this));
        editorView = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_camera_add_txt, parentView, false);
        inputField = (EditText) editorView.findViewById(R.id.et_content);
        editorView.setFocusableInTouchMode(true);
        editorView.setFocusable(true);
        // Both listeners end in closeEditor, and the touch one also swallows presses outside the
        // input field.
        editorView.setOnTouchListener(new EditorTouchHandler(this));
        editorView.setOnClickListener(new EditorClickHandler(this));

        backgroundColor = anchor.getResources().getColor(R.color.black_60_transparent);
    }

    /**
     * The overlay child in the container, or null when there is none.
     */
    TextView textView;
    /**
     * Filled by EditorTouchHandler on its first press and never reset.
     */
    Rect touchBounds;
    boolean dirty;
    /**
     * 0 is boxed 17sp text, 1 is centered 64sp text and 2 is left-aligned 64sp text.
     */
    private byte alignMode = 0;
    private int textColor = -1;
    Matrix translateMatrix = new Matrix();
    /**
     * The overlay's matrix, saved when a tap starts editing; commitText animates back to it.
     */
    Matrix textMatrix;
    private boolean editing;
    private ColorSelectorController toolController;
    private View toolButton;
    public View editorView;
    private ViewGroup parentView;
    /**
     * The gap between the container's bottom and the root view's bottom, refreshed by
     * observeLayout.
     */
    int bottomMargin;
    private int backgroundColor;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    public void observeLayout() {

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int top = container.getTop();
                // Example: root height 1920, top 200 and height 1500 give 1920 - 1700 = 220.
                bottomMargin = container.getRootView().getHeight() - (top + container.getHeight());
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    protected void commitText() {
        inputField.clearFocus();

        // Only an open editor is committed, so a repeated closeEditor only clears focus.
        if (editing) {
            anchorView.setSelected(false);
            parentView.removeView(editorView);
            // Empty input deletes any existing overlay instead of leaving a blank one.
            if (BlankTextUtil.isEmpty(inputField.getText().toString())) {
                if (textView != null) {
                    container.removeView(textView);
                    textView = null;
                }
            } else {
                // First commit: a full-width view is styled and placed at the input field's top
                // offset inside the container.
                if (textView == null) {
                    textView = new TextView(container.getContext());
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    applyStyle(alignMode, textView);
                    textView.setText(inputField.getText());

                    Matrix matrix = new Matrix();
                    matrix.postTranslate(0, inputField.getTop());
                    container.addView(textView, matrix);
                } else {

                    // Re-edit path: text, color and style are refreshed, and the view hidden by
                    // AniEndHandler is shown again and moved back to textMatrix.
                    textView.setText(inputField.getText().toString());
                    textView.setTextColor(textColor);
                    textView.setVisibility(View.VISIBLE);
                    applyStyle(alignMode, textView);
                    container.aniChildToMatrix(textView, textMatrix, null);
                }
            }

            // Cleared before updateToolbar so that the color tool is hidden.
            editing = false;
            updateToolbar();
            toolButton.setSelected(false);
        }
    }


    public void detachLayoutListener() {
        container.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        layoutListener = null;
    }

    private void applyStyle(byte mode, TextView view) {
        Context context = view.getContext();
        // CENTER is the default, and only mode 2 replaces it with LEFT. Values outside 0 to 2
        // change nothing but gravity.
        view.setGravity(Gravity.CENTER);
        switch (mode) {
            case 0: {
                // While editing, mode 0 clears the tool selection and the editor's dim background,
                // while modes 1 and 2 set both.
                if (editing) {
                    toolButton.setSelected(false);
                    editorView.setBackgroundColor(Color.TRANSPARENT);
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                view.setBackgroundColor(backgroundColor);
                // Mode 0 always uses white text on the translucent box and ignores textColor.
                view.setTextColor(Color.WHITE);
                int padding = DensityUtils.dpToPx(context, 8);
                int paddingH = DensityUtils.dpToPx(context, 20);
                view.setPadding(paddingH, padding, paddingH, padding);
            }
            break;
            case 1: {
                if (editing) {
                    toolButton.setSelected(true);
                    editorView.setBackgroundColor(backgroundColor);
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 64);
                int padding = DensityUtils.dpToPx(context, 8);
                int paddingH = DensityUtils.dpToPx(context, 7);
                view.setTextColor(textColor);
                view.setPadding(paddingH, padding, paddingH, padding);
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            break;
            // 左侧对齐
            case 2: {
                if (editing) {
                    toolButton.setSelected(true);
                    editorView.setBackgroundColor(backgroundColor);
                }
                view.setGravity(Gravity.LEFT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 64);
                int padding = DensityUtils.dpToPx(context, 8);
                int paddingH = DensityUtils.dpToPx(context, 7);
                view.setTextColor(textColor);
                view.setPadding(paddingH, padding, paddingH, padding);
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            break;
        }
        // Outside editing, the tool button and editor background are reset whatever the mode.
        if (!editing) {
            toolButton.setSelected(false);
            editorView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public boolean hasTextView() {
        // True only when an overlay exists and is still attached to a parent.
        return textView != null && textView.getParent() != null;
    }

    public void cycleAlign() {
        // The order is 0, then 2, then 1, then back to 0.
        if (alignMode == 0) {
            alignMode = 2;
        } else if (alignMode == 2) {
            alignMode = 1;
        } else if (alignMode == 1) {
            alignMode = 0;
        }
        updateToolbar();
        // Styles the input while editing, or else the committed overlay if there is one.
        if (editing) {
            applyStyle(alignMode, inputField);
        } else if (textView != null) {
            applyStyle(alignMode, textView);
        }
        container.requestLayout();
    }

    private void updateToolbar() {
        // Mode 0 hides the color tool and turns rotation off. The other modes allow rotation and
        // show the tool only while editing.
        if (alignMode == 0) {
            toolController.hide();
            container.setRotateable(false, true);
        } else {
            container.setRotateable(true, true);
            if (editing) {
                toolController.show(this);
            } else {
                toolController.hide();
            }
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void startEditing() {
        // The guard keeps editorView from being added twice.
        if (!editing) {
            editing = true;
            // The two -1 arguments are MATCH_PARENT width and height.
            parentView.addView(editorView, -1, -1);
            updateToolbar();
            applyStyle(alignMode, inputField);
            inputField.requestFocus();
            // Posted to the input field's queue so the keyboard call runs after the current pass.
            inputField.post(new Runnable() {

                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(inputField);
                    inputField.setCursorVisible(false);
                    inputField.setCursorVisible(true);

                }
            });
            anchorView.setSelected(true);

        }
    }

    public void closeEditor() {
        // The keyboard is hidden before the commit removes the editor view.
        KeyboardUtils.hideKeyboard(inputField.getContext(), inputField);
        commitText();
    }

    @Override
    public void onColorChange(int color) {
        inputField.setTextColor(color);
        // Stored for applyStyle modes 1 and 2 and for commitText's update path.
        textColor = color;
    }
}

/*
 * Base class for a text entry overlay placed over a container while the soft keyboard is open.
 * show inflates the layout once, fills the edit text, adds the overlay, registers
 * KeyboardLayoutListener and posts a keyboard request. That listener removes the overlay again
 * when the keyboard closes. Subclasses decide in acceptText which edits TextInputWatcher keeps.
 */
package com.lorvelix.ui.controller;

import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.utils.DensityUtils;
import com.tencent.mm.sdk.platformtools.Log;

abstract public class TextInputOverlay {
	ViewGroup container;
	EditText editText;
	ViewGroup overlay;
	/**
	 * KeyboardLayoutListener sets and clears this flag. show does nothing while it is true, and
	 * hide acts only while it is true.
	 */
	boolean keyboardVisible;
	int keyboardHeight;
	/**
	 * Last accepted text, which TextInputWatcher puts back when acceptText rejects an edit.
	 */
	String lastText;
	private TextWatcher textWatcher = new TextInputWatcher(this);
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

	public TextInputOverlay(ViewGroup container) {
		this.container = container;
	}

	public void show(String text) {
		// The overlay is inflated and configured only on the first call and reused afterwards.
		if (overlay == null) {
			overlay = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_camera_add_txt, container, false);
			editText = (EditText) overlay.findViewById(R.id.et_content);
			int pad = DensityUtils.dpToPx(container.getContext(), 10.0F);
			editText.setPadding(pad, pad, pad, pad);
			editText.addTextChangedListener(textWatcher);
			editText.setBackgroundColor(Color.WHITE);
		}
		if (editText == null || keyboardVisible) {
			return;
		}
		// keyboardVisible is false at this point, so the watcher ignores this setText and lastText
		// is not updated by it.
		editText.setText(text);

		container.addView(overlay);
  container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		// The caret is placed after the existing text.
		if (editText.getText().length() > 0) {
			editText.setSelection(editText.getText().length());
		}
		editText.requestFocus();
		editText.setBackgroundColor(Color.WHITE);

		editText.post(new ShowKeyboardTask(this));
	}

	/**
	 * Return false to reject an edit; TextInputWatcher then restores lastText.
	 */
	public abstract boolean acceptText(CharSequence text);

	public void hide() {
		Log.i("ddddddd","hideMethod");
		if (editText == null || !keyboardVisible) {
			return;
		}



		// Only the keyboard is closed here; KeyboardLayoutListener removes the overlay once it
		// sees the keyboard gone.
		KeyboardUtils.hideKeyboard(editText.getContext(),editText);

	}

}

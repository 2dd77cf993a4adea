/*
 * A clickable span that passes taps to the listener it was given and draws without the underline
 * that ClickableSpan adds, keeping the link colour.
 */
package com.lorvelix.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside RegMobileActivity's agreement text; a tap goes to its listener.
 */
class LinkSpan extends ClickableSpan {
    final RegMobileActivity activity;
    final View.OnClickListener listener;

    LinkSpan(RegMobileActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

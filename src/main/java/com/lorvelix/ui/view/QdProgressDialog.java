/*
 * Builds its own vertical layout of a spinner and a text line in the constructor and installs it
 * in onCreate, so the text can be set before the dialog is shown. setMessage and
 * createLoadingDialog both go through updateContent, which hides the text line when the message is
 * null or empty. changeToFinish hides only the spinner.
 */
package com.lorvelix.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner with a line of text.
 */
public class QdProgressDialog extends ProgressDialog {

    private final LinearLayout layout;
    private TextView messageView;
    private ProgressBar progressBar;

    public QdProgressDialog(Context context) {
        this(context, 0);
    }

    public QdProgressDialog(Context context, int theme) {
        super(context, theme);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The layout gets 16 dp of padding, which is 48 pixels at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setCancelable(true);
    }

    /**
     * Shows the app's own spinner and text in place of the platform's progress layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(layout);
    }

    @Override
    public void setMessage(CharSequence message) {
        // Routing through updateContent puts the message in messageView; a null message hides the
        // line.
        updateContent(message == null ? null : message.toString());
    }

    public static QdProgressDialog createLoadingDialog(Context context, String message) {
        QdProgressDialog dialog = new QdProgressDialog(context);
        dialog.updateContent(message);
        return dialog;
    }

    public void updateContent(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * The finished state: the spinner stops and goes.
     */
    public void changeToFinish() {
        // The text line stays as it was, so a finished message needs its own updateContent call.
        progressBar.setVisibility(android.view.View.GONE);
    }
}

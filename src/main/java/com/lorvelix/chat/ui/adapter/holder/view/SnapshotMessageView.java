/*
 * Draws a snap row from five children added in the constructor and returns each through its own
 * getter, so the caller can set the icon, the status text and the download progress; nothing here
 * updates them itself.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorvelix.ui.view.CameraProgressView;

/**
 * A snap (photo or video): its state icon and text, and the progress of its download.
 */
public class SnapshotMessageView extends BaseLinearMessageView {

    private View leftLineVerticalView;
    private ImageView statusView;
    private TextView statusContentView;
    private CameraProgressView progressView;
    private TextView progressTV;

    public SnapshotMessageView(Context context) {
        super(context);
        // Children go in this order: left line, square status icon, status text, square
        // CameraProgressView, then the progress text. Reordering these calls changes the row's
        // child order.
        leftLineVerticalView = addLeftLine();
        statusView = new ImageView(context);
        addView(statusView, new LayoutParams(dp(24), dp(24)));
        statusContentView = addText(14);
        progressView = new CameraProgressView(context);
        addView(progressView, new LayoutParams(dp(24), dp(24)));
        progressTV = addText(12);
    }

    public View getLeftLineVerticalView() {
        return leftLineVerticalView;
    }

    public ImageView getStatusView() {
        return statusView;
    }

    public TextView getStatusContentView() {
        return statusContentView;
    }

    public CameraProgressView getProgressView() {
        return progressView;
    }

    public TextView getProgressTV() {
        return progressTV;
    }
}

/*
 * Scanning is driven by the camera view. ScanReadyCallback is registered for its creation, and
 * onCameraCreated then hands a ScanCameraCallback to the view and posts ScanLineAnimator.
 * QrDecodeTask decodes a Bitmap off the UI thread and passes any text to onDecoded. onDecoded
 * checks the text and either joins the group or shows the tip dialog. The camera view is resumed
 * and paused along with the activity.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.Result;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.QrCodeDecoder;

import org.wysaid.view.CameraGLSurfaceView;

/**
 * Scans a group's QR code from the camera preview and joins the group it names; the group chat
 * opens on success (GroupJoinCallback).
 */
public class ScanQrCodeActivity extends QDActivity {

    CameraGLSurfaceView cameraView;
    View scanLine;
    Dialog dialog;
    /**
     * Cleared when a frame holds no code and when the tip dialog appears.
     */
    boolean decoding;
    QrDecodeTask decodeTask;
    Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanLine = findViewById(R.id.scan_line);
        cameraView = (CameraGLSurfaceView) findViewById(R.id.camera_view);
        cameraView.setOnCreateCallback(new ScanReadyCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the camera preview in step with the activity's lifecycle.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera view is paused before super.onPause, while the activity is still fully
        // running.
        cameraView.onPause();
        super.onPause();
    }

    void onCameraCreated() {
        // Only the callback is handed over here.
        cameraView.a(new ScanCameraCallback(this));
        scanLine.post(new ScanLineAnimator(this));
    }

    /**
     * The code carries the group, its invite code and who shared it: ...?gid=..&icode=..&inviter=..
     */
    void onDecoded(String text) {
        // A non-hierarchical URI has no query, so gid becomes null and the tip dialog shows. Text
        // like "abc" parses as a relative URI with no query, which also gives null.
        Uri uri = Uri.parse(text);
        String gid = uri.isHierarchical() ? uri.getQueryParameter("gid") : null;
        // gid must be digits only so the parseLong below succeeds; "gid=12a" or an empty gid both
        // end at the tip dialog.
        if (TextUtils.isEmpty(gid) || !TextUtils.isDigitsOnly(gid)) {
            showTipDialog();
            return;
        }
        // MediaPlayer.create returns null when the sound cannot be prepared, in which case the
        // beep is skipped; BeepCompletionListener gets the player.
        MediaPlayer player = MediaPlayer.create(this, R.raw.send_success);
        if (player != null) {
            player.setOnCompletionListener(new BeepCompletionListener(this, player));
            player.start();
        }
        showProgressDialog(R.string.load_url_process);
        // Only gid is checked; icode and inviter are passed as they are, and either may be null if
        // absent.
        GroupEngine.getInstance().joinGroup(uri.getQueryParameter("icode"), uri.getQueryParameter("inviter"),
                Long.parseLong(gid), new GroupJoinCallback(this));
    }

    void showTipDialog() {
        // Uses the search tip layout with its title hidden and a generic failure text.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.search_jid_tip_dialog);
        dialog.findViewById(R.id.title).setVisibility(View.GONE);
        ((android.widget.TextView) dialog.findViewById(R.id.content)).setText(R.string.operate_failed);
        dialog.findViewById(R.id.ok).setOnClickListener(new ScanDialogDismissListener(this));
        dialog.show();
        // Clearing the flag as the dialog shows lets decoding start again.
        decoding = false;
    }

    class QrDecodeTask extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... params) {
            // params[0] must be the frame as a Bitmap; a null Result means no code was found in
            // it.
            Result result = QrCodeDecoder.getInstance().decode((Bitmap) params[0]);
            return result == null ? null : result.getText();
        }

        @Override
        protected void onPostExecute(String text) {
            // No code in this frame: only the flag is cleared, and no dialog is shown.
            if (text == null) {
                decoding = false;
            } else {
                onDecoded(text);
            }
        }
    }
}

/*
 * Decodes the picture named in the intent, shows a mutable copy of it, and starts FaceOutlineTask,
 * which fills results in the background and then draws face frames onto that same copy.
 * FaceSelectTouchListener reads results and mPicPath to return the touched face. The fields are
 * package-private so these helper classes can share them, and taps before detection ends find
 * results null and return nothing.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.utils.bitmap.AvatarLoader;

import org.wysaid.nativePort.CGEFaceTracker;

/**
 * A photo with several faces: the faces found are framed, and the one touched is handed back
 * (extra.magic.pic.path, extra.x, extra.y).
 */
public class FaceSelectActivity extends QDActivity {
    static final String TAG = "FaceSelectActivity";
    private static final String EXTRA_PATH = "extra.magic.pic.path";

    ImageView mIvPic;
    String mPicPath;
    Bitmap src;
    /**
     * Null until FaceOutlineTask.run assigns it on its background thread.
     */
    CGEFaceTracker.FaceResult[] results;

    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, FaceSelectActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_select);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        findViewById(R.id.action_btn_back).setOnClickListener(new FaceSelectBackListener(this));
        mPicPath = getIntent().getStringExtra(EXTRA_PATH);
        Bitmap bitmap = AvatarLoader.decodeFile(mPicPath);
        // An unreadable file ends the screen at once. Returning here keeps src null and starts no
        // listener or task.
        if (bitmap == null) {
            finish();
            return;
        }
        // the faces are framed on this copy
        src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mIvPic.setImageBitmap(src);
        mIvPic.setOnTouchListener(new FaceSelectTouchListener(this));
        // Started last because the task reads src, which must already hold the copy.
        new FaceOutlineTask(this).start();
    }
}

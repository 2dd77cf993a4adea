package com.lorvelix.components.changeface.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.Magic;
import com.lorvelix.components.changeface.network.http.data.response.MagicResponse;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.BubbleLoadingLayout;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skyfishjy.library.RippleBackground;

import org.wysaid.c.d_2;
import org.wysaid.face.FaceReplaceImage;
import org.wysaid.geometry.Vector2;
import org.wysaid.nativePort.CGEFaceTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Photo magic: puts the face of one's photo into the magic pictures of the server (one after
 * another with "change", or the one picked in the magic list), with favourites and sending the
 * result on to the editor.
 */
public class MagicActivity extends QDActivity {
    static final String TAG = "MagicActivity";
    static final int REQ_ALBUM = 101;
    static final int REQ_SHOOT = 2;
    private static final String EXTRA_PATH = "extra.magic.pic.path";
    private static final String EXTRA_AUTO = "extra.magic.auto";
    private static final String EXTRA_MAGIC = "extra.magic";

    ImageView mIvPic;
    ImageView mBtnFav;
    View mBtnSend;
    View mBlackView;
    View mProgress;
    BubbleLoadingLayout mBubbleLayout;
    RippleBackground rippleBackground;
    AnimationDrawable animationDrawable;
    Dialog mDialog;

    /**
     * The user's photo, or (from the magic list) the magic picture the photo's face goes into.
     */
    Bitmap mOrignBitmap;
    Bitmap mResultBitmap;
    ArrayList<Magic> magicList;
    int currentIndex;
    int loadTimes;
    boolean hasCache;
    boolean isAutoMagic;
    boolean isChanging;
    boolean isFromFaceCommon;
    Magic mCurMagic;
    Magic mInitMagic;
    /**
     * Where the chosen face is on the user's photo; -1 when there is only one.
     */
    float srcX = -1, srcY = -1;
    private String mPicPath;

    public static void start(Context context, String path, boolean isAutoMagic) {
        start(context, path, isAutoMagic, -1, -1);
    }

    public static void start(Context context, String path, boolean isAutoMagic, float x, float y) {
        Intent intent = new Intent(context, MagicActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_AUTO, isAutoMagic);
        intent.putExtra("extra.x", x);
        intent.putExtra("extra.y", y);
        context.startActivity(intent);
    }

    public static void startFromFaceCommon(Context context, String path, Magic magic) {
        Intent intent = new Intent(context, MagicActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_MAGIC, magic);
        context.startActivity(intent);
    }

    /**
     * Starts from a magic picture; the user then picks the photo whose face goes into it.
     */
    public static void startFromFaceCommon(Context context, Magic magic) {
        startFromFaceCommon(context, null, magic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mBtnFav = (ImageView) findViewById(R.id.action_right);
        mBtnSend = findViewById(R.id.btn_send);
        mBlackView = findViewById(R.id.view_black);
        mProgress = findViewById(R.id.progress);
        mBubbleLayout = (BubbleLoadingLayout) findViewById(R.id.layout_bubble);
        rippleBackground = (RippleBackground) findViewById(R.id.layout_ripple);
        animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(new ColorDrawable(0x33ffffff), 300);
        animationDrawable.addFrame(new ColorDrawable(0x00ffffff), 300);
        animationDrawable.setOneShot(false);
        findViewById(R.id.iv_anim).setBackground(animationDrawable);

        findViewById(R.id.action_btn_back).setOnClickListener(new BackClickListener(this));
        FavoriteClickListener favoriteClickListener = new FavoriteClickListener(this);
        mBtnSend.setOnClickListener(favoriteClickListener);
        mBtnFav.setOnClickListener(favoriteClickListener);
        findViewById(R.id.btn_change).setOnClickListener(favoriteClickListener);

        Intent intent = getIntent();
        mPicPath = intent.getStringExtra(EXTRA_PATH);
        isAutoMagic = intent.getBooleanExtra(EXTRA_AUTO, false);
        srcX = intent.getFloatExtra("extra.x", -1);
        srcY = intent.getFloatExtra("extra.y", -1);
        mInitMagic = (Magic) intent.getSerializableExtra(EXTRA_MAGIC);
        isFromFaceCommon = mInitMagic != null;

        if (isFromFaceCommon) {
            mCurMagic = mInitMagic;
            ViewVisibilityUtils.show(mProgress);
            if (TextUtils.isEmpty(mPicPath)) {
                // the magic picture first; then the user picks a photo for it
                ImageLoader.getInstance().displayImage(mInitMagic.res, mIvPic, new MagicImageLoadingListener(this));
            } else {
                ImageLoader.getInstance().loadImage(mInitMagic.res, new ReplaceImageListener(this));
            }
            return;
        }
        if (!TextUtils.isEmpty(mPicPath)) {
            mOrignBitmap = AvatarLoader.decodeFile(mPicPath);
            mIvPic.setImageBitmap(mOrignBitmap);
        }
        MagicResponse cached = ComponentCache.getInstance().loadObjectByKey("cache.changeface.magic", MagicResponse.class);
        if (cached != null && cached.magicList != null && !cached.magicList.isEmpty()) {
            hasCache = true;
            magicList = cached.magicList;
            change();
        }
        new FaceRequestData().getHundredHot(new MagicResponseCallback(this));
    }

    /**
     * The next magic picture of the list, with the user's face put into it.
     */
    final void change() {
        if (isChanging || magicList == null || magicList.isEmpty()) {
            return;
        }
        isChanging = true;
        if (currentIndex >= magicList.size()) {
            currentIndex = 0;
        }
        mCurMagic = magicList.get(currentIndex++);
        ViewVisibilityUtils.hide(mBtnFav);
        UiThreadHelper.post(new StartAnimRunnable(this));
        UiThreadHelper.post(new ShowRippleRunnable(this));
        ImageLoader.getInstance().loadImage(mCurMagic.res, new ReplaceImageListener(this));
    }

    /**
     * A magic picture is loaded: the face goes in at (x, y) of it.
     */
    final void handleMagicResXY(Bitmap bitmap, float x, float y) {
        if (isFromFaceCommon && TextUtils.isEmpty(mPicPath)) {
            mOrignBitmap = bitmap;
            return;
        }
        if (isFromFaceCommon) {
            mOrignBitmap = AvatarLoader.decodeFile(mPicPath);
        }
        startFaceReplaceJob(true, bitmap, x, y);
    }

    /**
     * A photo was picked or shot for the magic picture on screen.
     */
    final void handlePhotoChange() {
        ViewVisibilityUtils.show(mBlackView);
        UiThreadHelper.post(new ShowBubbleRunnable(this));
    }

    final void startFaceReplaceJob(boolean isSrc, Bitmap bitmap, float x, float y) {
        isChanging = true;
        UiThreadHelper.post(new StartAnimRunnable(this));
        new FaceReplaceTask(this, isSrc, bitmap, x, y).start();
    }

    /**
     * Swaps the faces on a GL context of its own. isSrc: bitmap is the magic picture (face at x,
     * y) and the user's photo gives the face; otherwise bitmap is the user's photo and the magic
     * picture is mOrignBitmap.
     */
    final void faceReplace(boolean isSrc, Bitmap bitmap, float x, float y) {
        Bitmap magic = isSrc ? bitmap : mOrignBitmap;
        Bitmap face = isSrc ? mOrignBitmap : bitmap;
        Bitmap result = null;
        if (magic != null && face != null) {
            d_2 context = d_2.a();
            context.c();
            FaceReplaceImage replace = new FaceReplaceImage();
            replace.init(0, true, this);
            // a negative place tells the face replacer there is none: it takes the largest face
            Vector2 magicPos = new Vector2(x, y);
            Vector2 facePos = new Vector2(srcX, srcY);
            if (replace.setSrcImage(magic, magicPos, CGEFaceTracker.FaceOrientation.Orientation_UP)
                    && replace.setFace2Image(face, facePos, CGEFaceTracker.FaceOrientation.Orientation_UP)) {
                result = replace.getResultImage();
            }
            replace.release();
            context.b();
        }
        mResultBitmap = result;
        runOnUiThread(new ShowImageRunnable(this, result));
        UiThreadHelper.post(new StopRippleRunnable(this));
        UiThreadHelper.postDelayed(new HideBubbleRunnable(this), 300);
    }

    final void stopAnim() {
        UiThreadHelper.post(new StopAnimRunnable(this));
    }

    final void showChooseDialog() {
        mDialog = DialogUtils.generateHundredDialog(this, true, new ChooseClickListener(this), new ChooseClickListener(this));
        mDialog.show();
    }

    final void openPickerAlbum(int requestCode) {
        Intent intent = new Intent(this, PickerAlbumActivity.class);
        intent.putExtra("mode", 12);
        intent.putExtra("bar_color", R.color.black_70_transparent);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the picture on screen to the editor; auto is the send that follows a non-auto swap.
     */
    final void send(boolean auto) {
        if (mResultBitmap == null) {
            return;
        }
        try {
            File file = new File(getCacheDir(), "magic_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            mResultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Intent intent = new Intent(this, UGCEditActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            intent.putExtra("data_type", (byte) 1);
            intent.putExtra("save_draft", false);
            startActivity(intent);
            if (auto) {
                finish();
            }
        } catch (Exception e) {
            showToast("保存失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && (requestCode == REQ_ALBUM || requestCode == REQ_SHOOT)) {
            new Thread(new FaceCheckRunnable(this, data)).start();
        }
    }
}

/*
 * Lists magic pictures from one of three sources chosen in onCreate: the kind in EXTRA_MAGIC_TYPE
 * through getHundredRes, the favourites through FavoritesLoadTask for MODE_FAVOURITE, or else the
 * hot list through getHundredHot. The right button stays hidden until showRightBtn gets a
 * non-empty list. Tapping it picks a random Magic into mCurrentData and shows the photo-source
 * dialog, whose FaceCommonChooseClickListener starts MainActivity with request code 2 or the album
 * picker with 101. A successful result runs FaceCommonDetectRunnable on a new thread, which opens
 * MagicActivity with the picked photo and mCurrentData when it finds a face.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.components.changeface.controller.adapter.FaceCommonAdapter;
import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.Magic;
import com.lorvelix.components.changeface.network.http.data.response.MagicType;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A list of magic pictures: the hot ones (mode 1), the favourites (mode 5) or those of one kind;
 * a picture opens photo magic with it, the right button picks one at random for a photo of one's
 * own.
 */
public class FaceCommonActivity extends QDActivity {
    static final String TAG = "FaceCommonActivity";
    /**
     * The default when the intent has no mode; any mode other than MODE_FAVOURITE also loads the
     * hot list.
     */
    public static final int MODE_HOT = 1;
    public static final int MODE_FAVOURITE = 5;
    private static final String EXTRA_MODE = "extra.face.common.mode";
    private static final String EXTRA_MAGIC_TYPE = "extra.face.common.type";

    FaceCommonAdapter mCommonAdapter;
    /**
     * Set by showChooseDialog; onActivityResult ignores results while it is null.
     */
    Magic mCurrentData;
    /**
     * Kept so the choose listener can dismiss it before acting.
     */
    Dialog mDialog;
    View mRightBtn;
    /**
     * Never null; it starts empty, so showChooseDialog does nothing until showRightBtn has a list.
     */
    private List<Magic> mMagics = new ArrayList<Magic>();

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, FaceCommonActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    /**
     * A MagicType in the intent takes precedence over any mode.
     */
    public static void startFromMagicType(Context context, MagicType magicType) {
        Intent intent = new Intent(context, FaceCommonActivity.class);
        intent.putExtra(EXTRA_MAGIC_TYPE, magicType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_common);
        findViewById(R.id.action_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn = findViewById(R.id.action_right);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });
        // Hidden until a list arrives, since a random pick needs at least one picture.
        ViewVisibilityUtils.hide(mRightBtn);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_face_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommonAdapter = new FaceCommonAdapter(this, new ArrayList<Magic>());
        mCommonAdapter.setOnRecyclerItemClickListener(new FaceCommonItemClickListener(this));
        recyclerView.setAdapter(mCommonAdapter);

        MagicType magicType = (MagicType) getIntent().getSerializableExtra(EXTRA_MAGIC_TYPE);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_HOT);
        // Exactly one source is loaded per creation, checked in this order: type, favourites, hot.
        if (magicType != null) {
            new FaceRequestData().getHundredRes(magicType.localType, magicType.typeid, new HundredListCallback(this));
        } else if (mode == MODE_FAVOURITE) {
            new FavoritesLoadTask(this).start();
        } else {
            new FaceRequestData().getHundredHot(new HundredListCallback(this));
        }
    }

    /**
     * The random pick is offered once there are pictures.
     */
    final void showRightBtn(List<Magic> magics) {
        // A null list becomes empty, so the isEmpty checks here and in showChooseDialog never meet
        // null.
        mMagics = magics != null ? magics : new ArrayList<Magic>();
        if (mMagics.isEmpty()) {
            ViewVisibilityUtils.hide(mRightBtn);
        } else {
            ViewVisibilityUtils.show(mRightBtn);
        }
    }

    final void showChooseDialog() {
        if (mMagics.isEmpty()) {
            return;
        }
        // A new Random on each tap; with 5 pictures nextInt(5) gives an index from 0 to 4.
        mCurrentData = mMagics.get(new Random().nextInt(mMagics.size()));
        FaceCommonChooseClickListener listener = new FaceCommonChooseClickListener(this);
        // One listener serves both buttons; it tells them apart by view id.
        mDialog = DialogUtils.generateHundredDialog(this, false, listener, listener);
        mDialog.show();
    }

    final void openPickerAlbum(int requestCode) {
        Intent intent = new Intent(this, PickerAlbumActivity.class);
        intent.putExtra("mode", 12);
        intent.putExtra("bar_color", R.color.black_70_transparent);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 101 are handled alike; only the result, the data and a chosen
        // picture are checked before face detection runs off the UI thread.
        if (resultCode == RESULT_OK && data != null && mCurrentData != null) {
            new Thread(new FaceCommonDetectRunnable(this, data)).start();
        }
    }
}

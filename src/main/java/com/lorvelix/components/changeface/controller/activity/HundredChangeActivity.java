/*
 * Shows the cached magic index at once, then asks the server for a fresh one through
 * HundredIndexCallBack, and recounts favourites on every resume. Photos are picked through
 * PickerAlbumActivity under two request codes, and their results go to FaceDetectRunnable on a new
 * thread. The face-select result is handled by MagicPositionRunnable.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.controller.adapter.HundredChangeAdapter;
import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.HundredIndex;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.view.DialogUtils;

/**
 * Hundred change: the kinds of photo magic (from api/changeable/index?type, cached), the hot
 * ones, the favourites and a photo or shot of one's own to start with.
 */
public class HundredChangeActivity extends QDActivity {
    static final String TAG = "HundredChangeActivity";
    /**
     * onActivityResult branches on these three codes, so they must stay distinct.
     */
    static final int REQ_ALBUM_MAGIC = 101;
    static final int REQ_ALBUM_FACE = 102;
    static final int REQ_FACE_SELECT = 2;

    HundredChangeAdapter mAdapter;
    HundredIndex mHundredIndex;
    int mFavoritesCount;
    Dialog mDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HundredChangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hundred_change);
        findViewById(R.id.action_close).setOnClickListener(new HundredCloseListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_hundred);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HundredChangeAdapter(this);
        mAdapter.setOnItemClickLitener(new MagicTypeClickListener(this));
        recyclerView.setAdapter(mAdapter);
        // Null on a first run, which leaves the list empty until the network callback arrives.
        mHundredIndex = ComponentCache.getInstance().loadObjectByKey("cache.changeface.hundred.change", HundredIndex.class);
        if (mHundredIndex != null) {
            mAdapter.setHundredIndex(mHundredIndex);
        }
        new FaceRequestData().getHundredIndex(new HundredIndexCallBack(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started in onResume rather than onCreate, so the count is redone each time the screen
        // comes back to the front.
        new FavoritesCountTask(this).start();
    }

    /**
     * Picks a photo; isClickToCamera tells the list the pick came from its own-photo card.
     */
    final void openPickerAlbum(int requestCode, boolean isClickToCamera) {
        // Set before the picker opens, so the flag is already in place when the result comes back.
        mAdapter.isClickToCamera = isClickToCamera;
        Intent intent = new Intent(this, PickerAlbumActivity.class);
        intent.putExtra("mode", 12);
        intent.putExtra("bar_color", R.color.black_70_transparent);
        startActivityForResult(intent, requestCode);
    }

    final void showChooseDialog() {
        HundredOptionClickListener listener = new HundredOptionClickListener(this);
        // The same listener is passed for both buttons of the dialog, and the dialog is kept in
        // mDialog.
        mDialog = DialogUtils.generateHundredDialog(this, false, listener, listener);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result ends here for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_ALBUM_MAGIC || requestCode == REQ_ALBUM_FACE) {
            // FaceDetectRunnable receives the request code, so one class serves both album codes.
            // It runs on a plain new thread, off the main thread.
            new Thread(new FaceDetectRunnable(this, data, requestCode)).start();
        } else if (requestCode == REQ_FACE_SELECT) {
            // onActivityResult already runs on the main thread, so runOnUiThread runs the runnable
            // at once rather than queueing it.
            runOnUiThread(new MagicPositionRunnable(this, data));
        }
    }
}

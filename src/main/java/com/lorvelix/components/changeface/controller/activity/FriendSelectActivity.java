/*
 * Shows a three-column grid over mCurrentData, whose first entry is a placeholder, and starts two
 * AsyncTask searches that share one publish callable for redrawing the grid as they go. Each task
 * also redraws when it finishes. A picture chosen through the picker comes back under REQ_PICKER
 * with a "path" extra and is handed to MainActivity.startFriendSelect. Both tasks are cancelled
 * when the screen is destroyed.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.entity.AlbumThumb;
import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.adapter.FriendAlbumAdapter;

import org.wysaid.nativePort.CGEFaceTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Swap with a friend: the album's pictures that show a face (up to 30, found in the background,
 * those with a system thumbnail first), and a first cell to pick any picture.
 */
public class FriendSelectActivity extends QDActivity {
    /**
     * Only this request code, together with RESULT_OK and a non-null "path" extra, leads on to the
     * swap in onActivityResult.
     */
    static final int REQ_PICKER = 10;

    /**
     * Position 0 is the "pick from the album" cell.
     */
    final List<LocalAlbum> mCurrentData = new ArrayList<LocalAlbum>();
    CGEFaceTracker mFaceTracker;
    /**
     * volatile makes a write on one thread visible to reads on another without locking.
     */
    volatile boolean mIsLoadComplete;
    FriendAlbumAdapter mAdapter;
    private TaskRunnable mThumbTask;
    private TaskRunnable mScanTask;

    public interface OnFriendSelectItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A search through the album that reports every few finds through its callable.
     */
    public abstract class TaskRunnable extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onCreate before execute(), so it is in place for the whole run.
         */
        private Callable<?> callable;

        public void setCallable(Callable<?> callable) {
            this.callable = callable;
        }

        public Callable<?> getCallable() {
            return callable;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so it may redraw directly. A cancelled task
            // gets onCancelled instead and skips this.
            refresh();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendSelectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_select);
        findViewById(R.id.action_close).setOnClickListener(new FriendSelectCloseListener(this));
        // The placeholder goes in before the adapter is built, so position 0 is the picker cell
        // from the first draw.
        mCurrentData.add(new LocalAlbum());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_friend_album);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new FriendAlbumAdapter(this, mCurrentData);
        mAdapter.setOnItemClickListener(new FriendSelectItemClickListener(this));
        recyclerView.setAdapter(mAdapter);
        mFaceTracker = CGEFaceTracker.createFaceTracker(65537, 1);
        // call() may run off the main thread, so it posts refresh() through runOnUiThread, because
        // notifyDataSetChanged must be called on the main thread.
        Callable<Void> publish = new Callable<Void>() {
            @Override
            public Void call() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
                return null;
            }
        };
        mThumbTask = new FriendSelectThumbTask(this);
        mThumbTask.setCallable(publish);
        mScanTask = new FriendSelectScanTask(this);
        mScanTask.setCallable(publish);
        // run one after the other on the serial executor: thumbnails first
        mThumbTask.execute();
        mScanTask.execute();
    }

    /**
     * Redraws the whole grid, with no item-level change notices.
     */
    final void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The system thumbnails of the album, by picture id.
     */
    final HashMap<Integer, AlbumThumb> getThumbnail() {
        HashMap<Integer, AlbumThumb> thumbs = new HashMap<Integer, AlbumThumb>();
        Cursor cursor = null;
        try {
            // Only two columns are requested, so in the loop below index 0 is IMAGE_ID and index 1
            // is DATA.
            cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
            // query may return null, which leaves the map empty. A repeated IMAGE_ID overwrites
            // the earlier entry: two rows with id 7 keep only the later row's path.
            while (cursor != null && cursor.moveToNext()) {
                AlbumThumb thumb = new AlbumThumb();
                thumb.imageId = cursor.getInt(0);
                thumb.thumbPath = cursor.getString(1);
                thumbs.put(thumb.imageId, thumb);
            }
        } catch (Exception e) {
            // no album to read
        } finally {
            // Closed in finally so the cursor is released on the exception path too.
            if (cursor != null) {
                cursor.close();
            }
        }
        return thumbs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICKER && resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            MainActivity.startFriendSelect(this, data.getStringExtra("path"));
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt a running search. Cancelling before super.onDestroy keeps
        // onPostExecute, and with it refresh(), from running after this point.
        mThumbTask.cancel(true);
        mScanTask.cancel(true);
        super.onDestroy();
    }
}

/*
 * Collects every file in the image folder whose name ends in ".gif" into paths, once when the
 * screen opens, and shows them three to a row. The adapter reads paths for its count and its
 * images. Taps go to the item click listener set on the adapter, and each bound cell also gets a
 * touch listener together with its holder.
 */
package com.lorvelix.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.HeaderFooterAdapter;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the gif files saved in the image folder; tapping one opens the label screen for it.
 */
public class GifUploadActivity extends QDActivity {

    /**
     * Absolute paths of the gifs, in the order listFiles returned them, which is not guaranteed to
     * be sorted.
     */
    List<String> paths = new ArrayList<String>();
    GifUploadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_upload);
        findViewById(R.id.gif_upload_close).setOnClickListener(new GifUploadCloseListener(this));
        // listFiles returns null when the folder is missing or cannot be read, and the grid then
        // stays empty.
        File[] files = new File(FileUtils.getImageDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive, so a name such as "x.GIF" is left out.
                if (file.getName().endsWith(".gif")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.gif_upload_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GifUploadAdapter();
        adapter.setOnItemClickListener(new GifUploadItemClickListener(this));
        grid.setAdapter(adapter);
    }

    class GifUploadAdapter extends HeaderFooterAdapter {

        @Override
        public int getDataItemCount() {
            return paths.size();
        }

        @Override
        public int getInnerItemType(int innerPosition) {
            // Every cell has the same type, 0.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_upload_item, parent, false);
            return new GifUploadViewHolder(view);
        }

        @Override
        public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            GifUploadViewHolder vh = (GifUploadViewHolder) holder;
            // Each cell shows the file loaded directly from its path through a file URI.
            vh.image.setImageURI(Uri.fromFile(new File(paths.get(position))));
            // The touch listener is replaced on every bind, so a reused holder acts for its
            // current cell.
            vh.itemView.setOnTouchListener(new GifUploadTouchListener(this, vh));
        }

        class GifUploadViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            View overlay;

            GifUploadViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.gif_upload_image);
                overlay = itemView.findViewById(R.id.gif_upload_overlay);
            }
        }
    }
}

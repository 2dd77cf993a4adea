/*
 * Gives a grid one square picture cell for each local image path, then one add cell while fewer
 * than 8 paths are held; refresh_images swaps in a new list and redraws the grid.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The blackboard's pictures, then one "add" cell while fewer than 8 are held.
 */
class ImageGridAdapter extends BaseAdapter {
    final Context context;
    /**
     * May be null; imageCount treats null as empty, so the grid then shows only the add cell.
     */
    List<String> images;
    final View.OnClickListener listener;

    ImageGridAdapter(Context context, List<String> images, View.OnClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    void refresh_images(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private int imageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, with the add cell at position 3; 8 or more paths give
        // exactly one cell per path.
        return imageCount() < 8 ? imageCount() + 1 : imageCount();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < imageCount() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, so the size and scale below are set only on new cells.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = DensityUtils.dp2px(context, 72);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (position < imageCount()) {
            ImageLoader.getInstance().displayImage("file://" + images.get(position), imageView);
        } else {
            imageView.setImageResource(R.drawable.pop_add_grid_nor);
        }
        return imageView;
    }
}

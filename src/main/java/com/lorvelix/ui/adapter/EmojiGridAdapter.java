/*
 * Backs an emoji grid whose cells are built in code, not inflated: each cell is a centred vertical
 * LinearLayout holding a 32 dp square ImageView, stored with its holder in the view tag. Each
 * entry of emojiPaths is an asset path decoded through AssetImageLoader, except the entry "back",
 * which shows a delete-button asset. Failures are logged. A failed decode leaves the cell without
 * a bitmap, and a failure while building or binding makes getView return null.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.utils.AssetImageLoader;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

/**
 * 表情Adapter
 */
public class EmojiGridAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * One entry per cell; getCount and getItem read it directly, so it must not be null.
     */
    private String[] emojiPaths = null;

    public EmojiGridAdapter(Context context, String[] gifPaths) {
        this.context = context;
        this.emojiPaths = gifPaths;
    }

    @Override
    public int getCount() {
        return emojiPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return emojiPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        EmojiCellHolder holder;
        try {
            // A new cell is built only when there is nothing to reuse and a context to build with;
            // a recycled cell reuses the holder stored in its tag.
            if (convertView == null && context != null) {
                holder = new EmojiCellHolder();
                v = holder.container;
                // container is null when the holder's constructor failed, and then the cell is
                // dropped below.
                if (v != null) {
                    v.setTag(holder);
                }
            } else {
                v = convertView;
                holder = (EmojiCellHolder) v.getTag();
            }
            if (holder != null && v != null) {
                // loadBitmap returns null on failure, which leaves the image view empty.
                Bitmap bitmap = loadBitmap(position);
                holder.imageView.setImageBitmap(bitmap);
                if (position == emojiPaths.length - 1) {
                }
            } else {
                v = null;
            }
        } catch (Exception e) {
            Logger.error("EmoGridViewAdapter", e.getMessage());
            v = null;
        }

        return v;
    }

    private Bitmap loadBitmap(int position) {
        Bitmap bitmap = null;
        try {
            // The literal "back" is a marker entry, not an asset path.
            if ("back".equals(emojiPaths[position])) {
                bitmap = AssetImageLoader.decodeAsset(context, "emoticon/default/chat_expression_btn_delete.png");
            } else {
                bitmap = AssetImageLoader.decodeAsset(context, emojiPaths[position]);
                Logger.debug("EmoGridViewAdapter", "bitmap width>>>:" + bitmap.getWidth() + ";height >>>" + bitmap.getHeight());
            }
        } catch (Exception e) {
            Logger.error("EmoGridViewAdapter", e.getMessage());
        }
        return bitmap;
    }

    /**
     * Non-static so it can use the adapter's context to create its views.
     */
    public class EmojiCellHolder {
        public ImageView imageView;
        public LinearLayout container;

        public EmojiCellHolder() {
            try {
                AbsListView.LayoutParams containerLayoutParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                container = new LinearLayout(context);
                container.setLayoutParams(containerLayoutParams);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setGravity(Gravity.CENTER);
                imageView = new ImageView(context);
                // Converts 32 dp to pixels for the current screen through DensityUtils.
                int dp = DensityUtils.dip2px(context, 32.0F);
                LinearLayout.LayoutParams sizeLayoutParams = new LinearLayout.LayoutParams(
                        dp, dp);
                sizeLayoutParams.gravity = Gravity.CENTER;
                container.addView(imageView, sizeLayoutParams);
            } catch (Exception e) {
                Logger.error("EmoGridViewAdapter", e.getMessage());
            }
        }
    }

}

/*
 * Lists local album pictures. setAlbums swaps the list and redraws. Each bind hands
 * AlbumScanClickListener the position and picture, and shows the scan mark only on scanPosition
 * while scanning is true. Any notifyDataSetChanged clears scanning, so a redraw removes the mark.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of an album's pictures; a tap scans the picture for a QR code (AlbumScanClickListener) and
 * marks it while it is scanned. A code found goes to resultListener.
 */
public class BaseController extends BaseAdapter {

    /**
     * Receives whether a code was found and its text.
     */
    public interface ResultListener {
        void onResult(boolean success, String text);
    }

    public static class ItemTag {
        ImageView image;
        View scanMark;
    }

    private final Context context;
    private List<LocalAlbum> albums = new ArrayList<>();
    public ResultListener resultListener;
    public boolean scanning;
    /**
     * -1 matches no row, so no mark shows until a scan sets it.
     */
    int scanPosition = -1;
    String resultText;
    final Handler handler = new Handler();

    public BaseController(Context context) {
        this.context = context;
    }

    public void setAlbums(List<LocalAlbum> list) {
        // Null becomes an empty list, so getCount and getView never see null.
        albums = list == null ? new ArrayList<LocalAlbum>() : list;
        notifyDataSetChanged();
    }

    /** Marks the picture being scanned. */
    void updateSelection(ItemTag tag) {
        // Sets the mark directly on a bound row, without waiting for a redraw.
        tag.scanMark.setVisibility(View.VISIBLE);
    }

    /** A redraw ends the scan, so the next tap is taken. */
    @Override
    public void notifyDataSetChanged() {
        scanning = false;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTag tag;
        // The holder pattern: row views are looked up once and kept in the view's tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_album_qrcode, null);
            tag = new ItemTag();
            tag.image = (ImageView) convertView.findViewById(R.id.iv_photo);
            tag.scanMark = convertView.findViewById(R.id.iv_scan);
            convertView.setTag(tag);
        } else {
            tag = (ItemTag) convertView.getTag();
        }
        LocalAlbum album = albums.get(position);
        ImageLoader.getInstance().displayImage("file://" + album.path, tag.image);
        // Set on every bind, so a recycled view never keeps another row's mark.
        tag.scanMark.setVisibility(scanning && position == scanPosition ? View.VISIBLE : View.GONE);
        // A new listener per bind ties the tap to the row's current position and picture.
        convertView.setOnClickListener(new AlbumScanClickListener(this, position, album));
        return convertView;
    }
}

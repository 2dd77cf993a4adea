/*
 * Shows one series' gifs in a four-column RecyclerView. Setting a series empties the shared list
 * at once, refreshes the adapter and asks GifManager for that series' theme gifs by name. A
 * main-looper handler refreshes the grid on message 1, and a tap hands the gif at that position to
 * the listener.
 */
package com.lorvelix.ui.view.gif;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.lorvelix.group.GifManager;
import com.lorvelix.model.GifSeries;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.model.gif.QdThemes;

import java.util.ArrayList;

/**
 * The gif panel's page for one gif series: the series' gifs, fetched from the gif server; a tap
 * on one picks it.
 */
public class GifDetailView extends FrameLayout {

    public interface OnGifClick {
        void onGifClick(QdGif gif);
    }

    private GifSeries mCurrentGifSeries;
    /**
     * The adapter is given this same list. The field is package-private, so classes of this
     * package can reach it, along with mHandle.
     */
    final ArrayList<QdGif> mGifs = new ArrayList<QdGif>();
    private GifDetaiAdapter mAdapter;
    /**
     * Message 1: the gifs came in.
     */
    final Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so the adapter is refreshed on the UI thread
            // whatever thread sends the message.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    public GifDetailView(Context context) {
        super(context);
        init(context);
    }

    public GifDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new GifDetaiAdapter(context, mGifs);
        list.setAdapter(mAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A gif tapped on the page goes to listener.
     */
    public void setOnGifClick(final OnGifClick listener) {
        // Replaces any earlier listener on the adapter; long clicks are ignored.
        mAdapter.setOnItemClickLitener(new GifDetaiAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onGifClick(mGifs.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public void setCurrentGifSeries(GifSeries gifSeries) {
        mCurrentGifSeries = gifSeries;
        // The list is cleared and the grid redrawn before the fetch, so the previous series' gifs
        // leave the screen while the new ones load. A null series leaves the page empty.
        mGifs.clear();
        mAdapter.notifyDataSetChanged();
        if (gifSeries != null) {
            QdThemes themes = new QdThemes();
            themes.name = gifSeries.name;
            GifManager.getInstance().fetchThemeGifs(themes, 0, 20, new GifDetailGifsCallback(this));
        }
    }
}

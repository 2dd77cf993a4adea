/*
 * Lists the gif server's theme names in a four-column grid. onResume fetches them again through
 * GifManager, parses the reply with Gson and swaps the names in on the UI thread. A tap wraps the
 * tapped name in a new GifSeries and hands it to the class-click listener.
 */
package com.lorvelix.ui.view.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.GifManager;
import com.lorvelix.model.GifSeries;
import com.lorvelix.model.gif.GetThemesRes;
import com.lorvelix.model.gif.QdThemes;

import java.util.ArrayList;
import java.util.List;

/**
 * The gif tab of the emoji panel: its series (classes), the gif server's themes, open in the
 * detail view.
 */
public class GifEmoView extends FrameLayout {

    public interface OnGifClassClick {
        void onGifClick(GifSeries gifSeries);
    }

    private OnGifClassClick mOnGifClassClick;
    /**
     * This is the ArrayAdapter's own backing list, so it is changed in place and the adapter is
     * then notified.
     */
    final List<String> mNames = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    public GifEmoView(Context context) {
        super(context);
        init(context);
    }

    public GifEmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mNames);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnGifClassClick != null) {
                    // Only the name is filled in, and that name is all GifDetailView reads when it
                    // fetches a series.
                    GifSeries series = new GifSeries();
                    series.name = mNames.get(position);
                    mOnGifClassClick.onGifClick(series);
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGifClassClick(OnGifClassClick listener) {
        mOnGifClassClick = listener;
    }

    public void unSelected() {
        setSelected(false);
    }

    /**
     * The series are fetched afresh from the gif server's themes.
     */
    public void onResume() {
        GifManager.getInstance().fetchThemes(0, new ResultCallback() {
            @Override
            public void onResp(Object o) {
                // The reply is turned into a string and parsed as JSON into GetThemesRes; parsing
                // happens in the callback, before posting.
                final GetThemesRes res = new Gson().fromJson(o.toString(), GetThemesRes.class);
                // post runs the update on the UI thread, where the adapter's data has to change.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means each resume replaces the names instead of adding to
                        // them.
                        mNames.clear();
                        for (QdThemes themes : res.themes) {
                            mNames.add(themes.name);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Errors and cancels leave the grid showing whatever it already had.
            @Override
            public void onError(Object o) {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

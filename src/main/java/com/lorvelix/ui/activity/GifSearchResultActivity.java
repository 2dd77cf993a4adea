/*
 * Shows the gifs found for a keyword in a grid. All results live in gifs, which the adapter reads.
 * A handler on the main thread either replaces that list from a JSON reply (message 2) or shows a
 * failure toast (message 3). The search runs once on its own as the screen opens. Each cell can be
 * collected from its button. A long press opens a menu whose save and delete calls change a gif's
 * fav flag or the list, then send message 2 with no body, which only redraws.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.GifManager;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.model.gif.GetGifsRes;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifs found for a keyword (the "keyword" extra): a grid whose cells can be collected, and a
 * long-press menu to save or delete one.
 */
public class GifSearchResultActivity extends QDActivity {

    String keyword;
    /**
     * The grid's only data: a search reply replaces it and deleteGif trims it.
     */
    List<QdGif> gifs = new ArrayList<QdGif>();
    GifSearchAdapter adapter;
    Handler handler;
    PopupWindow menuPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_search_result);
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.gif_search_keyword)).setText(keyword);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Message 2 with a JSON body replaces the whole list. With no body, as
                        // after a save or delete, the list is kept and only redrawn.
                        if (msg.obj != null) {
                            gifs.clear();
                            // The body's text is parsed as GetGifsRes, and its gifs become the new
                            // contents.
                            gifs.addAll(new Gson().fromJson(msg.obj.toString(), GetGifsRes.class).getGifs());
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        showToast(R.string.gif_search_fail);
                        break;
                }
            }
        };
        GridView grid = (GridView) findViewById(R.id.gif_search_grid);
        adapter = new GifSearchAdapter(this);
        grid.setAdapter(adapter);
        View search = findViewById(R.id.gif_search_button);
        search.setOnClickListener(new GifSearchClickListener(this));
        // Runs the search button's listener once, so results load without a tap.
        search.performClick();
    }

    /**
     * Builds a fresh two-row menu each time, with row 0 for save and row 1 for delete; the item
     * listener receives the pressed gif.
     */
    void showMenu(View anchor, QdGif gif) {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.gif_search_save), getString(R.string.gif_search_delete)}));
        list.setOnItemClickListener(new GifSearchPopupItemListener(this, gif));
        // The last argument makes the popup focusable, so it takes focus from the activity while
        // it is shown.
        menuPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.showAsDropDown(anchor);
    }

    void saveGif(final QdGif gif) {
        GifManager.getInstance().saveGif(gif, null, new ResultCallback() {
            @Override
            public void onResp(Object response) {
                // On success the gif is marked collected locally and the grid is redrawn, which
                // switches its button to the collected icon.
                gif.fav = 1;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Object response) {
                showToast("收藏失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    void deleteGif(final QdGif gif) {
        GifManager.getInstance().removeGif(gif, new ResultCallback() {
            @Override
            public void onResp(Object response) {
                // The gif is removed from the list by equality, then message 2 with no body
                // redraws the grid.
                gifs.remove(gif);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Object response) {
                showToast("删除失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Ends the collect animation; state 1 marks the gif collected.
     */
    void collectGif(ImageView collectButton, ImageView loadingIcon, int state) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.INVISIBLE);
        collectButton.setVisibility(View.VISIBLE);
        // State 1 shows the collected icon; any other value puts back the plain collect icon.
        collectButton.setImageResource(state == 1 ? R.drawable.gif_btn_pop_collected : R.drawable.gif_pop_icon_collect);
    }

    class GifSearchAdapter extends BaseAdapter {
        final GifSearchResultActivity activity;

        GifSearchAdapter(GifSearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return gifs.size();
        }

        @Override
        public Object getItem(int position) {
            return gifs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GifSearchViewHolder holder;
            // Cells are recycled: a new cell stores its holder in the tag, and a reused cell reads
            // it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.gif_search_item, parent, false);
                holder = new GifSearchViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GifSearchViewHolder) convertView.getTag();
            }
            final QdGif gif = gifs.get(position);
            // A new GifItem ties this cell's gif to the collect flow. The listeners are set again
            // on every bind, so a reused cell acts on its current gif.
            final GifItem item = new GifItem(this, gif);
            final GifSearchViewHolder h = holder;
            convertView.setOnTouchListener(new GifTouchListener(this, holder));
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu(v, gif);
                    return true;
                }
            });
            // The icon follows fav, where 1 means collected.
            holder.collect.setImageResource(gif.fav == 1 ? R.drawable.gif_btn_pop_collected : R.drawable.gif_pop_icon_collect);
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same collect view is passed both as the icon and as the button that
                    // collect hides and later restores.
                    item.collect(h.collect, h.collect, h.collectLoading);
                }
            });
            // The loading listener receives this cell's holder, so it can reach this cell's views.
            GifImageLoader.getInstance().displayImage(gif.url, holder.gif, new GifLoadingListener(this, holder));
            return convertView;
        }

        class GifSearchViewHolder {
            ImageView gif;
            ImageView image;
            View overlay;
            ImageView collect;
            ImageView collectLoading;

            GifSearchViewHolder(View view) {
                gif = (ImageView) view.findViewById(R.id.gif_search_gif);
                image = (ImageView) view.findViewById(R.id.gif_search_loading);
                overlay = view.findViewById(R.id.gif_search_overlay);
                collect = (ImageView) view.findViewById(R.id.gif_search_collect);
                collectLoading = (ImageView) view.findViewById(R.id.gif_search_collect_loading);
            }
        }
    }
}

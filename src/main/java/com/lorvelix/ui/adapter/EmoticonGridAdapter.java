/*
 * Builds the grid cells for one page of funny actions in code and reuses recycled cells through
 * EmoticonViewHolder. On page 0, getCount adds a leading cell whose getItem is null, and getView
 * draws that cell as the custom-action cell. Icons are decoded from the app's assets each time a
 * cell is bound. The highlight compares position - 1 with selectedPosition. The highlighted view
 * is stored in the shared map under a key offset by the page.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.FunnyEmoticon;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of the default funny actions. The first page starts with the cell that makes a new
 * action of my own, so its grid cell p shows action p - 1; on the other pages cell p shows the
 * page's action p. getEmoticon(i) is the action of cell i + 1 on every page, as the grid's click
 * listener reads it; the selected action (setSelectedPosition, same numbering) is drawn marked
 * and kept in the dialog's map of selected views.
 */
public class EmoticonGridAdapter extends BaseAdapter {
    private static final String TAG = EmoticonGridAdapter.class.getSimpleName();

    private final Context context;
    private final ArrayList<FunnyEmoticon> emoticons;
    /**
     * 0 marks the first page, which holds the extra custom cell.
     */
    private final int pageIndex;
    /**
     * Used only to build the key for selectedViewMap, so keys from different pages don't collide.
     */
    private final int pageItemCount;
    /**
     * -1 means nothing is selected. The value is compared with position - 1, so selectedPosition 0
     * marks cell 1.
     */
    private int selectedPosition = -1;
    private HashMap<Integer, View> selectedViewMap;

    public EmoticonGridAdapter(Context context, ArrayList<FunnyEmoticon> emoticons) {
        // A single page: page 0, with the whole list as its item count.
        this(context, emoticons, 0, emoticons.size());
    }

    public EmoticonGridAdapter(Context context, ArrayList<FunnyEmoticon> emoticons, int pageIndex, int pageItemCount) {
        this.context = context;
        this.emoticons = emoticons;
        this.pageIndex = pageIndex;
        this.pageItemCount = pageItemCount;
    }

    public ArrayList<FunnyEmoticon> getEmoticons() {
        return emoticons;
    }

    public FunnyEmoticon getEmoticon(int position) {
        // Example on page 0: position 2 gives emoticons[2], which getView draws in cell 3. On page
        // 1, position 2 gives emoticons[3]. Callers pass the cell index minus one.
        return emoticons.get(pageIndex == 0 ? position : position + 1);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redrawing clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    public void setSelectedViewMap(HashMap<Integer, View> map) {
        selectedViewMap = map;
    }

    @Override
    public int getCount() {
        // Page 0 has one more cell than actions, for the custom cell at position 0.
        return pageIndex == 0 ? emoticons.size() + 1 : emoticons.size();
    }

    @Override
    public Object getItem(int position) {
        int index = pageIndex == 0 ? position - 1 : position;
        // On page 0, position 0 maps to index -1 and returns null, which getView treats as the
        // custom cell.
        return index < 0 ? null : emoticons.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder holder;
        // A new cell is 56dp tall and full width, with a 32dp square icon above one line of 12sp
        // text.
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 56)));
            holder = new EmoticonViewHolder();
            holder.icon = new ImageView(context);
            int side = DensityUtils.dp2px(context, 32);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(side, side));
            holder.name = new TextView(context);
            holder.name.setTextSize(12);
            holder.name.setSingleLine(true);
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (EmoticonViewHolder) convertView.getTag();
        }
        FunnyEmoticon emoticon = (FunnyEmoticon) getItem(position);
        if (emoticon == null) {
            holder.icon.setImageResource(R.drawable.emo_diy_normal);
            holder.name.setText("自定义");
        } else {
            // The bitmap is cleared first so a recycled cell doesn't keep the previous icon if the
            // asset fails to open.
            holder.icon.setImageBitmap(null);
            try {
                // emoticon.icon is an asset path. If opening or decoding throws, the error is
                // logged and the cell shows only the text.
                InputStream in = context.getAssets().open(emoticon.icon);
                holder.icon.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (Exception e) {
                Logger.error(TAG, "icon: " + e.getMessage());
            }
            holder.name.setText(emoticon.msg);
        }
        // position > 0 keeps cell 0 from ever being highlighted. With selectedPosition 2, cell 3
        // is the one highlighted.
        if (position > 0 && position - 1 == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.display_item_selected_background);
            if (selectedViewMap != null) {
                // Example: on page 2 with 8 actions per page, cell 3 is stored under key 3 + 2 * 8
                // = 19. Entries are never removed here when a cell is drawn unselected.
                selectedViewMap.put(position + pageIndex * pageItemCount, convertView);
            }
        } else {
            convertView.setBackgroundResource(R.drawable.display_item_selector);
        }
        return convertView;
    }
}

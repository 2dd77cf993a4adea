/*
 * Lists strings for a rounded popup dialog and gives the rows at the ends rounded-corner
 * backgrounds. In mode 0 only the last row gets a bottom background, while any other mode gives
 * the first row a top background and the last row a different bottom one. Each view remembers its
 * layout's original background so it can be restored before the end-row checks.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

public class RoundedDialogListAdapter extends BaseAdapter {

    List<String> items = new ArrayList<String>();
    Context context;
    int layoutId;
    int position = 0;
    int mode;//0:底部，1:中间

    public RoundedDialogListAdapter(Context context, int layoutId, int mode) {
        this.context = context;
        this.layoutId = layoutId;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public void setItems(List<String> list) {
        // Keeps the caller's list itself, not a copy, so later changes by the caller change what
        // this adapter returns.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        DialogViewHolder holder = convertView.getTag() != null ? (DialogViewHolder) convertView
                .getTag() : new DialogViewHolder();
        if (convertView.getTag() == null) {
            holder.text = (TextView) convertView.findViewById(R.id.text_dialog);
            // Captured once from the freshly inflated layout, before any corner drawable is
            // applied.
            holder.background = convertView.getBackground();
            convertView.setTag(holder);
        }
        holder.text.setText(items.get(position));
        // Restores the plain background so a recycled view that used to be an end row loses its
        // rounded corners.
        convertView.setBackgroundDrawable(holder.background);

        if (mode==0) {
            if (position == items.size() - 1) {
                convertView.setBackgroundResource(R.drawable.global_list_pop_bg_bottom);
            }
        } else {
            if (position == items.size() - 1) {
                //最后一个item
                convertView.setBackgroundResource(R.drawable.global_list_pop_bg_bottom1);
            }

            // Checked after the last-row case, so with a single item the top background wins.
            if (position == 0) {
                //第一个item
                convertView.setBackgroundResource(R.drawable.global_list_pop_bg_top);
            }
        }

        return convertView;
    }

    private class DialogViewHolder {
        TextView text;
        Drawable background;
    }
}

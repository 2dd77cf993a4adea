/*
 * Shows a list of strings in a dialog with one inflated layoutRes row per item. The row at
 * selectedIndex gets its icon and a highlight colour, and the last row hides its divider. A
 * selectedIndex of -1 means no selection, and then the icon view is never looked up.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {
    List<String> items = new ArrayList<String>();
    /**
     * Must be an Activity, since getView casts it to get a LayoutInflater.
     */
    Context context;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    int selectedIndex;
    private int layoutRes = 0;

    public DialogListAdapter(Context context, List<String> items,
                             int selectedIndex, int layoutRes) {
        this.items = items;
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.layoutRes = layoutRes;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's default visibility and colour.
        View view = ((Activity) context).getLayoutInflater().inflate(layoutRes, null);
        DialogItemHolder holder = null;
        if (view.getTag() != null) {
            holder = (DialogItemHolder) view.getTag();
        } else {
            holder = new DialogItemHolder();
            if (selectedIndex != -1) {
                bindImageView(holder, view);
            }
            holder.dividerView = view.findViewById(R.id.divider_1);
            holder.textView = (TextView) view.findViewById(R.id.text_dialog);
            view.setTag(holder);
        }
        holder.dividerView.setVisibility(View.VISIBLE);
        holder.textView.setText(items.get(position));

        // The icon and colour are only switched on here; other rows keep the layout defaults
        // because their views are fresh.
        if (selectedIndex != -1 && position == selectedIndex) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_dialog_item));
        }
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        }
        return view;
    }

    private void bindImageView(DialogListAdapter.DialogItemHolder holder,
                               View view) {
        holder.iconView = (ImageView) view.findViewById(R.id.text_imge);
    }

    private class DialogItemHolder {
        TextView textView;
        ImageView iconView;
        View dividerView;
    }
}

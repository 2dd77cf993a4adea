/*
 * Shows the fate test types in rows built in code: name, score and lock icon in a row, under a
 * mask layer, reused through TestTypeViewHolder. finishedTypeId is compared as text with each
 * type's typeid, and the matching row's name gets a check suffix. setFinishedTypeId redraws every
 * row. Lock state shows only through the icon; the mask is kept invisible on every bind.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.interact.FateTestListModel;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

import java.util.List;

/**
 * The fate test types over the list it is given: each type's name and score; a locked type shows
 * its lock, and the type finished last is marked.
 */
public class FateTestTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<FateTestListModel.FateTestTypeModel> types;
    /**
     * This is 0 until it is set, so a type whose typeid is "0" counts as finished by default.
     */
    private int finishedTypeId;

    public FateTestTypeAdapter(Context context, List<FateTestListModel.FateTestTypeModel> types) {
        this.context = context;
        this.types = types;
    }

    public void setFinishedTypeId(int typeId) {
        finishedTypeId = typeId;
        // Redraws so that the old finished mark goes away and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TestTypeViewHolder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(context);
            LinearLayout row = new LinearLayout(context);
            holder = new TestTypeViewHolder();
            holder.name = new TextView(context);
            holder.score = new TextView(context);
            holder.lockIcon = new ImageView(context);
            holder.lockIcon.setImageResource(android.R.drawable.ic_lock_lock);
            holder.lockMask = new View(context);
            // Alpha 0x80 makes the mask half-transparent black.
            holder.lockMask.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            // Zero width with weight 1 lets the name take the remaining space and pushes the score
            // and the icon to the right edge.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(holder.score);
            row.addView(holder.lockIcon);
            cell.addView(row);
            // Added after the row and set to match the parent, so the mask covers the whole cell.
            cell.addView(holder.lockMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (TestTypeViewHolder) convertView.getTag();
        }
        FateTestListModel.FateTestTypeModel type = types.get(position);
        // The comparison is on strings: finishedTypeId 3 matches typeid "3" but not "03" or " 3".
        boolean finished = String.valueOf(finishedTypeId).equals(type.typeid);
        holder.name.setText(finished ? type.name + " ✓" : type.name);
        // A null or empty score is set as empty text, so a recycled row never keeps the previous
        // score.
        holder.score.setText(TextUtils.isEmpty(type.score) ? "" : type.score);
        // Any non-zero islocked counts as locked.
        if (type.islocked != 0) {
            ViewVisibilityUtils.show(holder.lockIcon);
        } else {
            ViewVisibilityUtils.hide(holder.lockIcon);
        }
        // INVISIBLE still keeps the mask's space in the frame.
        holder.lockMask.setVisibility(View.INVISIBLE);
        return convertView;
    }
}

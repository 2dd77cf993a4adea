/*
 * Backs a ListView of schools, showing each school's cname with a check icon on at most one
 * selected row. Rows are recycled with their child views cached in a tag object. Each bind resets
 * the check and divider before applying the selected-row and last-row rules.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.network.http.data.result.SchoolResult;
import com.lorvelix.qdapp.R;

import java.util.List;

/**
 * 学校列表
 */
public class SchoolListAdapter extends BaseAdapter {
    private Context context;
    private List<SchoolResult.School> schools;
    /**
     * -1 means that no school is selected, and getSelectedSchool then returns null.
     */
    private int selectedPosition = -1;

    public SchoolListAdapter(Context context, List<SchoolResult.School> schools) {
        this.context = context;
        this.schools = schools;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // The context must be an Activity, because its layout inflater is used.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.select_school_item, null);
        }
        SchoolItemTag tag;
        if(convertView.getTag() != null) {
            tag = (SchoolItemTag) convertView.getTag();
        } else {
            tag = new SchoolItemTag();
            tag.nameView = (TextView) convertView.findViewById(R.id.school_name);
            tag.checkIcon = (ImageView) convertView.findViewById(R.id.select_iv);
            tag.divider = convertView.findViewById(R.id.line);
            convertView.setTag(tag);
        }
        // A recycled row may carry the state of a previous row, so the divider and the check are
        // reset before the per-row rules run.
        tag.divider.setVisibility(View.VISIBLE);
        tag.checkIcon.setVisibility(View.GONE);
        SchoolResult.School school = schools.get(position);
        tag.nameView.setText(school.cname);
        if(selectedPosition == position) {
            tag.checkIcon.setVisibility(View.VISIBLE);
        }
        // The last row hides its divider; with 4 schools, that is position 3.
        if(position == schools.size()-1) {
            tag.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int i) {
        return schools.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class SchoolItemTag {
        TextView nameView;
        ImageView checkIcon;
        View divider;
    }

    /**
     * notifyDataSetChanged redraws the rows so the check icon moves to the new position. The
     * position is not range-checked here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public SchoolResult.School getSelectedSchool() {
        return selectedPosition != -1 ? schools.get(selectedPosition) : null;
    }
}

/*
 * Keeps the topics in a list that setData replaces and addData adds to at the front, and each
 * change refreshes the list. Each row is two stacked text views, built once and then reused: the
 * question in the first and the last answer in the second.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.entity.interact.TruthTopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a truth topic list: each topic's question, and under it the last answer given to it
 * when there is one.
 */
public class TruthTopicAdapter extends BaseAdapter {

    private final Context context;
    private List<TruthTopicEntity> data = new ArrayList<TruthTopicEntity>();

    public TruthTopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TruthTopicEntity> topics) {
        // null becomes an empty list, so getCount and addData never see null. A non-null list is
        // kept, not copied, so addData inserts into the caller's list too.
        data = topics == null ? new ArrayList<TruthTopicEntity>() : topics;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TruthTopicEntity> getData() {
        return data;
    }

    /** The new topic goes first. */
    public void addData(TruthTopicEntity topic) {
        data.add(0, topic);
        notifyDataSetChanged();
    }

    public TruthTopicEntity getTopic(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is taken to be one of the two-child rows built below, and its children
        // are found by index: the question at 0, the answer at 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        TruthTopicEntity topic = data.get(position);
        ((TextView) row.getChildAt(0)).setText(topic.getQuestion());
        TextView answer = (TextView) row.getChildAt(1);
        answer.setText(topic.getLast_answer());
        // The visibility is set on every bind because rows are reused. A row that showed an answer
        // must hide that line for a topic without one.
        answer.setVisibility(TextUtils.isEmpty(topic.getLast_answer()) ? View.GONE : View.VISIBLE);
        return row;
    }
}

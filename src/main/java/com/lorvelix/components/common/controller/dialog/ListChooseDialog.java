/*
 * Builds a bottom dialog around a plain ListView: setData fills it with one text row per string,
 * and setOnItemClick sets who receives the tapped string.
 */
package com.lorvelix.components.common.controller.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvelix.components.common.widget.BottomInDialog;

/**
 * A menu from the bottom: one row per choice; a tap hands the choice over and closes it.
 */
public class ListChooseDialog extends BottomInDialog {

    public interface OnItemClick {
        void onItemClick(String item);
    }

    private final ListView mListView;
    private OnItemClick mOnItemClick;

    public ListChooseDialog(Context context) {
        super(context);
        mListView = new ListView(context);
        setContentView(mListView);
        // A tap outside the list cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; with none set, a tap still closes the dialog.
                if (mOnItemClick != null) {
                    // The cast holds because the adapter built in setData is an ArrayAdapter of
                    // strings.
                    mOnItemClick.onItemClick((String) parent.getItemAtPosition(position));
                }
                dismiss();
            }
        });
    }

    public void setData(String[] items) {
        // Each call replaces the adapter, so only the rows of the last array are shown.
        mListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}

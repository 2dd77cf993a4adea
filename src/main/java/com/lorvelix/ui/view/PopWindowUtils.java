package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu: a list of entries in a popup window whose width is given in pixels of a
 * 720-pixel-wide screen. A tap on an entry goes to the listener and closes the menu.
 */
public class PopWindowUtils {

    private static final double DESIGN_WIDTH = 720.0;

    private PopupWindow popupWindow;
    private ArrayAdapter<String> adapter;

    /** Makes the menu with its entries (type: the menu kind its callers pass; all look alike here). */
    public PopupWindow getPopupWindow(Context context, List<String> items, View anchor, double width, int type,
                                      AdapterView.OnItemClickListener listener) {
        getPopupWindow(context, anchor, width, type, listener);
        setPopList(items);
        return popupWindow;
    }

    /** Makes the menu; its entries come with setPopList. */
    public PopupWindow getPopupWindow(Context context, View anchor, double width, int type,
                                      final AdapterView.OnItemClickListener listener) {
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                popupWindow.dismiss();
            }
        });
        int popWidth = (int) (width * DensityUtils.getScreenWidth(context) / DESIGN_WIDTH);
        popupWindow = new PopupWindow(listView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public void setPopList(List<String> items) {
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public PopupWindow getPopView() {
        return popupWindow;
    }
}

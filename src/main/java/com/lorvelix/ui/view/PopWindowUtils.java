/*
 * Builds a focusable popup holding a list view whose adapter reads the shared items list.
 * setPopList refills that list in place and refreshes the adapter, so it works before or after the
 * popup is made. The window is returned unshown for the caller to show. getPopView returns the
 * last window built, or null before the first.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu: a list of texts in a popup window beside an anchor. The width is given in
 * the design's pixels (three per dp); style 1 dims nothing and closes on an outside touch.
 */
public class PopWindowUtils {

    private PopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    private final List<String> items = new ArrayList<>();

    public PopupWindow getPopupWindow(Context context, View anchor, double width, int style,
                                      AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        float density = context.getResources().getDisplayMetrics().density;
        // The width is scaled by density over three, so width 600 at density 2 gives 400 pixels;
        // the height follows the list. Passing true makes the window focusable so it takes key
        // events.
        popupWindow = new PopupWindow(listView, (int) (width * density / 3), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // An outside-touchable window with a background drawable closes when the user touches
        // outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        return popupWindow;
    }

    public PopupWindow getPopupWindow(Context context, List<String> list, View anchor, double width, int style,
                                      AdapterView.OnItemClickListener listener) {
        getPopupWindow(context, anchor, width, style, listener);
        setPopList(list);
        return popupWindow;
    }

    public void setPopList(List<String> list) {
        items.clear();
        items.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public PopupWindow getPopView() {
        return popupWindow;
    }
}

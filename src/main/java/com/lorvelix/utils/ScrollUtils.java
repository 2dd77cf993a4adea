package com.lorvelix.utils;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * Tells pull-to-refresh checkers whether a list shows its first item at its top edge, so a pull
 * may start a refresh.
 */
public class ScrollUtils {

    public static boolean isAtTop(RecyclerView recyclerView) {
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }

    public static boolean canScroll(AbsListView listView) {
        if (listView == null) {
            return false;
        }
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}

// Stand-in for the open-source Greedo layout manager (500px greedo-layout), copied into this
// package in the first commit but absent from it: the app's code only tests a list's layout
// manager against this type (LoadMoreScrollListener), so this is a plain layout manager.
package com.lorvelix.chat.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class GreedoLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

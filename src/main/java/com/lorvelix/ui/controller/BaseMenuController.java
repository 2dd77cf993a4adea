package com.lorvelix.ui.controller;

import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * A menu that slides up from the bottom of the camera: by default a row of levels (type 1, the
 * beauty levels), each tap reported as result 3 with the level as text. A tap outside the menu
 * closes it. Subclasses give their own view.
 */
public class BaseMenuController extends OverlayController {

    protected int type;
    /** The level selected for the camera in use. */
    protected int cameraIndex;

    /** The list of a menu with tabs (FilterMenuController), and its filter tab. */
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager sceneLayoutManager;
    protected SceneAdapter sceneAdapter;
    /** The filter marked in the filter tab. */
    String selectedFilter;

    public void setType(int type) {
        this.type = type;
    }

    public void setCameraIndex(int index) {
        cameraIndex = index;
    }

    /** Shows the menu in the shutter's container, the shutter staying above it. */
    public void attachShutter(View shutter) {
        ViewGroup container = (ViewGroup) shutter.getParent();
        show(container);
        shutter.bringToFront();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout menu = new LinearLayout(container.getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setBackgroundColor(0x99000000);
        String[] labels = container.getResources().getStringArray(R.array.camera_beauty_levels);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(container.getContext());
            item.setText(labels[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(24, 24, 24, 24);
            item.setSelected(i == cameraIndex);
            final int level = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraIndex = level;
                    if (resultListener != null) {
                        resultListener.onResult(3, String.valueOf(level), -1);
                    }
                }
            });
            menu.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.setLayoutParams(params);
        return menu;
    }

    /**
     * The filter tab: the filters of FilterManager, the one in use marked. A tap marks it and
     * reports result 2 with the filter's name.
     */
    class SceneAdapter extends RecyclerView.Adapter {

        private final List<String> names = FilterManager.getInstance().getFilterNames();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerAdapter.FilterItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_sence_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BaseRecyclerAdapter.FilterItemViewHolder holder = (BaseRecyclerAdapter.FilterItemViewHolder) viewHolder;
            final String name = names.get(position);
            holder.badge.setVisibility(View.GONE);
            holder.newTag.setVisibility(View.GONE);
            holder.tag.setVisibility(View.GONE);
            holder.label.setText(name);
            holder.icon.setImageResource(FilterManager.getInstance().getFilterIconId(name));
            holder.selectedMark.setVisibility(name.equals(selectedFilter) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFilter = name;
                    notifyDataSetChanged();
                    if (resultListener != null) {
                        resultListener.onResult(2, name, -1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    /** A tap outside the menu closes it. */
    @Override
    public void onClick(View v) {
        if (isShowing()) {
            hide();
        }
    }
}

/*
 * Generic RecyclerView adapter that routes each item to a binder class chosen by the item's type.
 * The constructor reads the ViewHolder annotation on each class from getHolderClasses and maps
 * every declared type to that class. Binding looks up the class for the position's view type and
 * calls bind only when the holder is an instance of that class.
 */
package com.lorvelix.story.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.holder.StoryItemBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps view type to binder class; when two classes declare the same type, the one later in
     * getHolderClasses wins because put overwrites.
     */
    private SparseArray<Class<? extends StoryItemBinder>> holderClassMap = new SparseArray<>();
    protected List<StoryListItem> items = new ArrayList<>();
    protected Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Class holderClass = holderClassMap.get(getItemViewType(position));
        if (holderClass != null && holderClass.isInstance(holder)) {
            ((StoryItemBinder) holder).bind(getItem(position), position, this);
        }
    }

    protected abstract List<Class<? extends StoryItemBinder>> getHolderClasses();


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null only when the list is empty; any other out-of-range index throws from List.get.
     */
    public StoryListItem getItem(int i) {
        return items.isEmpty() ? null : items.get(i);
    }

    public List<StoryListItem> getItems() {
        return items;
    }

    public BaseStoryAdapter(Context context) {
        this.context = context;

        // getHolderClasses runs inside the base constructor, before a subclass's field
        // initializers, so it must not depend on subclass instance fields.
        List<Class<? extends StoryItemBinder>> holderClasses = getHolderClasses();
        if (holderClasses != null && !holderClasses.isEmpty()) {
            for (int index = 0; index < holderClasses.size(); index++) {
                ViewHolder holderAnnotation = holderClasses.get(index).getAnnotation(ViewHolder.class);
                if (holderAnnotation != null) {
                    int[] types = holderAnnotation.type();
                    if (types != null) {
                        for (int type = 0; type < types.length; type++) {
                            holderClassMap.put(types[type], holderClasses.get(index));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports view type 0.
        return (getItem(position) == null) ? 0 : getItem(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}

/*
 * A ListView adapter over IItemData rows that picks a view holder for each row from its data type.
 * Subclasses return holder classes from onInit, and the constructor reads each class's @ViewHolder
 * keys into a SparseArray. For a new row view, getView creates the holder, lets it inflate the
 * view and stores it as the view's tag. Every call then binds the row's data through the holder.
 * getItemViewType and getViewTypeCount read the same map, so a recycled view goes back only to
 * rows with the same key.
 */
package com.lorvelix.components.common.controller.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvelix.components.bbs.model.net.data.Subject;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.adapter.holder.IViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseMutiAdapter extends BaseAdapter {
    
    /**
     * None of the mutators below notify the list, so callers must call notifyDataSetChanged
     * themselves.
     */
    protected List<IItemData> mData = new ArrayList<IItemData>();

    /**
     * Maps each data-type key to a holder class; when two classes claim one key, the later class
     * in onInit's list wins.
     */
    private SparseArray<Class<? extends IViewHolder>> mHolders;

    private Context mContext;

    private LayoutInflater mInflater;
    
    public BaseMutiAdapter(Context context){
        this(context, null);
    }

    public BaseMutiAdapter(Context context, ArrayList<? extends IItemData> datas) {
        if (datas != null) {
            mData.addAll(datas);
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mHolders = new SparseArray<>();
        // onInit runs inside this constructor, before any subclass constructor body, so an
        // override must not rely on subclass fields.
        List<Class<? extends IViewHolder>> list = onInit();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ViewHolder viewHolder = list.get(i).getAnnotation(ViewHolder.class);
                if (viewHolder == null) continue;
                int[] types = viewHolder.type();
                if (types == null) continue;
                for (int j = 0; j < types.length; j++) {
                    mHolders.put(types[j], list.get(i));
                }
            }

        }
    }

    /**
     * Returns no holders by default, which leaves the map empty.
     */
    protected List<Class<? extends IViewHolder>> onInit() {
        return null;
    };
    
    public void addItem(IItemData data){
        mData.add(data);
    }

    public void addItemFromHead(IItemData data){
        mData.add(0, data);
    }

    // 插入到第一个Subject之前
    public void jumpQueueItem(IItemData data){
        int index = 0;
        // The scan stops at the first Subject or at the end, so with no Subject in the list the
        // item is appended.
        while (index < mData.size() && !(getItem(index) instanceof Subject)) {
            index++;
        }
        mData.add(index, data);
    }

    public void removeItem(IItemData data){
        // Removes only the first element that equals data.
        mData.remove(data);
    }

    public boolean isContionItem(IItemData data){
        return mData.contains(data);
    }
    
    public void clear(){
        mData.clear();
    }
    
    public void addItems(List<? extends IItemData> list){
        mData.addAll(list);
    }

    public void addItemsFromHead(List<? extends IItemData> list){
        mData.addAll(0, list);
    }

    /**
     * The rows are copied into mData, so later changes to the passed list do not reach the
     * adapter.
     */
    public void setData(List<? extends IItemData> data){
        clear();
        addItems(data);
    }
    
    public Context getContext(){
        return mContext;
    }
    
    @Override
    public final int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public final IItemData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // If reflection fails, the exception is printed and the incoming convertView is returned
        // unchanged.
        try {
            IItemData data = getItem(position);
            IViewHolder holder=null;
            if (convertView == null) {
                // Each new row view gets a fresh holder, built through the class's no-argument
                // constructor.
                holder = mHolders.get(data.getDataType()).newInstance();
                if(holder==null){
                    throw new RuntimeException("Not found support ViewHolder!");
                }
                convertView = holder.initConvertView(parent, BaseMutiAdapter.this, mInflater, data);
                // The holder rides on the view's tag, so a recycled view brings it back in the
                // else branch.
                convertView.setTag(holder);
            } else {
                holder = (IViewHolder) convertView.getTag();
            }
            // handleData runs on fresh and recycled views alike, so a holder must reset whatever
            // an earlier row set.
            if(holder!=null)holder.handleData(data, position);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return  convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // There is one view type per registered key, not per holder class; InviteResMsgHolder's
        // four keys give four types.
        return mHolders.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type is the key's index in the SparseArray's sorted order. With -16000064 and
        // 16000064 registered, they get 0 and 1; an unregistered key gives a negative index.
        return mHolders.indexOfKey(getItem(position).getDataType());
    }
}

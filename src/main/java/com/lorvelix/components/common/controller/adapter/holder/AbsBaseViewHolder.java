/*
 * Base holder that builds a row view for BaseMutiAdapter. initConvertView records the inflater's
 * context and a weak link to the adapter, asks the subclass for the view through onCreatView, and
 * then hands the holder and that view to AndroidAutowire, which needs the view to exist first.
 */
package com.lorvelix.components.common.controller.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;

import java.lang.ref.WeakReference;

public abstract class AbsBaseViewHolder<Message extends IItemData> implements IViewHolder<Message> {
    /**
     * Held weakly so the holder does not keep the adapter alive; get() may return null, and the
     * field stays null when no adapter was passed.
     */
    public WeakReference<BaseMutiAdapter> mAdapter;//弱引用
    public Context mContext;

    protected AbsBaseViewHolder() {

    }

    @Override
    public final View initConvertView(ViewGroup parent, BaseMutiAdapter adapter, LayoutInflater layoutInflater, Message data) {
        mContext = layoutInflater.getContext();
        if (adapter != null){
            mAdapter = new WeakReference<>(adapter);
        }
        View view = onCreatView(parent, layoutInflater, data);
        AndroidAutowire.autowireFragment(this, AbsBaseViewHolder.class, view, mContext);
        return view;
    }

    /**
     * @return  Holder对应的View
     */
    protected abstract View onCreatView(ViewGroup parent, LayoutInflater layoutInflater, Message data);
}

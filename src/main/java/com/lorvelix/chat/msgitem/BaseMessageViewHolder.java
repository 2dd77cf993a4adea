/*
 * Base for chat row holders: initConvertView takes the context from the inflater and keeps a weak
 * reference to the adapter. It then lets the subclass build the row view and autowires the
 * annotated view fields from that view.
 */
package com.lorvelix.chat.msgitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.holder.IViewHolder;

import java.lang.ref.WeakReference;

public abstract class BaseMessageViewHolder<Message extends IItemData> implements IViewHolder<Message> {

    protected Context context;
    protected WeakReference<BaseMutiAdapter> fragmentRef;

    protected BaseMessageViewHolder() {}

    protected abstract View createItemView(ViewGroup parent, LayoutInflater inflater, Message item);

    @Override
    public final View initConvertView(ViewGroup parent, BaseMutiAdapter adapter, LayoutInflater inflater, Message item) {
        // context is set before createItemView so the subclass can use it while building, and
        // autowiring runs only once the root view exists.
        context = inflater.getContext();
        fragmentRef = new WeakReference<>(adapter);
        View rootView = createItemView(parent, inflater, item);
        AndroidAutowire.autowireFragment(this, BaseMessageViewHolder.class, rootView, context);
        return rootView;
    }
}

/*
 * Contract for row holders used with BaseMutiAdapter: initConvertView creates the view for an
 * item, and handleData fills that view for an item and its position. AbsBaseViewHolder implements
 * initConvertView and leaves handleData to subclasses.
 */
package com.lorvelix.components.common.controller.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;

public interface IViewHolder<Message extends IItemData> {
    /**
     * @param adapter  如果有需要强转BaseListAdapter为正确类型
     * @param msg  实体
     * @return  需要Holder的View
     */
    View initConvertView(ViewGroup parent, BaseMutiAdapter adapter, LayoutInflater layoutInflater,Message msg);

    /** 需要对于具体的type对View进行填充
     */
    void handleData(Message msg, int position);
}

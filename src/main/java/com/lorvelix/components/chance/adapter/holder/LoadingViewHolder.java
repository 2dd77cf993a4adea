/*
 * Builds the loading header row for type 1 by inflating a fixed layout; handleData is empty, so
 * the row shows only what that layout contains and nothing is bound from the LoadingMsg.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.adapter.holder.IViewHolder;
import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;
import com.lorvelix.entity.LoadingMsg;
import com.lorvelix.qdapp.R;

@ViewHolder(type = 1)
public class LoadingViewHolder implements IViewHolder<LoadingMsg> {



    @Override
    public View initConvertView(ViewGroup parent, BaseMutiAdapter mAdapter, LayoutInflater inflater, LoadingMsg data) {
        return inflater.inflate(R.layout.messagelist_header, null);
    }

    @Override
    public void handleData(LoadingMsg d, int position) {

    }
}

/*
 * Wraps a ComplexContentMessageView that comes from an inflated layout and passes bound data on to
 * it. The constructor inflates the layout and autowires the content view; setBindComplexSourceData
 * stores the data and rebuilds the content's children from its items.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.chat.model.ComplexSourceData;
import com.lorvelix.qdapp.R;

/**
 * Message view that wraps a ComplexContentMessageView.
 *
 */
public class ComplexMessageView extends BaseRelativeMessageView {

    private static final String TAG = ComplexMessageView.class.getSimpleName();

    @AndroidView(R.id.complex_content_message_view)
    private ComplexContentMessageView contentView;

    private ComplexSourceData sourceData;

    public ComplexMessageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
            // Inflation must come before autowiring, which fills the annotated contentView from
            // the inflated hierarchy; updateContent needs that field to be set.
            LayoutInflater.from(getContext()).inflate(R.layout.complex_message_view, this);
            AndroidAutowire.autowireView(this, this.getClass(), getContext());
    }

    public void setBindComplexSourceData(ComplexSourceData sourceData){
        this.sourceData = sourceData;
        updateContent();
    }


    private void updateContent() {
        contentView.addMessageViews(sourceData.items);
    }
}

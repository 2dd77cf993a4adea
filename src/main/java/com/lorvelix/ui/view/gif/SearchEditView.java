/*
 * Compound view that inflates the search box layout into itself and keeps references to its input
 * field, hint row and text label. Every constructor stores the context before calling initUI,
 * which depends on it.
 */
package com.lorvelix.ui.view.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * 表情大图搜索编辑框
 */
public class SearchEditView extends RelativeLayout{

    private EditText search_input;//编辑框
    private Context mContext;
    private RelativeLayout contentView;
    private LinearLayout hint_line;//提示行
    private TextView search_txt;

    public SearchEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public SearchEditView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent and then added, so the root's XML layout
        // attributes are replaced by default RelativeLayout parameters.
        contentView = (RelativeLayout)mInflater.inflate(
                R.layout.search_edit_layout, null);
        addView(contentView);
        search_input = (EditText)contentView.findViewById(R.id.search_input);
        hint_line = (LinearLayout)contentView.findViewById(R.id.hint_line);
        search_txt = (TextView)contentView.findViewById(R.id.search_txt);
    }
}

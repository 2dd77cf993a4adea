/*
 * Custom layout that inflates a framed description card and offers setters for its title, its body
 * text and one of two colour styles.
 */
package com.lorvelix.components.facetest.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * 器官描述视图
 */
public class OrganDescribeView extends RelativeLayout{

    private View mBGView;
    private TextView mTvTitle, mTvContent;

    public OrganDescribeView(Context context) {
        super(context);
        init(context);
    }

    public OrganDescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrganDescribeView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with a null parent, so layout params on the XML root are not applied, and adds the
     * result as this view's content. Keeps references to the background, title and content views.
     */
    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_organ_describe, null);
        addView(v);
        mBGView = v.findViewById(R.id.face_master_organ_view_main);
        mTvTitle = (TextView) v.findViewById(R.id.face_master_describe_title);
        mTvContent = (TextView) v.findViewById(R.id.face_master_describe_main);
    }

    /**
     * Style codes accepted by setStyle; each pairs a frame drawable with a title text colour.
     */
    public static final int STYLE_BLUE = 1;
    public static final int STYLE_YELLOW= 2;
    /**
     * Switches the card frame and the title colour together; values other than the two style
     * constants leave the current look unchanged, and the body text colour is never touched.
     */
    public void setStyle(int style){
        switch (style){
            case STYLE_BLUE:
                mBGView.setBackgroundResource(R.drawable.pop_scan_frame_blue);
                mTvTitle.setTextColor(getResources().getColor(R.color.color_28b9c6));
                break;
            case STYLE_YELLOW:
                mBGView.setBackgroundResource(R.drawable.pop_scan_frame_yellow);
                mTvTitle.setTextColor(getResources().getColor(R.color.color_b8766a));
                break;
        }
    }
    /**
     * These setters rely on init having run, which every constructor does, since they write
     * straight into the inflated child views.
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void setContent(String content){
        mTvContent.setText(content);
    }

    /**
     * Overload that keeps any spans, such as colours or sizes, in the body text, unlike the plain
     * String version.
     */
    public void setContent(SpannableString contentSpan){
        mTvContent.setText(contentSpan);
    }

}

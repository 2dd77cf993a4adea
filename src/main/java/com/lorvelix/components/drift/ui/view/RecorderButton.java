/*
 * Wraps an inflated layout holding one image button that flips between a start and a stop drawable
 * on each click and then forwards the click to an OnRecordClickListener. The click handler is
 * installed only by setOnRecordClickListener, so before that call taps neither swap the image nor
 * change mIsRecording.
 */
package com.lorvelix.components.drift.ui.view;

import com.lorvelix.qdapp.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RecorderButton extends RelativeLayout {
    private static final String TAG = "RecorderButton";
    
    private Context mContext;
    
    ImageView mRecordBtn;
    /**
     * Starts false, matching the start drawable; it is flipped only inside the click handler,
     * never by setEnabled.
     */
    boolean mIsRecording = false;
    
    OnRecordClickListener mListener;

    public interface OnRecordClickListener {
        void onRecordClick(View v);
    }

    public RecorderButton(Context context) {
        super(context);
        initViews(context);
    }
    
    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public RecorderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    /**
     * Every constructor funnels here; inflating with this as root and attachToRoot true makes the
     * layout's views children of this RelativeLayout, so the id lookup finds the image inside
     * them.
     */
    private void initViews(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.drift_layout_recorder_button, this, true);
        mRecordBtn = (ImageView) rootView.findViewById(R.id.drift_record_btn);
    }
    
    public void setOnRecordClickListener(OnRecordClickListener listener) {
        mListener = listener;
        
        mRecordBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The image and flag switch before the listener runs, so inside the callback the
                // image already shows the new state.
                if(mIsRecording) {
                    mRecordBtn.setImageResource(R.drawable.drift_btn_start);
                    mIsRecording = false;
                } else {
                    mRecordBtn.setImageResource(R.drawable.drift_btn_stop);
                    mIsRecording = true;
                }
                
                if(mListener != null)
                    mListener.onRecordClick(v);
            }
        });
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state on to the inner image, which owns the click handler, so
        // disabling the wrapper also stops the toggling.
        mRecordBtn.setEnabled(enabled);
    }
}

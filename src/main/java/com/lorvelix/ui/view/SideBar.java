/*
 * Draws a vertical strip of index characters and, while it is touched, scrolls an attached
 * ListView to the section matching the character under the finger. setListView must be called
 * before the view is touched, because the touch handler calls the list directly. setTextView is
 * optional and supplies a popup label that shows the current character. Drawing and hit-testing
 * share one slot height, so both split the strip the same way.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.BuddyListAdapter;
import com.lorvelix.ui.adapter.ContactListAdapter;
import com.lorvelix.ui.adapter.CountryCodeAdapter;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.utils.DensityUtils;

import java.util.Map;

public class SideBar extends View {
    private static final String TAG = "SideBar";
    /**
     * Indices 0 and 1 are symbol entries that jump to the top of the list; from index 2 on, each
     * character is looked up as a section key.
     */
    private char[] letters;

    private TextView mDialogText;
    private SectionIndexer sectionIndexter = null;
    private ListView list;
    private BaseAdapter mAdapter;
    /**
     * Height of one character slot in pixels (15dp); onDraw and onTouchEvent both divide the strip
     * into slots of this height.
     */
    private int m_nItemHeight = 0;
    private int m_nTextSize;
    private Paint mPaint;
    private Context mContext;

    public SideBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        m_nItemHeight = DensityUtils.dip2px(mContext, 15);
        m_nTextSize = DensityUtils.dip2px(mContext, 12);

        mPaint = new Paint();
        mPaint.setColor(0xff8a8a8a);
        mPaint.setTextSize(m_nTextSize);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);

        letters = new char[]{'\u2191', '\u2606', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    }

    public void setListView(ListView list, BaseAdapter adapter) {
        this.list = list;
        mAdapter = adapter;
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int i = (int) event.getY();
        // Maps the touch y to a slot and clamps it to the array bounds, so touches above or below
        // the strip still pick the first or last character. Example at a density of 2 (slot 30px):
        // y = 95 gives 95 / 30 = 3, which is 'B'.
        int index = i / m_nItemHeight;
        if (index >= letters.length) {
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundResource(R.drawable.friend_abcd_bg);
                if (null != mDialogText) {
                    mDialogText.setVisibility(View.VISIBLE);
                    mDialogText.setText("" + letters[index]);
                }

                // The two leading entries always select row 0. The buddy lookup is chained to this
                // check, but the three adapter checks below run for every index and use the
                // character as the map key. A missing key leaves the selection unchanged.
                if (index <= 1) {
                    list.setSelection(0);
                } else if (mAdapter instanceof BuddyListAdapter) {
                    Map<String, Integer> buddyMap = ((BuddyListAdapter) mAdapter).getSectionPositions();
                    Integer pos = buddyMap.get(String.valueOf(letters[index]));
                    if (null != pos) {
                        list.setSelection(pos);
                    }
                }

                if (mAdapter instanceof ContactListAdapter) {
                    Map<String, Integer> buddyMap = ((ContactListAdapter) mAdapter).getSectionPositions();
                    Integer pos = buddyMap.get(String.valueOf(letters[index]));
                    if (null != pos) {
                        list.setSelection(pos);
                    }
                }

                if (mAdapter instanceof CountryCodeAdapter) {
                    Map<String, Integer> mapIndex = ((CountryCodeAdapter) mAdapter).getSectionIndexMap();
                    Integer pos = mapIndex.get(String.valueOf(letters[index]));
                    if (null != pos) {
                        list.setSelection(pos);
                    }
                }

                /* nearby adapter */
                if (mAdapter instanceof NearbySectionAdapter) {
                    Map<String, Integer> buddyMap = ((NearbySectionAdapter) mAdapter).getSectionPositions();
                    Integer pos = buddyMap.get(String.valueOf(letters[index]));
                    if (null != pos) {
                        list.setSelection(pos);
                    }
                }
                break;
            // Any other action, such as up or cancel, removes the pressed background and hides the
            // popup label.
            default:
                setBackgroundDrawable(null);
                if (null != mDialogText) {
                    mDialogText.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // Always consumes the event, so this view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float widthCenter = getMeasuredWidth() / 2;
        for (int i = 0; i < letters.length; i++) {
            // The baseline of character i sits at (i + 1) slot heights, the bottom of slot i, so
            // each character is drawn inside the slot that onTouchEvent maps to it.
            canvas.drawText(String.valueOf(letters[i]), widthCenter, m_nItemHeight + (i * m_nItemHeight), mPaint);
        }

        super.onDraw(canvas);
    }
}

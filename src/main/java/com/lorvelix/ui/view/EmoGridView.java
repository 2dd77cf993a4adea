/*
 * Shows the emoji as swipeable pages in a ViewPager, one GridView per page. No page exists until
 * setAdapter runs. setAdapter reads the EmojiParser list once to fix the page count, and each page
 * then reads its own slice of the list. Every grid has that slice plus one delete cell. Taps go to
 * the listener, if one is set, as an emoji index or a delete code together with the page number.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvelix.ui.tools.EmojiParser;

/**
 * The emoji keyboard: pages of pageItemCount emoji from EmojiParser, each page ending with a
 * delete cell. A click reports the emoji's index in EmojiParser.emojiList and the page; the delete
 * cell reports (page + 1) * pageItemCount.
 */
public class EmoGridView extends FrameLayout {

    /**
     * Emoji per page, which is also the base of the delete code: page 0's delete cell reports 20,
     * page 1's reports 40.
     */
    public static final int pageItemCount = 20;
    private static final int COLUMNS = 7;

    public interface OnEmoGridViewItemClick {
        void onItemClick(int position, int page);
    }

    /**
     * Created in the constructor and filling this frame, so every page lives inside it.
     */
    private final ViewPager mPager;
    /**
     * May be null, in which case grid taps are dropped.
     */
    private OnEmoGridViewItemClick mListener;

    public EmoGridView(Context context) {
        this(context, null);
    }

    public EmoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Goes back to the first page. */
    public void unSlected() {
        mPager.setCurrentItem(0);
    }

    public void setOnEmoGridViewItemClick(OnEmoGridViewItemClick listener) {
        mListener = listener;
    }

    /**
     * Builds the pages from the emoji EmojiParser knows.
     */
    public void setAdapter() {
        final EmojiParser parser = EmojiParser.getInstance(getContext().getApplicationContext());
        // Ceiling division so a part-filled last page still counts. For example, 45 emoji give (45
        // + 19) / 20 = 3 pages, and an empty list gives 0 pages.
        final int pages = (parser.emojiList.size() + pageItemCount - 1) / pageItemCount;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the very grid it adds to the container.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                GridView grid = new GridView(getContext());
                grid.setNumColumns(COLUMNS);
                final int first = page * pageItemCount;
                // Cells left for this page. With 45 emoji, page 2 starts at 40 and holds min(20,
                // 5) = 5.
                final int count = Math.min(pageItemCount, parser.emojiList.size() - first);
                grid.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // The extra cell is the delete button at the end of the page.
                        return count + 1;
                    }

                    @Override
                    public Object getItem(int i) {
                        return i < count ? parser.emojiList.get(first + i) : null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View convertView, ViewGroup parent) {
                        // Recycled views come only from this adapter, so every one of them is an
                        // ImageView.
                        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                        if (i < count) {
                            view.setImageResource(parser.emojiList.get(first + i).resId);
                        } else {
                            view.setImageResource(android.R.drawable.ic_input_delete);
                        }
                        return view;
                    }
                });
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (mListener != null) {
                            // An emoji cell maps back to its list index, for example page 1, cell
                            // 3 gives 23. The delete cell gives (page + 1) * 20.
                            mListener.onItemClick(i < count ? first + i : (page + 1) * pageItemCount, page);
                        }
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the grid the pager discards; a later visit builds a fresh one.
                container.removeView((View) object);
            }
        });
    }
}

/*
 * A bottom dialog that shows sticker icons in a grid with section headers beside a column of
 * section index buttons, and reports the pick through PasterCallback. The callback constructor
 * starts UgcPasterLoadTask. loadIcons appends cached sections to iconSections, posts a grid
 * refresh and asks the network for more. PasterAdapter flattens iconSections into one GridItem per
 * icon, and drawing each cell moves the index highlight to that cell's section. A plain dismiss
 * reports (0, null), while dismissWithResult reports (-1, url) and skips the override, so one
 * close gives one report.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryIconInfo;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/***
 * 贴纸选择列表
 */
public class UGCPasterListFragment extends BaseDialogFragment {

    StickyGridHeadersGridView gridView;
    LinearLayout indexLayout;
    /**
     * This is the same list the adapter holds as sections, so additions appear once
     * notifyDataSetChanged rebuilds the items; copy-on-write lets readers iterate a snapshot while
     * another caller appends.
     */
    public List<StoryIconInfo.IconList> iconSections = new CopyOnWriteArrayList<>();
    PasterAdapter adapter;
    /**
     * The child position in indexLayout that is highlighted, or -1 for none; rebuilding the column
     * resets it.
     */
    int selectedIndex = -1;
    private PasterCallback callback;
    /**
     * The side of each index button in pixels, converted from 47 dp in onCreate (about 94 px at
     * density 2); refreshIndex needs it set first.
     */
    private int itemSize;

    public UGCPasterListFragment(PasterCallback callback) {
        this.callback = callback;
        Logger.log("exe-adapter", "UGCPasterListFragment");
        // Loading starts before any view exists, so loadIcons may run while gridView is still
        // null, and it checks for that.
        new UgcPasterLoadTask(this).start();

    }

    /** How the system makes the panel again with its screen (turned or restored): with no callback. */
    public UGCPasterListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog_BottomIn);
        itemSize = DensityUtils.dip2px(getContext(), 47);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made again by the system, it has no one to tell of a pick, so it closes; the screen's
        // paster button opens a new panel.
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_ugc_select_tag, container, false);
        gridView = (StickyGridHeadersGridView) v.findViewById(R.id.gv);
        gridView.setStickyHeaderIsTranscluent(true);
        gridView.setHeadersIgnorePadding(false);
        // Headers scroll with the content instead of sticking, and they keep to the grid padding.
        gridView.setAreHeadersSticky(false);
        indexLayout = (LinearLayout) v.findViewById(R.id.ll_index);
        v.findViewById(R.id.iv_close).setOnClickListener(new UgcPasterDismissClickListener(this));
        adapter = new PasterAdapter(iconSections);
        gridView.setOnScrollListener(new UgcPasterScrollListener(this));
        gridView.setOnItemClickListener(gridItemClickListener);
        gridView.setAdapter(adapter);
        // The index column is built from the sections already loaded, and stays empty if there are
        // none.
        refreshIndex();
        Log.w("exe-adapter", "onCreat");
        return v;
    }

    private View.OnClickListener indexClickListener = new UgcPasterTabClickListener(this);

    @Override
    public void dismiss() {
        if (callback != null) {
            // Every plain close, including hide and reset, reports index 0 with a null URL.
            callback.onPasterSelected(0, null);
        }
        super.dismiss();
    }

    public boolean isShowing() {
        // The panel counts as showing while it is attached and not hidden.
        return isAdded() && !isHidden();
    }

    public void hide() {
        dismiss();
    }

    /** True while the panel is not on screen. */
    public boolean isIdle() {
        return !isShowing();
    }

    public void reset() {
        dismiss();
    }

    /***
     * 加载拉取和缓存
     */
    final void loadIcons() {
        // Cache and request errors are caught and printed, and whatever was appended before the
        // error stays.
        try {
            StoryIconInfo cache = ComponentCache.getInstance()
                    .loadObjectByKey(StoryIconInfo.class.getSimpleName(), StoryIconInfo.class);

            if (cache != null) {
                // Cached sections are appended after any sections already present.
                iconSections.addAll(cache.list);
            }

            if (gridView != null) {
                // Posting runs UgcPasterRefreshRunnable on the grid's UI thread instead of the
                // caller's.
                gridView.post(new UgcPasterRefreshRunnable(this));
            }

            //从网络拉新
            new StoryRequestData().getIconList(new UgcPasterIconCallBack(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 更新索引列表
     */
    final void refreshIndex() {
        // The column is rebuilt from scratch, so the highlight is cleared with it.
        indexLayout.removeAllViews();
        selectedIndex = -1;
        if (iconSections != null && iconSections.size() > 0) {
            int size = iconSections.size();
            Context context = indexLayout.getContext();
            for (int i = 0; i < size; ++i) {
                if (context == null) {
                    return;
                }
                StoryIconInfo.IconList section = iconSections.get(i);

                ImageView iv = new ImageView(context);
                // Each button is itemSize square with a 10 dp gap above it, so three sections give
                // three 47 dp buttons stacked.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
                params.topMargin = DensityUtils.dip2px(context, 10);
                iv.setLayoutParams(params);
                indexLayout.addView(iv);

                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(indexClickListener);
                // run loads the pressed image first, and PressStateImageAware builds the selector
                // from that load and a later one.
                new PressStateImageAware(iv, section.btnDefault, section.btnPress).run();
            }
        }
    }

    /***
     * 切换表情索引
     */
    void selectIndex(int sectionIndex) {
        // Asking for the current index again is ignored, which keeps the repeated calls from
        // getView cheap.
        if (sectionIndex == selectedIndex) {
            return;
        }

        if (selectedIndex >= 0) {
            indexLayout.getChildAt(selectedIndex).setSelected(false);
        }
        // An index past the last button clears the old highlight but keeps selectedIndex; with
        // three buttons, selectIndex(5) after 1 deselects child 1 while selectedIndex stays 1.
        if (indexLayout.getChildAt(sectionIndex) != null) {
            indexLayout.getChildAt(sectionIndex).setSelected(true);
            selectedIndex = sectionIndex;
        }
    }

    private AdapterView.OnItemClickListener gridItemClickListener = new UgcPasterItemClickListener(this);

    void dismissWithResult(String url) {
        if (callback != null) {
            // A pick reports -1 with the URL and closes through super.dismiss, so the (0, null)
            // report is not sent as well.
            callback.onPasterSelected(-1, url);
        }
        super.dismiss();
    }

    /**
     * One grid cell: the icon URL and the position of its section in iconSections.
     */
    class GridItem {
        String url;
        int sectionIndex;

        private GridItem() {
        }
    }

    class PasterAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
        public List<StoryIconInfo.IconList> sections;
        public List<GridItem> items = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getGridItem(position);
        }

        public PasterAdapter(List<StoryIconInfo.IconList> sections) {
            this.sections = sections;
            buildItems(sections);
        }

        /**
         * Items are laid out section by section; sections of sizes 2 and 3 give 5 items, with
         * positions 0 to 1 in section 0 and 2 to 4 in section 1.
         */
        private void buildItems(List<StoryIconInfo.IconList> sections) {
            items.clear();
            for (int i = 0; i < sections.size(); ++i) {
                StoryIconInfo.IconList section = sections.get(i);
                for (int j = 0; j < section.iconList.size(); ++j) {
                    GridItem item = new GridItem();
                    item.sectionIndex = i;
                    item.url = section.iconList.get(j);
                    items.add(item);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Rebuilding first keeps getCount in agreement with getCountForHeader for the current
            // sections.
            buildItems(sections);
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null || items.size() == 0 ? 0 : items.size();
        }

        public GridItem getGridItem(int index) {
            // Returns null only for an empty list; an index beyond a non-empty list still throws.
            return items == null || items.size() == 0 ? null : items.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.w("exe-gridview", "getView" + position);
            ImageView imageaView = null;
            // New cells are fixed 60 dp squares, and recycled cells are reused as they are.
            if (convertView == null) {
                imageaView = new ImageView(getContext());
                int px = DensityUtils.dip2px(getContext(), 60);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(px, px);
                imageaView.setMaxHeight(px);
                imageaView.setMaxWidth(px);
                imageaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageaView.setLayoutParams(layoutParams);
                convertView = imageaView;
            } else {
                imageaView = (ImageView) convertView;
            }

            // The old bitmap is cleared so that a recycled cell does not show its previous icon
            // while the new one loads.
            imageaView.setImageBitmap(null);
            GridItem item = getGridItem(position);
            if (item != null) {
                // Drawing a cell highlights its section's index button, so the last cell drawn
                // decides the highlight.
                UGCPasterListFragment.this.selectIndex(item.sectionIndex);
                ImageLoader.getInstance().displayImage(item.url, imageaView);
            }
            return convertView;
        }

        @Override
        public int getCountForHeader(int i) {
            // Header i counts the icons in section i, which matches what buildItems added for it.
            return sections == null ? 0 : sections.get(i).iconList.size();
        }

        @Override
        public int getNumHeaders() {
            return sections == null ? 0 : sections.size();
        }

        @Override
        public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
            Log.w("exe-gridview", "getHeaderView" + i);
            TextView title = null;
            // The title view is kept in the header's tag, so recycled headers skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(UGCPasterListFragment.this.getContext()).inflate(R.layout.item_ugc_select_tag_section, viewGroup, false);
                title = (TextView) convertView.findViewById(R.id.tv_section);
                convertView.setTag(title);
            } else {
                title = (TextView) convertView.getTag();
            }

            if (sections != null) {
                title.setText(sections.get(i).text);
            }
            return convertView;
        }
    }

    public interface PasterCallback {
        void onPasterSelected(int index, String url);
    }

    /**
     * The image target for an index button; when the default and pressed URLs differ, it collects
     * the bitmaps from two loads into one StateListDrawable.
     */
    class PressStateImageAware extends ImageViewAware implements Runnable {
        String defaultUrl;
        private boolean stateStarted;
        private StateListDrawable stateDrawable;
        private String pressUrl;

        public PressStateImageAware(ImageView imageView, String defaultUrl, String pressUrl) {
            super(imageView);
            this.defaultUrl = defaultUrl;
            this.pressUrl = pressUrl;
        }

        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            // When the two URLs are equal no selector is needed, so the bitmap is set directly.
            if (defaultUrl.equals(pressUrl)) {
                super.setImageBitmapInto(bitmap, view);
            } else {
                if (stateDrawable == null) {
                    stateDrawable = new StateListDrawable();
                }

                if (!stateStarted) {
                    // The first bitmap, from pressUrl, serves both the selected and pressed
                    // states, and the next load is posted through UgcPasterImageDisplayRunnable.
                    BitmapDrawable defBmp = new BitmapDrawable(bitmap);
                    stateDrawable.addState(new int[]{android.R.attr.state_selected}, defBmp);
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, defBmp);
                    stateStarted = true;
                    view.post(new UgcPasterImageDisplayRunnable(this));
                } else {
                    // A later bitmap is added as the empty-state fallback and the selector is set;
                    // the empty set matches every state, so it has to be added after the other
                    // two.
                    BitmapDrawable bmp = new BitmapDrawable(bitmap);
                    stateDrawable.addState(new int[]{}, bmp);
                    setImageDrawable(stateDrawable);
                }
            }
        }

        @Override
        public void run() {
            ImageLoader.getInstance().displayImage(pressUrl, this);
        }
    }
}

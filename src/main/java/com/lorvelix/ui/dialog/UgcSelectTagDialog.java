/*
 * Full-screen dialog for picking one icon URL from sections of icons. A sticky-header grid shows
 * every section's icons in one flat run, and a column of index images, one per section, jumps
 * between sections and highlights the current one. onCreate wires up the views and starts
 * IconLoadThread, whose loadIcons adds cached sections on the UI thread and then requests fresh
 * ones that IconListCallBack swaps in. Because iconLists is the adapter's own sections list, every
 * change to it must be followed by notifyDataSetChanged, which rebuilds the flat items, and by
 * refreshIndexViews. Closing reports result 0; picking reports RESULT_OK with the URL.
 */
package com.lorvelix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class UgcSelectTagDialog extends Dialog {

    /**
     * Column of index images; child i stands for section i of iconLists, which IndexClickListener
     * and selectIndex rely on.
     */
    LinearLayout indexContainer;
    StickyGridHeadersGridView gridView;
    private OnTagSelectListener listener;

    public UgcSelectTagDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public static interface OnTagSelectListener{
        /**
         *  关闭对话框或选中标签时回调
         */
        void onResult(int resultCode ,String data);
    }

    /**
     * The adapter keeps this same list object as its sections, so the list must be changed in
     * place (clear or addAll) and never reassigned.
     */
    public List<StoryIconInfo.IconList> iconLists = new ArrayList<>();
    IconGridAdapter adapter;
    /**
     * Index of the highlighted index image, or -1 for none; refreshIndexViews resets it because it
     * removes the old images.
     */
    int selectedIndex = -1;
    private View.OnClickListener indexClickListener = new IndexClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ugc_select_tag);

        gridView = (StickyGridHeadersGridView) findViewById(R.id.gv);
        gridView.setStickyHeaderIsTranscluent(true);
        gridView.setHeadersIgnorePadding(false);
        gridView.setAreHeadersSticky(false);
        indexContainer = (LinearLayout) findViewById(R.id.ll_index);

        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
        // The adapter is built over a still-empty iconLists; icons appear only after a later
        // refresh rebuilds its items.
        adapter = new IconGridAdapter(iconLists);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the index column in step with scrolling by highlighting the section of the
                // first visible icon. Header and filler rows carry no icon item and are skipped, as
                // is an empty grid.
                Object item = totalItemCount > 0 ? view.getItemAtPosition(firstVisibleItem) : null;
                if (item instanceof IconItem) {
                    selectIndex(((IconItem) item).sectionIndex);
                }
            }
        });
        gridView.setOnItemClickListener(gridItemClickListener);
        gridView.setAdapter(adapter);
        // With iconLists still empty at this point, this only clears the column.
        refreshIndexViews();
        // Loading starts last, once the grid and adapter exist, because loadIcons posts to
        // gridView and the posted refresh reads adapter.
        new IconLoadThread(this).start();
    }

    /**
     * Called from IconLoadThread's run. Any exception is printed and loading stops there, which
     * can leave the network request unsent.
     */
    final void loadIcons(){
        try {
            StoryIconInfo iconInfo = ComponentCache.getInstance().loadObjectByKey(StoryIconInfo.class.getSimpleName(), StoryIconInfo.class);// 读取缓存
            if (iconInfo != null) {
                final StoryIconInfo cachedInfo = iconInfo;
                // Appended on the UI thread, ahead of the refresh posted below.
                gridView.post(new Runnable() {
                    @Override
                    public void run() {
                        iconLists.addAll(cachedInfo.list);
                    }
                });
            }
            if(gridView != null)
                gridView.post(new NotifyDataRunnable(this));
            new StoryRequestData().getIconList(new IconListCallBack(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Side of each index image: 47 dp, worked out when the dialog is constructed.
     */
    private int iconSize = DensityUtils.dip2px(getContext(), 47);
    /**
     * Rebuilds the column from scratch: one 47 dp square image per section, with a 10 dp top gap,
     * each clickable. The old highlight goes away with the old images, so selectedIndex stays -1
     * until a scroll or getView selects a section again.
     */
    final void refreshIndexViews(){
        indexContainer.removeAllViews();
        selectedIndex = -1;
        if(iconLists != null && iconLists.size() > 0){
            int count = iconLists.size();
            final Context context = indexContainer.getContext();
            for(int i=0;i<count;i++){
                if(context != null) {
                    StoryIconInfo.IconList icon = iconLists.get(i);
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.topMargin = DensityUtils.dip2px(context, 10);
                    imageView.setLayoutParams(params);
                    indexContainer.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setOnClickListener(indexClickListener);
                    // run starts with the pressed URL; when that bitmap arrives,
                    // setImageBitmapInto posts the default load.
                    new SelectableImageAware(imageView, icon.btnDefault, icon.btnPress).run();
                }
            }
        }
    }

    /**
     * Fills one index image from two pictures. The first bitmap (from the pressed URL) becomes the
     * selected and pressed state, and the second (from the default URL) the default state. When
     * both URLs are equal, a single load sets the bitmap directly.
     */
    class SelectableImageAware extends ImageViewAware implements Runnable {
        String defaultUrl;
        private String pressUrl;
        private boolean loaded;
        private StateListDrawable stateDrawable;

        public SelectableImageAware(ImageView imageView, String defaultUrl, String pressUrl) {
            super(imageView);
            this.defaultUrl = defaultUrl;
            this.pressUrl = pressUrl;
        }

        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            // equals is called on defaultUrl, so defaultUrl must not be null here.
            if (defaultUrl.equals(pressUrl)) {
                super.setImageBitmapInto(bitmap, view);
            } else {
                if (stateDrawable == null) {
                    stateDrawable = new StateListDrawable();
                }
                // loaded tells the two arrivals apart: false means this is the pressed bitmap,
                // true the default one. The empty-state entry is added last because a
                // StateListDrawable uses the first entry that matches, and an empty state set
                // matches any state.
                if (!loaded) {
                    BitmapDrawable layer1 = new BitmapDrawable(bitmap);
                    stateDrawable.addState(new int[]{android.R.attr.state_selected}, layer1);
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, layer1);
                    loaded = true;
                    view.post(new DisplayImageRunnable(this));
                } else {
                    stateDrawable.addState(new int[]{}, new BitmapDrawable(bitmap));
                    setImageDrawable(stateDrawable);
                }
            }
        }

        @Override
        public void run() {
            ImageLoader.getInstance().displayImage(pressUrl, this);
        }
    }

    /**
     * Moves the highlight to image index. If index has no image, selectedIndex is not updated.
     */
    private void selectIndex(int index) {
        if (index != selectedIndex) {
            if (selectedIndex >= 0) {
                indexContainer.getChildAt(selectedIndex).setSelected(false);
            }
            if (indexContainer.getChildAt(index) != null) {
                indexContainer.getChildAt(index).setSelected(true);
                selectedIndex = index;
            }
        }
    }

    /**
     * Reports result code 0 with null data before closing. dismissWithResult calls super.dismiss
     * directly, so the listener gets only one result per close.
     */
    @Override
    public void dismiss() {
        if(null != listener){
            listener.onResult(0 , null);
        }
        super.dismiss();
    }

    void dismissWithResult(String icon){
        if(null != listener){
            listener.onResult(Activity.RESULT_OK, icon);
        }
        super.dismiss();
    }

    /**
     * One grid cell: an icon URL plus the position of its section in iconLists, which picks the
     * index image to highlight.
     */
    class IconItem {
        int sectionIndex;
        String iconUrl;
    }

    /**
     * Flattens the sections into one item list in section order. getCountForHeader tells the grid
     * how many of those items fall under each header, so the two must stay in step.
     */
    class IconGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
        public List<StoryIconInfo.IconList> sections;
        public List<IconItem> items = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public IconGridAdapter(List<StoryIconInfo.IconList> sections) {
            super();
            this.sections = sections;
            rebuildItems(sections);
        }

        /**
         * For example, sections of 3 and 2 icons give items 0 to 2 with sectionIndex 0 and items 3
         * to 4 with sectionIndex 1.
         */
        private void rebuildItems(List<StoryIconInfo.IconList> sections) {
            items.clear();
            for (int i = 0; i < sections.size(); i++) {
                StoryIconInfo.IconList iconList = sections.get(i);
                for (int j = 0; j < iconList.iconList.size(); j++) {
                    IconItem item = new IconItem();
                    item.sectionIndex = i;
                    item.iconUrl = iconList.iconList.get(j);
                    items.add(item);
                }
            }
        }

        /**
         * Items are rebuilt before the grid is told, so a change to sections shows as soon as this
         * is called.
         */
        @Override
        public void notifyDataSetChanged() {
            rebuildItems(sections);
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null || items.size() == 0 ? 0 : items.size();
        }

        /**
         * Returns null when the list is empty; otherwise position must be in range.
         */
        public IconItem getItemAt(int position) {
            return items == null || items.size() == 0 ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.w("exe-gridview", "getView" + position);
            ImageView imageView = (ImageView) convertView;
            if (convertView == null) {
                imageView = new ImageView(getContext());
                int size = DensityUtils.dip2px(getContext(), 60);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
                imageView.setMaxHeight(size);
                imageView.setMaxWidth(size);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(params);
                convertView = imageView;
            }
            // Clears the old bitmap of a recycled view so it does not show while the new icon
            // loads.
            imageView.setImageBitmap(null);
            IconItem item = getItemAt(position);
            if (item != null) {
                // Drawing a cell also highlights its section's index image.
                selectIndex(item.sectionIndex);
                ImageLoader.getInstance().displayImage(item.iconUrl, imageView);
            }
            return convertView;
        }

        @Override
        public int getCountForHeader(int i) {
            return sections == null ? 0 :sections.get(i).iconList.size();
        }

        @Override
        public int getNumHeaders() {
            return sections == null ? 0 :sections.size();
        }

        /**
         * The title TextView is stored in the view's tag, so recycled headers skip the lookup.
         */
        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            Log.w("exe-gridview", "getHeaderView" + section);
            TextView textView;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ugc_select_tag_section, parent, false);
                textView = (TextView) convertView.findViewById(R.id.tv_section);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            if (sections != null) {
                StoryIconInfo.IconList iconList = sections.get(section);
                textView.setText(iconList.text);
            }
            return convertView;

        }
    }
    /**
     * Created with the dialog, so it is already set when onCreate attaches it to the grid.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new GridItemClickListener(this);
}

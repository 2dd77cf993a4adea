/*
 * Lays out a grid of Magic entries in a RecyclerView. The first three items share one header row,
 * made of a large left tile and two small right tiles, and every later item gets its own content
 * tile. getItemCount and onBindViewHolder share that mapping: content position p shows item p + 2.
 * The span lookup set in onAttachedToRecyclerView gives the header the full row and each content
 * tile a third of it. Each image load picks one of four prebuilt display options at random, so a
 * tile shows a random placeholder colour while it loads, and a tap on any tile passes that tile's
 * Magic to the registered OnRecyclerItemClickListener.
 */
package com.lorvelix.components.changeface.controller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.components.changeface.network.http.data.response.Magic;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.RandomUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class FaceCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FaceCommonAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Magic> mData = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; SpaceItemDecoration also compares against
     * TYPE_CONTENT, so both must stay in step.
     */
    private final static int TYPE_HEADER = 0;  //说明是带有Header的
    private final static int TYPE_CONTENT = 1;    //说明是不带有header和footer的
    OnRecyclerItemClickListener mOnRecyclerItemClickListener; //item点击事件

    /**
     * Placeholder colour resources; optss holds one DisplayImageOptions per entry at the same
     * index, so the two arrays must keep the same length.
     */
    private int[] colors = new int[]{R.color.face_common_color_1,
            R.color.face_common_color_2, R.color.face_common_color_3, R.color.face_common_color_4};
    private DisplayImageOptions[] optss = new DisplayImageOptions[colors.length];
    public interface OnRecyclerItemClickListener {
        void OnItemClick(Magic magic);
    }


    /**
     * Stores the caller's list object itself, not a copy, so later edits the caller makes to it
     * change what the adapter shows. The display options are built here, before any bind can index
     * optss.
     */
    public FaceCommonAdapter(Context context, List<Magic> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
        initDefaultBg();
    }

    /**
     * Builds one options set per colour, differing only in the loading placeholder; all of them
     * cache in memory and on disk and fade images in over 500 ms.
     */
    private void initDefaultBg() {
        for (int i = 0; i < colors.length; i++) {
            DisplayImageOptions opt = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .showImageOnLoading(colors[i])
                    .displayer(new FadeInBitmapDisplayer(500, true, false, false))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisk(true).build();
            optss[i] = opt;
        }
    }

    /**
     * Returns num values from RandomUtils; each one is used directly as an index into optss, which
     * has four entries, so every value must fall within 0 to 3.
     */
    private int[] getRandomDefaultBg(int num) {
        return RandomUtils.randomInts(0, 4, num);
    }

    @Override
    public int getItemCount() {
        // Three items fill the header and each further item adds one content row, so the count is
        // size − 3 + 1 = size − 2. For example, 5 items give 3 rows: the header plus items 3 and
        // 4. With 3 or fewer items only the header row exists, and it is counted even for an empty
        // list.
        return mData.size() > 3 ? mData.size() - 2 : 1;
    }

    public void setData(List<Magic> data) {
        // Copying first matters when data is the very list held in mData, as it is after the
        // constructor. Otherwise clearing mData would also empty data, and addAll would then add
        // nothing.
        List<Magic> copy = new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        setNotifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //第一个位置是Header，其余为内容
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    /**
     * Returns null instead of throwing for any position outside mData, which lets the header bind
     * when there are fewer than three items.
     */
    public Magic getItem(int position) {
        Magic data = null;
        try {
            data = mData.get(position);
        } catch (Exception e) {

        }
        return data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //使用getItemViewType得到对应的类型，分别处理并强转holder
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // The header always reads items 0 to 2; any that are missing come back null and
                // are not loaded into their image views below.
                final Magic left = getItem(0);
                final Magic right1 = getItem(1);
                final Magic right2 = getItem(2);
                HeaderHolder holder1 = (HeaderHolder) holder;
                // Each tile's parent view is switched according to size: with 0 items all three
                // are hidden, with 1 only the left is shown, with 2 the left and right-top are
                // shown, and with 3 or more all three are shown.
                if (mData.size() == 0) {
                    ViewVisibilityUtils.hide((View) holder1.mIvLeft.getParent());
                    ViewVisibilityUtils.hide((View) holder1.mIvRightTop.getParent());
                    ViewVisibilityUtils.hide((View) holder1.mIvRightBottom.getParent());
                } else if (mData.size() == 1) {
                    ViewVisibilityUtils.show((View) holder1.mIvLeft.getParent());
                    ViewVisibilityUtils.gone((View) holder1.mIvRightTop.getParent());
                    ViewVisibilityUtils.gone((View) holder1.mIvRightBottom.getParent());
                } else if (mData.size() == 2) {
                    ViewVisibilityUtils.show((View) holder1.mIvLeft.getParent());
                    ViewVisibilityUtils.show((View) holder1.mIvRightTop.getParent());
                    ViewVisibilityUtils.gone((View) holder1.mIvRightBottom.getParent());
                } else {
                    ViewVisibilityUtils.show((View) holder1.mIvLeft.getParent());
                    ViewVisibilityUtils.show((View) holder1.mIvRightTop.getParent());
                    ViewVisibilityUtils.show((View) holder1.mIvRightBottom.getParent());
                }
                // The left tile always takes the large size and the two right tiles the small
                // size, reapplied on every bind.
                setItemImageViewLayoutParams(holder1.mIvLeft, true, 0);
                setItemImageViewLayoutParams(holder1.mIvRightTop, false, 0);
                setItemImageViewLayoutParams(holder1.mIvRightBottom, false, 0);

                holder1.mIvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (mOnRecyclerItemClickListener != null) {
                            mOnRecyclerItemClickListener.OnItemClick(left);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder1.mIvRightTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (mOnRecyclerItemClickListener != null) {
                            mOnRecyclerItemClickListener.OnItemClick(right1);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder1.mIvRightBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (mOnRecyclerItemClickListener != null) {
                            mOnRecyclerItemClickListener.OnItemClick(right2);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // Each tile gets a randomly chosen options entry, so its loading colour is one of
                // the four and is picked afresh on every bind.
                if (left != null) {
                    ImageHelper.getInstance().displayImage(left.icon, holder1.mIvLeft,
                            optss[getRandomDefaultBg(1)[0]]);
                }
                if (right1 != null) {
                    ImageHelper.getInstance().displayImage(right1.icon, holder1.mIvRightTop,
                            optss[getRandomDefaultBg(1)[0]]);
                }
                if (right2 != null) {
                    ImageHelper.getInstance().displayImage(right2.icon, holder1.mIvRightBottom,
                            optss[getRandomDefaultBg(1)[0]]);
                }
                break;

            case TYPE_CONTENT:
                // Content position p maps to item p + 2 because position 0 already covers items 0
                // to 2; for example, position 1 shows item 3. If the item is missing, the holder
                // is left untouched.
                final Magic item = getItem(position + 2);
                if (item != null) {
                    ContentHolder holder2 = (ContentHolder) holder;
                    setItemImageViewLayoutParams(holder2.mIvContent, false, 1);
                    holder2.mIvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (mOnRecyclerItemClickListener != null) {
                                mOnRecyclerItemClickListener.OnItemClick(item);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    ImageHelper.getInstance().displayImage(item.icon, holder2.mIvContent,
                            optss[getRandomDefaultBg(1)[0]]);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The header and content layouts are inflated without a parent view.
                holder = new HeaderHolder(mInflater.inflate(R.layout.item_face_common_header, null));
                break;
            case TYPE_CONTENT:
                holder = new ContentHolder(mInflater.inflate(R.layout.item_face_common_content, null));
                break;
            default:
                break;
        }
        return holder;
    }

    private void setItemImageViewLayoutParams(ImageView imageView, boolean isBigItem, int type) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // s is the screen width less 13dp and 5dp on each side. A small tile is s/3 wide and 2s/3
        // tall, and the large tile is 2s/3 wide and twice 2s/3 tall, each plus 5dp. Integer
        // division drops fractions of a pixel. Example at 1080px width and 3x density: s = 1080 −
        // 78 − 30 = 972, a small tile is 324×648, and the large tile is 648+15 = 663 by 1296+15 =
        // 1311.
        int s = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 13.0f) * 2 - DensityUtils.dp2px(mContext, 5.0f) * 2;
        if (isBigItem) {
            params.width = s * 2 / 3 + DensityUtils.dp2px(mContext, 5.0f);
            params.height = s * 2 / 3 * 2 + DensityUtils.dp2px(mContext, 5.0f);
        } else {
            params.width = s / 3;
            params.height = s * 2 / 3;
        }
        imageView.setLayoutParams(params);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //判断是否属于GridLayoutManager
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Only applied when the manager is a GridLayoutManager. A content tile takes a third
            // of the span count and the header takes all of it; with a span count of 3, each
            // content tile takes 1 span, so three content items share a row under the full-width
            // header.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //Header占据整个spanCount，内容项占据spanCount的三分之一
                    return (getItemViewType(position) == TYPE_CONTENT) ? gridManager.getSpanCount() / 3 : gridManager.getSpanCount() / 1;
                }
            });
        }
    }

    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    /**
     * Only mIvContent is looked up; onBindViewHolder sizes it, sets its click listener and loads
     * the image into it.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        ImageView mIvContent, mIvContentFrame;

        public ContentHolder(View itemView) {
            super(itemView);
            mIvContent = (ImageView) itemView.findViewById(R.id.iv_content);
        }

    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        ImageView mIvLeft, mIvRightTop, mIvRightBottom, mIvLeftFrame, mIvRightTopFrame, mIvRightBottomFrame;

        public HeaderHolder(View itemView) {
            super(itemView);
            mIvLeft = (ImageView) itemView.findViewById(R.id.iv_left);
            mIvRightTop = (ImageView) itemView.findViewById(R.id.iv_right_top);
            mIvRightBottom = (ImageView) itemView.findViewById(R.id.iv_right_bottom);
        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;//上下间隔
        private int marginSpace;//左右间隔
        private Context context;

        public SpaceItemDecoration(Context context, int marginSpace, int space) {
            super();
            this.context = context;
            this.marginSpace = marginSpace;
            this.space = space;
        }

        /**
         * Only content items get a top offset of space and a bottom offset of 0, so the header
         * gets no offset and each content row sits space below the row above it.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //只给内容项设置上间隔
            if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == TYPE_CONTENT) {
                outRect.top = space;
                outRect.bottom = 0;
            }
        }
    }
}

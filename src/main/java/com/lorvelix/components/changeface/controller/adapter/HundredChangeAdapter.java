/*
 * Feeds a RecyclerView of face-change templates: a header row at position 0 shows three fixed
 * entries, and each later row shows one entry from mDataList, offset by two so position 1 maps to
 * index 3. setHundredIndex rebuilds mDataList as the three fixed entries, then the server list,
 * then the fixed favorites entry, and updateFavoritesCount decides whether that last entry is
 * counted as a row. Thumbnails load through ImageLoader with one of four prebuilt option sets
 * picked at random on each bind. Clicks on header thumbs, row thumbs and whole rows all go to the
 * one OnItemClickLitener with an index into mDataList.
 */
package com.lorvelix.components.changeface.controller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.changeface.network.http.data.response.HundredIndex;
import com.lorvelix.components.changeface.network.http.data.response.MagicType;
import com.lorvelix.image.RoundedFadeInBitmapDisplayer;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.RoundAspectImageView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.RandomUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class HundredChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEAD = 2; //头部
    private static final int ITEM_TYPE_NET_IMAGE = 1;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Once setHundredIndex has run with a non-null index, indexes 0, 1 and 2 hold mHundred, mHot
     * and mIdol, then the server list follows, and mFav is last; until then the list is empty.
     */
    private ArrayList<MagicType> mDataList = new ArrayList<>();
    OnItemClickLitener mOnItemClickLitener;
    public boolean isClickToCamera;
    private MagicType mHundred,mHot,mIdol,mFav;
    private int mFavoritesCount;
    private HundredIndex mHundredIndex;

    /**
     * Placeholder colors shown while a thumbnail loads; optss holds the options for each color at
     * the same index, so both arrays must keep the same length.
     */
    private int[] colors = new int[]{R.color.face_common_color_1,R.color.face_common_color_2,R.color.face_common_color_3,R.color.face_common_color_4};
    private DisplayImageOptions[] optss = new DisplayImageOptions[colors.length];

    public HundredChangeAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Must run after mContext is assigned, because building the options converts 10dp to
        // pixels with mContext.
        initDefaultBg();

        mHundred = new MagicType(0);
        mHot = new MagicType(1);
        mIdol = new MagicType(2);
        mFav = new MagicType(3);
    }

    private void initDefaultBg(){
        for(int i=0;i<colors.length;i++){
            // All option sets share the same caching, scaling and displayer settings and differ
            // only in the placeholder color shown while loading.
            final DisplayImageOptions opts = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .showImageOnLoading(colors[i])
                    .displayer(new RoundedFadeInBitmapDisplayer(DensityUtils.dipToPx(mContext,10.0F), 500))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisk(true)
                    .build();
            optss[i] = opts;
        }
    }

    /**
     * Asks RandomUtils for size indexes in the range 0 to colors.length, which are then used to
     * index optss; every caller here asks for one.
     */
    private int[] getRandomDefaultBg(int size){
        return RandomUtils.randomArray(0,colors.length,size);
    }

    @Override
    public int getItemViewType(int position)
    {
        return position==0 ? ITEM_TYPE_HEAD : ITEM_TYPE_NET_IMAGE;
    }

    @Override
    public int getItemCount() {
        // Counts the head row plus every entry after index 2. With a server list of 4 entries,
        // mDataList holds 8 and this gives 6 rows (head, 4 entries, favorites); while
        // mFavoritesCount is 0 the favorites row is dropped, giving 5. An empty list gives 0, so
        // the header, which reads indexes 0 to 2, is never bound before data arrives.
        int count;
        if(mFavoritesCount>0){
            count =mDataList.size()>2?mDataList.size()-2:0;
        }else{
            count =mDataList.size()>2?mDataList.size()-2-1:0;
        }
        return count;
    }

    /**
     * Changes the count shown on the favorites row and whether that row is counted at all;
     * mDataList is untouched.
     */
    public void updateFavoritesCount(int count) {
        mFavoritesCount = count;
        notifyDataSetChanged();
    }

    public void setHundredIndex(HundredIndex hundredIndex) {
        mHundredIndex = hundredIndex;
        // A null index keeps the previous mDataList but clears mHundredIndex, so the header then
        // skips loading the hot icon.
        if(hundredIndex!=null){
            mDataList.clear();
            mDataList.add(mHundred);
            mDataList.add(mHot);
            mDataList.add(mIdol);

            if(hundredIndex.list!=null){
                mDataList.addAll(hundredIndex.list);
            }
            // Favorites must stay last, because getItemCount hides it by subtracting one more from
            // the size.
            mDataList.add(mFav);
        }

        notifyDataSetChanged();
    }

    public ArrayList<MagicType> getData(){
        // Returns only the server list, without the fixed entries, so its indexes are three lower
        // than the positions passed to the click listener.
        return (mHundredIndex!=null?mHundredIndex.list:null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type){
            case ITEM_TYPE_NET_IMAGE:
                HundredHolder hundered = (HundredHolder)holder;
                // the header row shows the first three entries
                int dataPosition = position + 2;
                MagicType bean = this.getItem(dataPosition);
                // The entry that is local with localType 3 shows a bundled icon resource and the
                // current favorites count; every other entry loads its icon URL and hides the
                // count.
                if(bean.isLocal&&bean.localType==3){
                    ViewVisibilityUtils.show(hundered.mTvFavNum);
                    hundered.mTvFavNum.setText(String.valueOf(mFavoritesCount));
                    hundered.mIvThumb.setImageResource(bean.iconResId);
                }else{
                    ViewVisibilityUtils.hide(hundered.mTvFavNum);
                    // A new random placeholder color is chosen on every bind, so a recycled row
                    // can show a different color each time it is rebound.
                    ImageLoader.getInstance().displayImage(bean.icon, hundered.mIvThumb,optss[getRandomDefaultBg(1)[0]]);
                }
                hundered.mTvSchoolName.setText(bean.name);
                // Tags are reset on every bind because holders are recycled; both the row click
                // and the thumbnail click read the mDataList index from them.
                hundered.itemView.setTag(dataPosition);
                hundered.mIvThumb.setTag(dataPosition);
                hundered.mIvThumb.setOnClickListener(mClickListener);
                break;
            case ITEM_TYPE_HEAD:
                HundreHeaddHolder headHolder = (HundreHeaddHolder) holder;
                // Indexes 0 to 2 exist whenever this runs, because getItemCount stays 0 until
                // setHundredIndex fills the list.
                MagicType mHundred = mDataList.get(0);
                headHolder.tv_name_0.setText(mHundred.name);
                headHolder.iv_thumb_0.setImageResource(mHundred.iconResId);

                MagicType mHot = mDataList.get(1);
                headHolder.tv_name_1.setText(mHot.name);
                // The hot icon comes from mHundredIndex, not from the fixed entry, so it is only
                // loaded while setHundredIndex holds a non-null index.
                if(mHundredIndex!=null){
                    ImageLoader.getInstance().displayImage(mHundredIndex.hotres.icon,headHolder.iv_thumb_1,optss[getRandomDefaultBg(1)[0]]);
                }

                MagicType mIdol = mDataList.get(2);
                headHolder.tv_name_2.setText(mIdol.name);
                headHolder.iv_thumb_2.setImageResource(mIdol.iconResId);

                headHolder.iv_thumb_0.setOnClickListener(mClickListener);
                headHolder.iv_thumb_1.setOnClickListener(mClickListener);
                headHolder.iv_thumb_2.setOnClickListener(mClickListener);
                break;
            default:
                break;
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Header thumbs report 0, 1 and 2, which match the fixed entries' indexes in
            // mDataList, while row thumbs report the index stored in their tag.
            switch (view.getId()){
                case R.id.iv_story_thumb:
                    if(mOnItemClickLitener!=null){
                        int pos = ((Integer)view.getTag()).intValue();
                        mOnItemClickLitener.onItemClick(view, pos);
                    }

                    break;
                case R.id.iv_thumb_0:
                    if(mOnItemClickLitener!=null) {
                        mOnItemClickLitener.onItemClick(view,0);
                    }
                    break;
                case R.id.iv_thumb_1://热门头部
                    if(mOnItemClickLitener!=null) {
                        mOnItemClickLitener.onItemClick(view,1);
                    }
                    break;
                case R.id.iv_thumb_2://爱豆头部
                    if(mOnItemClickLitener!=null) {
                        mOnItemClickLitener.onItemClick(view,2);
                    }
                    break;
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view ;
        switch (viewType) {
            case ITEM_TYPE_NET_IMAGE:
                view = mInflater.inflate(R.layout.item_hundred_change, viewGroup, false);
                // The whole row is clickable as well as its thumbnail, and both read the same tag
                // set in onBindViewHolder.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnItemClickLitener!=null) {
                            int pos = ((Integer)view.getTag()).intValue();
                            mOnItemClickLitener.onItemClick(view, pos);
                        }
                    }
                });
                holder = new HundredHolder(view);
                break;
            case ITEM_TYPE_HEAD:
                view = mInflater.inflate(R.layout.item_hundred_change_header, viewGroup, false);
                holder = new HundreHeaddHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * addData and removeData only notify the RecyclerView; the caller must already have changed
     * what getItemCount reads.
     */
    public void addData(int position) {
        this.notifyItemInserted(position);
    }

    public void removeData(int position) {
        this.notifyItemRemoved(position);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public MagicType getItem(int position) {
        if (position>=0&&position<mDataList.size()) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Shrinks the characters at indexes 1, 3, 5, 7 and 9 to half size; in the header title these
     * are the spaces between characters, which tightens the spacing. The text needs at least 10
     * characters, or setSpan throws.
     */
    private SpannableString getSpanTitleText(String text) {
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f),  3, 4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f),  5, 6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f),  7, 8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f),  9, 10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public class HundredHolder extends RecyclerView.ViewHolder{
        TextView mTvViewNum;
        RoundAspectImageView mIvThumb;
        TextView mTvSchoolName;
        TextView mTvFavNum;

        public HundredHolder(View itemView) {
            super(itemView);
            mTvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            mIvThumb = (RoundAspectImageView) itemView.findViewById(R.id.iv_story_thumb);
            mTvSchoolName = (TextView) itemView.findViewById(R.id.tv_school_name);
            mTvFavNum = (TextView) itemView.findViewById(R.id.tv_fav_num);
        }
    }


    public class HundreHeaddHolder extends RecyclerView.ViewHolder{

        ImageView iv_thumb_0,iv_thumb_1,iv_thumb_2;
        TextView tv_name_0,tv_name_1,tv_name_2,text_title;

        public HundreHeaddHolder(View itemView) {
            super(itemView);
            iv_thumb_0 = (ImageView) itemView.findViewById(R.id.iv_thumb_0);
            iv_thumb_1 = (ImageView) itemView.findViewById(R.id.iv_thumb_1);
            iv_thumb_2 = (ImageView) itemView.findViewById(R.id.iv_thumb_2);

            tv_name_0 = (TextView) itemView.findViewById(R.id.tv_name_0);
            tv_name_1 = (TextView) itemView.findViewById(R.id.tv_name_1);
            tv_name_2 = (TextView) itemView.findViewById(R.id.tv_name_2);

            text_title = (TextView) itemView.findViewById(R.id.text_title);
            text_title.setText(getSpanTitleText("最 热 主 题 模 板"));
        }
    }

}

/*
 * Grid adapter for a list of StoryInfo cards. Each card is bound into one ItemViewHolder layout
 * showing the cover, the author or head icon, a time label and an optional channel name. setItems
 * replaces the list and appendItems adds only unseen entries. Views carry their adapter position
 * in tags, and the shared StoryItemClickListener reads those tags to act on taps, so the tags set
 * in onBindViewHolder must match what that listener reads. On a grid, span sizes come from
 * GridSpanSizeLookup using layoutMode.
 */
package com.lorvelix.story.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryCoverFragment;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.utils.image.AvatarLoader;
import com.lorvelix.utils.image.StoryImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up the cell's views once per inflation so that binding does no further lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView storyImage;
        ImageView avatarView;
        TextView channelNameText;
        View bottomLayout;
        TextView okNumText;
        TextView introExtraText;
        View channelBgView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            storyImage = (SimpleDraweeView) itemView.findViewById(R.id.image_story);
            avatarView = (ImageView) itemView.findViewById(R.id.story_avatar);
            channelNameText = (TextView) itemView.findViewById(R.id.channel_name);
            bottomLayout = itemView.findViewById(R.id.layout_bottom);
            okNumText = (TextView) itemView.findViewById(R.id.channel_ok_num_tv);
            introExtraText = (TextView) itemView.findViewById(R.id.text_intro_extra);
            channelBgView = itemView.findViewById(R.id.story_channel_bg);
        }
    }

    /**
     * Position of the cell whose overlay is open, or -1 for none; the click listener resets it,
     * and binding that position again also clears it.
     */
    int selectedPosition = -1;
    protected LayoutInflater inflater;
    StoryListAdapter.OnItemClickListener itemClickListener;
    /**
     * Read by GridSpanSizeLookup, where mode 1 selects the mixed span pattern.
     */
    int layoutMode;
    public StoryCoverFragment coverFragment;
    protected Context context;
    protected DisplayImageOptions imageOptions;
    protected ArrayList<StoryInfo> items = new ArrayList<>();

    /**
     * One listener serves every cell and tells cells apart by view id and the position stored in
     * the view's tag.
     */
    protected View.OnClickListener clickListener = new StoryItemClickListener(this);
    private View.OnClickListener tipsClickListener = new TipsClickListener(this);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public StoryAdapter(Context context, int layoutMode, StoryCoverFragment coverFragment) {
        this.context = context;
        // The context must be an Activity, otherwise this cast throws.
        this.inflater = ((Activity) this.context).getLayoutInflater();
        this.layoutMode = layoutMode;
        this.coverFragment = coverFragment;
        // Options shared by every image load: memory and disk caching, a 500 ms fade-in, and
        // RGB_565 decoding at two bytes per pixel instead of four.
        this.imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .showImageOnLoading(R.drawable.shape_story_bg_no_corner)//设置图片在下载期间显示的图片
                .displayer(new FadeInBitmapDisplayer(500, true, false, false))
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//缩放
                .cacheOnDisk(true)//开启磁盘缓存
                .build();
    }

    /**
     * Out-of-range indexes, including -1, give null instead of throwing, so binding and click
     * handling can skip stale positions.
     */
    public StoryInfo getItem(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        } else {
            return this.items.get(index);
        }
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are copied into
     * the adapter's own list and every row is redrawn.
     */
    public void setItems(List<StoryInfo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

    }

    public ArrayList<StoryInfo> getItems() {
        return this.items;
    }

    /**
     * Skips entries already present by equals, so repeated pages do not duplicate cards, and
     * announces only what was added. Example: 10 items plus 5 incoming, 2 of them already present,
     * give notifyItemRangeInserted(10, 3).
     */
    public void appendItems(List<StoryInfo> items) {
        if (items != null) {
            int startSize = getItemCount();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                StoryInfo storyInfo = (StoryInfo) iterator.next();
                if (!this.items.contains(storyInfo)) {
                    this.items.add(storyInfo);
                }
            }

            notifyRangeInserted(startSize);
        }
    }

    private void notifyRangeInserted(int startSize) {
        this.notifyItemRangeInserted(startSize, getItemCount() - startSize);
    }

    public void setItemClickListener(StoryListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only sends change notifications. The caller removes the element from items after this call,
     * so getItemCount() here still includes it and the changed range runs from position to the old
     * end.
     */
    final void removeItemAt(int position) {
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void showGuestLoginDialog() {
        if (context != null) {
            GuestLoginDialog dialog = new GuestLoginDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding the open cell clears its overlay state.
        if (position == selectedPosition) {
            selectedPosition = -1;
        }
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Clears the recycled cover first so a previous story's image does not show before the new
        // one loads.
        viewHolder.storyImage.setImageDrawable(null);
        StoryInfo item = getItem(position);

        if (item != null) {
            String headIcon = item.getHeadIcon();
            // Without a head icon, the author's avatar is loaded by gender and URL, both null when
            // userInfo is missing.
            if (TextUtils.isEmpty(headIcon)) {
                String gender = null;
                String avatarUrl = null;
                if (item.userInfo != null) {
                    gender = item.userInfo.gender;
                    avatarUrl = item.userInfo.avatar;
                }
                AvatarLoader.loadAvatar(viewHolder.avatarView, gender, avatarUrl);
            } else {
                ImageLoader.getInstance().displayImage(headIcon, viewHolder.avatarView);
            }
            // This plain tag holds the position that the avatar click branch reads back.
            viewHolder.avatarView.setTag(position);
            viewHolder.avatarView.setOnClickListener(clickListener);
            viewHolder.bottomLayout.setOnClickListener(null);

            ViewVisibilityUtils.hide(viewHolder.introExtraText);
            viewHolder.okNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.okNumText.setText(CommonUtil.getStoryFormatTime(true, context, item.ctime));

            if (item.channels == null || item.channels.isEmpty()) {
                ViewVisibilityUtils.hide(viewHolder.channelNameText);
                viewHolder.channelBgView.setBackgroundDrawable(null);
            } else {
                // Takes the first channel of type "0", and the search stops there even when its
                // notTag is 1 and it yields no name. If no name was found, the first type "1"
                // channel is tried the same way. Example: channels [type 0 with notTag 1, type 1
                // titled A] show A.
                String channelName = "";
                for (StoryChannel channelInfo : item.channels) {
                    if (channelInfo.channelType.equals("0")) {
                        if (channelInfo.notTag != 1) {
                            channelName = channelInfo.title;
                        }
                        break;
                    }
                }
                if (TextUtils.isEmpty(channelName)) {
                    for (StoryChannel channelInfo : item.channels) {
                        if (channelInfo.channelType.equals("1")) {
                            if (channelInfo.notTag != 1) {
                                channelName = channelInfo.title;
                            }
                            break;
                        }
                    }
                }

                // The mask behind the name is shown only together with the name.
                if (TextUtils.isEmpty(channelName)) {
                    ViewVisibilityUtils.hide(viewHolder.channelNameText);
                    viewHolder.channelBgView.setBackgroundDrawable(null);
                } else {
                    viewHolder.channelNameText.setText(channelName);
                    ViewVisibilityUtils.show(viewHolder.channelNameText);
                    viewHolder.channelBgView.setBackgroundResource(R.drawable.story_bg_mask);
                }
            }
            StoryImageUtil.loadStoryImage(viewHolder.storyImage, item, this.coverFragment);
            // These keyed tags let the click listener find the position and holder for cover taps.
            viewHolder.storyImage.setTag(R.id.tag_adapter_position, position);
            viewHolder.storyImage.setTag(R.id.tag_adapter_viewholder, holder);
            viewHolder.storyImage.setOnClickListener(clickListener);


        }

        // Set even when the item is null, so the holder can always be reached from the cell view.
        holder.itemView.setTag(R.id.tag_adapter_viewholder, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every view type uses this same layout.
        View view = inflater.inflate(R.layout.story_item_home_friend, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // The span lookup is installed only for grid layouts; other layout managers keep their
        // default sizing.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridSpanSizeLookup(this, glm));
        }
    }
}

/*
 * Feeds a RecyclerView of school story channel cards from a SchoolChannelInfo. Position 0 is an
 * add card whenever hasSchool is false; otherwise it shows mySchoolChannel when that is set, and
 * the remaining positions map onto channelInfo.list. Card taps go through the listener classes
 * back into openChannel, which notifies itemClickLitener and starts the story web view, or into
 * openShootCamera, which starts the capture flow. Each of the two sets a public flag.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.SchoolChannelInfo;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.image.RoundedFadeInBitmapDisplayer;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.lorvelix.ui.activity.UGCCameraActivity;
import com.lorvelix.ui.activity.UGCDraftActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.RoundAspectImageView;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;

public class StorySchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives add-card taps through AddCardClickListener and may be null.
     */
    AddChannelListener addListener;

    public interface AddChannelListener {
        void onAddStory();
    }

    public interface OnItemClickLitener {
        void onItemClick(StoryChannel channel);
    }

    OnItemClickLitener itemClickLitener;

    /**
     * Set when a channel card was opened; read and cleared by the controller's checkClickState.
     */
    public boolean clickFlag;

    private LayoutInflater inflater;
    private SchoolChannelInfo channelInfo;

    private Context context;
    private DisplayImageOptions imageOptions;

    /**
     * Set to true by openShootCamera; nothing in this class clears it.
     */
    public boolean shootPending;

    public StorySchoolAdapter(Context context, SchoolChannelInfo info) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.channelInfo = info;
        // Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per
        // pixel instead of 4 for ARGB_8888. They are downsampled by an integer factor and shown
        // through RoundedFadeInBitmapDisplayer, with 5 dp converted to pixels.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.shape_story_bg_corner_5dp)
                .displayer(new RoundedFadeInBitmapDisplayer(DensityUtils.dpToPx(context, 5.0F), 500))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Holder for the add card. Only its thumbnail is looked up, because it is the click target.
     */
    public class AddCardViewHolder extends RecyclerView.ViewHolder {

        RoundAspectImageView thumbView;

        public AddCardViewHolder(View itemView) {
            super(itemView);

            thumbView = (RoundAspectImageView) itemView.findViewById(R.id.iv_story_thumb);
        }
    }

    /**
     * Holder for a channel card, used both for the own-school card and for list entries.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        RoundAspectImageView thumbView;
        TextView viewCountView;
        TextView schoolNameView;
        View emptyStoryView;
        View schoolInfoView;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            viewCountView = (TextView) itemView.findViewById(R.id.tv_view_num);
            thumbView = (RoundAspectImageView) itemView.findViewById(R.id.iv_story_thumb);
            schoolNameView = (TextView) itemView.findViewById(R.id.tv_school_name);
            emptyStoryView = itemView.findViewById(R.id.tv_empty_story);
            schoolInfoView = itemView.findViewById(R.id.layout_school_info);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType produces only type 0 (add card) and type 1 (channel card); any other
        // type would leave the holder null.
        switch (viewType) {
            case 0:
                holder = new AddCardViewHolder(inflater.inflate(R.layout.item_story_school_add_card, parent, false));
                break;
            case 1:
                holder = new ChannelViewHolder(inflater.inflate(R.layout.item_story_school_card, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Merges a page of channels into the current data. A null info or a null list is ignored, a
     * missing channelInfo is replaced by info itself, and a missing list takes info.list as it is.
     */
    public void appendChannels(SchoolChannelInfo info) {
        if (info != null && info.list != null) {
            if (channelInfo == null) {
                channelInfo = info;
            } else if (channelInfo.list == null) {
                channelInfo.list = info.list;
            } else {
                for (StoryChannel channel : info.list) {
                    // Duplicates are judged by StoryChannel.equals.
                    if (!channelInfo.list.contains(channel))
                        channelInfo.list.add(channel);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setAddListener(AddChannelListener listener) {
        this.addListener = listener;
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.itemClickLitener = listener;
    }

    @Override
    public int getItemCount() {
        // There are four cases. With an own channel set, the count is the list size + 1, or 1
        // without a list. With no own channel and no school, it is the list size + 1 for the add
        // card, or 0 without a list. With no own channel but a school, it is the list size. With a
        // null channelInfo, it is 1 only when there is no school. For example, 3 channels plus an
        // own channel give 4.
        int count = 0;
        if (channelInfo != null) {
            if (channelInfo.mySchoolChannel != null) {
                if (channelInfo.list != null)
                    count += channelInfo.list.size() + 1;
                else
                    count = 1;
            } else {
                if (!hasSchool()) {
                    if (channelInfo.list != null)
                        count += channelInfo.list.size() + 1;
                } else {
                    if (channelInfo.list != null)
                        count = channelInfo.list.size();
                }
            }
        } else {
            if (!hasSchool())
                count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the add card, and only while hasSchool is false.
        if (position == 0 && !hasSchool())
            return 0;
        return 1;
    }

    /**
     * Guests count as having a school; anyone else needs a non-zero school_id. The value is read
     * live on every call, so counts and types follow the current user state.
     */
    public boolean hasSchool() {
        return CurrentUserHolder.isGuest()
                || (CurrentUserHolder.getCurUserInfo() != null && CurrentUserHolder.getCurUserInfo().school_id != 0);
    }

    public void setChannelInfo(SchoolChannelInfo info) {
        this.channelInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && getItemViewType(position) == 0) {
            AddCardViewHolder holder1 = (AddCardViewHolder) holder;
            holder1.thumbView.setOnClickListener(new AddCardClickListener(this));
        } else {
            ChannelViewHolder holder1 = (ChannelViewHolder) holder;
            // Holders are recycled, so the thumbnail and the empty and info panels are reset
            // before the card's own state is applied.
            holder1.thumbView.setImageDrawable(null);
            ViewVisibilityUtils.hide(holder1.emptyStoryView);
            ViewVisibilityUtils.show(holder1.schoolInfoView);
            if (position == 0 && channelInfo != null && channelInfo.mySchoolChannel != null) {
                StoryChannel channel = channelInfo.mySchoolChannel;
                holder1.viewCountView.setText(channel.viewnum);
                holder1.schoolNameView.setText(channel.title);
                // storynum must be non-null here. A value of "0" swaps the thumbnail for the
                // empty-story panel, and a tap then starts the shoot flow instead of opening the
                // channel.
                if (channel.storynum.equals("0")) {
                    ViewVisibilityUtils.show(holder1.emptyStoryView);
                    ViewVisibilityUtils.hide(holder1.schoolInfoView);
                    holder1.thumbView.setOnClickListener(new ShootClickListener(this));
                } else {
                    if (!TextUtils.isEmpty(channel.channelPic)) {
                        ImageLoader.getInstance().displayImage(channel.channelPic, holder1.thumbView, imageOptions);
                    }
                    holder1.thumbView.setOnClickListener(new StoryChannelClickListener(this, channel));
                }
            } else if (channelInfo != null && channelInfo.list != null) {
                int itemPos = position;
                // The list index equals the position only when no card precedes the list;
                // otherwise one is subtracted. For example, with an own channel present, position
                // 3 shows list entry 2.
                if (channelInfo.mySchoolChannel == null && hasSchool()) {
                    itemPos = position;
                } else {
                    itemPos = position - 1;
                }
                final StoryChannel channel = channelInfo.list.get(itemPos);
                holder1.viewCountView.setText(channel.viewnum);
                holder1.schoolNameView.setText(channel.title);
                if (!TextUtils.isEmpty(channel.channelPic)) {
                    ImageLoader.getInstance().displayImage(channel.channelPic, holder1.thumbView, imageOptions);
                }
                holder1.thumbView.setOnClickListener(new StoryChannelClickListener(this, channel));
            }
        }
    }

    /**
     * Null channels are ignored. clickFlag is set and itemClickLitener is notified before the web
     * view starts; the web view opens channel.url when it is non-empty, and otherwise opens the
     * channel by channelId.
     */
    void openChannel(StoryChannel channel) {
        if (channel != null) {
            clickFlag = true;
            if (itemClickLitener != null) {
                itemClickLitener.onItemClick(channel);
            }
            if (!TextUtils.isEmpty(channel.url)) {
                StoryWebViewActivity.startWithUrl(context, channel.url);
            } else {
                StoryWebViewActivity.startWithChannel(context, channel.channelId);
            }
        }
    }

    /**
     * Builds an edit intent nested inside a camera intent. When a draft exists, the camera intent
     * is nested again inside a draft-screen intent, and the current activity finishes with an exit
     * transition; otherwise the camera opens directly. The context must be an Activity for the
     * casts below.
     */
    final void openShootCamera() {
        shootPending = true;
        Intent shootIntent = new Intent();
        shootIntent.setClass(context.getApplicationContext(), UGCEditActivity.class);
        Intent cameraIntent = new Intent(context, UGCCameraActivity.class);
        cameraIntent.putExtra("mode", 5);
        cameraIntent.putExtra("jt", true);
        cameraIntent.putExtra("pedding_intent", shootIntent);
        shootIntent.putExtra("select_story", true);
        if (UGCDraftDAO.hasDraft()) {
            Intent draftIntent = new Intent(context, UGCDraftActivity.class);
            draftIntent.putExtra("ugc_intent", cameraIntent);
            context.startActivity(draftIntent);
            ((Activity) context).finish();
            ActivityUtil.applyExitTransition((Activity) context);
        } else {
            UGCCameraActivity.launch((Activity) context, cameraIntent);
        }
        // Reports the shoot event through TCAgent after either path.
        TCAgent.onEvent(context, "QDEvent_Message_GroupPicture_Shoot");
    }
}

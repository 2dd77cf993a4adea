/*
 * Binds a story card, view type 6 or 9, from a StoryInfo: avatar, bottom tips or intro line,
 * channel label, thumbnail, and the play and dislike controls. bind stores the adapter and parent
 * fragment on the holder. It then hangs its three listeners on the child views, with the tags they
 * read back: the StoryInfo on the avatar, bottom layout and play button, and the adapter position
 * on the image and dislike button. A long press shows the control overlay and records
 * selectedPosition. A dislike click later calls removeItem or removeItemWithHeader, which edit the
 * adapter's list and send the matching notifications.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryIntro;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.RoundAspectImageView;
import com.lorvelix.utils.image.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

@ViewHolder(type = {6, 9})
public class StoryChannelViewHolder extends StoryBaseHolder {
    // Package-visible so StoryChannelViewClickListener can log under it.
    static final String TAG = StoryChannelViewHolder.class.getSimpleName();
    // Position whose control overlay was last opened by a long press, or -1 for none;
    // StoryLongClickListener and StoryChannelViewClickListener both read and write it.
    int selectedPosition = -1;
    private RoundAspectImageView channelImage;
    private ImageView avatarView;
    private TextView channelNameView;
    private View channelBg;
    private View bottomLayout;
    private TextView okNumView;
    private TextView introExtraView;
    // Package-visible so StoryLongClickListener can show it through the holder stored in the image
    // tag.
    View controlLayout;
    private View iplayLayout;
    private View dislikeLayout;
    private View closeView;
    Context context;
    Fragment parentFragment;
    // Package-visible for the listeners and remove helpers, which use the adapter from the latest
    // bind.
    BaseStoryAdapter adapter;
    // The listeners are created once per holder and reused on every rebind; they take per-row data
    // from view tags.
    private View.OnClickListener itemClickListener = new StoryJumpClickListener(this);
    private View.OnLongClickListener longClickListener = new StoryLongClickListener(this);

    private View.OnClickListener channelClickListener = new StoryChannelViewClickListener(this);


    public StoryChannelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        channelImage = (RoundAspectImageView) itemView.findViewById(R.id.story_channel_image);
        avatarView = (ImageView) itemView.findViewById(R.id.story_avatar);
        channelNameView = (TextView) itemView.findViewById(R.id.channel_name);
        bottomLayout = itemView.findViewById(R.id.layout_bottom);
        okNumView = (TextView) itemView.findViewById(R.id.channel_ok_num_tv);
        introExtraView = (TextView) itemView.findViewById(R.id.text_intro_extra);
        controlLayout = itemView.findViewById(R.id.layout_control);
        closeView = itemView.findViewById(R.id.image_close);
        iplayLayout = itemView.findViewById(R.id.ll_iplay_layout);
        dislikeLayout = itemView.findViewById(R.id.ll_dislike_layout);
        channelBg = itemView.findViewById(R.id.story_channel_bg);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        // This is stored before the type checks, so it is updated even when bind returns early.
        this.adapter = adapter;
        ItemData data = item.getData();
        if (!(data instanceof StoryInfo))
            return;
        if (!(adapter instanceof StoryListAdapter))
            return;
        StoryInfo storyInfo = (StoryInfo) data;
        parentFragment = ((StoryListAdapter) adapter).getFragment();
        // Rebinding the selected position clears the selection; the overlay itself is hidden
        // further down.
        if (position == selectedPosition) {
            selectedPosition = -1;
        }

        // Clearing the image first stops a recycled holder from showing the previous story's
        // thumbnail while the new one loads.
        channelImage.setImageDrawable(null);
        if (storyInfo != null) {
            String headicon = storyInfo.getHeadIcon();
            // Without a head icon, AvatarLoader shows the user's avatar from gender and avatar,
            // both null when userInfo is missing.
            if (TextUtils.isEmpty(headicon)) {
                String gender = null;
                String avatar = null;
                if (storyInfo.userInfo != null) {
                    gender = storyInfo.userInfo.gender;
                    avatar = storyInfo.userInfo.avatar;
                }
                AvatarLoader.displayAvatar(avatarView, gender, avatar);
            } else {
                ImageLoader.getInstance().displayImage(headicon, avatarView);
            }
            avatarView.setTag(storyInfo);
            avatarView.setOnClickListener(channelClickListener);

            // The click is cleared on each bind. Only tips text, or an intro with goto type and
            // data, attaches it again. introExtraView also starts hidden, so only bindIntro types
            // 2 and 4 show it.
            bottomLayout.setOnClickListener(null);
            ViewVisibilityUtils.hide(introExtraView);
            String tipsText = storyInfo.getTipsText();
            StoryIntro intro = storyInfo.intro1;
            // Tips text wins, then intro1 text, then the view count with the visit icon. Example:
            // with empty tips and intro type 11, the line shows the formatted ctime.
            if (!TextUtils.isEmpty(tipsText)) {
                okNumView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                okNumView.setText(buildTipsSpan(tipsText, true));
                bottomLayout.setTag(storyInfo);
                bottomLayout.setOnClickListener(itemClickListener);
            } else if (intro != null && !TextUtils.isEmpty(intro.text)) {
                String time = CommonUtil.getStoryFormatTime(true, context, storyInfo.ctime);
                bindIntro(okNumView, introExtraView, intro, time, storyInfo.viewnum);
                if (!TextUtils.isEmpty(intro.gotoType) && !TextUtils.isEmpty(intro.gotoData)) {
                    bottomLayout.setTag(storyInfo);
                    bottomLayout.setOnClickListener(itemClickListener);
                }
            } else {
                okNumView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.story_icon_visit, 0);
                okNumView.setText(storyInfo.viewnum);
            }

            // The label is the title of the first channel of type "0". That loop stops at the
            // channel even when its notTag is 1, which leaves the name empty. Only then is the
            // first type "1" channel tried, under the same rule. Example: channels type "1" titled
            // A, then type "0" with notTag 1 titled B, give A.
            if (storyInfo.channels != null && !storyInfo.channels.isEmpty()) {
                String channelName = "";
                for (StoryChannel channel : storyInfo.channels) {
                    if (channel.channelType.equals("0")) {
                        if (channel.notTag != 1) {
                            channelName = channel.title;
                        }
                        break;
                    }
                }
                if (TextUtils.isEmpty(channelName)) {
                    for (StoryChannel channel : storyInfo.channels) {
                        if (channel.channelType.equals("1")) {
                            if (channel.notTag != 1) {
                                channelName = channel.title;
                            }
                            break;
                        }
                    }
                }

                // With no name, both the label and its background mask are removed.
                if (TextUtils.isEmpty(channelName)) {
                    ViewVisibilityUtils.hide(channelNameView);
                    channelBg.setBackgroundDrawable(null);
                } else {
                    channelNameView.setText(channelName);
                    ViewVisibilityUtils.show(channelNameView);
                    channelBg.setBackgroundResource(R.drawable.story_bg_mask);
                }
            } else {
                ViewVisibilityUtils.hide(channelNameView);
                channelBg.setBackgroundDrawable(null);
            }

            // The thumbnail URL goes through ImageUrlBuilder.build and loads with the inherited
            // optionsDefault.
            ImageHelper.getInstance().displayImage(ImageUrlBuilder.build(storyInfo.thumbnail), channelImage, optionsDefault);
            // StoryChannelViewClickListener and StoryLongClickListener read these tags; the
            // position is the value at bind time.
            channelImage.setTag(R.id.tag_adapter_position, position);
            channelImage.setTag(R.id.tag_adapter_viewholder, this);
            channelImage.setOnClickListener(channelClickListener);
            channelImage.setOnLongClickListener(longClickListener);
            // The overlay always starts hidden on bind; only a long press shows it.
            ViewVisibilityUtils.hide(controlLayout);
            if (storyInfo.isPlayFilter()) {
                ViewVisibilityUtils.show(iplayLayout);
            } else {
                ViewVisibilityUtils.hide(iplayLayout);
            }
            // The tag and listener are set even when the button is hidden, so the click handler
            // finds the StoryInfo whenever it is shown.
            iplayLayout.setTag(storyInfo);
            iplayLayout.setOnClickListener(channelClickListener);
            dislikeLayout.setTag(position);
            dislikeLayout.setOnClickListener(channelClickListener);
            closeView.setOnClickListener(channelClickListener);
            controlLayout.setOnClickListener(channelClickListener);
        }
    }

    // Colors the whole text with one foreground span: story_purple when the flag is true,
    // color_303030 otherwise. Tips use purple and intros the other color.
    private SpannableString buildTipsSpan(String tipsText, boolean purpleBackground) {
        SpannableString span = new SpannableString(tipsText);
        int colorRes = purpleBackground ? R.color.story_purple : R.color.color_303030;
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, tipsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // Fills the bottom line according to intro.type. Types 1 to 4 show colored text, and 2 and 4
    // also show a suffix in introView. Types 6 and 7 add the like or visit icon. Types 5 and 8 to
    // 10 show plain text, and 11 shows the formatted time. Any other type falls back to the view
    // count with the visit icon. Each case sets the end drawable because the view is reused.
    private void bindIntro(TextView nameView, TextView introView, StoryIntro intro, String time, String viewnum) {
        switch (intro.type) {
            case 1:
            case 3:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setText(buildTipsSpan(intro.text, false));
                break;
            case 2:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setText(buildTipsSpan(intro.text, false));
                introView.setText(" 的朋友");
                ViewVisibilityUtils.show(introView);
                break;
            case 4:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setText(buildTipsSpan(intro.text, false));
                introView.setText(" 赞过");
                ViewVisibilityUtils.show(introView);
                break;
            case 6:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.story_icon_like, 0);
                nameView.setText(intro.text);
                break;
            case 7:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.story_icon_visit, 0);
                nameView.setText(intro.text);
                break;
            case 5:
            case 8:
            case 9:
            case 10:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setText(intro.text);
                break;
            case 11:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setText(time);
                break;
            default:
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.story_icon_visit, 0);
                nameView.setText(viewnum);
                break;
        }
    }


    /**
     * 移除指定位置的Item；若它是header后唯一的Item，则连同header一起移除
     */
    final StoryListItem removeItem(int position) {
        // The row is removed alone unless the row above it is type 2 and it is the last row, in
        // which case both go. Example with 4 rows and type 2 at index 2, removing index 3: index 3
        // and then index 2 are removed, leaving 2 rows.
        StoryListItem removeItem;
        // Requires position ≥ 1, since the row above is read.
        if (adapter.getItem(position - 1).getType() == 2
                && position == adapter.getItemCount() - 1) {
            //第一个Item只有一个Item
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRemoved(position - 1);
            // Removing the higher index first keeps position - 1 pointing at the same row for the
            // second removal.
            removeItem = adapter.getItems().remove(position);
            adapter.getItems().remove(position - 1);
        } else {
            adapter.notifyItemRemoved(position);
            // Rows from position to the end are marked changed so their position tags are
            // refreshed on rebind. The count is taken before removal: with 10 rows and position 4,
            // the range covers indices 4 to 9.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            removeItem = adapter.getItems().remove(position);
        }
        return removeItem;
    }

    /**
     * 移除指定位置的Item，必要时连同其上方的header一起移除
     */
    final StoryListItem removeItemWithHeader(int position) {
        // A row next to a type 9 row, above or below, is removed alone. Otherwise, if the row
        // above is type 10, this row goes, together with the row two above unless that row is type
        // 8. If the row above is any other type, this row goes, together with that row unless it
        // is type 8.
        StoryListItem removeItem;
        if (adapter.getItem(position - 1).getType() == 9
                || (position != adapter.getItemCount() - 1 && adapter.getItem(position + 1).getType() == 9)) {
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            removeItem = adapter.getItems().remove(position);
        } else {
            adapter.notifyItemRemoved(position);
            if (adapter.getItem(position - 1).getType() == 10) {
                if (adapter.getItem(position - 2).getType() == 8) {
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    removeItem = adapter.getItems().remove(position);
                } else {
                    // Example: position 5, row 4 is type 10 and row 3 is not type 8, so rows 5 and
                    // 3 are removed and row 4 stays.
                    adapter.notifyItemRemoved(position - 2);
                    if (position - 2 < adapter.getItemCount()) {
                        adapter.notifyItemRangeChanged(position - 2, adapter.getItemCount() - (position - 2));
                    }
                    // Index 5 is removed before index 3 so that the lower index still points at
                    // the intended row.
                    StoryListItem skip = adapter.getItems().remove(position);
                    removeItem = adapter.getItems().remove(position - 2);
                }
            } else {
                if (adapter.getItem(position - 1).getType() == 8) {
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    removeItem = adapter.getItems().remove(position);
                } else {
                    // Example: position 5 with row 4 neither type 8 nor type 10, so rows 5 and 4
                    // are removed.
                    adapter.notifyItemRemoved(position - 1);
                    if (position - 1 < adapter.getItemCount()) {
                        adapter.notifyItemRangeChanged(position - 1, adapter.getItemCount() - (position - 1));
                    }
                    StoryListItem skip = adapter.getItems().remove(position);
                    removeItem = adapter.getItems().remove(position - 1);
                }

            }

        }
        return removeItem;
    }
}

/*
 * Binds a channel entry to a list row: name, description, an icon loaded by URL or chosen from
 * built-in drawables, an optional picture, and a bottom divider. A gotoType of "-1" marks a
 * special entry that gets fixed text and a fixed icon. Clicks go through StoryChannelClickListener
 * to the adapter's item-click callback with the bound position.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

@ViewHolder(type = 7)
public class StoryChannelHolder extends StoryBaseHolder {

    private static final String TAG = StoryChannelHolder.class.getSimpleName();

    private View layoutHor;
    private ImageView channelIcon;
    private TextView channelName;
    private TextView channelDes;
    private ImageView channelPic;
    private View dividerDown;

    private Context context;

    public StoryChannelHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        layoutHor = itemView.findViewById(R.id.layout_hor);
        channelName = (TextView) itemView.findViewById(R.id.text_channel_name);
        channelDes = (TextView) itemView.findViewById(R.id.text_channel_des);
        channelIcon = (ImageView) itemView.findViewById(R.id.image_channel_icon);
        channelPic = (ImageView) itemView.findViewById(R.id.image_channel_pic);
        dividerDown = itemView.findViewById(R.id.view_divider_down);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {

        ItemData data = item.getData();
        if (data instanceof StoryJumpEntity) {
            StoryJumpEntity info = (StoryJumpEntity) data;

            // For the "-1" entry, the pending icon load is cancelled first. This stops an image
            // request left from an earlier bind of this recycled row from overwriting the fixed
            // icon.
            if ("-1".equals(info.gotoType)) {
                channelName.setText("全部频道");
                // The description is cleared and the picture hidden, because a recycled row may
                // still hold values from a regular channel.
                channelDes.setText("");
                ImageLoader.getInstance().cancelDisplayTask(channelIcon);
                channelIcon.setImageResource(R.drawable.story_icon_all);
                ViewVisibilityUtils.hide(channelPic);
            } else {
                channelName.setText(info.name);
                channelDes.setText(info.intro);
                // Without an icon URL, the item at getIndex() 0 gets the hot icon and every
                // other item gets the default icon.
                if (!TextUtils.isEmpty(info.icon)) {
                    ImageLoader.getInstance().displayImage(info.icon, channelIcon);
                } else {
                    // The load is cancelled before a drawable is set, so an earlier URL request
                    // cannot replace the built-in icon.
                    ImageLoader.getInstance().cancelDisplayTask(channelIcon);
                    if (item.getIndex() == 0) {
                        channelIcon.setImageResource(R.drawable.story_icon_hot);
                    } else {
                        channelIcon.setImageResource(R.drawable.story_icon_default);
                    }
                }
                // The picture is shown only when yamlData exists and carries a non-empty
                // channelPic. Otherwise it is hidden, so a recycled row does not keep an old
                // picture.
                if (info.yamlData != null && !TextUtils.isEmpty(info.yamlData.channelPic)) {
                    ViewVisibilityUtils.show(channelPic);
                    ImageLoader.getInstance().displayImage(info.yamlData.channelPic, channelPic);
                } else {
                    ViewVisibilityUtils.hide(channelPic);
                }

            }

            //底部边框
            if (item.getIndex() == item.getTotal() - 1) {
                // The divider shows only under the last item of its group. With getTotal() 5,
                // index 4 shows it and indices 0 to 3 hide it.
                ViewVisibilityUtils.show(dividerDown);
            } else {
                ViewVisibilityUtils.hide(dividerDown);
            }

            // A new listener is made on every bind, so the captured position matches the current
            // binding.
            itemView.setOnClickListener(new StoryChannelClickListener(this, adapter, position));
        }

    }
}

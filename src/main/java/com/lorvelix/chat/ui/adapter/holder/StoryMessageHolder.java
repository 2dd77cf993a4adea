/*
 * Binds shared-story rows to a StoryMessageView. Each message's content is parsed into
 * StoryShareData, whose local image path, media type, avatar, gender and owner fields drive the
 * thumbnail, a GIF or video badge, the avatar and the nickname. Every bind installs fresh click
 * and long-click listeners. Both listeners read the package-visible context field, which the
 * constructor sets.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.StoryMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.UserInfo;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lorvelix.logic.msg.share.StoryShareData;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.AvatarLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

@ViewHolder(type = 8)
public class StoryMessageHolder extends BaseMessageHolder {

    /**
     * Package-visible so StoryClickListener and StoryLongClickListener can start screens and
     * dialogs from it.
     */
    Context context;

    private DisplayImageOptions options;

    private StoryMessageView storyView;

    public StoryMessageHolder(Context context, View view) {
        super(view);
        this.context = context;
        if (options == null) {
            // Thumbnails are cached in memory and on disk, follow EXIF orientation, decode as
            // RGB_565 with integer-factor subsampling, and are drawn with corners rounded by 5 dp
            // converted to pixels.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(QDApplication.getAppContext(), 5.0f), 0))
                    .cacheOnDisk(true)
                    .build();
        }
        // The item view must itself be a StoryMessageView; any other view fails this cast.
        storyView = (StoryMessageView) view;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        // Every non-null item is rendered into the same view, so with several items the last one's
        // content is what stays visible.
        List<IItemData> msgs = group.getItems();
        for (IItemData msg : msgs) {
            if (msg != null) {
                renderMessage((QdBaseMsg) msg, adapter);
            }
        }
    }

    private void renderMessage(QdBaseMsg msg, MessageAdapterBase adapter) {
        super.setBubbleColor(msg, storyView.getLeftLineVerticalView());
        StoryShareData shareInfo = StoryShareData.parse(msg.content);
        //1. msg image
        String path = shareInfo.imagePath;
        ImageLoader.getInstance().displayImage("file://" + path, storyView.getMessageImageView(), options);
        //2. on clicks
        storyView.setOnLongClickListener(new StoryLongClickListener(this, msg, adapter));
        storyView.setOnClickListener(new StoryClickListener(this, adapter, msg));
        //3. show gif/video tip
        if (shareInfo.type.equals("3")) {
            storyView.promptIconView.setImageResource(R.drawable.global_icon_prompt_gif);
            storyView.promptIconView.setVisibility(View.VISIBLE);
        } else if (shareInfo.type.equals("2")) {
            storyView.promptIconView.setImageResource(R.drawable.global_icon_prompt_video);
            storyView.promptIconView.setVisibility(View.VISIBLE);
        } else {
            storyView.promptIconView.setVisibility(View.GONE);
        }
        //4. show avatar and nick
        AvatarLoader.display(storyView.getAvatarView(), shareInfo.avatar, shareInfo.gender);
        // A cached UserInfo for ownerJid takes precedence over the ownerNick carried in the share
        // payload.
        UserInfo info = UserInfoCache.getInstance().getUserInfo(shareInfo.ownerJid, true);
        StringBuilder nameBuilder = new StringBuilder();
        if (info != null) {
            nameBuilder.append(info.getDispalyNick());
        } else {
            nameBuilder.append(shareInfo.ownerNick);
        }
        storyView.getNicknameView().setText(nameBuilder.toString());
    }
}

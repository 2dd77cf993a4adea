/*
 * Binds a StoryInfo into a self-story row, in one of two modes. A snapshot shows its local
 * thumbnail and a sending or failed status, and on failure it also shows the keep and delete
 * buttons. A normal story shows a remote thumbnail, a formatted time and view, like and comment
 * counts, each shown only when it is not zero. A single FailedActionListener handles both failure
 * buttons using tags set here and the package-visible adapter and context fields, and scanFile
 * hands a saved file to the media scanner with a MediaScanListener callback.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

@ViewHolder(type = 1)
public class StoryCoverViewHolder extends StoryBaseHolder {
    /**
     * Also used as the log tag by FailedActionListener.
     */
    static final String TAG = StoryCoverViewHolder.class.getSimpleName();
    private View snapshotLayout;
    private View selfStoryLayout;
    private ImageView snapchatIcon;
    private TextView sendTimeText;

    private LinearLayout viewLayout;
    private TextView viewNumText;

    private LinearLayout likeLayout;
    private TextView likeNumText;

    private LinearLayout commentLayout;
    private TextView commentNumText;

    /*************** 快照相关 ***************/
    private View failedLayout;
    private View keepView;
    private View deleteView;
    /**
     * Replaced on every bind; FailedActionListener casts it to StoryListAdapter.
     */
    BaseStoryAdapter adapter;
    /**
     * FailedActionListener shows its progress dialog only when this is a MainActivity.
     */
    Context context;
    /**
     * One listener for both failure buttons; it dispatches on the tapped view's id.
     */
    private View.OnClickListener clickListener = new FailedActionListener(this);
    String path;

    public StoryCoverViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        snapshotLayout = itemView.findViewById(R.id.layout_snapshot_story);
        selfStoryLayout = itemView.findViewById(R.id.layout_self_story_list);

        // All of these children are looked up inside selfStoryLayout, so that layout must contain
        // each id.
        snapchatIcon = (ImageView) selfStoryLayout.findViewById(R.id.circular_snapchat_icon);
        sendTimeText = (TextView) selfStoryLayout.findViewById(R.id.tv_send_time);

        viewLayout = (LinearLayout) selfStoryLayout.findViewById(R.id.view_layout);
        viewNumText = (TextView) selfStoryLayout.findViewById(R.id.tv_view_num);

        likeLayout = (LinearLayout) selfStoryLayout.findViewById(R.id.like_layout);
        likeNumText = (TextView) selfStoryLayout.findViewById(R.id.tv_like_num);

        commentLayout = (LinearLayout) selfStoryLayout.findViewById(R.id.comment_layout);
        commentNumText = (TextView) selfStoryLayout.findViewById(R.id.tv_comment_num);

        failedLayout = selfStoryLayout.findViewById(R.id.layout_failed);
        keepView = selfStoryLayout.findViewById(R.id.iv_failed_keep);
        deleteView = selfStoryLayout.findViewById(R.id.iv_failed_delete);

    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        // Stored before the type check, so the adapter reference is updated even for items this
        // holder does not draw.
        this.adapter = adapter;
        ItemData itemData = item.getData();
        if (!(itemData instanceof StoryInfo)) {
            return;
        }

        StoryInfo storyInfo = (StoryInfo) itemData;
        if (storyInfo == null) return;

        // Holders are recycled, so every bind first resets visibility; otherwise a row that
        // previously failed would keep its buttons and warning icon.
        ViewVisibilityUtils.hide(snapshotLayout);
        ViewVisibilityUtils.show(selfStoryLayout);
        ViewVisibilityUtils.hide(failedLayout);
        sendTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (storyInfo.isSnapShot) {  // 快照消息
            Snapshot snapshot = storyInfo.snapshot;

            // Snapshot thumbnails are local files, so the path is prefixed to form a file URI.
            // Normal stories resolve the thumbnail through ImageUrlBuilder instead.
            ImageHelper.getInstance().displayImage("file://" + snapshot.local_thumbnail_path, snapchatIcon, optionsDefault);

            // While sending, no buttons are shown because failedLayout stays hidden from the reset
            // above.
            if (snapshot.is_sending) {
                sendTimeText.setText("发送中...");
            } else {
                // 发送失败则显示/隐藏操作按钮
                sendTimeText.setText("发送失败，点击重试");
                sendTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.story_icon_failed_warning, 0, 0, 0);
                ViewVisibilityUtils.show(failedLayout);

                // Keep reads its StoryInfo from the plain tag, while delete uses keyed tags for
                // both the position and the StoryInfo, which the listener reads back with the same
                // keys.
                keepView.setTag(storyInfo);
                keepView.setOnClickListener(clickListener);

                deleteView.setTag(R.id.tag_adapter_position, position);
                deleteView.setTag(R.id.iv_failed_delete, storyInfo);
                deleteView.setOnClickListener(clickListener);

            }
            // Snapshots have no view, like or comment counts, so all three layouts are hidden.
            ViewVisibilityUtils.hide(viewLayout);
            ViewVisibilityUtils.hide(likeLayout);
            ViewVisibilityUtils.hide(commentLayout);
        } else { // 普通消息
            ImageHelper.getInstance().displayImage(ImageUrlBuilder.buildUrl(storyInfo.thumbnail),// 显示略缩图
                    snapchatIcon, optionsDefault);

            sendTimeText.setText(CommonUtil.getStoryFormatTime(true, context, storyInfo.ctime));

            // viewnum and commentnum are strings, so only the exact text "0" hides their layout;
            // goodnum is numeric and compared with 0.
            if (!storyInfo.viewnum.equals("0")) {
                ViewVisibilityUtils.show(viewLayout);
                viewNumText.setText(storyInfo.viewnum);
            } else {
                ViewVisibilityUtils.hide(viewLayout);
            }

            if (storyInfo.goodnum != 0) {
                ViewVisibilityUtils.show(likeLayout);
                likeNumText.setText(String.valueOf(storyInfo.goodnum));
            } else {
                ViewVisibilityUtils.hide(likeLayout);
            }

            if (!storyInfo.commentnum.equals("0")) {
                ViewVisibilityUtils.show(commentLayout);
                commentNumText.setText(storyInfo.commentnum);
            } else {
                ViewVisibilityUtils.hide(commentLayout);
            }

        }
        // A new listener is created each bind so it carries the current position.
        itemView.setOnClickListener(new StoryCoverClickListener(this, adapter, position));
    }

    /**
     * Skips null or empty paths; passing null MIME types lets the scanner infer the type from the
     * file extension.
     */
    final void scanFile(String path) {
        if (!TextUtils.isEmpty(path)) {// 刷新相册
            MediaScannerConnection
                    .scanFile(context,
                            new String[]{path}, null,
                            new MediaScanListener(this));
        }
    }

}

/*
 * Binds the "my stories" header row (view type 0). bind shows a thumbnail of the first self story
 * with either a send-status line or its time, plus an arrow whose image follows the adapter's
 * direction. With no self stories it shows a one-shot gif and a prompt instead. The arrow, or the
 * row when every story is a local snapshot, calls toggleList. toggleList splices the adapter's
 * self-story list in right after this row or removes it, flips the adapter's direction, and sends
 * range notifications so that row 0 rebinds with the new arrow.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.convert.StoryListConverter;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * Item-type = 0
 */
@ViewHolder(type = 0)
public class SelfStoryHolder extends StoryBaseHolder {
    private static final String TAG = SelfStoryHolder.class.getSimpleName();

    /**
     * Set on every bind. toggleList and the click listeners read it, so they rely on bind having
     * run first.
     */
    BaseStoryAdapter adapter;
    Context context;

    private View snapshotLayout;
    private View storyListLayout;
    private ImageView lastStoryImage;
    private View lastStoryLayout;
    private ImageView gifImage;
    private TextView descText;
    private ImageView arrowDown;

    /**
     * A copy of the adapter's direction, taken at bind. toggleList flips the adapter's value, but
     * this copy changes only when row 0 is bound again.
     */
    private StoryListAdapter.Direction direction;
    /**
     * gif 图标
     */
    private GifDrawable gifDrawable = null;

    public SelfStoryHolder(Context context, View view) {
        super(view);
        this.context = context;

        snapshotLayout = view.findViewById(R.id.layout_snapshot_story);
        lastStoryImage = (ImageView) snapshotLayout.findViewById(R.id.iv_last_story);
        lastStoryLayout = snapshotLayout.findViewById(R.id.layout_last_story);
        gifImage = (ImageView) snapshotLayout.findViewById(R.id.image_spapshot_gif);
        descText = (TextView) snapshotLayout.findViewById(R.id.tv_des_tips);
        arrowDown = (ImageView) snapshotLayout.findViewById(R.id.arrow_down);
        storyListLayout = view.findViewById(R.id.layout_self_story_list);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        this.adapter = adapter;
        if (adapter instanceof StoryListAdapter) {
            direction = ((StoryListAdapter) adapter).getDirection();
            // The inline story list layout is always hidden here; expanded self stories appear as
            // separate adapter rows instead.
            ViewVisibilityUtils.show(snapshotLayout);
            ViewVisibilityUtils.hide(storyListLayout);
            // Self stories come from the adapter's converted list, not from item, so this row
            // shows the same data whatever item it was bound with.
            ArrayList<StoryInfo> storyList = (ArrayList<StoryInfo>) StoryListConverter.extractStories(((StoryListAdapter) adapter).getSelfStoryList());
            Logger.debug(TAG, "storyList size >>> " + storyList.size());

            if (storyList != null && !storyList.isEmpty()) {
                ViewVisibilityUtils.show(lastStoryLayout);
                ViewVisibilityUtils.hide(gifImage);
                // Only the first story supplies the thumbnail and the time.
                StoryInfo info = storyList.get(0);
                Iterator<StoryInfo> iterator = storyList.iterator();
                int countSnapSending = 0;
                int countSnapFailed = 0;
                // Counts local snapshots by state: is_sending counts as sending and anything else
                // as failed. For example, two sending and one failed give countSnapSending 2 and
                // countSnapFailed 1.
                while (iterator.hasNext()) {
                    StoryInfo storyInfo = iterator.next();
                    if (storyInfo != null && storyInfo.isSnapShot) {
                        if (storyInfo.snapshot.is_sending) {
                            countSnapSending++;
                        } else {
                            countSnapFailed++;
                        }
                    }
                }
                Logger.debug("WTEST", "countSnapSending:" + countSnapSending);
                Logger.debug("WTEST", "countSnapFailed:" + countSnapFailed);
                // Cleared before the branch so a recycled view does not keep the warning icon from
                // an earlier bind.
                descText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (countSnapSending > 0 || countSnapFailed > 0) {
                    // A snapshot's thumbnail is loaded from its local_thumbnail_path through a
                    // file URI; other stories use a URL built from their thumbnail.
                    if (info.isSnapShot) {
                        Snapshot snapshot = info.snapshot;
                        ImageHelper.getInstance().displayImage("file://" + snapshot.local_thumbnail_path, lastStoryImage, optionsDefault);
                    } else {
                        String url = ImageUrlBuilder.build(info.thumbnail);
                        ImageHelper.getInstance().displayImage(url, lastStoryImage, optionsDefault);
                    }
                    // Failures take priority over sending. With 2 sending and 1 failed, the text
                    // shows the failure count ("1 snap failed to send") with the warning icon.
                    if (countSnapFailed > 0) {
                        descText.setText(countSnapFailed + "个随手拍发送失败");
                        descText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.story_icon_failed_warning, 0, 0, 0);
                    } else {
                        descText.setText("正在发送" + countSnapSending + "个随手拍...");
                    }
                } else {
                    String url = ImageUrlBuilder.build(info.thumbnail);
                    ImageHelper.getInstance().displayImage(url, lastStoryImage, optionsDefault);
                    // With nothing pending, the first story's ctime is shown as formatted text.
                    descText.setText(CommonUtil.getStoryFormatTime(true, context, info.ctime));
                }
                ViewVisibilityUtils.show(arrowDown);
                // DOWN shows the expand arrow image and UP shows the collapse image.
                if (direction == StoryListAdapter.Direction.DOWN) {
                    arrowDown.setImageResource(R.drawable.story_btn_arrow_me);
                } else {
                    arrowDown.setImageResource(R.drawable.story_btn_arrow_me_up);
                }
                arrowDown.setOnClickListener(arrowClickListener);
                // A new listener is made on each bind and captures this bind's storyList.
                itemView.setOnClickListener(new StoryItemClickListener(this, storyList));
            } else {
                ViewVisibilityUtils.hide(arrowDown);
                ViewVisibilityUtils.hide(lastStoryLayout);
                ViewVisibilityUtils.show(gifImage);
                descText.setText("来拍一个");
                descText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The gif is rebuilt when the adapter's expanded flag is set or when none has
                // loaded yet. The flag is reset here, so it forces only one rebuild.
                if (((StoryListAdapter) adapter).isExpanded() || gifDrawable == null) {
                    ((StoryListAdapter) adapter).setExpanded(false);
                    try {
                        Logger.debug("WTEST", "try gifDrawable:" + gifDrawable);
                        gifDrawable = new GifDrawableBuilder().from(context.getAssets(), "story_gif_mystory_snapshot.gif").build();
                        // Plays once per build instead of looping.
                        gifDrawable.setLoopCount(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // An IOException leaves gifDrawable as it was, so the image is set only when some
                // drawable exists.
                if (gifDrawable != null) {
                    gifImage.setImageDrawable(gifDrawable);
                }
                itemView.setOnClickListener(new MainTabClickListener(this));
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so one listener instance is attached on
     * every bind.
     */
    private View.OnClickListener arrowClickListener = new ArrowClickListener(this);

    /**
     * 展开或收起"我的随手拍"列表
     */
    final void toggleList() {
        // Does nothing until bind has stored a StoryListAdapter.
        if (adapter instanceof StoryListAdapter) {
            List<StoryListItem> selfStoryComplexList = ((StoryListAdapter) adapter).getSelfStoryList();
            Logger.debug(TAG, "selfStoryComplexList size :" + selfStoryComplexList.size() + ";direct is up:" + (direction == StoryListAdapter.Direction.UP));
            if (selfStoryComplexList != null && !selfStoryComplexList.isEmpty()) {
                if (direction == StoryListAdapter.Direction.DOWN) {
                    ((StoryListAdapter) adapter).setDirection(StoryListAdapter.Direction.UP);
                    // Inserted at index 1 so the self stories sit directly below this header row
                    // at index 0.
                    adapter.getItems().addAll(1, selfStoryComplexList);
                    notifyInserted(selfStoryComplexList.size());
                } else {
                    ((StoryListAdapter) adapter).setDirection(StoryListAdapter.Direction.DOWN);
                    // removeAll removes by equals, so this relies on items still holding the
                    // StoryListItem objects that were inserted.
                    adapter.getItems().removeAll(selfStoryComplexList);
                    notifyRemoved(selfStoryComplexList.size());
                }
            }
        }
    }

    /**
     * 局部刷新第0Item和List数据
     */
    private void notifyInserted(int count) {
        // Example: with count 3 and 10 items after insertion, row 0 rebinds (new arrow and fresh
        // direction copy), rows 1–3 are inserted, and rows 4–9 (6 items) are marked changed.
        adapter.notifyItemChanged(0);
        adapter.notifyItemRangeInserted(1, count);
        adapter.notifyItemRangeChanged(count + 1, adapter.getItemCount() - (count + 1));
    }

    private void notifyRemoved(int count) {
        adapter.notifyItemRangeRemoved(1, count);
        // Every remaining row, row 0 included, is marked changed, so the header rebinds with the
        // DOWN arrow.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}

/*
 * Fills the base notice list with story notices. The base class calls getViewImpl for each row,
 * uses getDataClass and initMsgTypes to tell which records it lists, and calls onClickItem on a
 * tap. Leaving the screen marks every story notice as read through StoryMsgEngine.
 */
package com.lorvelix.components.story.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.controller.activity.BaseNotifyActivity;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Story notices: comments and replies on my stories and other story notices (the types
 * StoryMsgEngine counts as unread notices). A tap opens the story in the viewer.
 */
public class StoryNotifyActivity extends BaseNotifyActivity<StoryNotifyMsg> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.story_notify_title);
        // The clear button is enabled from the start, whatever the list holds.
        mBtnClear.setEnabled(true);
    }

    @Override
    protected View getViewImpl(StoryNotifyMsg data, int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a row is inflated only when the list has none to reuse, so every
        // view below is reset for each item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_story_notify, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.story_notify_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.story_notify_name);
        TextView content = (TextView) convertView.findViewById(R.id.story_notify_content);
        TextView time = (TextView) convertView.findViewById(R.id.story_notify_time);
        if (data.userInfo != null) {
            name.setText(CommonUtil.getDisplayName(data.userInfo.jid, data.userInfo.nickname, false));
            String url = CommonUtil.getDisplayAvatar(data.userInfo.jid, data.userInfo.avatar);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, avatar);
            } else {
                // Cancelling matters on a reused row, because a load started for the item it
                // showed before could finish later and put the wrong avatar here.
                ImageLoader.getInstance().cancelDisplayTask(avatar);
                avatar.setImageDrawable(null);
            }
        } else {
            name.setText(null);
            ImageLoader.getInstance().cancelDisplayTask(avatar);
            avatar.setImageDrawable(null);
        }
        content.setText(data.commentInfo != null ? data.commentInfo.commentContent : null);
        // _time is multiplied by 1000 to pass milliseconds, e.g. 1500000000 becomes 1500000000000,
        // which is then printed as month-day hour:minute.
        time.setText(data.mMsg != null ? CommonUtil.getFormatTimeByMillionSecond(data.mMsg._time * 1000, "MM-dd HH:mm") : null);
        return convertView;
    }

    @Override
    protected Class<StoryNotifyMsg> getDataClass() {
        return StoryNotifyMsg.class;
    }

    @Override
    protected void onClickItem(Object item) {
        StoryNotifyMsg msg = (StoryNotifyMsg) item;
        // A notice without its story opens nothing.
        if (msg.storyInfo != null) {
            StoryFinalPagerActivity.launchFromNotify(this, msg, msg.mMsg);
        }
    }

    @Override
    protected int[] initMsgTypes() {
        return new int[]{1005002, 1005001, 10000037};
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs after super.onPause, so every story notice is marked read whenever the user
        // leaves this screen, not only when it is closed.
        StoryMsgEngine.getInstance().readAllNotifyMsg();
    }
}

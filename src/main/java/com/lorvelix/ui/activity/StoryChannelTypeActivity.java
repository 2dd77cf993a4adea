/*
 * Shows the story channel list and, in a row that starts hidden, an entry that jumps to one cached
 * app. onCreate builds the list with an empty ChannelAdapter, shows a progress dialog and asks
 * StoryRequestData for the channels, handing the answer to a StoryChannelTypeCallBack that holds
 * this activity. The adapter keeps its own copy of the channels, filled through setList, and each
 * row's click goes to a StoryChannelTypeClickListener built with that row's channel. formatCount
 * shortens large counts for display.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.model.AppListCache;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All story channels (api/story/channel), each with its story and view counts; a tap opens the
 * channel's page. When the server turns it on, an entry on top leads to the school channels
 * component.
 */
public class StoryChannelTypeActivity extends QDActivity implements View.OnClickListener {

    View allSchoolLayout;
    TextView introText;
    ChannelAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_channel_type);
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        allSchoolLayout = findViewById(R.id.layout_school_info);
        allSchoolLayout.setOnClickListener(this);
        // Starts hidden, so the entry can only be tapped once something makes it visible.
        allSchoolLayout.setVisibility(View.GONE);
        introText = (TextView) findViewById(R.id.text_intro_extra);
        ListView listView = (ListView) findViewById(R.id.listview);
        channelAdapter = new ChannelAdapter(this);
        listView.setAdapter(channelAdapter);
        showProgressDialog(R.string.loading_tips);
        new StoryRequestData().getChannelList(new StoryChannelTypeCallBack(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_back) {
            finish();
        } else if (v == allSchoolLayout) {
            // Looks through the cached app list for the first entry whose native app index is 1
            // and jumps to it; with no cached list, no list inside it, or no match, the tap does
            // nothing.
            if (AppListCache.getInstance().loadCachedList() != null && AppListCache.getInstance().loadCachedList().list != null) {
                for (AppListResult.ComAppInfo info : AppListCache.getInstance().loadCachedList().list) {
                    if (ComponentUtil.getNativeAppIndex(info) == 1) {
                        ComponentUtil.jump(this, info);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Counts from 10000 up in units of ten thousand with one decimal, e.g. "12345" gives "1.2万".
     */
    String formatCount(String count) {
        // A null or empty count is shown as "0".
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            int n = Integer.parseInt(count);
            // Integer division drops the digits below the thousands before dividing by 10f, so the
            // value is cut off, not rounded: 19999 gives 19 / 10f = "1.9万", and 10000 gives
            // "1.0万". Anything below 10000, negatives included, is shown as it is.
            if (n >= 10000) {
                return (n / 1000) / 10f + "万";
            }
            return String.valueOf(n);
        } catch (NumberFormatException e) {
            // Text that is not an int, or is too large for one, is shown unchanged.
            return count;
        }
    }

    /**
     * One row per channel: its name and counts.
     */
    class ChannelAdapter extends BaseAdapter {
        final Context context;
        /**
         * The adapter's own copy: setList clears it and copies the channels in, so later changes
         * to the caller's list do not reach the rows, and null leaves it empty.
         */
        private final List<StoryChannel> list = new ArrayList<>();

        ChannelAdapter(Context context) {
            this.context = context;
        }

        void setList(List<StoryChannel> channels) {
            list.clear();
            if (channels != null) {
                list.addAll(channels);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public StoryChannel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so a row's id changes when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when there is no row to reuse; the text and the listener are set
                // again below, so a reused row never keeps an older channel.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_story_channel_type, parent, false);
            }
            StoryChannel channel = getItem(position);
            ((TextView) convertView.findViewById(R.id.text_channel_name)).setText(channel.title);
            ((TextView) convertView.findViewById(R.id.text_channel_des)).setText(
                    getString(R.string.story_channel_counts, channel.storynum, channel.viewnum));
            // A new listener on every bind ties the click to the channel now at this position.
            convertView.setOnClickListener(new StoryChannelTypeClickListener(this, channel));
            return convertView;
        }
    }
}

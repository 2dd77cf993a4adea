/*
 * Builds a list dialog of channels. onCreate inflates the layout, binds an ArrayAdapter over the
 * shared channels list, and starts the server request; when a reply with a list arrives, the list
 * is refilled in place and the adapter is notified. A row tap reads the channel at that position
 * from the same list, hands it to the callback if one is set, and dismisses.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.ChannelChooseListInfo;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;

/**
 * Picks a channel for a story about to be published, from the channels the server offers
 * (api/story/channel/?choose). The choice goes to the callback and closes the dialog.
 */
public class ChannelSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface ChannelSelectCallback {
        void onChannelSelected(StoryChannel channel);
    }

    private final ChannelSelectCallback callback;
    /**
     * The adapter holds this very list, so it must be refilled in place with clear and addAll
     * rather than replaced; assigning a new list would leave the adapter showing the old rows.
     */
    private final ArrayList<StoryChannel> channels = new ArrayList<>();
    private ArrayAdapter<StoryChannel> adapter;

    public ChannelSelectDialog(Context context, ChannelSelectCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_channel_select);
        ListView listView = (ListView) findViewById(R.id.lv_channel);
        // getView is overridden because the default ArrayAdapter row shows the item's toString();
        // here the row text is set to the channel's title field instead.
        adapter = new ArrayAdapter<StoryChannel>(getContext(), android.R.layout.simple_list_item_1, channels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).title);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The request starts each time onCreate runs, and the list stays empty until it answers; a
        // null reply or a null list leaves the current rows untouched.
        new StoryRequestData().getChannelChooseList(1, new UICallBack<ChannelChooseListInfo>() {
            @Override
            public void onUICallBack(ChannelChooseListInfo result) {
                if (result != null && result.list != null) {
                    channels.clear();
                    channels.addAll(result.list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes channels directly because the list view has no header rows; dismiss
        // runs whether or not a callback was given.
        if (callback != null) {
            callback.onChannelSelected(channels.get(position));
        }
        dismiss();
    }
}

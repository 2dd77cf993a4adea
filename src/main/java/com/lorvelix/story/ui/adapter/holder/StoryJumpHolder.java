/*
 * Binds a jump entry to a row that shows a name and an icon. The icon and the whole row each get a
 * listener that reports the bound position to the adapter's item-click callback. The row goes
 * through SingleClickListener, while the icon uses a plain click listener.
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
import com.nostra13.universalimageloader.core.ImageLoader;

@ViewHolder(type = 8)
public class StoryJumpHolder extends StoryBaseHolder {

    private static final String TAG = StoryJumpHolder.class.getSimpleName();

    private ImageView icon;
    private TextView nameText;

    private Context context;

    public StoryJumpHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        icon = (ImageView) itemView.findViewById(R.id.image_icon);
        nameText = (TextView) itemView.findViewById(R.id.text_name);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        ItemData data = item.getData();
        if(data instanceof StoryJumpEntity){
            StoryJumpEntity info = (StoryJumpEntity)data;

            nameText.setText(info.name);
            if (TextUtils.isEmpty(info.icon)) {
                // Clearing the drawable keeps a recycled row from showing the previous entry's
                // icon when this entry has none.
                icon.setImageDrawable(null);
            } else {
                ImageLoader.getInstance().displayImage(info.icon, icon);
            }

            icon.setOnClickListener(new StoryJumpIconClickListener(this,adapter,position));
            // Entries flagged isFake leave the row disabled. Every bind sets the flag again, so a
            // recycled row does not keep the previous entry's state.
            itemView.setEnabled(!info.isFake);
            itemView.setOnClickListener(new StoryJumpItemClickListener(this,adapter,position));
        }
    }
}

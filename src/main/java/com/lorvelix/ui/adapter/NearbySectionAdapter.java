package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list of senders (buddies and groups) split in two sections: the recent conversations first,
 * then everyone. Each row shows the section title above its first row, the sender's avatar and
 * name, and a check box.
 */
public class NearbySectionAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<UGCSender> senders = new ArrayList<>();

    public static class ViewHolder {
        public TextView sectionView;
        public ImageView avatarView;
        public TextView nameView;
        public CheckBox checkBox;
    }

    public NearbySectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return senders.size();
    }

    @Override
    public Object getItem(int position) {
        return senders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The title of the section that starts at position, or null inside a section.
     */
    protected String getSectionTitle(int position) {
        UGCSender sender = senders.get(position);
        if (position > 0 && senders.get(position - 1).uisrecent == sender.uisrecent) {
            return null;
        }
        return sender.uisrecent ? "最近聊天" : "全部";
    }

    /**
     * Where the side bar jumps for each of its letters: the arrow to the top, a letter to the first
     * sender of the whole section whose name starts with it.
     */
    public Map<String, Integer> getSectionPositions() {
        Map<String, Integer> positions = new HashMap<>();
        if (!senders.isEmpty()) {
            positions.put("\u2191", 0);
        }
        for (int i = 0; i < senders.size(); i++) {
            UGCSender sender = senders.get(i);
            if (!sender.uisrecent && sender.uname != null && sender.uname.length() > 0) {
                String letter = sender.uname.substring(0, 1).toUpperCase(Locale.US);
                if (!positions.containsKey(letter)) {
                    positions.put(letter, i);
                }
            }
        }
        return positions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            holder = new ViewHolder();
            holder.sectionView = new TextView(context);
            holder.avatarView = new ImageView(context);
            holder.nameView = new TextView(context);
            holder.checkBox = new CheckBox(context);
            holder.checkBox.setFocusable(false);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            row.addView(holder.avatarView, new LinearLayout.LayoutParams(size, size));
            row.addView(holder.nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.checkBox);
            column.addView(holder.sectionView);
            column.addView(row);
            convertView = column;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = getSectionTitle(position);
        holder.sectionView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        holder.sectionView.setText(title);
        UGCSender sender = senders.get(position);
        holder.nameView.setText(sender.uname);
        // a buddy's own avatar; a group (whose uicon lists its members) shows the group mark
        AvatarLoader.displayAvatar(holder.avatarView, null, sender.utype == 0 ? sender.uicon : "drawable://" + R.drawable.usend_group);
        bindRow(holder, sender);
        return convertView;
    }

    protected void bindRow(ViewHolder holder, UGCSender sender) {
    }
}

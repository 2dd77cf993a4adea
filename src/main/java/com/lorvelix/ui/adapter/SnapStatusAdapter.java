/*
 * Backs a ListView of read records, one row per SnapReadInfo, showing a display name, an icon when
 * isSnap is set, and the formatted read time. The name comes from UserInfoCache first, then from
 * the target user set through setTargetUser when the jid matches, and otherwise from a label built
 * from the jid. Rows are recycled with their child views cached in a tag object.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.SnapReadInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.TimeFormatter;

import java.util.List;

public class SnapStatusAdapter extends BaseAdapter {
    private Context context;
    private List<SnapReadInfo> items;

    /**
     * Fallback name source for one jid, used only when the cache has no entry. Both fields stay
     * null until setTargetUser receives non-empty values.
     */
    private String targetJid;
    private String targetNick;

    public SnapStatusAdapter(Context context, List<SnapReadInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The context must be an Activity, because its layout inflater is used.
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.snap_other_status_item, null);
        }
        SnapStatusViewHolder tag;
        if (convertView.getTag() != null) {
            tag = (SnapStatusViewHolder) convertView.getTag();
        } else {
            tag = new SnapStatusViewHolder();
            tag.nickView = (TextView) convertView.findViewById(R.id.nick);
            tag.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
            tag.timeView = (TextView) convertView.findViewById(R.id.time);
            tag.divider = convertView.findViewById(R.id.divider);
            tag.topDivider = convertView.findViewById(R.id.top_divider);
            convertView.setTag(tag);
        }
        // Only the first row shows the top divider. The else branch also resets recycled rows.
        if (position == 0) {
            tag.topDivider.setVisibility(View.VISIBLE);
        } else {
            tag.topDivider.setVisibility(View.GONE);
        }
        SnapReadInfo item = items.get(position);
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(item.jid, true);
        if (userInfo != null) {
            tag.nickView.setText(userInfo.getDispalyNick());
        } else if(!TextUtils.isEmpty(targetJid) && targetJid.equals(item.jid) && !TextUtils.isEmpty(targetNick)) {
            tag.nickView.setText(targetNick);
        } else {
            tag.nickView.setText("用户:" + item.jid);
        }
        if (item.isSnap) {
            tag.statusIcon.setVisibility(View.VISIBLE);
        } else {
            tag.statusIcon.setVisibility(View.GONE);
        }
        // readTime is scaled by 1000 in long arithmetic, so a value such as 1,500,000,000 becomes
        // 1,500,000,000,000 without int overflow.
        tag.timeView.setText(TimeFormatter.format(context, R.string.msg_time_format_today_24, item.readTime * 1000L));
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class SnapStatusViewHolder {
        TextView nickView;
        ImageView statusIcon;
        TextView timeView;
        View divider;
        View topDivider;
    }

    /**
     * Empty or null arguments are ignored and leave any earlier target in place.
     */
    public void setTargetUser(String jid, String nick) {
        if(!TextUtils.isEmpty(jid) && !TextUtils.isEmpty(nick)) {
            targetJid = jid;
            targetNick = nick;
        }
    }
}

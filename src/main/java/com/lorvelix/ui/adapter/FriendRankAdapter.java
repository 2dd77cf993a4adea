/*
 * Backs a list of friend scores where each row shows the friend's avatar and display nick, both
 * looked up in the user cache, plus the score, a one-based rank and a divider that the last row
 * hides. Rows reuse views through a holder kept in the view tag. Each bind attaches a fresh click
 * listener that opens that friend's profile.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.http.data.result.FriendScoreResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.List;

public class FriendRankAdapter extends BaseAdapter {
    List<FriendScoreResult.Friend> friends = null;
    /**
     * Must be an Activity, since getView casts it to inflate rows and the click listener starts
     * activities from it.
     */
    Context context;
    private int itemLayoutId;

    public FriendRankAdapter(Context c, List<FriendScoreResult.Friend> fs, int layoutid) {
        friends = fs;
        context = c;
        itemLayoutId = layoutid;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied
            // here.
            convertView = ((Activity) context).getLayoutInflater().inflate(itemLayoutId, null);
        }
        // A fresh holder is made only when the view has no tag yet; the next check fills it once
        // and stores it, so later binds skip the findViewById calls.
        RankViewHolder holder = convertView.getTag() != null ? (RankViewHolder) convertView
                .getTag() : new RankViewHolder();
        if (convertView.getTag() == null) {
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.rank_nick);
            holder.score = (TextView) convertView.findViewById(R.id.rank_score);
            holder.rank = (TextView) convertView.findViewById(R.id.rank_number);
            holder.line = convertView.findViewById(R.id.rank_line);
            convertView.setTag(holder);
        }
        // Reset first because a recycled view that was last before may still have its divider
        // gone.
        holder.line.setVisibility(View.VISIBLE);
        FriendScoreResult.Friend friend = friends.get(position);
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(friend.jid, true);
        AvatarLoader.loadAvatar(holder.avatar,userInfo.gender,userInfo.avatar);
        holder.nick.setText(userInfo.getDispalyNick());
        holder.score.setText(String.valueOf(friend.score));
        // Rank is one-based: position 0 shows "1".
        holder.rank.setText(position+1+"");
        if(position == (friends.size()-1)){
            holder.line.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new FriendClickListener(this,userInfo));
        return convertView;
    }

    private class RankViewHolder {
        ImageView avatar;
        TextView rank;
        TextView nick;
        TextView score;
        View line;
    }
}

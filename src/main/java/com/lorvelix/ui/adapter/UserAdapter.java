/*
 * Binds each user to a buddy_list_item row with the display nick, an avatar chosen from gender and
 * avatar, and the row's camera button hidden. A tap starts ProfileActivity with the user's jid in
 * the "jid" extra. The list is kept by reference from the constructor or from setUsers, which also
 * refreshes the view.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.List;

/**
 * Users found by the local search; a tap opens the user's profile.
 */
public class UserAdapter extends BaseAdapter {
    final Context context;
    /**
     * Must not be null, because getCount reads its size.
     */
    List<UserInfo> users;

    public UserAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buddy_list_item, parent, false);
        }
        // Final so the click listener below captures this row's user.
        final UserInfo user = users.get(position);
        ((TextView) convertView.findViewById(R.id.nick)).setText(user.getDispalyNick());
        AvatarLoader.loadAvatar((ImageView) convertView.findViewById(R.id.avatar), user.gender, user.avatar);
        // Hidden on every bind, because this list has no camera action.
        convertView.findViewById(R.id.chat_camera_btn).setVisibility(View.GONE);
        // A new listener is set on every bind and replaces the one left from the recycled row's
        // earlier user, so a tap opens the user now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("jid", user.jid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}

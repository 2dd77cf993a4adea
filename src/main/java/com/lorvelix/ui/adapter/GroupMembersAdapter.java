/*
 * Shows the group detail members in rows inflated from layoutId and reuses recycled rows. The name
 * falls back to alias when nick is empty, and the avatar URL comes from GroupEngine. In
 * deleteMode, the delete view shows on each row except the current user's. A delete click asks
 * GroupEngine to remove the member from gid. On success the handler's thread drops every entry
 * with that jid and redraws; on an error or a cancel nothing changes.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.GroupMember;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.List;

/**
 * The members of the group detail screen. In delete mode (the owner's) each other member has a
 * remove button; a removed member leaves the list once the server agrees.
 */
public class GroupMembersAdapter extends BaseAdapter {
    final Context context;
    final Handler handler;
    final int layoutId;
    final List<GroupMember> members;
    /**
     * Unboxed from the Long argument, so a null gid throws NullPointerException in the
     * constructor.
     */
    final long gid;
    /**
     * Writing this field directly changes rows only at the next redraw; setDeleteMode redraws at
     * once.
     */
    public boolean deleteMode;

    public GroupMembersAdapter(Context context, Handler handler, int layoutId, List<GroupMember> members, Long gid) {
        this.context = context;
        this.handler = handler;
        this.layoutId = layoutId;
        this.members = members;
        this.gid = gid;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final GroupMember member = members.get(position);
        ((TextView) convertView.findViewById(R.id.nickname)).setText(TextUtils.isEmpty(member.nick) ? member.alias : member.nick);
        AvatarLoader.loadAvatar((ImageView) convertView.findViewById(R.id.avatar), null, GroupEngine.getAvatarUrl(member.jid, member.avatar));
        View deleteView = convertView.findViewById(R.id.delete);
        // Requires a current user from CurrentUserHolder and a non-null member jid.
        boolean isMe = member.jid.equals(CurrentUserHolder.getCurUser().jid);
        // GONE takes the button out of the layout, so rows without it lose the space it would use.
        deleteView.setVisibility(deleteMode && !isMe ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because a recycled row's old listener refers to
        // a different member.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupEngine.getInstance().removeMember(gid, member.jid, member.nick, new ResultCallback() {
                    @Override
                    public void onResp(Object result) {
                        // The list is changed on the handler's thread, not on whatever thread
                        // onResp arrives on.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // by jid: a profile that arrived meanwhile parsed the members anew
                                for (int i = members.size() - 1; i >= 0; i--) {
                                    // Going from the end means removing index i shifts only
                                    // entries that were already checked, so every duplicate with
                                    // the jid is removed.
                                    if (members.get(i).jid.equals(member.jid)) {
                                        members.remove(i);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Object error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        return convertView;
    }
}

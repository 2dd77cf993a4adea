/*
 * Binds a list of story comments to list rows and lets the current user delete their own comments.
 * getView inflates or reuses a row. It then shows either the emoji-parsed comment text or a
 * deleted placeholder, depending on getTYPEByComment, and shows the delete button only on the
 * viewer's own live comments. Tapping delete opens a two-entry list dialog. Choosing the first
 * entry sends a delete request, and on a true reply the comment is removed from the host
 * StoryCommentFragment (when attached) and from this adapter's list before the rows are refreshed.
 */
package com.lorvelix.components.story.controller.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentInfo;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.fragment.StoryCommentFragment;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_DELETED = -1;

    /**
     * The constructor replaces this initial list with the caller's list object, so the in-place
     * edits made here (remove, clear, add) act on the same list the caller holds.
     */
    private List<CommentInfo> data = new ArrayList<>();
    Context mContext;
    Fragment mFragment;
    /**
     * Reassigned on every delete call; the item listener dismisses whatever dialog this field
     * holds at the moment it runs.
     */
    Dialog mDeleteDialog;
    StoryInfo mStory;

    /**
     * The fragment must already be attached, because its activity becomes the context used for
     * inflating rows, emoji parsing, time formatting and toasts.
     */
    public CommentAdapter(Fragment fragment, List<CommentInfo> data, StoryInfo story) {
        mFragment = fragment;
        mContext = mFragment.getActivity();
        this.data = data;
        mStory = story;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_story_comment_item, null);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.nick);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.deletedText = (TextView) convertView.findViewById(R.id.comment_deleted);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.deleteBtn = convertView.findViewById(R.id.delete);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentInfo item = getItem(position);
        // Clears any avatar left from a recycled row before AvatarLoader fills in this comment's
        // avatar.
        holder.ivAvatar.setImageDrawable(null);
        // only the author of a comment may delete it
        boolean mine = false;
        if (item.userInfo != null) {
            // Runs only when userInfo is present, so a comment without userInfo is never treated
            // as mine; fromjid must be non-null whenever userInfo is set, since equals is called
            // on it.
            mine = item.fromjid.equals(CurrentUserHolder.getCurUser().jid);
            holder.nick.setText(item.userInfo.nickname);
            AvatarLoader.loadAvatar(holder.ivAvatar, item.userInfo.gender, item.userInfo.avatar);
        } else {
            holder.nick.setText("");
            holder.deleteBtn.setVisibility(View.GONE);
        }
        // Every visibility is set on both paths so a recycled row never keeps the previous
        // comment's state; a deleted comment always hides the button even when it is mine.
        if (getTYPEByComment(item) == TYPE_COMMENT) {
            holder.comment.setText(EmojiParser.getInstance(mContext).parse(item.comment, holder.comment.getTextSize()));
            holder.comment.setVisibility(View.VISIBLE);
            holder.deletedText.setVisibility(View.GONE);
            if (mine) {
                holder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                holder.deleteBtn.setVisibility(View.GONE);
            }
        } else {
            holder.deletedText.setVisibility(View.VISIBLE);
            holder.comment.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
        }

        ((View) holder.ivAvatar.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (item.userInfo != null) {
                    ProfileActivity.start(mContext, item.userInfo.jid, item.userInfo.avatar);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The comment is stored on the button as a tag and read back in the handler, so the
        // handler deletes whichever comment this recycled row is currently bound to.
        holder.deleteBtn.setTag(item);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                CommentInfo info = (CommentInfo) v.getTag();
                delete(info);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.time.setText(CommonUtil.getFormatTime(mContext, item.ctime));

        return convertView;
    }

    /**
     * Builds a two-entry list dialog for the given comment; only index 0 acts, and any other
     * choice just closes the dialog. The request carries the adapter's story jid and storyId plus
     * the comment id converted to a string.
     */
    public void delete(final CommentInfo info) {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("删除这条评论");
        list.add("取消");
        mDeleteDialog = DialogUtils.generateListDialog(mContext, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Dismissed before any request is sent, so the dialog closes for both choices
                // regardless of what the request later returns.
                mDeleteDialog.dismiss();
                if (position == 0) {
                    StoryRequestData storyRequestData = new StoryRequestData();
                    storyRequestData.deleteComment(mStory.jid, mStory.storyId, String.valueOf(info.commentid), new UICallBack<Boolean>() {
                        @Override
                        public void onUICallBack(Boolean param) {
                            // A null or false result counts as failure: nothing is removed and
                            // only the second toast is shown.
                            if (param != null && param) {
                                // The fragment's count and list are updated only while it is still
                                // added and is a StoryCommentFragment; the adapter's own list is
                                // updated on every success.
                                if (mFragment != null && mFragment.isAdded() && mFragment instanceof StoryCommentFragment) {
                                    ((StoryCommentFragment) mFragment).decreaseCommentCount();
                                    ((StoryCommentFragment) mFragment).removeComment(info);
                                }
                                removeComment(info);
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Does nothing when data is null; List.remove drops only the first element equal to info and
     * leaves the list unchanged if none matches.
     */
    final void removeComment(CommentInfo info) {
        if (data != null) {
            data.remove(info);
        }
    }

    /**
     * Refills the existing list object instead of swapping the reference, so the list shared with
     * the constructor's caller changes too.
     */
    public void setData(List<CommentInfo> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public List<CommentInfo> getData() {
        return data;
    }

    /**
     * Inserts at index 0, so the added comment appears as the first row.
     */
    public void addSingleData(CommentInfo info) {
        this.data.add(0, info);
        notifyDataSetChanged();
    }

    public void addData(List<CommentInfo> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * auditStat -1 maps to TYPE_DELETED and any other value, for example 0, maps to TYPE_COMMENT;
     * getView uses the result to choose between the comment text and the deleted placeholder.
     */
    public static int getTYPEByComment(CommentInfo info) {
        final int VALID_AUDIT_STAT = -1;
        return info.auditStat == VALID_AUDIT_STAT ? TYPE_DELETED
                : TYPE_COMMENT;
    }

    /**
     * Cached in the row's tag when the row is inflated, so a recycled row reuses these lookups
     * instead of calling findViewById again.
     */
    public class ViewHolder {
        ImageView ivAvatar;
        TextView nick;
        TextView time;
        TextView comment;
        View deletedText;
        View deleteBtn;
        View divider;
    }

}

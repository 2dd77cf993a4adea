/*
 * Fills a grid of group members with avatars and display names. When showAddButton is set, an
 * extra last cell acts as a toggle between view mode and edit mode. In edit mode every member
 * except the one at position 0 shows a reduce icon. Tapping that icon opens a confirm dialog, and
 * confirming calls the group engine. The result then reaches this adapter's members, deleteDialog
 * and deleteCallback through DeleteRequestCallback and its runnables. The listener classes in this
 * package read and write these package-private fields directly, so the context must be an
 * Activity.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.entity.GroupMember;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.RoundedFadeInBitmapDisplayer;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.MsgDetailPanelView;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

    Context context;
    List<GroupMember> members;
    /**
     * GroupMemberClickListener toggles this field when the extra last cell is tapped.
     */
    int editMode = 0; // 0:view  1:edit
    private DisplayImageOptions displayOptions;
    private boolean showAddButton;
    MsgDetailPanelView.onDeteleBack deleteCallback;

    /**
     * One shared listener serves every reduce icon; it finds the member from the icon's tag.
     */
    View.OnClickListener deleteClickListener = new DeleteButtonClickListener(this);
    /**
     * Replaced on each showDeleteDialog call. The cancel listener and the delete runnables dismiss
     * whichever dialog is stored here.
     */
    Dialog deleteDialog;
    long groupId;


    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    public GroupMemberAdapter(List<GroupMember> members, boolean showAddButton, long groupId, Context context) {
        this.members = members;
        this.context = context;
        this.showAddButton = showAddButton;
        this.groupId = groupId;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedFadeInBitmapDisplayer(DensityUtils.dip2px(context, 8.0F), 500))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        // With showAddButton and 5 members the grid has 6 cells, and cell 5 is the toggle cell.
        return showAddButton ? members.size() + 1 : members.size();
    }

    public GroupMember getMember(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_grid_group_msg_detail_item, null);
        }

        GridItemHolder holder;
        // The holder is created when the view has no tag. This covers fresh inflations and any
        // passed view that was never tagged.
        if (view.getTag() != null) {
            holder = (GridItemHolder) view.getTag();
        } else {
            holder = new GridItemHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.default_avatar);
            holder.reduceView = (ImageView) view.findViewById(R.id.reduce_iv);
            holder.nameView = (TextView) view.findViewById(R.id.grid_name_tv);
            holder.deleteView = (ImageView) view.findViewById(R.id.group_del_btn);
            view.setTag(holder);
        }

        // Visibility and enabled state are reset on every bind so a recycled cell does not keep
        // edit-mode or toggle-cell settings.
        holder.reduceView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        // The toggle cell hides the avatar and shows the group_del_btn image with a blank name.
        if (showAddButton && i == members.size()) {
            holder.avatarView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.nameView.setText(" ");
        } else {
            GroupMember member = members.get(i);
            if (member != null) {
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.getImageUrl(member.avatar, true, "avatar"), holder.avatarView, displayOptions);
                // A nonempty alias is shown in place of the nickname.
                String showname = !TextUtils.isEmpty(member.alias) ? member.alias : member.nick;
                holder.nameView.setText(showname);

                // Position 0 never gets a reduce icon, even in edit mode.
                if (editMode == 1 && i != 0) {
                    holder.reduceView.setVisibility(View.VISIBLE);
                    holder.reduceView.setTag(member);
                    holder.reduceView.setOnClickListener(deleteClickListener);

                    // In edit mode the member cell is disabled while its reduce icon stays active
                    // for the delete tap.
                    view.setEnabled(false);
                }
            }
        }

        // The click listener is attached to every cell, including the toggle cell, with the
        // position from this bind.
        view.setOnClickListener(new GroupMemberClickListener(this, i));
        return view;
    }

    protected void showDeleteDialog(GroupMember member) {
        // The confirm listener keeps the member; both listeners keep this adapter so they can
        // reach the dialog and the list.
        deleteDialog = DialogUtils.generateDialog(
                context,
                R.string.msg_detail_del_dialog_tip,
                new ConfirmDeleteClickListener(this, member),
                new CancelDialogClickListener(this));

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    public void setOnDeleteListener(MsgDetailPanelView.onDeteleBack callback){
        this.deleteCallback = callback;
    }

    class GridItemHolder {
        ImageView avatarView;
        ImageView reduceView;
        TextView nameView;
        ImageView deleteView;
    }
}

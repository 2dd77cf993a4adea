/*
 * Keeps the activity's selectedSenders list and the avatar views in selectedContainer in step,
 * with one view per selected sender at the same index. An add appends to both. A removal finds the
 * sender's index and removes the view at that index. Both paths then call refreshSendState, with
 * true after an add and false after a removal.
 */
package com.lorvelix.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SenderSelectAdapter;
import com.lorvelix.ui.view.QdAvatarView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.AvatarLoader;

/**
 * Sender selection callback for TransitMsgActivity.
 * Adds/removes avatar images in the selected receivers container.
 */
class TransitMsgSenderListener implements SenderSelectAdapter.SenderActionCallback {

    final TransitMsgActivity activity;

    TransitMsgSenderListener(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSenderRemoved(UGCSender sender) {
        // A sender not in the list gives -1, and then nothing changes, not even the send state.
        int index = activity.selectedSenders.indexOf(sender);
        if (index >= 0) {
            activity.selectedSenders.remove(sender);
            // Guarded so a container with fewer children does not throw; with three selected and
            // index 2, the third avatar view is removed.
            if (activity.selectedContainer.getChildCount() > index) {
                activity.selectedContainer.removeViewAt(index);
            }
            activity.refreshSendState(false);
        }
    }

    @Override
    public void onSenderAdded(UGCSender sender) {
        // Views are square at avatarSize, and each view after the first gets a 10 dp left margin
        // converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.avatarSize, activity.avatarSize);
        if (activity.selectedContainer.getChildCount() > 0) {
            params.leftMargin = DensityUtils.dip2px(activity, 10f);
        }

        ImageView avatarView;
        // utype 1 shows a fixed group drawable, 0 loads the sender's icon into a QdAvatarView, and
        // any other value shows the fixed all drawable.
        if (sender.utype == 1) {
            // Group
            avatarView = new ImageView(activity);
            avatarView.setImageResource(R.drawable.usend_group);
        } else if (sender.utype == 0) {
            // User avatar
            QdAvatarView qdAvatarView = new QdAvatarView(activity);
            AvatarLoader.displayAvatar(qdAvatarView, null, sender.uicon);
            avatarView = qdAvatarView;
        } else {
            // All
            avatarView = new ImageView(activity);
            avatarView.setImageResource(R.drawable.usend_all);
        }

        // The list and the container both grow by one here, which keeps their indexes aligned for
        // later removals.
        activity.selectedSenders.add(sender);
        avatarView.setLayoutParams(params);
        activity.refreshSendState(true);
        activity.selectedContainer.addView(avatarView);
    }
}

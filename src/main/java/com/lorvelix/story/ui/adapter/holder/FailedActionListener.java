/*
 * Handles taps on the keep and delete buttons that StoryCoverViewHolder shows when sending a
 * snapshot story fails. Both buttons share one instance and are told apart by view id, and they
 * read the StoryInfo, and for delete the adapter position, from view tags set in
 * StoryCoverViewHolder.bind. Delete removes the snapshot record, drops the item from both of the
 * adapter's lists and notifies the adapter. Keep checks that the snapshot's local file exists,
 * shows a progress dialog when the holder's context is a MainActivity, and starts a
 * SaveSnapshotTask.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

/**
 * Holds only the owning holder, whose adapter and context fields are read when a tap arrives, so
 * the holder must have been bound first.
 */
class FailedActionListener implements View.OnClickListener {
    final StoryCoverViewHolder holder;

    FailedActionListener(StoryCoverViewHolder storyCoverViewHolder) {
        this.holder = storyCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_failed_delete: {
                // The position is the one stored by the last bind, under the same tag key, so it
                // is only as current as that binding.
                int n = (Integer) view.getTag(R.id.tag_adapter_position);
                StoryInfo storyInfo = (StoryInfo) view.getTag(R.id.iv_failed_delete);

                if (storyInfo.isSnapShot) {
                    Snapshot snapshot = storyInfo.snapshot;
                    if (snapshot != null) {
                        SnapshotDAO.delete(snapshot);
                    }
                }


                // getItems().remove(n) returns the removed StoryInfo, which is then removed from
                // the self story list; bl is false when that object was not in the second list.
                boolean bl = ((StoryListAdapter) holder.adapter).getSelfStoryList().remove(holder.adapter.getItems().remove(n));
                Logger.log(StoryCoverViewHolder.TAG, "isRemoved >>> " + bl);

                // In the expanded list the removed row animates out, and the range change rebinds
                // every later row so their delete tags get their new, shifted positions.
                if (((StoryListAdapter) holder.adapter).isExpanded()) {
                    holder.adapter.notifyItemRemoved(n);
                    holder.adapter.notifyItemRangeChanged(n, holder.adapter.getItemCount() - n);

                } else {
                    // When collapsed, only position 0 is refreshed instead of removing a row.
                    holder.adapter.notifyItemChanged(0);
                }
                break;
            }
            case R.id.iv_failed_keep: {
                // The keep button stores its StoryInfo under the plain tag, unlike the keyed tags
                // on the delete button.
                StoryInfo storyInfo = (StoryInfo) view.getTag();
                if (storyInfo.isSnapShot) {
                    Snapshot snapshot = storyInfo.snapshot;

                    if (snapshot != null) {
                        String local_res_path = snapshot.local_res_path;

                        if (!TextUtils.isEmpty(local_res_path)) {

                            File file = new File(local_res_path);

                            // A missing file ends the keep action silently; the break leaves the
                            // switch, so the trace exit below still runs.
                            if (!file.exists()) {
                                break;
                            }

                            if (holder.context instanceof MainActivity) {
                                ((MainActivity) holder.context).showProgressDialog("正在保存");
                            }

                            // The save runs on its own task with the path that has just been
                            // checked to exist.
                            SaveSnapshotTask saveTask = new SaveSnapshotTask(this, snapshot, local_res_path);
                            saveTask.start();


                        }
                    }
                }
            }
        }
        // Reached after every branch, including the early break, so each enter call is paired with
        // an exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}

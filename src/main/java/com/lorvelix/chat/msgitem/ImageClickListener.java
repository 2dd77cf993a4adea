/*
 * Opens the full-screen image pager when an image row is tapped, taking the pages and start
 * position from whichever adapter the holder's weak reference points at. A SnapshotListAdapter
 * supplies pages from buildPages and its msgIndex, and the launch is tagged with from 1. A
 * DiftMsgAdapter supplies getImageList and mPositon with from 2. Any other adapter, or a cleared
 * reference, makes the tap do nothing.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ImagePagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final ImageMessageViewHolder holder;
    final QdBaseMsg msg;

    ImageClickListener(ImageMessageViewHolder holder, QdBaseMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each check reads the weak reference again, because get() returns null once the adapter
        // has been collected.
        if (holder.fragmentRef != null
                && holder.fragmentRef.get() != null &&
                holder.fragmentRef.get() instanceof SnapshotListAdapter
                ) {
            SnapshotListAdapter adapter = (SnapshotListAdapter) holder.fragmentRef.get();
            List<FinalPage> images = adapter.buildPages(msg);
            Intent intent = new Intent(holder.context, ImagePagerActivity.class);
            // The list is cast to ArrayList because putParcelableArrayListExtra accepts only an
            // ArrayList.
            intent.putParcelableArrayListExtra("images",
                    (ArrayList<? extends Parcelable>) images);
            intent.putExtra("position", adapter.msgIndex);
            intent.putExtra("from", 1);
            // The zoom transition is applied right after startActivity, so it replaces the default
            // animation for this launch.
            holder.context.startActivity(intent);
            ((Activity) holder.context).overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        }
        if (holder.fragmentRef != null
                && holder.fragmentRef.get() != null &&
                holder.fragmentRef.get() instanceof DiftMsgAdapter) {
            DiftMsgAdapter adapter = (DiftMsgAdapter) holder.fragmentRef
                    .get();
            List<FinalPage> images = adapter.getImageList(msg);
            Intent intent = new Intent(holder.context, ImagePagerActivity.class);
            intent.putParcelableArrayListExtra("images",
                    (ArrayList<? extends Parcelable>) images);
            intent.putExtra("position", adapter.mPositon);
            intent.putExtra("from", 2);
            holder.context.startActivity(intent);
            ((Activity) holder.context).overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

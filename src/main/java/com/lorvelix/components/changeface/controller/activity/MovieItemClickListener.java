/*
 * On a tap whose item is not null, records the position, puts the adapter's whole data list into
 * the application under "key.changeface.list" and starts the preview at that position.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.components.changeface.controller.adapter.FaceMoviewAdapter;
import com.lorvelix.qdapp.QDApplication;

/**
 * Opens the preview at the tapped scene, handing the whole list over through the application.
 */
class MovieItemClickListener
        implements FaceMoviewAdapter.OnItemClickLitener
{
    final MovieSelectActivity activity;

    MovieItemClickListener(MovieSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(View view, int position)
    {
        // Taps on positions whose item is null are ignored, leaving mCurPos unchanged.
        if (this.activity.mAdapter.getItem(position) != null)
        {
            this.activity.mCurPos = position;
            QDApplication.getInstance().putExtra("key.changeface.list", this.activity.mAdapter.getData());
            MoviePreviewActivity.start(this.activity, this.activity.mCurPos);
        }
    }
}

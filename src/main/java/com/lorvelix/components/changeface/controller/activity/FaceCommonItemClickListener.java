/*
 * Forwards a tapped Magic item from FaceCommonAdapter to MagicActivity.startFromFaceCommon, using
 * the held FaceCommonActivity as the launching activity.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.controller.adapter.FaceCommonAdapter;
import com.lorvelix.components.changeface.network.http.data.response.Magic;

class FaceCommonItemClickListener implements FaceCommonAdapter.OnRecyclerItemClickListener {

    final FaceCommonActivity activity;

    FaceCommonItemClickListener(FaceCommonActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void OnItemClick(Magic magic)
    {
        MagicActivity.startFromFaceCommon(activity, magic);
    }
}

/*
 * Dispatches a tap on a HundredChangeAdapter item by its MagicType: remote types open
 * FaceCommonActivity for that type, while local types choose an action by localType. A position
 * that yields a null item is ignored.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.components.changeface.controller.adapter.HundredChangeAdapter;
import com.lorvelix.components.changeface.network.http.data.response.MagicType;

class MagicTypeClickListener implements HundredChangeAdapter.OnItemClickLitener {


    final HundredChangeActivity activity;

    MagicTypeClickListener(HundredChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        MagicType magicType = activity.mAdapter.getItem(position);
        if (magicType != null) {
            if (magicType.isLocal) {
                // Type 0 shows the choose dialog. Types 1 and 3 open FaceCommonActivity with 1 and
                // 5. Type 2 opens the album picker with 102, which FaceDetectRunnable routes by
                // face count. Any other value does nothing.
                switch (magicType.localType) {
                    case 0: {
                        activity.showChooseDialog();
                        break;
                    }
                    case 1: {
                        FaceCommonActivity.start(activity, 1);
                        break;
                    }
                    case 2:
                        activity.openPickerAlbum(102, true);
                        break;
                    case 3: {
                        FaceCommonActivity.start(activity, 5);
                        break;
                    }
                }
            } else {
                FaceCommonActivity.startFromMagicType(activity, magicType);
            }
        }
    }
}

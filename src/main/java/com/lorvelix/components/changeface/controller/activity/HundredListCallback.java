/*
 * Receives the MagicResponse of a list request for FaceCommonActivity. When the response is
 * non-null, it shows the right button and fills mCommonAdapter with response.magicList. A null
 * response leaves the screen unchanged.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.network.http.data.response.MagicResponse;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.utils.Logger;

class HundredListCallback extends UICallBack<MagicResponse>
{

    final FaceCommonActivity activity;

    public void onUICallBack(MagicResponse response)
    {
        if(response != null)
        {
            // magicList must be non-null here, since size() is called on it.
            Logger.log(FaceCommonActivity.TAG, "size >>> " + response.magicList.size());
            activity.showRightBtn(response.magicList);
            activity.mCommonAdapter.setData(response.magicList);
        }
    }

    HundredListCallback(FaceCommonActivity activity)
    {
        super();
        this.activity = activity;
    }
}

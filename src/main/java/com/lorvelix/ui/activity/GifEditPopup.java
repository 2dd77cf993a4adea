package com.lorvelix.ui.activity;

import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.JsonUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The gif edit popup of a forwarded gif: the gif with its description, which the user may change
 * before it is sent (GifSaveClickListener) or closes (GifPopupDismissListener).
 */
class GifEditPopup {
    final TransitMsgActivity activity;

    GifEditPopup(TransitMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * Content that is not JSON shows nothing.
     */
    void show() {
        JSONObject gifObj = JsonUtil.parse(activity.transitContent.content);
        if (gifObj != null) {
            QdGif gif = new Gson().fromJson(activity.transitContent.content, QdGif.class);
            activity.editPopup = DialogUtils.generateGifSendDialog(activity, "file://" + activity.transitContent.resPath,
                    gifObj.optString("desc"), SettingsStore.getInstance().isFavGif(gif), null, null,
                    new GifSaveClickListener(this, gif), new GifPopupDismissListener(this));
            activity.editPopup.show();
        }
    }
}

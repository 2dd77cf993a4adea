/*
 * Handles GifAddLabelActivity messages by msg.what. Message 1 builds a QdGif from the selected
 * themes, the type checkbox, the upload URL and the file MD5, and submits it through GifManager.
 * Message 2 refreshes the themes and message 3 selects one by index. GifUploadSuccessRunnable
 * sends 1 and GifThemesListener sends 2.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorvelix.group.GifManager;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.utils.CharUtils;

class GifAddLabelHandler extends Handler {
    final GifAddLabelActivity activity;

    GifAddLabelHandler(GifAddLabelActivity activity) { this.activity = activity; }

    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                QdGif gif = new QdGif();
                gif.client_id = System.currentTimeMillis();
                gif.themes = activity.selectedThemes;
                // An unchecked box gives type 1 and a checked box gives type 2.
                if (!activity.typeCheckBox.isChecked()) {
                    gif.type = 1;
                } else {
                    gif.type = 2;
                }
                gif.url = activity.gifUrl;
                gif.md5 = CharUtils.getFileMd5(activity.gifPath);
                GifManager.getInstance().addGif(gif, new GifUploadPrintListener(this));
                break;
            case 2:
                activity.refreshThemes();
                break;
            case 3:
                Bundle bundle = msg.getData();
                // A missing "index" defaults to -1 and is ignored.
                int pos = bundle.getInt("index", -1);
                if (pos >= 0) {
                    activity.themeAdapter.select(pos);
                }
                break;
        }
    }
}

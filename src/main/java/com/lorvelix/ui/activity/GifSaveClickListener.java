/*
 * Submits an edited gif from the edit popup. It copies id, themes, url and type from the QdGif
 * into a new GifMsgEntity and takes the description from the popup's desc field. It then hands the
 * request to the activity, notifies the media handler, dismisses the popup and finishes the
 * activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifSaveClickListener implements View.OnClickListener {
    final GifEditPopup popup;
    final QdGif gif;

    GifSaveClickListener(GifEditPopup popup, QdGif gif) {
        this.popup = popup;
        this.gif = gif;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GifMsgEntity request = new GifMsgEntity();
        request.setId(gif.id);
        request.setThemes(gif.themes);
        request.setUrl(gif.url);
        request.setType(gif.type);
        // The description is read while the popup is still showing, before the dismiss below.
        request.setDesc(((EditText) popup.activity.editPopup.findViewById(R.id.desc)).getText().toString());
        ((ImageView) popup.activity.editPopup.findViewById(R.id.collect)).setOnClickListener(new GifCollectButtonListener(this));
        popup.activity.submitGif(request);
        ProtocolHandlers.getInstance().mediaHandler.sendNotify();
        // The popup is dismissed before finish so it is not left attached to a finishing activity.
        popup.activity.editPopup.dismiss();
        popup.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}

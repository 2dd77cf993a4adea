/*
 * Link handler that TxtMessageHolder attaches through ClickableLinkMovement; a tapped URL is
 * passed as the url extra to QDWebViewActivity, which is started from the holder's context.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Intent;

import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.adapter.ClickableLinkMovement;

class TxtLinkClickListener implements ClickableLinkMovement.LinkClickListener {

    final TxtMessageHolder host;

    TxtLinkClickListener(TxtMessageHolder h) {
        this.host = h;
    }

    @Override
    public void onClickURL(String urlStr) {
        Intent intent = new Intent(host.context, QDWebViewActivity.class);
        intent.putExtra("url", urlStr);
        host.context.startActivity(intent);
    }
}

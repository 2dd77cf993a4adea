/*
 * Tap handler for a URL share card; it opens the url captured from the parsed UrlShareData in
 * QDWebViewActivity, started from the holder's context, with the url passed as the url extra.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Intent;
import android.view.View;

import com.lorvelix.logic.msg.share.UrlShareData;
import com.lorvelix.ui.activity.QDWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UrlClickListener implements View.OnClickListener {

    final UrlMessageHolder holder;

    final UrlShareData link;

    UrlClickListener(UrlMessageHolder h, UrlShareData link) {
        this.holder = h;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(holder.context, QDWebViewActivity.class);
        intent.putExtra("url", link.url);
        holder.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}

/*
 * Turns a tap on a product's buy button into message 4 for the diamonds activity's handler,
 * carrying the row position in a Bundle under the key position.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyDiamondsBuyClickListener implements View.OnClickListener {
    final MyDiamondsActivity.MyDiamondsListAdapter adapter;
    /**
     * The adapter row index captured when the listener was made; MyDiamondsHandler later uses it
     * to index the products list.
     */
    final int position;

    MyDiamondsBuyClickListener(MyDiamondsActivity.MyDiamondsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("position", this.position);
        message.setData(bundle);
        this.adapter.activity.handler.sendMessage(message);
        NBSEventTraceEngine.onClickEventExit();
    }
}

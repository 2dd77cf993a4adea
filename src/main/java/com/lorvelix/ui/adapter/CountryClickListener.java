/*
 * Forwards a tap on a country row to the adapter's Handler as a Message whose what is 4096 and
 * whose obj is the row's Country; tracing calls bracket the work.
 */
package com.lorvelix.ui.adapter;

import android.os.Message;
import android.view.View;

import com.lorvelix.entity.Country;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CountryClickListener implements View.OnClickListener {
    final CountryCodeAdapter owner;
    final Country country;

    CountryClickListener(CountryCodeAdapter owner, Country country) {
        this.owner = owner;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 通过 handler 通知选中的国家
        if (owner.handler != null) {
            // Receivers must match on what 4096 and cast obj to Country; nothing is sent when the
            // adapter was built with a null Handler.
            Message msg = new Message();
            msg.what = 4096;
            msg.obj = country;
            owner.handler.sendMessage(msg);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

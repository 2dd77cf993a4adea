/*
 * A URLSpan whose click opens the link in QDWebViewActivity, passing it as the "url" extra,
 * instead of using the default URLSpan handling. The click is bracketed by NBSEventTraceEngine
 * enter and exit calls.
 */
package com.lorvelix.components.common.widget;

import android.content.Intent;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.lorvelix.ui.activity.QDWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class QDURLSpan extends URLSpan {

    public QDURLSpan(String url) {
        super(url);
    }

    public QDURLSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        Intent intent = new Intent(widget.getContext(), QDWebViewActivity.class);
        intent.putExtra("url", getURL());
        widget.getContext().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}

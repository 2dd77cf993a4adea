/*
 * Click handler for one photo cell in the emoji photo picker. It opens CropEmojiBgActivity with
 * the photo's path under the "PATH" extra, for a result with request code 11011, which the
 * activity's result handling has to match.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EmojiBgClickListener implements View.OnClickListener{
    final PickPotoForEmojiActivity.PhotoGridAdapter adapter;
    final String path;

    EmojiBgClickListener(PickPotoForEmojiActivity.PhotoGridAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.context, CropEmojiBgActivity.class);
        intent.putExtra("PATH", path);
        ((Activity) adapter.context).startActivityForResult(intent, 11011);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * A single click listener shared by the web activity's buttons. It dispatches on the view id to
 * back, menu toggle, close, reload and share.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebActionClickListener implements View.OnClickListener {

    final QDWebViewActivity activity;

    WebActionClickListener(QDWebViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.actionbar_back:
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                // Toggles from the current menuShown, which MenuLayoutAnimListener sets when a
                // menu animation ends.
                activity.setMenuShown(!activity.menuShown);
                break;
            case R.id.btn_close:
                activity.finish();
                break;
            case R.id.btn_refresh:
                activity.webView.reload();
                break;
            case R.id.btn_share:
                // A non-empty "share_url" extra wins over the page currently shown. The chosen
                // link is written into urlBody before sharing.
                if(activity.getIntent().getExtras()!=null&&!TextUtils.isEmpty(activity.getIntent().getStringExtra("share_url"))){
                    activity.urlBody.url=activity.getIntent().getStringExtra("share_url");
                }else {
                    activity.urlBody.url=activity.webView.getUrl();
                }
                // Title, content and path come from urlBody unchanged; only its url is replaced
                // here.
                activity.share(activity.urlBody.title, activity.urlBody.url, activity.urlBody.content,activity.urlBody.path);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

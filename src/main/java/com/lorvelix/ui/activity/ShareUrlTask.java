/*
 * Builds the data for sharing the current web page and shows the share dialog. run parses
 * currentUrlMsg.url together with the captured page source into activity.urlMsgBody. onPostRun
 * reads that result, merges it with the values given to the constructor, and shows a dialog wired
 * to ShareDialogListener and ShareClickListener.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.WebBodyParser;

class ShareUrlTask extends BackgroundTask {

    final BaseWebViewActivity activity;
    final String url;
    final String title;
    final String content;
    final String path;

    ShareUrlTask(final BaseWebViewActivity a, final String u, final String t, final String c, final String p) {
        this.activity = a;
        this.url = u;
        this.title = t;
        this.content = c;
        this.path = p;
    }

    @Override
    protected void run() {
        this.activity.urlMsgBody = WebBodyParser.parse(this.activity.currentUrlMsg.url, this.activity.source);
    }

    @Override
    protected void onPostRun() {
        final UrlMsgBody data = new UrlMsgBody();
        // Without a parse result the constructor values are used as given, even when empty.
        if (this.activity.urlMsgBody == null) {
            Logger.debug(TAG, "mTemBody == null");
            data.url = this.url;
            data.content = this.title;
            data.title = this.content;
            data.path = this.path;
        }
        else {
            // With a parse result each non-empty constructor value is kept, and an empty or null
            // one falls back; the title falls back to the WebView's own title rather than the
            // parsed body.
            data.url = TextUtils.isEmpty(this.url) ? this.activity.urlMsgBody.url : this.url;
            data.content = TextUtils.isEmpty(this.title) ? this.activity.urlMsgBody.content : this.title;
            data.title = TextUtils.isEmpty(this.content) ? activity.webView.getTitle() : this.content;
            data.path = TextUtils.isEmpty(this.path) ? this.activity.urlMsgBody.path : this.path;
        }

        // The new dialog replaces activity.dialog, and show is skipped if it already reports
        // showing.
        this.activity.dialog = DialogUtils.generateShareUrlDialog(this.activity, data, new ShareDialogListener(this), new ShareClickListener(this, data));

        if (!this.activity.dialog.isShowing()) {
            this.activity.dialog.show();
        }
    }
}

/*
 * Opens a tapped link from a text message in QDWebViewActivity under the url extra. It does so
 * only while the holder's menu dialog is absent or hidden, so a long press that opened the menu
 * does not also navigate.
 */
package com.lorvelix.chat.msgitem;

import android.content.Intent;

import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.adapter.ClickableLinkMovement;

 class UrlClickListener implements ClickableLinkMovement.LinkClickListener {
    final  TextMsgHolder holder;
     UrlClickListener(TextMsgHolder holder) {
             this.holder = holder;
             }

             @Override
public void onClickURL(String url) {
             if (holder.menuDialog3 == null || !holder.menuDialog3.isShowing()) {
            Intent intent = new Intent(holder.context, QDWebViewActivity.class);
            intent.putExtra("url", url);
            holder.context.startActivity(intent);
                }
             }
             }

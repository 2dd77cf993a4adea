/*
 * Runnable that TextDriftReplyCallback posts to the UI thread after a failed drift reply. It calls
 * notifyDataSetChanged on the holder's adapter, and does nothing when the reference or its target
 * is null.
 */
package com.lorvelix.chat.msgitem;

 class DriftErrorRefresher implements Runnable {
    final   TextDriftReplyCallback callback;
     DriftErrorRefresher(TextDriftReplyCallback callback) {
             this.callback = callback;
             }

@Override
public void run() {
             if (null != callback.holder.fragmentRef && null != callback.holder.fragmentRef.get()) {
                callback.holder.fragmentRef.get().notifyDataSetChanged();
        }
             }
             }

/*
 * Shows the cut-failure message as the music view's error state and as a short toast, when queued
 * by AudioCutCallback through UiThreadHelper.
 */
package com.lorvelix.ui.controller;

import android.widget.Toast;

class AudioCutFailedNotifier implements Runnable {
  final AudioCutCallback callback;

  AudioCutFailedNotifier(AudioCutCallback cbk) {
    super();
    callback = cbk;
  }

  public void run() {
    callback.controller.musicView.requestError("\u526a\u5207\u97f3\u9891\u5931\u8d25!");
    Toast.makeText(callback.controller.context, "\u526a\u5207\u97f3\u9891\u5931\u8d25!", Toast.LENGTH_SHORT).show();
  }
}

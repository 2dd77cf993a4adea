/*
 * Reports an extraction failure to the music view and as a short toast, when queued by
 * AudioExtractCallback after a -1 code.
 */
package com.lorvelix.ui.controller;

import android.widget.Toast;

class AudioExtractFailedNotifier implements Runnable {
  final AudioExtractCallback callback;

  AudioExtractFailedNotifier(AudioExtractCallback cbk) {
    super();
    callback = cbk;
  }

  public void run() {
    callback.controller.musicView.requestError("\u63d0\u53d6\u97f3\u9891\u5931\u8d25!");
    Toast.makeText(callback.controller.context, "\u63d0\u53d6\u97f3\u9891\u5931\u8d25!", Toast.LENGTH_SHORT).show();
  }
}

/*
 * Turns a downloaded resource URI into a local path and opens it for cutting. An empty uri does
 * nothing.
 */
package com.lorvelix.ui.controller;

import android.text.TextUtils;

import java.net.URI;

class UriPathHandler implements Runnable {
  final MusicEditController controller;
  final String uri;

  UriPathHandler(MusicEditController ctrl, String uri) {
    super();
    controller = ctrl;
    this.uri = uri;
  }

  public void run() {
    if (!TextUtils.isEmpty(uri)) {
      controller.localPath = URI.create(uri).getPath();
      // An "mp4" type in any case, such as "MP4", is read as "aac".
      if (controller.fileType.toLowerCase().equals("mp4")) {
        controller.fileType = "aac";
      }
      controller.loadLocalFile(controller.localPath);
    }
  }
}

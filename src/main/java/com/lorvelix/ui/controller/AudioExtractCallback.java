/*
 * Handles the completion code of the call made in convertToAac: on 1 it deletes the temporary copy
 * and posts using the new file at outputPath, and on -1 it queues a failure notice.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.FileUtils;

class AudioExtractCallback implements org.wysaid.f.a_2.a_3 {
  final MusicEditController controller;
  final String outputPath;

  AudioExtractCallback(MusicEditController ctrl, String outputPath) {
    super();
    controller = ctrl;
    this.outputPath = outputPath;
  }

  public void onCompletion(int code) {
    if (code == 1) {
      FileUtils.deleteFile(controller.tempPath);
      controller.launchPostWithSource(outputPath);
    } else if (code == -1) {
      UiThreadHelper.post(new AudioExtractFailedNotifier(this));
    }
  }
}

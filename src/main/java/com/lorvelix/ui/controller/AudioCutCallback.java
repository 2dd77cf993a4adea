/*
 * Receives the completion code of the cut started by MusicEditController.cutAudio: on 1 it goes on
 * to conversion or posting, and on -1 it queues a failure notice.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.ui.tools.UiThreadHelper;

class AudioCutCallback implements org.wysaid.f.a_2.a_3 {
  final MusicEditController controller;

  AudioCutCallback(MusicEditController ctrl) {
    super();
    controller = ctrl;
  }

  public void onCompletion(int code) {
    if (code == 1) {
    	if ("aac".equals(controller.fileType)) {
			controller.convertToAac();
		} else {
			controller.launchPostWithSource(controller.tempPath);
		}
    } else if (code == -1) {
      UiThreadHelper.post(new AudioCutFailedNotifier(this));
    }
  }
}

/*
 * Opens controller.sourceFile as an AudioFile and an AudioPlayer off the calling thread, stores
 * both on the controller, then queues SoundFileLoadedNotifier.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.ui.tools.AudioPlayer;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.DbException;
import com.lorvelix.utils.audio.AudioFile;

class SoundFileLoader extends Thread {
  final MusicEditController controller;

  SoundFileLoader(MusicEditController ctrl) {
    super();
    controller = ctrl;
  }

  public void run() {
    try {
      controller.audioFile = AudioFile.open(controller.sourceFile.getAbsolutePath(), controller.fileType, null);
      if (controller.audioFile == null) {
        // A null open result becomes an exception so it takes the shared failure path: loadActive
        // is cleared and the message goes to requestError.
        throw new DbException("\u6b64\u683c\u5f0f\u4e0d\u652f\u6301!");
      } else {
        controller.soundFile = new AudioPlayer(controller.sourceFile);
      }
    } catch (Exception e) {
      e.printStackTrace();
      controller.loadActive = false;
      controller.musicView.requestError(e.getMessage());
      return;
    }
    // Nothing is posted if loadActive was cleared in the meantime.
    if (!controller.loadActive) {
      return;
    }
    UiThreadHelper.post(new SoundFileLoadedNotifier(this));
  }
}

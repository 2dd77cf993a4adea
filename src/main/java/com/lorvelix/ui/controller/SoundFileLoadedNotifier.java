/*
 * Passes the loaded audio file and player to the music view, skipping the step when the loader
 * thread has been interrupted.
 */
package com.lorvelix.ui.controller;

class SoundFileLoadedNotifier implements Runnable {
  final SoundFileLoader loader;

  SoundFileLoadedNotifier(SoundFileLoader ldr) {
    super();
    loader = ldr;
  }

  public void run() {
    if (!loader.isInterrupted()) {
      loader.controller.musicView.finishOpeningSoundFile(loader.controller.audioFile, loader.controller.soundFile);
    }
  }
}

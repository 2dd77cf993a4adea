/*
 * Carries an error message to musicView.requestError as a Runnable, which
 * MusicEditController.postError queues through UiThreadHelper.
 */
package com.lorvelix.ui.controller;

class ErrorReporter implements Runnable {
  final MusicEditController controller;
  final String message;

  ErrorReporter(MusicEditController ctrl, String msg) {
    super();
    controller = ctrl;
    message = msg;
  }

  public void run() {
    controller.musicView.requestError(message);
  }
}

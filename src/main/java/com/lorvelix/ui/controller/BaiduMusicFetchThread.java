/*
 * Fetches a partner track by numeric id on a background thread and posts the result to
 * MusicEditController.applyBaiduMusic through MusicFetchedNotifier.
 */
package com.lorvelix.ui.controller;

import com.baidu.music.model.Music;
import com.baidu.music.onlinedata.MusicManager;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;

class BaiduMusicFetchThread extends Thread {
  final MusicEditController controller;
  final String musicId;

  BaiduMusicFetchThread(MusicEditController ctrl, String id) {
    super();
    controller = ctrl;
    musicId = id;
  }

  public void run() {
    try {
      // The parse only validates the id: a non-numeric id such as "12a" reports an error and ends
      // the thread without fetching.
      Long.valueOf(musicId);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.d("NumberFormatException", e.getMessage());
      if (controller.musicView != null) {
        controller.musicView.requestError("\u97f3\u4e50\u6570\u636e\u9519\u8bef");
      }

      return;
    }
    Music music = MusicManager.getInstance(controller.context)
            .getMusicSync(Long.valueOf(musicId), 1, String.valueOf(128));
    UiThreadHelper.post(new MusicFetchedNotifier(this, music));
  }
}

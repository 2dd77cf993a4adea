/*
 * Passes the fetched Music to applyBaiduMusic unless the fetcher's interrupt flag is set, as
 * pausePlayback sets it through loaderThread.
 */
package com.lorvelix.ui.controller;

import com.baidu.music.model.Music;

class MusicFetchedNotifier implements Runnable {
  final BaiduMusicFetchThread fetcher;
  final Music music;

  MusicFetchedNotifier(BaiduMusicFetchThread fetcher, Music music) {
    super();
    this.fetcher = fetcher;
    this.music = music;
  }

  public void run() {
    if (!fetcher.isInterrupted()) {
      fetcher.controller.applyBaiduMusic(music);
    }
  }
}

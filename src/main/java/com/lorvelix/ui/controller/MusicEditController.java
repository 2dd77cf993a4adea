/*
 * Gathers a track for the music editing screen from a story detail, a partner fetch, a story
 * resource or a local file, and downloads it to localPath if it is not already there. It then
 * routes the track by length. Short audio is copied to a temp file, converted when fileType is
 * "aac", and passed to launchPostWithSource. Longer audio is opened by SoundFileLoader so the view
 * can set cutStart and cutEnd before cutAudio. Downloads, loader threads and audio callbacks all
 * report back into this object and share localPath, fileType, tempPath and musicUrl, so fileType
 * must be set before a file is opened or cut.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.music.model.Music;
import com.baidu.music.model.MusicFile;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleMusicInfo;
import com.lorvelix.components.story.model.net.data.StoryMusicDetail;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.protocol.util.HashUtil;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MVCameraActivity;
import com.lorvelix.ui.activity.MusicEditActivity;
import com.lorvelix.ui.activity.VideoPostActivity;
import com.lorvelix.ui.tools.AudioPlayer;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.MusicView;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.audio.AudioFile;
import com.lorvelix.utils.download.DownloadListener;
import com.lorvelix.utils.download.DownloadManager;
import com.lorvelix.utils.download.DownloadTask;

import java.io.File;

/**
 * 为MusicEditActivity提供数据的加载
 */
public class MusicEditController implements NetCallback, DownloadListener {
  public String musicTitle;
  public String musicArtist;
  public String musicPicUrl;
  public String cachePath;
  public String sourceTag;
  
  /**
   * Start offset in milliseconds. It stays 0 unless a detail supplies a nonzero
   * music_start_second.
   */
  public int musicStartMs = 0;
  /**
   * cutStart and cutEnd give the window for cutAudio, which passes cutEnd - cutStart as the
   * length. launchPostWithSource copies both into musicInfo.
   */
  public int cutStart;
  public int cutEnd;
  public int selectedIndex = -1;
  public boolean enabled = true;
  public boolean paused;
  /**
   * Format tag read by SoundFileLoader, cutAudio and copyAndConvert. "aac" routes output through
   * convertToAac and makes cutAudio use an "mp4" container.
   */
  public String fileType = "mp3";
  public String localPath;
  public AudioPlayer soundFile;
  public boolean isPrepared;

  Context context;
  MusicView musicView;
  File sourceFile;
  /**
   * Working copy made by copyAndConvert or cutAudio. convertToAac reads it, and
   * AudioExtractCallback deletes it after a successful conversion.
   */
  String tempPath;
  AudioFile audioFile;
  /**
   * Set by loadLocalFile and cleared by SoundFileLoader on failure. The loader posts its result
   * only while this is true.
   */
  boolean loadActive;
  private String musicUrl;
  private StoryRequestData storyRequest;
  /**
   * The latest loader or fetch thread. pausePlayback interrupts it, and the notifiers then drop
   * its result.
   */
  private Thread loaderThread;
  private DownloadTask downloadTask;
  private StoryMusicDetail musicDetail;
  private SimpleMusicInfo musicInfo;

  public MusicEditController(Context context, MusicView view) {
    this.context = context;
    musicView = view;
  }

  /* Load music file */
  public void loadLocalFile(String path) {
    localPath = path;
    sourceFile = new File(path);
    loadActive = true;
    // The loader passes fileType to AudioFile.open, so fileType must already match the file at
    // path.
    loaderThread = new SoundFileLoader(this);
    loaderThread.start();
  }

  /* Download Baidu Music */
  public void fetchBaiduMusic(String id) {
    loaderThread = new BaiduMusicFetchThread(this, id);
    loaderThread.start();
  }

  /* 解析音乐详情并开始加载 */
  public void applyMusicDetail(StoryMusicDetail detail) {
    if (detail == null) {
      musicView.requestError("info null");
      return;
    }
    // The branches are tried in order: music_info with a URL, then partner_info, then info. Each
    // sets localPath, musicUrl and fileType for the shared download at the end unless it returns
    // early.
    musicDetail = detail;
    musicInfo = new SimpleMusicInfo();
    // For example, music_start_second 1.5 gives 1500. A zero or missing value keeps the current
    // musicStartMs.
    musicStartMs = (detail.music_info == null || detail.music_info.music_start_second * 1000.0f == 0) ? musicStartMs : (int) (detail.music_info.music_start_second * 1000.0f);
    if (detail.music_info != null) {
      musicTitle = detail.music_info.title;
      musicArtist = detail.music_info.artist;
    }
    if (detail.music_info != null && !TextUtils.isEmpty(detail.music_info.music_url)) {
      // An empty id falls back to 1.
      musicInfo.musicId = TextUtils.isEmpty(musicDetail.music_info.music_id) ? 1 :Integer.parseInt(musicDetail.music_info.music_id);
      musicTitle = TextUtils.isEmpty(detail.music_info.title) ? musicTitle : detail.music_info.title;
      musicArtist = TextUtils.isEmpty(detail.music_info.artist) ? musicArtist : detail.music_info.artist;
      musicPicUrl = TextUtils.isEmpty(detail.music_info.pic) ? musicPicUrl : detail.music_info.pic;
      localPath = FileUtils.getDirectory(2) + detail.music_info.music_url.substring(detail.music_info.music_url.lastIndexOf("/") + 1, detail.music_info.music_url.lastIndexOf(".") <= detail.music_info.music_url.lastIndexOf("/") ? detail.music_info.music_url.length() : detail.music_info.music_url.lastIndexOf("."));
      musicUrl = detail.music_info.music_url;
    } else if (detail.partner_info != null) {
      musicInfo.musicId = TextUtils.isEmpty(musicDetail.partner_info.music_id) ? 1 : Integer.parseInt(musicDetail.partner_info.music_id);
      if ("baidu".equals(detail.partner_info.partner)) {
        // The fetch thread later calls applyBaiduMusic, which starts its own download, so this
        // branch returns before the shared one.
        fetchBaiduMusic(detail.partner_info.partner_music_id);
        return;
      }
      musicTitle = detail.partner_info.title;
      musicArtist = detail.partner_info.artist;
      musicPicUrl = detail.partner_info.pic;
      // Partner files are saved as the sanitized title plus ".dat".
      localPath = FileUtils.getDirectory(2) + toFileName(detail.partner_info.title) + ".dat";
      musicUrl = detail.partner_info.link;
      fileType = detail.partner_info.file_type;
      if (TextUtils.isEmpty(fileType)) {
        fileType = "mp3";
      }
    } else if (detail.info != null) {
      musicInfo.musicId = TextUtils.isEmpty(musicDetail.info.musicId) ? 1 : Integer.parseInt(musicDetail.info.musicId);
      musicTitle = TextUtils.isEmpty(musicTitle) ? context.getString(R.string.background_music) : musicTitle;
      musicArtist = TextUtils.isEmpty(musicArtist) ? "" : musicArtist;
      musicPicUrl = TextUtils.isEmpty(musicPicUrl) ? "" : musicPicUrl;
      if (!TextUtils.isEmpty(detail.info.music_url)) {
        localPath = FileUtils.getDirectory(2) + detail.info.music_url.substring(detail.info.music_url.lastIndexOf("/") + 1, detail.info.music_url.lastIndexOf(".") <= detail.info.music_url.lastIndexOf("/") ? detail.info.music_url.length() : detail.info.music_url.lastIndexOf("."));
        musicUrl = detail.info.music_url;
        fileType = detail.info.extType;
        if (TextUtils.isEmpty(fileType)) {
          // With no extType, the URL's extension is used, so "a/b.m4a" gives "m4a".
          fileType = detail.info.music_url.substring(detail.info.music_url.lastIndexOf(".") + 1);
        }
      } else {
        musicView.loadMusicInfo();
        // A res of "x.mp3" gives "mp3", and a res with no dot defaults to "mp3".
        fileType = detail.info.res.lastIndexOf(".") == -1 ? "mp3" : detail.info.res.substring(detail.info.res.lastIndexOf(".") + 1);
        final String path = StoryRequestData.getStoryPathByRes(detail.info.res);
        // A stored resource that is short enough is used directly, with no download and no
        // cutting.
        if (new File(path).exists()) {
          long audio_duration = ImageUtils.getDuration(path);
          if (audio_duration <= 30) {
            Logger.log("MusicEditController", "audio_duration:" + audio_duration);
            localPath = path;
            copyAndConvert();
            return;
          }
        }
        if (storyRequest == null) {
          storyRequest = new StoryRequestData();
        }

        // Otherwise the resource is requested, and the result comes back through onSuccess or
        // onFailed.
        storyRequest.downLoadFile302(detail.info.res, this, null);
        return;
      }
    }
    // The music_info branch, the non-"baidu" partner branch and the info branch with a URL all end
    // here.
    musicView.loadMusicInfo();
    startDownload(localPath, musicUrl);
  }

  /*
   * 绑定百度音乐
   */

  void applyBaiduMusic(Music music) {
    // A null music or an empty item list is reported as an error. Only the first item's file is
    // used.
    if (music == null || music.getItems() == null || music.getItems().size() <= 0) {
      musicView.requestError("Get BaiduMusic Failed");
      return;
    }
    MusicFile musicFile = music.getItems().get(0);
    if (music != null) {
      musicTitle = music.mTitle;
      musicArtist = music.mArtist;
      musicPicUrl = music.mPicPremium;
      musicView.loadMusicInfo();
      musicDetail = new StoryMusicDetail();
      musicInfo = new SimpleMusicInfo();
    }
    if (musicFile != null) {
      SimpleMusicInfo.PartnerMusicInfo info = new SimpleMusicInfo.PartnerMusicInfo();
      info.artist = music.mArtist;
      info.country = music.mCountry;
      // An empty duration string is read as 0.
      info.duration = Integer.valueOf(TextUtils.isEmpty(musicFile.mFileDuration) ? "0" : musicFile.mFileDuration);
      info.fileType = musicFile.mFileExt;
      fileType = musicFile.mFileExt;
      info.language = music.mLanguage;
      info.link = musicFile.mFileLink;
      info.lrc = music.mLrcLink;
      info.partner = musicDetail.partner_info == null ? "baidu" : musicDetail.partner_info.partner;
      info.partnerMusicId = music.mId;
      info.title = music.mTitle;
      musicInfo.musicId = Integer.valueOf(music.mId);
      musicInfo.partnerMusicInfo = info;
      musicUrl = musicFile.mFileLink;
      if (TextUtils.isEmpty(fileType)) {
        fileType = "mp3";
      }
      // For example, a title "a/b" is saved as the directory plus "/a_b.dat".
      localPath = FileUtils.getDirectory(2) + "/" + toFileName(music.mTitle) + ".dat";
      startDownload(localPath, musicUrl);
    }
  }

  private static String toFileName(String name) {
    // Every slash or backslash becomes an underscore, so "a/b\c" gives "a_b_c". A null name
    // becomes "null" through String.valueOf.
    return String.valueOf(name).replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
  }

  private void startDownload(String file, String url) {
    if (!FileUtils.exists(file)) {
      // When the file already exists, the network is skipped and onDownloadComplete gets url
      // directly. It only acts when that url equals musicUrl.
      downloadTask = DownloadManager.getInstance().download(url, file, this);
    } else {
      onDownloadComplete(url);
    }
  }

  public void resumePlayback() {
    if (paused) {
      paused = false;

      if (soundFile != null) {
        soundFile.resume();
      }
    }
  }

  public void pausePlayback() {
    // Besides pausing the player, this cancels a pending download and interrupts the loader thread
    // so its notifier discards the result. resumePlayback restarts only the player.
    paused = true;

    if (soundFile != null) {
      soundFile.pause();
    }
    if (downloadTask != null) {
      DownloadManager.getInstance().cancel(downloadTask);
    }
    if (loaderThread != null) {
      loaderThread.interrupt();
    }
  }

  /* 拷贝到temp个audio */
  public void copyAndConvert() {
    // The temp name hashes the current time plus the title, so the name changes from call to call.
    tempPath = FileUtils.getDirectory(19) + HashUtil.hash(System.currentTimeMillis() + musicTitle) + ".dat";
    File temp = new File(tempPath);
    FileUtils.copyFile(new File(localPath), temp);
    if ("aac".equals(fileType)) {
      convertToAac();
    } else {
      launchPostWithSource(tempPath);
    }
  }

  /**
   * tempPath must already be set by copyAndConvert or cutAudio. The extracted ".aac" path is
   * passed on so AudioExtractCallback can post it.
   */
  final void convertToAac() {
    final String dstPath = FileUtils.getDirectory(19) + HashUtil.hash(System.currentTimeMillis() + musicTitle) + ".aac";
    org.wysaid.f.a_2.a(tempPath, dstPath, new AudioExtractCallback(this, dstPath));
  }

  public void cutAudio() {
    tempPath = FileUtils.getDirectory(19) + HashUtil.hash(System.currentTimeMillis() + musicTitle) + ".dat";
    // For example, cutStart 5000 and cutEnd 20000 pass a length of 15000. An "aac" fileType uses
    // "mp4" as the container, and any other type is passed as it is.
    org.wysaid.f.a_2.a(localPath, tempPath, cutStart, cutEnd - cutStart, "copy", "aac".equals(fileType) ? "mp4" : fileType, new AudioCutCallback(this));
  }

  final void launchPostWithSource(final String source) {

    // A missing musicInfo gets a placeholder id of 1.
    if (musicInfo == null) {
      musicInfo = new SimpleMusicInfo();
      musicInfo.musicId = 1;
    }
    // On the short-clip path, cutStart and cutEnd keep whatever values they last held.
    musicInfo.startTime = cutStart;
    musicInfo.endTime = cutEnd;
    VideoGroup group = new VideoGroup();
    group.artist = musicArtist;
    group.title = musicTitle;
    group.type = 1;
    group.count = 0;
    group.source_path = source;
    group.setMusicInfo(musicInfo);
 
    // In music-only mode, the source goes to the flow manager and the post screen opens. context
    // must then be a MusicEditActivity for the cast.
    if (VideoEditFlowManager.getInstance().selectMusicOnly) {
      VideoEditFlowManager.getInstance().setSourcePath(source);
      VideoEditFlowManager.getInstance().navigateTo((MusicEditActivity) context, VideoPostActivity.class, null);
    } else {
      MVCameraActivity.start(context, group, sourceTag);
      musicView.finishCutMusic();
    }
  }

  @Override
  public void onFailed(Object arg0) {
    postError((String) arg0);
  }

  @Override
  public void onSuccess(Object arg0) {
    // Success carries a resource path string, which UriPathHandler turns into a local path and
    // opens.
    applyDownloadedPath((String) arg0);
  }

  @Override
  public void onDownloadStart(String url) {

  }

  @Override
  public void onDownloadProgress(String url, long so_far, long total) {

  }

  @Override
  public void onDownloadError(String url, String errStatus) {
    downloadTask = null;
    musicView.requestError(errStatus);
  }

  @Override
  public void onDownloadComplete(String url) {
    downloadTask = null;
    // Completions for any other url are ignored.
    if (url.equals(musicUrl)) {
      long audio_duration = ImageUtils.getDuration(localPath);
      Logger.log("MusicEditController", "Music_duration:" + audio_duration);
      // 30秒以内的音频直接使用，否则打开进行裁剪
      if (audio_duration <= 30) {
        copyAndConvert();
      } else {
        // Longer audio is opened in the loader so it can be cut.
        loadLocalFile(localPath);
      }
    }
  }

  @Override
  public void onDownloadCancel(String url) {
    if (url.equals(downloadTask.getUrl())) {
      DownloadManager.getInstance().remove(downloadTask);
    }
  }

  public void applyDownloadedPath(String path) {
    // The path is handled later through UiThreadHelper.post, not on the caller's thread.
    UiThreadHelper.post(new UriPathHandler(this, path));
  }

  public void postError(String msg) {
      UiThreadHelper.post(new ErrorReporter(this, msg));
  }
}

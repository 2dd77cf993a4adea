package com.lorvelix.ui.view;

import com.lorvelix.ui.tools.AudioPlayer;
import com.lorvelix.utils.audio.AudioFile;

/**
 * The screen MusicEditController loads a piece of music for: it is told when the music's details
 * are known, when the file is open for playing and cutting, when the cut music has gone on, and
 * of any error on the way.
 */
public interface MusicView {

    void loadMusicInfo();

    void finishOpeningSoundFile(AudioFile audioFile, AudioPlayer player);

    void finishCutMusic();

    void requestError(String message);
}

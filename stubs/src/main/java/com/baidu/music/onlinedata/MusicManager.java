// Replacement of the Baidu music SDK's song lookup (only the member the app calls): a song's
// details and file links from the local music server (DataAcquirer).
package com.baidu.music.onlinedata;

import android.content.Context;

import com.baidu.music.helper.DataAcquirer;
import com.baidu.music.model.Music;

import java.util.HashMap;

public class MusicManager {
    private static MusicManager instance;
    private final Context context;

    private MusicManager(Context context) {
        this.context = context;
    }

    public static synchronized MusicManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicManager(context);
        }
        return instance;
    }

    public Music getMusicSync(long musicId, int type, String bitrate) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("songid", String.valueOf(musicId));
        params.put("bit", bitrate);
        return new DataAcquirer<Music>().acquire(context, "http://openapi.baidu.com/rest/2.0/music/song/getInfos", params, new Music(), 0);
    }
}

// Stand-in for the Baidu music SDK's helper (only the member the app calls): pages hold 1 to 50.
package com.baidu.music.helper;

public class MusicHelper {
    public static int getPageSize(int pageSize) {
        return Math.max(1, Math.min(50, pageSize));
    }
}

// Stand-in for the Baidu music SDK's com.baidu.utils.TextUtil (only the member the app calls).
package com.baidu.utils;

public class TextUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

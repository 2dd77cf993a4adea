// Stand-in for the Weibo SDK (com.sina.weibo.sdk.utils.Utility): the id a shared object is given.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

// Stand-in for org.wysaid.nativePort.CGEImageFilter, the JNI filter factory of libCGE, which can't
// load here: no native filter is made (0).
package org.wysaid.nativePort;

public class CGEImageFilter {

    public static long createNativeFilterByConfig(String config, float intensity) {
        return 0;
    }

    public static void releaseNativeFilter(long filter) {
    }
}

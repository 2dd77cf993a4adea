// Stand-in for org.wysaid's CGEImageHandler, a JNI port of libCGE's image filter handler, which
// can't load here. It keeps the bitmap it is given and hands it back unfiltered as the result.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {

    private Bitmap bitmap;

    public boolean initWithBitmap(Bitmap bmp) {
        bitmap = bmp;
        return bmp != null;
    }

    public boolean initWidthBitmap(Bitmap bmp) {
        return initWithBitmap(bmp);
    }

    public void setAsTarget() {
    }

    public void swapBufferFBO() {
    }

    public Bitmap getResultBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}

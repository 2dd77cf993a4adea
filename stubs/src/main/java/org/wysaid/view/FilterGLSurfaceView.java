// Stand-in for org.wysaid's FilterGLSurfaceView, the older camera view of the native GPU filter
// library (preview through filters, shots, recording). It behaves as the CameraRecordGLSurfaceView
// stand-in does: no camera device, the picture is the frame CameraInstance was given.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class FilterGLSurfaceView extends CameraRecordGLSurfaceView {

    public FilterGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

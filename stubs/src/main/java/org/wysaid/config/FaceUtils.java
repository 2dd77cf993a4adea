// Stand-in for org.wysaid.config.FaceUtils of the native GPU filter library: it scales the face
// points of the results found.
package org.wysaid.config;

import org.wysaid.nativePort.CGEFaceTracker;

public class FaceUtils {

    public static void normalize(CGEFaceTracker.FaceResult[] faces, float scale) {
        for (CGEFaceTracker.FaceResult face : faces) {
            if (face != null && face.facePoints != null) {
                for (int i = 0; i < face.facePoints.limit(); i++) {
                    face.facePoints.put(i, face.facePoints.get(i) * scale);
                }
            }
        }
    }
}

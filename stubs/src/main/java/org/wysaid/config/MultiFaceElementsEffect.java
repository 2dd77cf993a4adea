// Stand-in for org.wysaid.config.MultiFaceElementsEffect of the native GPU filter library: the
// sticker effect (see ImageSequenceEffect) whose elements go on several faces (faceid).
package org.wysaid.config;

public class MultiFaceElementsEffect extends ImageSequenceEffect {
    protected int faceIdCount = 1;

    public void setFaceIdCount(int count) {
        faceIdCount = count;
    }
}

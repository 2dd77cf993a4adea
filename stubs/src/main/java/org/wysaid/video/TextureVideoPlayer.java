// Stand-in for org.wysaid.video.TextureVideoPlayer of the native GPU filter library: a VideoPlayer
// whose frames go to a GL texture an effect's elements draw. There is no GL here: the video plays
// (see VideoPlayer) and nothing is drawn.
package org.wysaid.video;

import android.content.Context;

public class TextureVideoPlayer extends VideoPlayer {

    private final boolean loop;
    private final int texture;

    public TextureVideoPlayer(Context context, boolean loop, int texture) {
        super(context);
        this.loop = loop;
        this.texture = texture;
    }
}

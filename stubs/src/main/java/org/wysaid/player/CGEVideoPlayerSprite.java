// Stand-in for org.wysaid.player.CGEVideoPlayerSprite: plays a video into a GL texture for an
// effect sprite in the native GPU filter library. There is no GL here: the video can't be opened
// into a texture, so the effect stays off.
package org.wysaid.player;

import android.content.Context;
import android.net.Uri;

import org.wysaid.sprite.CGESprite2dWithThreshold;
import org.wysaid.texUtils.TextureRendererThreshold;

public class CGEVideoPlayerSprite {
    private CGESprite2dWithThreshold sprite;
    private TextureRendererThreshold drawer;

    public CGEVideoPlayerSprite(Context context) {
    }

    public boolean playVideoUri(Uri uri) {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void restart() {
    }

    public void updateFrame() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getVideoTextureID() {
        return 0;
    }

    public void setDrawer(TextureRendererThreshold drawer) {
        this.drawer = drawer;
    }

    public void setSprite(CGESprite2dWithThreshold sprite) {
        this.sprite = sprite;
    }

    public void release() {
    }
}

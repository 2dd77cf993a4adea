// Stand-in for the android-gif-drawable library: builds a GifDrawable from an asset.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;

import java.io.IOException;

public class GifDrawableBuilder {

    private AssetManager assets;
    private String assetName;

    public GifDrawableBuilder from(AssetManager assets, String assetName) {
        this.assets = assets;
        this.assetName = assetName;
        return this;
    }

    public GifDrawable build() throws IOException {
        return new GifDrawable(assets, assetName);
    }
}

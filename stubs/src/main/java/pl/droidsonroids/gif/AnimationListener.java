// Stand-in for the android-gif-drawable library (its native decoder cannot load on a JVM host):
// told when a GifDrawable finishes a loop.
package pl.droidsonroids.gif;

public interface AnimationListener {

    void onAnimationCompleted();
}

// Stand-in for android-gif-drawable's AnimationListener (the real library ships native code only for Android ABIs, which the JVM host can't load): told when a GifDrawable finishes a loop.
package pl.droidsonroids.gif;

public interface AnimationListener {

    /** @param loopNumber the index, from 0, of the loop that just finished */
    void onAnimationCompleted(int loopNumber);
}

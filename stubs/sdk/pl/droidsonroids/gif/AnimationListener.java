// Stand-in for the android-gif-drawable library, whose Maven package needs native code that does
// not load here: told each time a GifDrawable finishes a loop of its animation.
package pl.droidsonroids.gif;

public interface AnimationListener {

	void onAnimationCompleted();
}

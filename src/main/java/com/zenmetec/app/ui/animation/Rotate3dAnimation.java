package com.zenmetec.app.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that rotates the view on the Y axis between two specified angles
 * This animation also adds a translation on the Z axis (depth) to improve the
 * effect
 *
 */
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	/**
	 * Creates a new 3D rotation on the Y axis. The rotation is defined by its
	 * start angle and its end angle. Both angles are in degrees. The rotation
	 * is performed around a center point on the 2D space, defined by a pair of X
	 * and Y coordinates, called centerX and centerY. When the animation runs,
	 * the view will be rotated on the Y axis between the angle defined by
	 * fromDegrees and toDegrees, from the perspective of the camera.
	 * 
	 * @param fromDegrees
	 *            the start angle of the 3D rotation
	 * @param toDegrees
	 *            the end angle of the 3D rotation
	 * @param centerX
	 *            the X center of the 3D rotation
	 * @param centerY
	 *            the Y center of the 3D rotation
	 * @param depth
	 *            the translation on the Z axis
	 * @param reverse
	 *            true if the translation should be reversed, false otherwise
	 */
	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth,
			boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is created here, not in the constructor, so applyTransformation must not run
		// before initialize.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// This is a linear blend of the two angles. For example, from 0 to 90 at interpolatedTime
		// 0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		// The save and restore pair keeps each frame's translate and rotate from building up on
		// the camera across frames.
		camera.save();
		// With reverse set, depth grows from 0 to depth, so the view recedes. Otherwise it shrinks
		// from depth to 0. With depth 310 at time 0.25, that is 77.5 and 232.5.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The pre and post translations move the pivot to (centerX, centerY) instead of the view's
		// top-left origin.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
